/*
 * Left-right mirror mode that also reports a heart overlay drawable through getResourceId, which
 * the activity shows above the mirror.
 */
package com.obvovan.photoreflection.mirrormode;

import com.obvovan.photoreflection.R;

public class MirrorModeLeftRightHeart extends MirrorModeLeftRight{
    public MirrorModeLeftRightHeart(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
    }
    protected void initVriable() {
        super.initVriable();
        resourceId = R.drawable.img_heart;
    };
}
