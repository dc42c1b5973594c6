/*
 * Lays out hot apps as a grid for a RecyclerView, where full-width pager rows and single app cells
 * are chosen by view type. Each app cell shows the app's icon and name, and a tap opens the app's
 * link and logs an analytics event. The item data, the view type constant and the pager holder
 * come from BaseHotAppsAdapter.
 */
package com.jaltevio.promotion.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HotAppsGridAdapter extends BaseHotAppsAdapter {

	public HotAppsGridAdapter(Activity context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// Only the ItemViewTypeViewPager type gets the pager layout, and every other view type
		// falls through to the grid cell layout.
		if(viewType == ItemViewTypeViewPager) {
			View convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_ad_viewpager, parent, false);
			holder = new ViewPagerViewHolder(convertView);
		} else {
			View convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_app_grid, parent, false);
			holder = new HotAppViewHolder(convertView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Pager holders get no data from this method; only app cells are bound to the item at this
		// position.
		if(holder instanceof HotAppViewHolder) {
			((HotAppViewHolder)holder).setData(getItem(position));
		}
	}


	class HotAppViewHolder extends RecyclerView.ViewHolder {
		private ImageView imgIcon;
		private TextView tvAppName;
		private View rootView;

		public HotAppViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			imgIcon = (ImageView)itemView.findViewById(R.id.img_hot_app_icon);
			tvAppName = (TextView)itemView.findViewById(R.id.tv_hot_app_name);
		}

		public void setData(final HotAppEntity entity) {
			// The icon loads asynchronously, and img_non_app is shown while it loads, when the URI
			// is empty and when loading fails. ImageLoader must already be initialised, for
			// example with the configuration built by JaltevioImageLoader.
			ImageLoader.getInstance().displayImage(entity.getAppIcon(), imgIcon, JaltevioImageLoader.createImageLoaderDisplayOption(context, R.drawable.img_non_app, true));
			tvAppName.setText(entity.getDisplayName());
			// The listener is replaced on every bind, so a recycled cell always opens the entity
			// it currently shows.
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// When AppUtils.isRunWidthChinese is true, the link opens through an
					// ACTION_VIEW chooser; otherwise GooglePlayUtils receives the same link.
					if(AppUtils.isRunWidthChinese(context)) {
						Uri contentUrl = Uri.parse(entity.getAppLink());
						Intent intent = new Intent(Intent.ACTION_VIEW, contentUrl);
						intent = Intent.createChooser(intent, context.getResources().getString(R.string.msg_google_play_view));
						context.startActivity(intent);
					} else {
						GooglePlayUtils.gotoGooglePlay(context.getApplicationContext(), entity.getAppLink());
					}
					// The event is logged after either branch, with id "HotApps" and the app's
					// display name.
					HashMap<String, String> map = new HashMap<>();
					map.put("appName", entity.getDisplayName());
					MobclickAgent.onEvent(context, "HotApps", map);

				}
			});
		}
	}


}
