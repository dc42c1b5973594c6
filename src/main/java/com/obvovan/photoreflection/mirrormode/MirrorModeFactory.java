/*
 * Maps a mode number to a mirror mode built for the given view and bitmap sizes.
 */
package com.obvovan.photoreflection.mirrormode;

public class MirrorModeFactory {
    /**
     * Numbers 0 to 9 follow the thumbnail order in MirrorAdapter. Any other value falls back to a
     * plain left-right mode, so the result is never null. Each constructor computes all of its
     * geometry at once, so the sizes passed in must already be final. A bitmap width or height of
     * zero would make the scaling ratios infinite or NaN.
     */
    public static BaseMirrorMode createMirrorMode(int mode,int viewWidth,int viewHeight,int bitmapWidth,int bitmapHeight) {
        BaseMirrorMode baseMirrorMode = null;
        switch (mode) {
            case 0:
                baseMirrorMode = new MirrorModeUpDownWater(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 1:
                baseMirrorMode = new MirrorModeCenter(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 2:
                baseMirrorMode = new MirrorModeUpDown(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 3:
                baseMirrorMode = new MirrorModeLeftRight(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 4:
                baseMirrorMode = new MirrorModeLeftRightHeart(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 5:
                baseMirrorMode = new MirrorModeLeftRightBook(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 6:
                baseMirrorMode = new MirrorModeLeftRightButterfly(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 7:
                baseMirrorMode = new MirrorModeLeftRightStar(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 8:
                baseMirrorMode = new MirrorModeLeftRightAndroid(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            case 9:
                baseMirrorMode = new MirrorModeLeftRightPoker(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
            // Unknown numbers get the plain left-right mode, which has no overlay, so its resource
            // id stays 0.
            default:
                baseMirrorMode = new MirrorModeLeftRight(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
                break;
        }
        return baseMirrorMode;
    }
}
