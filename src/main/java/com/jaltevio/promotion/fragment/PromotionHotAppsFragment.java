/*
 * Shows hot apps in one RecyclerView that switches between a vertical list and a three-column
 * grid. onViewCreated finds the RecyclerView, then builds both adapter and layout-manager pairs,
 * adds a divider and starts in list mode. Each adapter instance is kept for the fragment's
 * lifetime, so switching modes only swaps which pair is attached. updateShowModel relies on those
 * fields, so it may be called only after onViewCreated has run.
 */
package com.jaltevio.promotion.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltevio.promotion.R;
import com.jaltevio.promotion.adapter.BaseHotAppsAdapter;
import com.jaltevio.promotion.adapter.HotAppsAdapter;
import com.jaltevio.promotion.adapter.HotAppsGridAdapter;
import com.jaltevio.promotion.widget.DividerItemDecoration;

/**
 * @ClassName: PromotionHotAppsFragment
 * @Description: 热芭应用应用的Fragment
 */
public class PromotionHotAppsFragment extends Fragment{

    private RecyclerView rcvPromotionHotApps;

    private HotAppsAdapter hotAppsAdapter;
    private HotAppsGridAdapter hotAppsGridAdapter;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion_hot_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        // findView must run first, because initVriable adds a decoration to the RecyclerView and
        // attaches adapters to it.
        initVriable();
    }

    private void findView(View view) {
        rcvPromotionHotApps = (RecyclerView) view.findViewById(R.id.rcv_promotion_hot_apps);
    }

    private void initVriable() {
        hotAppsAdapter = new HotAppsAdapter(getActivity());

        linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);


        hotAppsGridAdapter = new HotAppsGridAdapter(getActivity());
        // The grid has 3 spans, and the span lookup below splits rows against this count.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A pager row takes all 3 spans and each app takes 1. For example, with a pager at
                // position 0 and apps after it, the pager fills row one and positions 1–3 share
                // row two.
                return (hotAppsGridAdapter.getItemViewType(position) == BaseHotAppsAdapter.ItemViewTypeViewPager) ? 3 : 1;
            }
        });

        // 设置分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL);
        // The decoration is added once and is never removed, so the same divider shows in both
        // list and grid modes.
        dividerItemDecoration.setDividerDrawable(getResources().getDrawable(R.drawable.shape_recyclerview_divider_drawable));
        rcvPromotionHotApps.addItemDecoration(dividerItemDecoration);
        updateShowModel(true);
    }

    /**
     * true attaches the list manager and HotAppsAdapter, and false attaches the grid manager and
     * HotAppsGridAdapter.
     */
    public void updateShowModel(boolean isShowLine) {
        if(isShowLine) {
            rcvPromotionHotApps.setLayoutManager(linearLayoutManager);
            rcvPromotionHotApps.setAdapter(hotAppsAdapter);
        } else {
            rcvPromotionHotApps.setLayoutManager(gridLayoutManager);
            rcvPromotionHotApps.setAdapter(hotAppsGridAdapter);
        }
    }
}
