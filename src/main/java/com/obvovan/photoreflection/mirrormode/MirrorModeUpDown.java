/*
 * Mirror mode that shows the bitmap crop in the top half and its vertical reflection in the bottom
 * half.
 */
package com.obvovan.photoreflection.mirrormode;

public class MirrorModeUpDown extends BaseMirrorMode {

    public MirrorModeUpDown(int viewWidth, int viewHeight, int bitmapWidth,
                            int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
        initVriable();
    }

    protected void initVriable() {
        createBitmapRect(viewWidth, viewHeight / 2);
        matrixSecond.reset();
        // Flipping y about three quarters of the height maps the top half, 0..h/2, onto h..h/2, so
        // it appears upside down below.
        matrixSecond.setScale(1, -1, 0, viewHeight * 3 / 4);
        rectFFirst.set(0, 0, viewWidth, viewHeight / 2);
        rectFSecond.set(0, viewHeight / 2, viewWidth, viewHeight);
    }
}
