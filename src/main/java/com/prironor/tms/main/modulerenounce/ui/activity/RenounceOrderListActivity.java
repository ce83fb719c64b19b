/*
 * Hosts the renounce list as four tabs, each backed by its own fragment, under a fixed toolbar
 * title. initView builds one tab entry per string in the renounce_title array and pairs the
 * entries with the fragments by position. It hands both lists to CommonTabLayout, which swaps
 * fragments inside renounceOrderList_frameLayout, and then opens on the first tab.
 */
package com.prironor.tms.main.modulerenounce.ui.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.tms.main.modulerenounce.R;
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity;
import com.prironor.tms.main.modulerenounce.ui.fragment.RenounceAppliedFragment;
import com.prironor.tms.main.modulerenounce.ui.fragment.RenounceAuditedFragment;
import com.prironor.tms.main.modulerenounce.ui.fragment.RenounceCanceledFragment;
import com.prironor.tms.main.modulerenounce.ui.fragment.RenounceRejectedFragment;

import java.util.ArrayList;

/**
 * 功能：弃货申请单列表
 */
@Route(path = "/renounce/RenounceOrderListActivity")
public class RenounceOrderListActivity extends BaseActivity {



    @Override
    protected void initPresenter() {

    }

    @Override
    protected int initLayout() {
        return R.layout.renounce_activity_renounce_order_list;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("弃货管理");
        CommonTabLayout mRenounceTabLayout = findViewById(R.id.renounceOrderList_tabLayout);
        // Tab i shows fragment i, so the array entries must keep the same count and order as the
        // fragments added below: applied, audited, rejected, canceled.
        String[] mTitles = getResources().getStringArray(R.array.renounce_title);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String mTitle : mTitles) {
            tabEntities.add(new TabEntity(mTitle));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RenounceAppliedFragment());
        fragments.add(new RenounceAuditedFragment());
        fragments.add(new RenounceRejectedFragment());
        fragments.add(new RenounceCanceledFragment());
        mRenounceTabLayout.setTabData(tabEntities, this, R.id.renounceOrderList_frameLayout, fragments);
        // Both callbacks are empty; switching fragments is left to the tab layout, using the data
        // given in setTabData.
        mRenounceTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Selecting tab 0 on creation makes RenounceAppliedFragment the first fragment shown.
        mRenounceTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initEvent() {

    }
}
