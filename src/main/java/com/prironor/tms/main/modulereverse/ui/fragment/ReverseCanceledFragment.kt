/*
 * Shows a paged pull-to-refresh list of reverse orders for one status and opens the detail screen
 * when a row is tapped. A pull-down, the first load and a return from the detail screen all reset
 * mPageNum to 1 and mTotalLocal to 0 before asking the presenter for data. Pulling up moves to the
 * next page only while the rows counted so far are fewer than the server's total. Replies arrive
 * in showReverseOrderList, which replaces the list on page 1 and appends to it otherwise, so
 * mPageNum, mTotalLocal and mTotal must stay in step between request and reply.
 */
package com.prironor.tms.main.modulereverse.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.prironor.tms.main.modulereverse.adapter.ReverseCanceledAdapter
import com.prironor.tms.main.modulereverse.contract.ReverseAppliedContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.prironor.tms.main.modulereverse.entity.param.SelectReverseOrderParam
import com.prironor.tms.main.modulereverse.presenter.ReverseAppliedPresenter
import com.prironor.tms.main.modulereverse.ui.activity.ReverseOrderActivity

class ReverseCanceledFragment: BaseFragment<ReverseAppliedPresenter>(),ReverseAppliedContract.View,BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Built in initView. Later methods dereference it with !!, so they throw if called before
     * initView has run.
     */
    private var mAdapter: ReverseCanceledAdapter? = null
    /**
     * Total row count last reported by the server. It is compared with mTotalLocal to decide
     * whether another page exists.
     */
    private var mTotal: Int = 0
    /**
     * Rows received since the last reset to page 1.
     */
    private var mTotalLocal: Int = 0
    private var mPageNum: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.reverse_fragment_reverse_canceled,container,false)
        return view
    }

    override fun initView(view: View?): Boolean {
        requireView().findViewById<RecyclerView>(R.id.reverseCanceled_recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).setDelegate(this)
        // The true argument enables the load-more footer, which is what triggers
        // onBGARefreshLayoutBeginLoadingMore.
        val holder = BGANormalRefreshViewHolder(activity,true)
        requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).setRefreshViewHolder(holder)
        holder.setLoadingMoreText("加载中....")
        mAdapter = ReverseCanceledAdapter(requireView().findViewById(R.id.reverseCanceled_recyclerView))
        requireView().findViewById<RecyclerView>(R.id.reverseCanceled_recyclerView).adapter = mAdapter
        return true
    }

    override fun initPresenter() {
        mPresenter = ReverseAppliedPresenter(this)
    }

    override fun initEventAndData() {
        mAdapter!!.setOnItemChildClickListener(object : BGAOnItemChildClickListener{
            override fun onItemChildClick(parent: ViewGroup?, childView: View, position: Int) {
                // Only a tap on the row's root layout opens the detail screen. Taps on other child
                // views are ignored.
                if(childView.id == R.id.item_reverse_canceled_root_layout){
                    val intent = Intent(this@ReverseCanceledFragment.activity ,ReverseOrderActivity::class.java)
                    val bundle = Bundle()
                    // Passes the same status string that selectReverseOrderParam filters on, keyed
                    // by the class name.
                    bundle.putString(ReverseStatus::class.java.name, "19902")
                    bundle.putString(ReverseOrderBean::class.java.name, mAdapter!!.getItem(position).reverseId)
                    intent.putExtras(bundle)
                    // Request code 1001 is matched in onActivityResult so the list reloads after
                    // the detail screen closes.
                    startActivityForResult(intent,1001)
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
        param.reverseStatus = "19902"
        param.pageNum = mPageNum
        // Pages hold 20 rows, so a total of 45 takes pages 1, 2 and 3, with 20, 20 and 5 rows.
        param.pageSize = 20
        return param
    }

    override fun showReverseOrderList(list: List<ReverseOrderBean.OrderReverseBean>, total: Int) {
        // The running count and the total change when the server reports a nonzero total or the
        // reply is page 1, so a zero-total reply for a later page leaves both as they were.
        if (total!=0 || mPageNum == 1){
            mTotal = total
            mTotalLocal += list.size
        }
        if (mPageNum == 1){
            // Page 1 replaces whatever the adapter holds. Later pages are appended below it.
            mAdapter!!.setData(list)
            requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).endRefreshing()
        }else{
            mAdapter!!.addMoreData(list)
            requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).endLoadingMore()
        }
    }

    override fun endRefreshing() {
        // Stops both indicators, since either a pull-down or a load-more may be in progress.
        requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).endRefreshing()
        requireView().findViewById<BGARefreshLayout>(R.id.reverseCanceled_refreshLayout).endLoadingMore()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // Example: with a total of 45, mTotalLocal is 40 after page 2, so page 3 is requested.
        // After page 3, 45 is not below 45, so a toast is shown instead.
        if (mTotalLocal<mTotal){
            // Incremented before the request so that a query built by selectReverseOrderParam asks
            // for the next page.
            mPageNum++
            mPresenter.selectReverseOrderList()
            return true
        }else{
            ToastUtil.showToast("没有更多了")
        }
        // Returning false tells the refresh layout that no load-more is starting.
        return false
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        mTotalLocal = 0
        mPageNum = 1
        mPresenter.selectReverseOrderList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 1 whatever resultCode the detail screen returned.
        if (requestCode==1001){
            loadFragment()
        }
    }

}
