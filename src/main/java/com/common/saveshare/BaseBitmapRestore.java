package com.common.saveshare;

import android.graphics.Bitmap;

//bitmap管理对象，如可以封装bitmap的保存，bitmap分享等操作。
public interface BaseBitmapRestore {
    /**
     * 生成bitmap
     * @return 生成的bitmap对象
     */
    Bitmap generateBitmap();
}
