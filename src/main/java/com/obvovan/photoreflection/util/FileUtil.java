/*
 * Builds fixed PNG paths under a PhotoMirror pictures folder for the screenshot and the cache,
 * plus a timestamped path for each saved image.
 */
package com.obvovan.photoreflection.util;

import com.common.utils.file.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件处理工具类
 */

public class FileUtil {

    //截图文件
    public static File getOutputFile(){
        return FileUtils.getExtStoragePicturesFile("PhotoMirror", "originalBitmap.png");
    }

    public static File getCacheFile(){
        return FileUtils.getExtStoragePicturesFile("PhotoMirror/cache", "cache.png");
    }


    public static File getSaveFile(){
        // Names have second precision, so two saves within the same second get the same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date();
        String fileName = format.format(date) + ".png";
        return FileUtils.getExtStoragePicturesFile("PhotoMirror/PhotoMirror", fileName);
    }
}
