package com.common.utils.matrix;

import android.graphics.Matrix;

/**
 * Matrix 工具类
 */
public class MatrixUtils {
    /**
     * One scratch buffer is shared by all calls, so concurrent calls from different threads can
     * overwrite each other's values.
     */
    private static float[] values = new float[9];

    /**
     * 获取缩放系数
     */
    public static float getScaleX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * 获取缩放系数
     */
    public static float getScaleY(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_Y);
    }

    /**
     * 获取平移系数
     */
    public static float getTranslationX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    /**
     * 获取平移系数
     */
    public static float getTranslationY(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_Y);
    }

    /**
     * 获取相应系数的值
     * int MSCALE_X = 0;
     * int MSKEW_X  = 1;
     * int MTRANS_X = 2;
     * int MSKEW_Y  = 3;
     * int MSCALE_Y = 4;
     * int MTRANS_Y = 5;
     * int MPERSP_0 = 6;
     * int MPERSP_1 = 7;
     * int MPERSP_2 = 8;
     */
    public static float getMatrixValue(Matrix matrix, int whichValue) {
        // getValues fills all nine entries in row order of the 3x3 matrix. whichValue outside 0 to
        // 8 throws ArrayIndexOutOfBoundsException.
        matrix.getValues(values);
        return values[whichValue]; //0-->缩放系数x, 2-->平移系数
    }
}
