/*
 * Shows transfer batch headers in a pull-to-refresh list that TransBetchPresenter fetches page by
 * page, twenty rows per page. Becoming visible, loadFragment, pull-down refresh and a returned
 * query each reset mPageNum to 1, and load-more increments it. The presenter reads the page number
 * back through getGetOrderTransferHdrListParam. setOrderTransferHdrList replaces the adapter data
 * for page 1 and appends it otherwise, keeping mTotal and mTotalLocal so that load-more stops once
 * every server row is shown. Tapping a row opens that batch's detail screen.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.prironor.main.core.ui.BaseFragment
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.adapter.TransBetchAdapter
import com.prironor.main.moduletransfersettle.entity.GetOrderTransferHdrListParam
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean
import com.prironor.main.moduletransfersettle.transfermanage.transbetahquery.TransBetchQueryActivity
import com.prironor.main.moduletransfersettle.transfermanage.transbetch.transbetchdetail.OrderListInBetchActivity

import kotlinx.android.synthetic.main.transfer_settle_fragment_trans_betch.*

/**
 * 中转批次管理
 */
class TransBetchFragment : BaseFragment<TransBetchPresenter>(), TransBetchContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    // Query sent with each request; it is created in initPresenter and replaced wholesale by a
    // result from the query screen, so the pageNum it carries is overwritten before use.
    lateinit var mGetOrderTransferHdrListParam: GetOrderTransferHdrListParam
    lateinit var mAdapter: TransBetchAdapter

    private var mTotal: Int = 0// 服务端总条数
    private var mTotalLocal: Int = 0// 本地总条数
    private var mPageNum: Int = 1// 页数

    override fun initPresenter() {
        mPresenter = TransBetchPresenter()
        mGetOrderTransferHdrListParam = GetOrderTransferHdrListParam()
        mGetOrderTransferHdrListParam.pageNum = mPageNum
        mGetOrderTransferHdrListParam.pageSize = 20
        mGetOrderTransferHdrListParam.destDeptName = ""
        // Defaults used until a query screen result replaces the whole object.
        mGetOrderTransferHdrListParam.module = "orderTransfered"
    }

    override fun initView(view: View?): Boolean {
        mAdapter = TransBetchAdapter(waitTransfer_order_recycler)
        waitTransfer_order_recycler.layoutManager = LinearLayoutManager(context)
        waitTransfer_order_recycler.adapter = mAdapter
        waitTransfer_order_refresh.setDelegate(this)
        // The true argument turns on load-more for this holder.
        val refreshViewHolder = BGANormalRefreshViewHolder(context, true)
        waitTransfer_order_refresh.setRefreshViewHolder(refreshViewHolder)
        refreshViewHolder.setLoadingMoreText("加载中....")
        return true
    }

    // Each time the fragment becomes visible, the list reloads from page 1 and the first page
    // replaces the earlier rows.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            mPageNum = 1
            mPresenter.getOrderTransferHdrList()
        }
    }


    override fun initEventAndData() {
        // 更多查询
        waitTransfer_moreQuery_tv.setOnClickListener {
            val moreQueryIntent = Intent()
            moreQueryIntent.setClass(context!!, TransBetchQueryActivity::class.java)
            startActivityForResult(moreQueryIntent, 998)
        }
        mAdapter.setOnItemChildClickListener { parent, childView, position ->
            val intent = Intent()
            when (childView.id) {
                // 中转批次详情
                R.id.item_trans_betch_rootView -> {
                    intent.setClass(context!!, OrderListInBetchActivity::class.java)
                    // Passes the row's transOutId to the detail screen, keyed by the bean class
                    // name.
                    intent.putExtra(OrderTransferHdrBean::class.java.name, mAdapter.getItem(position).transOutId)
                    startActivity(intent)
                }
            }
        }
    }

    override fun loadFragment() {
        mPageNum = 1
        mPresenter.getOrderTransferHdrList()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.transfer_settle_fragment_trans_betch, container, false)
    }


    override fun getGetOrderTransferHdrListParam(): GetOrderTransferHdrListParam {
        // Copies mPageNum into the query before the presenter reads it, since visibility,
        // loadFragment and onActivityResult only reset mPageNum.
        return mGetOrderTransferHdrListParam.apply { pageNum = mPageNum }
    }

    override fun setOrderTransferHdrList(list: List<OrderTransferHdrBean>, total: Int) {
        // A response with total 0 clears both counters.
        if (total != 0) {
            mTotal = total
            // page 1 (a first load or a reload) starts the count again
            mTotalLocal = if (mPageNum == 1) list.size else mTotalLocal + list.size
        } else {
            mTotal = 0
            mTotalLocal = 0
        }

        // Page 1 replaces the rows and closes the pull-down indicator; later pages append and
        // close the load-more footer.
        if (mPageNum == 1) {
            mAdapter.setData(list)
            waitTransfer_order_refresh.endRefreshing()
        } else {
            mAdapter.addMoreData(list)
            waitTransfer_order_refresh.endLoadingMore()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 998 && resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            // The whole parameter object is replaced; its pageNum is brought in line with the
            // reset mPageNum when the presenter reads it.
            mGetOrderTransferHdrListParam = data.getSerializableExtra(GetOrderTransferHdrListParam::class.java.name) as GetOrderTransferHdrListParam
            mPageNum = 1
            mPresenter.getOrderTransferHdrList()
        }
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // More is loaded only while fewer rows are held than the server reports: with a total of
        // 45, local counts go 20, 40, 45, and the fourth attempt shows the toast and returns
        // false, so the layout does not start loading.
        if (mTotalLocal < mTotal) {
            mPageNum++
            mGetOrderTransferHdrListParam.pageNum = mPageNum
            mPresenter.getOrderTransferHdrList()
            return true
        } else {
            ToastUtil.showToast("没有更多了")
        }
        return false
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // The local count is cleared before page 1 is reloaded; setOrderTransferHdrList then sets
        // it to the first page's size.
        mTotalLocal = 0
        mPageNum = 1
        mGetOrderTransferHdrListParam.pageNum = mPageNum
        mPresenter.getOrderTransferHdrList()
    }
}
