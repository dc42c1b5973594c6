/*
 * Reads an entire InputStream into a String decoded with the given charset, copying 1024 chars at
 * a time through a BufferedReader.
 */
package com.common.utils.io;

import com.common.utils.CloseUtils;
import com.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * IO流相关操作工具类
 */
public class IoUtils {
    private static final String TAG = "IoUtils";

    /**
     * 将输入流转换成字符串
     */
    public static String inputStream2String(InputStream in, String charset) {
        // After an IOException null is returned, so a partial text never passes for the whole.
        StringBuffer buff = new StringBuffer();
        BufferedReader buffered = null;
        InputStreamReader reader = null;

        try {
            // An unsupported charset name throws UnsupportedEncodingException, which is an
            // IOException, so the method returns null.
            reader = new InputStreamReader(in, charset);
            buffered = new BufferedReader(reader);

            char[] buffer = new char[1024];
            int len;
            while ((len = buffered.read(buffer, 0, buffer.length)) != -1) {
                buff.append(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "IoUtils=>inputStream2String");
            return null;
        } finally {
            // Closing the InputStreamReader also closes the caller's stream, on both the success
            // and failure paths.
            CloseUtils.close(reader, buffered);
        }

        // An empty stream yields an empty string, not null.
        return buff.toString();
    }

}
