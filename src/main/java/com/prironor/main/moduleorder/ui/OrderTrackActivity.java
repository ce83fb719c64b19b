/*
 * Shows one order in two tabs, details and route, each a fragment that gets the order number from
 * the launching intent. The tab layout is given the frame id and the fragment list and switches
 * the fragments itself, and the first tab is selected at start.
 */
package com.prironor.main.moduleorder.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.ui.fragment.OrderDetailsFragment;
import com.prironor.main.moduleorder.ui.fragment.OrderRouteFragment;
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity;

import java.util.ArrayList;

@Route(path = "/order/OrderTrackActivity")
public class OrderTrackActivity extends BaseActivity {

    private CommonTabLayout mOrderTrackTab;
    private FrameLayout     mOrderTrackFrame;
    private String          mOrderNo;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The titles must stay in the same order as mFragments, with index 0 for the details fragment
     * and index 1 for the route fragment.
     */
    private String[] mTitles = {"运单详情", "运单路由"};

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_track;
    }

    @Override
    protected void initView() {
        // Reads the "orderNo" extra that OrderListActivity sets when a row is tapped, and also
        // uses it as the toolbar title.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mToolbarTitle.setText(mOrderNo);
        mOrderTrackTab = (CommonTabLayout) findViewById(R.id.order_activity_order_track_tab);
        mOrderTrackFrame = (FrameLayout) findViewById(R.id.order_activity_order_track_frame);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        Bundle bundle = new Bundle();
        // Both fragments share this one Bundle. It holds the order number string under OrderBean's
        // class name, not an OrderBean.
        bundle.putString(OrderBean.class.getName(),mOrderNo);
        OrderDetailsFragment detailsFragment = new OrderDetailsFragment();
        detailsFragment.setArguments(bundle);
        OrderRouteFragment routeFragment = new OrderRouteFragment();
        routeFragment.setArguments(bundle);

        mFragments.add(detailsFragment);
        mFragments.add(routeFragment);
        mOrderTrackTab.setTabData(mTabEntities, this, R.id.order_activity_order_track_frame, mFragments);
        mOrderTrackTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the details tab.
        mOrderTrackTab.setCurrentTab(0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }
}
