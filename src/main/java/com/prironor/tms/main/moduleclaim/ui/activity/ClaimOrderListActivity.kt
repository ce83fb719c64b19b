/*
 * Shows the claim management screen, a tab strip whose titles come from the claim_title string
 * array and whose tabs swap fragments inside claimOrderList_frameLayout. initView builds the tab
 * entries and fragment list and hands both to CommonTabLayout, which handles fragment switching
 * from then on.
 */
package com.prironor.tms.main.moduleclaim.ui.activity

import android.support.v4.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.moduleclaim.R
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity
import com.prironor.tms.main.moduleclaim.ui.fragment.ClaimAppliedFragment

import java.util.ArrayList

/**
 * 理赔管理
 */
@Route(path = "/claim/ClaimOrderListActivity")
class ClaimOrderListActivity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun initLayout(): Int = R.layout.claim_activity_claim_order_list

    override fun initView() {
        mToolbarTitle.text = "理赔管理"

        val tabLayout: CommonTabLayout = findViewById(R.id.claimOrderList_tabLayout)!!
        val tabEntityList: ArrayList<CustomTabEntity> = arrayListOf()
        // Adds one TabEntity per title in array order, so tab index n shows the nth title.
        resources.getStringArray(R.array.claim_title).forEach {
            tabEntityList.add(TabEntity(it))
        }
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(ClaimAppliedFragment())

        // The layout pairs tabs with fragments by index, so fragmentList needs one fragment for
        // each title in claim_title.
        tabLayout.setTabData(tabEntityList,this,R.id.claimOrderList_frameLayout,fragmentList)
        // Selecting index 0 shows ClaimAppliedFragment first.
        tabLayout.currentTab = 0
    }

    override fun initPresenter() {
    }

    override fun initEvent() {
    }

    
}
