/*
 * Concrete adapter for the promotion list. It inflates the ad pager row or an app row by view type
 * and binds app rows from the shared app list. Each app row shows icon, name and description. Both
 * the row and its button open the app link and log a HotApps event with the display name.
 */
package com.jaltevio.promotion.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevio.promotion.R;
import com.jaltevio.promotion.entity.HotAppEntity;
import com.jaltevio.promotion.utils.JaltevioImageLoader;
import com.common.google.GooglePlayUtils;
import com.common.utils.app.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HotAppsAdapter extends BaseHotAppsAdapter{

    public HotAppsAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from the base getItemViewType, which gives the pager type only at
        // position 0 when ads exist.
        if(viewType == ItemViewTypeViewPager){
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_ad_viewpager, parent, false);
            return new ViewPagerViewHolder(convertView);
        }else{
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_app, parent, false);
            return new HotAppViewHolder(convertView);
        }
    }

    /**
     * Pager holders are not bound here. They build their adapter and start page in the
     * constructor, so a recycled pager keeps the ads it was first given.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotAppViewHolder) {
            HotAppViewHolder itemHolder = (HotAppViewHolder) holder;
            // getItem shifts the position by one when ads take row 0.
            itemHolder.setData(getItem(position));
        }
    }

    class HotAppViewHolder extends RecyclerView.ViewHolder {

        // rootView
        private View rootView;

        // icon
        private ImageView imgIcon;

        // appName
        private TextView tvAppName;

        // appDescription
        private TextView tvAppDescription;

        // get it
        private Button btnGetit;

        public HotAppViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            imgIcon = (ImageView)itemView.findViewById(R.id.img_hot_app_icon);

            tvAppName = (TextView)itemView.findViewById(R.id.tv_hot_app_name);

            tvAppDescription = (TextView)itemView.findViewById(R.id.tv_hot_app_description);

            btnGetit = (Button)itemView.findViewById(R.id.btn_hot_app_get_it);

        }

        /**
         * Called on every bind; both listeners are set again, so a recycled row never opens the
         * previous app.
         */
        public void setData(final HotAppEntity entity){
            ImageLoader.getInstance().displayImage(entity.getAppIcon(), imgIcon, JaltevioImageLoader.createImageLoaderDisplayOption(context,R.drawable.img_non_app,true));

            tvAppName.setText(entity.getDisplayName());

            tvAppDescription.setText(entity.getDescription());

            // This button path adds FLAG_ACTIVITY_NEW_TASK to the chooser and passes the activity
            // to gotoGooglePlay. The row path below leaves the flag off, which an Activity context
            // allows, and passes the application context.
            btnGetit.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // 点击事件
                    if(AppUtils.isRunWidthChinese(context)){
                        Uri contentUrl = Uri.parse(entity.getAppLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW,contentUrl);
                        intent = Intent.createChooser(intent, context.getResources().getString(R.string.msg_google_play_view));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        GooglePlayUtils.gotoGooglePlay(context,entity.getAppLink());
                    }

                    // The event key is appName and its value is the display name shown in the row,
                    // the same as the row click logs.
                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put("appName",entity.getDisplayName());
                    MobclickAgent.onEvent(context, "HotApps", map);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击事件
                    if(AppUtils.isRunWidthChinese(context)){
                        Uri contentUrl = Uri.parse(entity.getAppLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW,contentUrl);
                        intent = Intent.createChooser(intent, context.getResources().getString(R.string.msg_google_play_view));
                        context.startActivity(intent);
                    }else{
                        GooglePlayUtils.gotoGooglePlay(context.getApplicationContext(),entity.getAppLink());
                    }

                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put("appName",entity.getDisplayName());
                    MobclickAgent.onEvent(context, "HotApps", map);
                }
            });

        }



    }

}
