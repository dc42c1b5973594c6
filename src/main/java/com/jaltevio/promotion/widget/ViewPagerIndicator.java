/*
 * Keeps a row of indicator views in sync with a ViewPager's selected page. The constructor
 * inflates countOfIndicator views into the container, selects the first one and registers itself
 * as a page listener. Each page selection then maps the position onto an indicator by modulo. The
 * container should start empty, because indicators are addressed by child index.
 */
package com.jaltevio.promotion.widget;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevio.promotion.R;

/**
 * @ClassName: ViewPagerIndicator
 * @Description: ViewPager指示器
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener{

    private ViewGroup container;
    private int countOfIndicator;

    public ViewPagerIndicator(ViewPager viewPager, ViewGroup container, int countOfIndicator) {
        this.container = container;
        this.countOfIndicator = countOfIndicator;
        viewPager.addOnPageChangeListener(this);

        for(int index = 0; index < countOfIndicator; ++index) {
            // Inflating with attachToRoot false and then calling addView gives each indicator the
            // container's layout params.
            View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.layout_viewpager_inticator, container, false);
            container.addView(view);
            if(index == 0) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps large positions onto indicators; for example, with 4 indicators position 6 selects
        // index 2. countOfIndicator must be positive, or this modulo throws.
        int viewPagerPostion = position % countOfIndicator;

        for(int index = 0; index < countOfIndicator; ++index) {
            if(index == viewPagerPostion) {
                container.getChildAt(index).setSelected(true);
            } else {
                container.getChildAt(index).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
