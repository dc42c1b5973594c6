/*
 * A ViewPager that advances one page every 6 seconds while attached to a window. Attaching
 * schedules the runnable, each run smooth-scrolls to the next item and reschedules itself, and
 * detaching removes the pending run, which ends the loop.
 */
package com.jaltevio.promotion.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class JaltevioViewPager extends ViewPager {

    private Handler handler;
    private Runnable runnable;

    /**
     * Static, so every instance shares this interval.
     */
    private static int delayTime = 6 * 1000;

    public JaltevioViewPager(Context context) {
        super(context);
        initVriable();
    }

    public JaltevioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVriable();
    }

    private void initVriable() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if(getAdapter() != null) {
                    setCurrentItem(getCurrentItem() + 1, true);
                }
                // The run reschedules even without an adapter, so polling continues until detach.
                handler.postDelayed(runnable, delayTime);
            }
        };
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(runnable, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }
}
