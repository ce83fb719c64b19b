/*
 * Reverse-settlement management screen. It hosts one tab bar with four list fragments. Tab titles
 * come from the reverse_title string array, and setTabData pairs them with the fragments by
 * position. The first tab is selected at start.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity
import com.prironor.tms.main.modulereverse.ui.fragment.ReverseAppliedFragment
import com.prironor.tms.main.modulereverse.ui.fragment.ReverseAuditedFragment
import com.prironor.tms.main.modulereverse.ui.fragment.ReverseCanceledFragment
import com.prironor.tms.main.modulereverse.ui.fragment.ReverseRejectedFragment

/**
 * 反结算管理: tabs applied / audited / rejected / canceled, one list fragment each.
 */
@Route(path = "/reverse/ReverseOrderListActivity")
class ReverseOrderListActivity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun initLayout(): Int = R.layout.reverse_activity_reverse_order_list

    override fun initView() {
        mToolbarTitle.text = "反结算管理"
        val tabLayout: CommonTabLayout = findViewById(R.id.reverseOrderList_tabLayout)
        val tabEntityList: ArrayList<CustomTabEntity> = arrayListOf()
        // Titles and fragments are matched by index. The array must list its titles in the same
        // order as the fragments: applied, audited, rejected, canceled.
        resources.getStringArray(R.array.reverse_title).forEach { tabEntityList.add(TabEntity(it)) }
        val fragmentList = arrayListOf<Fragment>(ReverseAppliedFragment(), ReverseAuditedFragment(),
                ReverseRejectedFragment(), ReverseCanceledFragment())
        // The tab layout swaps the fragments inside reverseOrderList_frameLayout using this
        // activity.
        tabLayout.setTabData(tabEntityList, this, R.id.reverseOrderList_frameLayout, fragmentList)
        tabLayout.currentTab = 0
    }

    /**
     * No presenter is created. The screen itself makes no requests; it only hosts the tabs.
     */
    override fun initPresenter() {
    }

    override fun initEvent() {
    }
}
