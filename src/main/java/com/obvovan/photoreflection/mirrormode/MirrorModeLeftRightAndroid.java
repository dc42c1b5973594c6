/*
 * Left-right mirror mode that also reports an Android overlay drawable through getResourceId,
 * which the activity displays.
 */
package com.obvovan.photoreflection.mirrormode;

import com.obvovan.photoreflection.R;

public class MirrorModeLeftRightAndroid extends MirrorModeLeftRight{
    public MirrorModeLeftRightAndroid(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        super(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
    }
    protected void initVriable() {
        super.initVriable();
        resourceId = R.drawable.img_android;
    };
}
