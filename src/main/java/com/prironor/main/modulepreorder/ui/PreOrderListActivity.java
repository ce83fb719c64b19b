/*
 * Hosts two tabs, unconfirmed and confirmed pre-orders, each backed by its fragment's shared
 * instance. Both fragments receive the same query param taken from the launching intent. The tab
 * layout swaps the fragments inside the frame layout and starts on the first tab.
 */
package com.prironor.main.modulepreorder.ui;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity;

import java.util.ArrayList;

/**
 * ui: 预订单列表TabLayout界面
 */
public class PreOrderListActivity extends BaseActivity{

    private String[] mTitles = {"未确认", "已确认"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int initLayout() {
        return R.layout.preorder_activity_pre_order_list;
    }

    @Override
    protected void initView() {

        setToolbarTitle("订单确认");

        // The intent must carry extras with a serializable QueryPreOrderParam stored under its
        // class name. Missing extras would fail here.
        QueryPreOrderParam queryPreOrderParam = (QueryPreOrderParam) getIntent().getExtras().getSerializable(QueryPreOrderParam.class.getName());
        CommonTabLayout tabLayout = findViewById(R.id.preorderList_tab_layout);
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // Added in the same order as mTitles, so index 0 is the unconfirmed list.
        mFragments.add(PreOrderUnconfirmFragment.getInstance());
        mFragments.add(PreOrderConfirmedFragment.getInstance());
        // Both fragments get the same object. The confirmed fragment writes its status and paging
        // into it before each query.
        PreOrderUnconfirmFragment.getInstance().setQueryPreOrderParam(queryPreOrderParam);
        PreOrderConfirmedFragment.getInstance().setQueryPreOrderParam(queryPreOrderParam);
        tabLayout.setTabData(mTabEntities, this, R.id.preorderList_frame_layout, mFragments);
        // Both callbacks are empty. setTabData above already makes the tab layout switch
        // fragments.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops only this activity's lists. Each fragment clears its own shared instance in its
        // own onDestroy.
        if(mFragments != null){
            mFragments = null;
        }

        if(mTabEntities != null){
            mTabEntities = null;
        }
    }
}
