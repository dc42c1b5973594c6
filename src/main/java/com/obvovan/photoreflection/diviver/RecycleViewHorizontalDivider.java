/*
 * Gives every item except the first a left offset of spacePx, so gaps fall only between items.
 */
package com.obvovan.photoreflection.diviver;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts spacePx between the items of a horizontal row.
 */
public class RecycleViewHorizontalDivider extends RecyclerView.ItemDecoration {

    private final int spacePx;

    public RecycleViewHorizontalDivider(int spacePx) {
        this.spacePx = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with spacePx 8: positions 0, 1, 2 get 0, 8, 8; a view with no adapter position
        // (-1) gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacePx;
        }
    }
}
