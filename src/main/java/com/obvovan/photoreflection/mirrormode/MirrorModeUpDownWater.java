/*
 * Up-down mirror mode whose second matrix flips vertically about three quarters of the view
 * height, so the lower image is drawn mirrored in the bottom half.
 */
package com.obvovan.photoreflection.mirrormode;

/**
 * @Description:
 * 倒影效果
 */

public class MirrorModeUpDownWater extends MirrorModeUpDown {

    public MirrorModeUpDownWater(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight){
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);

    }

    @Override
    protected void initVriable() {
        super.initVriable();
        //下方反转的图，映射到下半个屏幕
        matrixSecond.reset();
        matrixSecond.setScale(1, -1, 0, viewHeight * 3 /4);
    }

}
