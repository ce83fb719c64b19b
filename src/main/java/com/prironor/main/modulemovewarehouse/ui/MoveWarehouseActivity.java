/*
 * Shows the two move lists as tabs under one title and is opened through its ARouter path.
 * initView pairs each title with a fragment by position and hands both lists to CommonTabLayout,
 * which switches the fragments inside the frame layout. No presenter is created, and initPresenter
 * and initEvent are empty.
 */
package com.prironor.main.modulemovewarehouse.ui;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.ui.fragment.MoveWarehousePlanFragment;
import com.prironor.main.modulemovewarehouse.ui.fragment.MoveWarehouseSureFragment;
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity;

import java.util.ArrayList;

/**
 * 移库入库: the moves I submitted (tab 1) and the moves into my department to confirm (tab 2).
 */
@Route(path = "/move/MoveWarehouseActivity")
public class MoveWarehouseActivity extends BaseActivity {

    /**
     * The index decides which fragment a tab shows, so the two titles must stay in step with the
     * two fragments added in initView.
     */
    private final String[] mTitles = {"我的移库", "移入本部门"};

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int initLayout() {
        return R.layout.move_warehouse_activity_move_warehouse;
    }

    @Override
    protected void initView() {
        setToolbarTitle("移库入库");
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : mTitles) {
            tabEntities.add(new TabEntity(title));
        }
        // in the order of mTitles
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MoveWarehousePlanFragment.getInstance());
        fragments.add(MoveWarehouseSureFragment.getInstance());
        CommonTabLayout tabLayout = findViewById(R.id.move_warehouse_tab_layout);
        // Gives the tab layout this activity as host, the frame to fill and the fragments.
        // setCurrentTab(0) then opens the first tab, 我的移库.
        tabLayout.setTabData(tabEntities, this, R.id.move_warehouse_frame_layout, fragments);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initEvent() {

    }
}
