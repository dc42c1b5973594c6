/*
 * Reserves room for the divider drawable beside each child in getItemOffsets and paints the
 * divider into that same room in onDraw, measured from the child's edges. A vertical list gets a
 * strip under each item, any other orientation a strip to its right, and a GridLayoutManager gets
 * both. Until setDividerDrawable supplies a drawable, no room is reserved and nothing is drawn.
 */
package com.jaltevio.promotion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable between the items: after each item along the orientation and, in a
 * grid, also between the columns.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only LinearLayoutManager.VERTICAL is checked; every other value is handled as horizontal.
     */
    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDividerDrawable(Drawable divider) {
        this.divider = divider;
    }

    private boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean grid = isGrid(parent);
        if (orientation == LinearLayoutManager.VERTICAL || grid) {
            // Example: a divider 2 px tall and 3 px wide in a grid gives each item bottom 2 and
            // right 3, the last row and column included.
            outRect.bottom = divider.getIntrinsicHeight();
        }
        if (orientation != LinearLayoutManager.VERTICAL || grid) {
            outRect.right = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean grid = isGrid(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL || grid) {
                // The strip starts at the child's bottom edge and spans its width, filling the
                // bottom offset reserved in getItemOffsets.
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            if (orientation != LinearLayoutManager.VERTICAL || grid) {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
        }
    }
}
