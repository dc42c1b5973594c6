/*
 * Mirror mode that shows the crop on the left half and, on the right half, the same crop rotated
 * half a turn.
 */
package com.obvovan.photoreflection.mirrormode;

public class MirrorModeCenter extends BaseMirrorMode{
    public MirrorModeCenter(int viewWidth, int viewHeight, int bitmapWidth,  int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth,bitmapHeight);
        initVriable();
    }
    protected void initVriable() {
        createBitmapRect(viewWidth / 2, viewHeight);
        matrixSecond.reset();
        // Scaling by -1,-1 about (3/4 width, half height) maps x from 0..w/2 onto w..w/2 and flips
        // y.
        matrixSecond.setScale(-1, -1,viewWidth * 3 / 4,viewHeight / 2);
        rectFFirst.set(0,0,viewWidth / 2,viewHeight);
        rectFSecond.set(viewWidth / 2,0,viewWidth ,viewHeight);
    }
}
