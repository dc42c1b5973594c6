/*
 * Same left-right reflection as its parent, plus a book overlay drawable returned by getResourceId
 * for the activity to show.
 */
package com.obvovan.photoreflection.mirrormode;

import com.obvovan.photoreflection.R;

public class MirrorModeLeftRightBook extends MirrorModeLeftRight{
    public MirrorModeLeftRightBook(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
    }
    protected void initVriable() {
        super.initVriable();
        resourceId = R.drawable.img_book;
    };
}
