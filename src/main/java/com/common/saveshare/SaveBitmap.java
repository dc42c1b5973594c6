package com.common.saveshare;

/**
 * 保存界面bitmap对象管理
 */
public interface SaveBitmap extends BaseBitmapRestore {


}
