/*
 * Maps progress t to 1+(t−1)^5, a fast start easing into 1; for example, t=0.5 gives 0.96875.
 */
package com.jaltevio.promotion.utils;

import android.view.animation.Interpolator;

public class ViewPagerInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // quintic ease-out
        float sub = t - 1;
        return (1 + sub * sub * sub * sub * sub);
    }
}
