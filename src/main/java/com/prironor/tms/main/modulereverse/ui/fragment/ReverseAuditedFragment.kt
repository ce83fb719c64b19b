/*
 * Shows a paged, read-only list of reverse orders queried with reverse status "19903", with
 * pull-to-refresh and load-more through a BGARefreshLayout. It uses the same presenter and
 * contract types as the applied list. mPresenter builds each query from selectReverseOrderParam
 * and delivers pages to showReverseOrderList. The only row action opens ReverseOrderActivity, and
 * returning from it reloads from page 1. mPageNum, mTotal and mTotalLocal are shared by the
 * reload, refresh and load-more callbacks and decide which page is asked for next.
 */
package com.prironor.tms.main.modulereverse.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.prironor.main.core.ui.BaseFragment
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.modulebase.entity.dicts.ReverseStatus
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.adapter.ReverseAuditedAdapter
import com.prironor.tms.main.modulereverse.contract.ReverseAppliedContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.prironor.tms.main.modulereverse.entity.param.SelectReverseOrderParam
import com.prironor.tms.main.modulereverse.presenter.ReverseAppliedPresenter
import com.prironor.tms.main.modulereverse.ui.activity.ReverseOrderActivity

import kotlinx.android.synthetic.main.reverse_fragment_reverse_audited.*

class ReverseAuditedFragment: BaseFragment<ReverseAppliedPresenter>(), ReverseAppliedContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    // Set in initView; initEventAndData and showReverseOrderList dereference it with !!, so they
    // rely on initView having run first.
    private var mAdapter: ReverseAuditedAdapter? = null

    private var mPageNum = 1 // 当前页码
    private var mTotal = 0 // 后台查询总条数
    // Load-more continues only while this is below mTotal: with a total of 25 and one page of 20
    // held, page 2 is requested; after it, 25 of 25 stops.
    private var mTotalLocal = 0 // 本地已加载数据条数

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reverse_fragment_reverse_audited, container, false)
    }

    override fun initView(view: View?): Boolean {
        reverseAudited_recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        reverseAudited_refreshLayout.setDelegate(this)
        val refreshViewHolder = BGANormalRefreshViewHolder(activity, true)
        reverseAudited_refreshLayout.setRefreshViewHolder(refreshViewHolder)
        refreshViewHolder.setLoadingMoreText("加载中....")

        // Built after the layout manager is set, and given the RecyclerView it is attached to.
        mAdapter = ReverseAuditedAdapter(reverseAudited_recyclerView)
        reverseAudited_recyclerView.adapter = mAdapter
        return true
    }

    override fun initPresenter() {
        // Every load path calls mPresenter, so it must be assigned here before any list request.
        mPresenter = ReverseAppliedPresenter(this)
    }

    override fun initEventAndData() {
        mAdapter!!.setOnItemChildClickListener(object : BGAOnItemChildClickListener {
            override fun onItemChildClick(parent: ViewGroup?, childView: View, position: Int) {
                when (childView.id) {
                    // This is the only child id handled; clicks on any other id do nothing.
                    R.id.item_reverse_audited_root_layout -> {
                        val intent = Intent(activity, ReverseOrderActivity::class.java)
                        val bundle = Bundle()
                        // The detail screen gets the same status string this list queries with,
                        // under class-name keys that ReverseOrderActivity must read back.
                        bundle.putString(ReverseStatus::class.java.name, "19903")
                        bundle.putString(ReverseOrderBean::class.java.name, mAdapter!!.getItem(position).reverseId)
                        intent.putExtras(bundle)
                        // Request code 1001 makes onActivityResult reload the list when this
                        // screen returns.
                        startActivityForResult(intent, 1001)
                    }
                }
            }

        })
    }

    override fun loadFragment() {
        // A reload starts again from page 1 (tab re-show, return from another screen).
        mPageNum = 1
        mTotalLocal = 0
        mPresenter.selectReverseOrderList()
    }

    override fun selectReverseOrderParam(): SelectReverseOrderParam {
        val param = SelectReverseOrderParam()
        param.reverseStatus = "19903"
        param.pageNum = mPageNum
        // At most 20 rows per page, which sets how far mTotalLocal advances per load.
        param.pageSize = 20
        return param
    }

    override fun showReverseOrderList(list: List<ReverseOrderBean.OrderReverseBean>, total: Int) {
        // A reply with total 0 still updates the list; for a later page it leaves both counters
        // unchanged, while page 1 always takes the server's total.
        if (total != 0 || mPageNum == 1) {
            this.mTotal = total
            this.mTotalLocal += list.size
        }
        if (mPageNum == 1) {
            // Page 1 replaces the adapter's rows; later pages are appended instead.
            mAdapter!!.setData(list)
            reverseAudited_refreshLayout.endRefreshing()
        } else {
            mAdapter!!.addMoreData(list)
            reverseAudited_refreshLayout.endLoadingMore()
        }
    }

    override fun endRefreshing() {
        reverseAudited_refreshLayout.endRefreshing()
        // Ends both indicators, so it works whichever of refresh or load-more was in progress.
        reverseAudited_refreshLayout.endLoadingMore()
    }

    // 加载更多
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        if (this.mTotalLocal < this.mTotal) {
            // Incremented before the request so selectReverseOrderParam sends the new page number.
            this.mPageNum++
            mPresenter.selectReverseOrderList()
            return true
        } else {
            ToastUtil.showToast("没有更多了")
        }
        // Returning false tells the refresh layout no load-more was started.
        return false
    }

    // 下拉刷新
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // Only the local count is reset; the page 1 reply always overwrites mTotal.
        this.mTotalLocal = 0
        this.mPageNum = 1
        mPresenter.selectReverseOrderList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result code, including a cancelled detail screen.
        if (requestCode == 1001) {
            // 刷新列表
            loadFragment()
        }
    }

}
