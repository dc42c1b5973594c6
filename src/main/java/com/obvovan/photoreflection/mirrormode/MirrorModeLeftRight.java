/*
 * Mirror mode that shows the bitmap crop on the left half and its horizontal reflection on the
 * right half.
 */
package com.obvovan.photoreflection.mirrormode;

/**
 * 左右对折
 */
public class MirrorModeLeftRight extends BaseMirrorMode{

    public MirrorModeLeftRight(int viewWidth, int viewHeight, int bitmapWidth,
                               int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth,bitmapHeight);
        initVriable();
    }
    /**
     * Called from the constructor. Subclasses override it, call super first, and then set their
     * overlay id.
     */
    protected void initVriable() {
        createBitmapRect(viewWidth / 2, viewHeight);
        matrixSecond.reset();
        // Flipping x about three quarters of the width maps 0..w/2 onto w..w/2, which mirrors the
        // left image onto the right.
        matrixSecond.setScale(-1, 1,viewWidth * 3 / 4,0);
        rectFFirst.set(0,0,viewWidth / 2,viewHeight);
        rectFSecond.set(viewWidth / 2,0,viewWidth ,viewHeight);
    }
}
