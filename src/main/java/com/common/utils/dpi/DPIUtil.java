/*
 * Converts dp and sp to pixels and back with the density and scaled density from PhoneUtils,
 * rounding each result to an int.
 */
package com.common.utils.dpi;

import com.common.utils.device.PhoneUtils;

public class DPIUtil {

    /**
     * 将dip或dp值转换为px值
     */
    public static int dip2px(float dipValue) {
        // Adding 0.5f before the cast rounds non-negative results to the nearest int: density 2.75
        // and 10dp give 28px.
        return (int) (PhoneUtils.getDensity() * dipValue + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / PhoneUtils.getDensity() + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * PhoneUtils.getScaledDensity() + 0.5f);
    }

    /**
     * 将px值转换为sp值
     */
    public static int px2sp(float pxValue) {
        return (int) (pxValue / PhoneUtils.getScaledDensity() + 0.5f);
    }

}
