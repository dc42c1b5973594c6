/*
 * Holds the geometry a mirror mode needs: two matrices and two destination rectangles for the view
 * halves, plus a source window into the bitmap that can be panned. Subclasses call
 * createBitmapRect with the size of one half. That sizes the window so the scaled bitmap covers
 * the half, and centers the window along the axis that overflows. updateTranslationXY shifts the
 * window, clamping it to the bitmap. getRectBitmap returns the shifted window rather than the
 * unshifted base rectangle.
 */
package com.obvovan.photoreflection.mirrormode;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class BaseMirrorMode {
    protected Matrix matrixFirst = new Matrix();
    protected Matrix matrixSecond = new Matrix();
    private Rect rectBitmap = new Rect();
    protected Rect rectShowBitmap = new Rect();
    protected RectF rectFFirst = new RectF();
    protected RectF rectFSecond = new RectF();
    protected int viewWidth = 0;
    protected int viewHeight = 0;
    protected int bitmapWidth = 0;
    protected int bitmapHeight = 0;
    /**
     * This is the largest pan offset along whichever axis overflows after scaling. The other axis
     * keeps 0, so pans along it are clamped away.
     */
    protected int maxTranslationX = 0;
    protected int maxTranslationY = 0;
    protected int currentTranslationX = 0;
    protected int currentTranslationY = 0;
    protected int resourceId = 0;
    public BaseMirrorMode(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * Example: a half of 540x1920 and a bitmap of 1080x1080. ratioWidth is 0.5 and ratioHeight is
     * about 1.778, so the height ratio wins. The window is (int)303.75 = 303 wide by about 1080
     * tall. maxTranslationX is (int)(1080 - 303.75) = 776, and the window starts at 388.
     */
    protected void createBitmapRect(int halfWidth, int halfHeight){
        float ratioWidth = halfWidth * 1.0f / bitmapWidth;
        float ratioHeight = halfHeight * 1.0f / bitmapHeight;
        Matrix matrixBitmap = new Matrix();
        // The larger ratio is the scale needed to cover the half. The other axis then shows less
        // than the whole bitmap and becomes the pannable one.
        if(ratioWidth > ratioHeight) {
            matrixBitmap.setScale(ratioWidth,ratioWidth);
            maxTranslationY = (int) (bitmapHeight - halfHeight / ratioWidth);
            currentTranslationY = maxTranslationY / 2;
            rectBitmap.set(0,0, (int)(halfWidth / ratioWidth),(int)(halfHeight / ratioWidth));
        } else {
            matrixBitmap.setScale(ratioHeight,ratioHeight);
            maxTranslationX = (int) (bitmapWidth - halfWidth / ratioHeight);
            currentTranslationX = maxTranslationX / 2;
            rectBitmap.set(0,0, (int)(halfWidth / ratioHeight),(int)(halfHeight / ratioHeight));
        }
        updateBitmapShowRect();
    }

    public Matrix getMatrixFirst() {
        return matrixFirst;
    }

    public Matrix getMatrixSecond() {
        return matrixSecond;
    }

    public Rect getRectBitmap() {
        return rectShowBitmap;
    }

    public RectF getRectFFirst() {
        return rectFFirst;
    }

    public RectF getRectFSecond() {
        return rectFSecond;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Keeps the offset within 0 to maxTranslationX, so an over-large drag stops at the bitmap
     * edge.
     */
    private void updateTranslationX(int viewDelta) {
        currentTranslationX += viewDelta;
        if(currentTranslationX < 0) {
            currentTranslationX = 0;
        }
        if(currentTranslationX > maxTranslationX) {
            currentTranslationX = maxTranslationX;
        }
    }
    private void updateTranslationY(int viewDelta) {
        currentTranslationY += viewDelta;
        if(currentTranslationY < 0) {
            currentTranslationY = 0;
        }
        if(currentTranslationY > maxTranslationY) {
            currentTranslationY = maxTranslationY;
        }
    }
    /**
     * The deltas are added unscaled to offsets measured in bitmap pixels. X and Y are clamped
     * separately, then the window is recomputed.
     */
    public void updateTranslationXY(int viewDeltaX, int viewDeltaY) {
        updateTranslationX(viewDeltaX);
        updateTranslationY(viewDeltaY);
        updateBitmapShowRect();
    }
    /**
     * Each edge is clamped to the bitmap bounds on its own, so a window pushed past an edge
     * shrinks instead of sliding.
     */
    protected void updateBitmapShowRect() {
        rectShowBitmap.set(rectBitmap);
        rectShowBitmap.left += currentTranslationX;
        rectShowBitmap.right += currentTranslationX;
        rectShowBitmap.top += currentTranslationY;
        rectShowBitmap.bottom += currentTranslationY;
        if(rectShowBitmap.left < 0) {
            rectShowBitmap.left = 0;
        }
        if(rectShowBitmap.right > bitmapWidth) {
            rectShowBitmap.right = bitmapWidth;
        }
        if(rectShowBitmap.top < 0) {
            rectShowBitmap.top = 0;
        }
        if(rectShowBitmap.bottom > bitmapHeight) {
            rectShowBitmap.bottom = bitmapHeight;
        }
    }
}
