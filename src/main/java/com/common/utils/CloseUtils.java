/*
 * Closes any number of streams in turn, skipping nulls, so one failing close does not stop the
 * rest.
 */
package com.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流工具类
 */

public class CloseUtils {
    /**
     * 关闭流
     *
     * @param close 实现了closeable接口的类集合
     */
    public static void close(Closeable... close) {
        for (Closeable cls : close) {
            if (null != cls) {
                try {
                    cls.close();
                } catch (IOException e) {
                    // Logged only in DEBUG mode; a null message prints as "null".
                    LogUtils.e("error", e.getMessage() + "");
                }
            }
        }
    }
}
