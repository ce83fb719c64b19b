/*
 * Hosts the transfer management screen as two swipeable tabs, pending waybills and transfer
 * batches. initView fills the tab entity list, builds one fragment per title, hands the fragments
 * and titles to a pager adapter and then binds the TabLayout to the ViewPager; initEvent and
 * initPresenter do nothing.
 */
package com.prironor.main.moduletransfersettle.transfermanage

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.CustomTabEntity
import com.prironor.main.core.adapter.TablayoutPagerAdapter
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.ui.BaseFragment
import com.prironor.main.moduletransfersettle.R
import com.prironor.tms.main.modulereverse.entity.bean.TabEntity
import com.prironor.main.moduletransfersettle.transfermanage.transbetch.TransBetchFragment
import com.prironor.main.moduletransfersettle.transfermanage.waittrans.WaitTransferFragment

/**
 * 转货管理
 */
@Route(path = "/transferSettle/TransferSettleMainActivity")
class TransferSettleMainActivity : BaseActivity<BasePresenter<*>>() {

    // fragment列表
    private val mFragmentList = ArrayList<BaseFragment<*>>()
    // tab列表实体
    private val mTabEntities = ArrayList<CustomTabEntity>()
    // tab标题
    private val mTabTitles = arrayOf("待转运单", "中转批次")

    override fun initLayout(): Int = R.layout.transfer_settle_activity_transfer_settle_main

    override fun initView() {
        mToolbarTitle.text = "转货管理"

        for (i in mTabTitles.indices) {
            mTabEntities.add(TabEntity(mTabTitles[i]))
        }

        // Added in the same order as mTabTitles, because the adapter pairs them by index: page 0
        // is WaitTransferFragment under the first title, page 1 is TransBetchFragment under the
        // second.
        mFragmentList.add(WaitTransferFragment())
        mFragmentList.add(TransBetchFragment())

        val adapter = TablayoutPagerAdapter(supportFragmentManager, mFragmentList, mTabTitles.toList())
        findViewById<ViewPager>(R.id.transferMain_main_frame).adapter = adapter
        // Runs after the adapter is set, since setupWithViewPager builds the tabs from the pager's
        // adapter.
        findViewById<TabLayout>(R.id.transferMain_transfer_tab).setupWithViewPager(findViewById(R.id.transferMain_main_frame))
    }

    override fun initEvent() {

    }

    override fun initPresenter() {

    }
}
