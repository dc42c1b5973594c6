package com.obvovan.photoreflection.mirrormode;

import com.obvovan.photoreflection.R;

public class MirrorModeLeftRightPoker extends MirrorModeLeftRight{
    public MirrorModeLeftRightPoker(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
    }
    /**
     * Same left-right mirror, with the poker overlay id exposed through getResourceId.
     */
    protected void initVriable() {
        super.initVriable();
        resourceId = R.drawable.img_pork;
    };
}
