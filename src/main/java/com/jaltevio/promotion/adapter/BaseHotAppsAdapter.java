/*
 * Base for the promotion list adapters. When ads exist, position 0 is an ad pager and the apps
 * follow; otherwise every row is an app. Count, view type and item lookup all ask
 * DataCenterOfPromotion.hasAdLists at call time, so they stay consistent with each other.
 * Subclasses build the view holders.
 */
package com.jaltevio.promotion.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevio.promotion.DataCenterOfPromotion;
import com.jaltevio.promotion.R;
import com.jaltevio.promotion.entity.HotAppEntity;
import com.jaltevio.promotion.utils.FixedSpeedScroller;
import com.jaltevio.promotion.utils.ViewPagerInterpolator;
import com.jaltevio.promotion.widget.ViewPagerIndicator;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseHotAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int ItemViewTypeViewPager = 0;
    public static int ItemViewTypeItem = 1;

    protected Activity context;
    /**
     * Holds the list object the data center returned at construction; a later setAppLists swaps in
     * a new list that this adapter does not see.
     */
    protected List<HotAppEntity> hotApps;

    public BaseHotAppsAdapter(Activity context){
        this.context = context;
        this.hotApps = DataCenterOfPromotion.getInstance().getAppLists();
    }

    /**
     * Ids are positions, not per-app keys.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if(hotApps == null){
            return 0;
        }else{
            if(DataCenterOfPromotion.getInstance().hasAdLists()){
                return hotApps.size() + 1;
            }else{
                return hotApps.size();
            }
        }
    }

    /**
     * Maps an adapter position to an app index. With ads, position 1 gives app 0, and position 0
     * must not be passed here.
     */
    protected HotAppEntity getItem(int position){
        if(DataCenterOfPromotion.getInstance().hasAdLists()){
            return hotApps.get(position - 1);
        }else{
            return hotApps.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(DataCenterOfPromotion.getInstance().hasAdLists()) {
            if (position == 0) {
                return ItemViewTypeViewPager;
            } else {
                return ItemViewTypeItem;
            }
        }else{
            return ItemViewTypeItem;
        }
    }

    /***
     * ViewPager Holder
     */
    protected class ViewPagerViewHolder extends RecyclerView.ViewHolder{

        private ViewPager viewPager;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);

            //控制最大速度
            viewPager = (ViewPager)itemView.findViewById(R.id.viewpager_hot_ad);
            // Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller; if
            // the lookup or the set fails, the error is printed and the default scroller stays.
            try {
                Field mScroller = null;
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new ViewPagerInterpolator());
                mScroller.set(viewPager, scroller);
            }catch (Exception e){
                e.printStackTrace();
            }

            HotAdAdapter adapter = new HotAdAdapter(context);
            viewPager.setAdapter(adapter);

            // 从中间开始，并对齐到第一条广告
            int countOfAds = DataCenterOfPromotion.getInstance().getAdLists().size();
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - ((Integer.MAX_VALUE / 2) % countOfAds));

            // indicator
            new ViewPagerIndicator(viewPager,
                    (ViewGroup)itemView.findViewById(R.id.ll_indicator_container),
                    countOfAds);
        }

    }

}
