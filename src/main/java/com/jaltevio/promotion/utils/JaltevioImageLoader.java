/*
 * Builds Universal Image Loader settings. Display options use one placeholder resource for the
 * loading, empty-URI and failed states, always cache on disk, and fade images in over 1000 ms. The
 * global loader configuration is built on first request, kept in a static field and returned on
 * every later call.
 */
package com.jaltevio.promotion.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaltevio.promotion.PromotionConfig;
import com.common.utils.file.FileUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class JaltevioImageLoader {
    private static ImageLoaderConfiguration configuration;

    /**
     * cacheInMemory is the only caching choice left to callers; disk caching is always on.
     */
    public static DisplayImageOptions createImageLoaderDisplayOption(Context context, int resIcon, boolean cacheInMemory) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(resIcon) // resource or drawable
                .showImageForEmptyUri(resIcon) // resource or drawable
                .showImageOnFail(resIcon) // resource or drawable
                .cacheInMemory(cacheInMemory) // default false
                .cacheOnDisk(true) // default false
                .considerExifParams(true) // default false
                .bitmapConfig(Bitmap.Config.ARGB_8888) // default
                .resetViewBeforeLoading(false) // default
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();
        return options;
    }


    public static com.nostra13.universalimageloader.core.ImageLoaderConfiguration createImageLoaderConfiguration(Context context) {
        // Only the first call's context is used, and later calls return the cached configuration
        // unchanged.
        if(configuration == null) {
            // Decoded images are capped at 800×800, and one size per URI is kept in a 4 MB
            // (4,194,304-byte) memory cache that evicts by usage frequency. LIFO order loads the
            // newest requests first. The disk cache is unbounded, under a pictures folder named by
            // PromotionConfig.JaltevioPromotionCacheDir, with MD5-named files. Downloads allow a 5
            // s connect and a 30 s read.
            configuration = new ImageLoaderConfiguration.Builder(context)
                    .memoryCacheExtraOptions(800, 800) // default = device screen dimensions
                    .threadPoolSize(3) // default
                    .threadPriority(Thread.NORM_PRIORITY - 2) // default
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new UsingFreqLimitedMemoryCache(4 * 1024 * 1024)) // You can pass your own memory cache implementation/你可以通过自己的内存缓存实现
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiskCache(FileUtils.getExtStoragePicturesFolder(PromotionConfig.JaltevioPromotionCacheDir)))
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
                    .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                    .build();
        }


        return configuration;
    }

}
