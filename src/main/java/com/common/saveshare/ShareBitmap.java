package com.common.saveshare;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 分享界面bitmap对象管理
 */
public interface ShareBitmap extends BaseBitmapRestore {
    /**
     * 获取生成分享图的格式
     * @return 生成分享图的格式
     */
    Bitmap.CompressFormat getCompressFormat();

    /**
     * 获取生成分享图的文件路径
     * @return 生成分享图的文件路径
     */
    File getShareFile();




}
