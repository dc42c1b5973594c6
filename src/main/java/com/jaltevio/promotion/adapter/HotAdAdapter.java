/*
 * Pager adapter for the ad banner. It reports Integer.MAX_VALUE pages and maps each position onto
 * the shared ad list by modulo, so swiping appears endless. Each page is an inflated image whose
 * click opens the ad link, through a chooser when AppUtils.isRunWidthChinese is true and through
 * GooglePlayUtils otherwise. It then logs a HotAds event with the ad name. Pages are removed from
 * the container when the pager destroys them.
 */
package com.jaltevio.promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltevio.promotion.DataCenterOfPromotion;
import com.jaltevio.promotion.R;
import com.jaltevio.promotion.entity.HotAdEntity;
import com.jaltevio.promotion.utils.JaltevioImageLoader;
import com.jaltevio.promotion.utils.FixedSpeedScroller;
import com.jaltevio.promotion.utils.ViewPagerInterpolator;
import com.jaltevio.promotion.widget.ViewPagerIndicator;
import com.common.google.GooglePlayUtils;
import com.common.utils.app.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class HotAdAdapter extends PagerAdapter {

    // Context
    private Context context;

    // ads
    private List<HotAdEntity> hotAds;

    public HotAdAdapter(Context context) {
        this.context = context;
        this.hotAds = DataCenterOfPromotion.getInstance().getAdLists();
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // inflate
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_ad, container, false);

        // imageview
        ImageView imgAd = (ImageView) convertView.findViewById(R.id.img_hot_ad);
        // Needs a non-empty ad list, or the modulo divides by zero; with 4 ads, position
        // 1073741821 gives ad 1.
        final HotAdEntity hotAdEntity = hotAds.get(position % hotAds.size());
        ImageLoader.getInstance().displayImage(hotAdEntity.getAdIcon(), imgAd, JaltevioImageLoader.createImageLoaderDisplayOption(context,R.drawable.img_non_ad,true));

        // add to viewpager
        container.addView(convertView);

        imgAd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 点击事件
                if(AppUtils.isRunWidthChinese(context)){
                    Uri contentUrl = Uri.parse(hotAdEntity.getAdLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW,contentUrl);
                    intent = Intent.createChooser(intent, context.getResources().getString(R.string.msg_google_play_view));
                    // The chooser needs FLAG_ACTIVITY_NEW_TASK because context is a plain Context
                    // here and need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    GooglePlayUtils.gotoGooglePlay(context,hotAdEntity.getAdLink());
                }

                HashMap<String,String> map = new HashMap<String,String>();
                map.put("adName",hotAdEntity.getAdName());
                MobclickAgent.onEvent(context, "HotAds", map);
            }
        });

        // return
        return convertView;
    }

    /**
     * Always removes the page view. The bitmap clearing runs only when that object is itself an
     * ImageView, and any exception there is printed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 在此处回收防止溢出
        container.removeView((View) object);

        try{
            if (object instanceof ImageView) {
                ImageView imageView = (ImageView) object;
                imageView.setImageBitmap(null);
                System.gc();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * ViewPager Holder
     */
    class ViewPagerViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;

        /**
         * Sets up a pager the same way as the holder in BaseHotAppsAdapter, using this adapter's
         * context; it needs a non-empty ad list for the modulo start position.
         */
        public ViewPagerViewHolder(View itemView) {
            super(itemView);

            //控制最大速度
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager_hot_ad);
            // Swaps in FixedSpeedScroller through the private mScroller field; on failure the
            // stock scroller is kept.
            try {
                Field mScroller = null;
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new ViewPagerInterpolator());
                mScroller.set(viewPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HotAdAdapter adapter = new HotAdAdapter(context);
            viewPager.setAdapter(adapter);

            // 从中间开始，并对齐到第一条广告
            int countOfAds = DataCenterOfPromotion.getInstance().getAdLists().size();
            // Starts near the middle on a multiple of the ad count, so the first page shows ad 0
            // with the most room to swipe either way.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - ((Integer.MAX_VALUE / 2) % countOfAds));

            // indicator
            new ViewPagerIndicator(viewPager,
                    (ViewGroup) itemView.findViewById(R.id.ll_indicator_container),
                    countOfAds);
        }

    }

}
