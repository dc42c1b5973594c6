/*
 * Builds a rippled, upside-down copy of a pixel array. Each output row comes from a source row
 * shifted down by a sine-based amount, rows are written in reverse order, and the result is packed
 * into an RGB_565 bitmap.
 */
package com.obvovan.photoreflection.util;

import android.graphics.Bitmap;

/**
 * @Description:
 * 水波矫正工具类
 */

public class WaterEffectsUtils {

    public static Bitmap waterEffect(int[] bitmapData, int bitmapWidth, int bitmapHeight, int index, int count) {
        int[] outData = new int[bitmapWidth * bitmapHeight];
        float PI2 = 6.2831855f;
        // The phase shift is index/count of one full cycle; MirrorView passes 3 and 6, which gives
        // half a cycle.
        float offset = index * PI2 / count;
        for (int y = 0; y < bitmapHeight; y++) {
            int rightY = bitmapHeight - y; //从底部向上计数的行号
            //2个公式控制水波的幅度                                               水波的周期
            int yPosition = (int) ((bitmapHeight / 10.5f) * (rightY + 15) * Math.sin(bitmapHeight / 10.5f * (bitmapHeight - rightY) / (rightY + 1) + offset) / bitmapHeight);
            // Source row y lands in output row height-1-y, which flips the image.
            int outIndex = (bitmapHeight - y - 1) * bitmapWidth;
            // A shift of zero or less copies the row unchanged; a positive shift samples a lower
            // row, clamped to the last row.
            if (yPosition <= 0) {
                for (int x = 0; x < bitmapWidth; x++) {
                    outData[outIndex++] = bitmapData[y * bitmapWidth + x];
                }
            } else {
                yPosition = yPosition + y;
                if (yPosition >= bitmapHeight) {
                    yPosition = bitmapHeight - 1;
                }
                for (int x = 0; x < bitmapWidth; x++) {
                    outData[outIndex++] = bitmapData[yPosition * bitmapWidth + x];
                }
            }
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(outData, bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            // One retry is made after requesting garbage collection; a second OutOfMemoryError
            // propagates to the caller.
            System.gc();
            bitmap = Bitmap.createBitmap(outData, bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }
}
