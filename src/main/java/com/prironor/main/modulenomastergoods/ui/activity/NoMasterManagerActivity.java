/*
 * Hosts three tabbed lists of unowned goods and, for users allowed to report, a button that opens
 * the report screen. initView builds tab entries from mTitles and one fragment per tab, hands both
 * to the CommonTabLayout, which shows the chosen fragment in the frame container, and selects the
 * first tab. The report permission is checked once at that point, and initEvent wires the button
 * to NoMasterReportActivity.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity;
import com.prironor.main.modulenomastergoods.ui.fragment.MyClaimedFragment;
import com.prironor.main.modulenomastergoods.ui.fragment.MyReportFragment;
import com.prironor.main.modulenomastergoods.ui.fragment.ToClaimedFragment;

import java.util.ArrayList;

/**
 * des:无主货管理
 */
@Route(path = "/nomaster/NoMasterManagerActivity") // 路由地址
public class NoMasterManagerActivity extends BaseActivity {
    private CommonTabLayout mNoWasterGoodsTab;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles in display order; tab i shows mFragments entry i, so this array and the three
     * adds below must stay in the same order.
     */
    private String[] mTitles = {"待认领", "我的认领", "我的上报"};

    private Button mNoWasterRportBtn;
    private boolean mIsReport;//true:展示上报按钮

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_goods;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("无主货管理");

        // Read once per creation; a permission change shows only when the screen is created again.
        mIsReport = new PermissionAccess(this).hasPermissionByCode(MenuPressionStatus.NO_MASTER_REPORT.toString());

        mNoWasterGoodsTab = (CommonTabLayout) findViewById(R.id.nomaster_activity_no_master_tab);
        mNoWasterRportBtn = (Button) findViewById(R.id.nomaster_no_master_report_btn);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        mFragments.add(ToClaimedFragment.getInstance());
        mFragments.add(MyClaimedFragment.getInstance());
        mFragments.add(MyReportFragment.getInstance());

        // The activity and container id let the tab layout place the selected fragment inside the
        // frame container.
        mNoWasterGoodsTab.setTabData(mTabEntities, this, R.id.nomaster_activity_no_master_frame, mFragments);
        mNoWasterGoodsTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the first tab.
        mNoWasterGoodsTab.setCurrentTab(0);

        if (mIsReport) {
            mNoWasterRportBtn.setVisibility(View.VISIBLE);
        } else {
            mNoWasterRportBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mNoWasterRportBtn.setOnClickListener(view -> {
            Intent intent = new Intent(NoMasterManagerActivity.this, NoMasterReportActivity.class);
            Bundle bundle = new Bundle();
            // Passes "1" under the "flag" key, the same key and value NoMasterDetailsActivity
            // reads to choose its status field.
            bundle.putString("flag", "1");
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }
}
