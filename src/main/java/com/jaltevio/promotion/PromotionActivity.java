/*
 * Shows the hot-apps list fragment in fl_promotion_container and lets the switch button flip it
 * between list and grid. The back button goes through onBackPressed; the switch button toggles
 * isShowLine, hands the new value to the fragment and relabels itself.
 */
package com.jaltevio.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.fragment.v4.FragmentUtils;
import com.jaltevio.promotion.fragment.PromotionHotAppsFragment;
import com.umeng.activity.BaseUmengActivity;

/**
 * More apps: the hot-apps list, switchable to a grid.
 */
public class PromotionActivity extends BaseUmengActivity implements View.OnClickListener {

    private PromotionHotAppsFragment hotAppsFragment;
    private Button btnSwitchMode;
    /**
     * True means list mode; it starts true on every creation.
     */
    private boolean isShowLine = true;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initVariable(Bundle savedInstanceState) {
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnSwitchMode = (Button) findViewById(R.id.btn_switch_mode);
        btnSwitchMode.setOnClickListener(this);

        if (savedInstanceState != null) {
            // Re-created: the FragmentManager has restored the list already.
            hotAppsFragment = (PromotionHotAppsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_promotion_container);
            return;
        }
        // Adding only on first creation keeps a restored activity from stacking a second list on
        // the container.
        hotAppsFragment = new PromotionHotAppsFragment();
        FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fl_promotion_container, hotAppsFragment, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_switch_mode) {
            isShowLine = !isShowLine;
            hotAppsFragment.updateShowModel(isShowLine);
            // The label names the mode a tap would switch to: in list mode it reads btn_grid.
            btnSwitchMode.setText(isShowLine ? R.string.btn_grid : R.string.btn_list);
        }
    }
}
