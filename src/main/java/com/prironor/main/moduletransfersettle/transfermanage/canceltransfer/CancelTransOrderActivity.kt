/*
 * Lists already-transferred orders so each one can be modified or have its transfer cancelled,
 * using BGARefreshLayout for pull-to-refresh and load-more. The activity owns a query object that
 * the presenter reads through getOrderTransferHdrListParam, and every read copies the current
 * mPageNum into that object. mTotal and mTotalLocal decide whether load-more fetches another page.
 * The search screen returns a replacement query through request code 996. A search result, a
 * successful cancel, a pull-to-refresh or a resume reloads the list from page 1.
 */
package com.prironor.main.moduletransfersettle.transfermanage.canceltransfer

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.adapter.CancelTransOrderAdapter
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean
import com.prironor.main.moduletransfersettle.entity.GetOrderTransferHdrListParam
import com.prironor.main.moduletransfersettle.transfermanage.modifytransorder.ModifyTransOrderActivity
import com.prironor.main.moduletransfersettle.transfermanage.transbetahquery.TransBetchQueryActivity

import kotlinx.android.synthetic.main.transfer_settle_activity_cancel_trans_order.*

@Route(path = "/transferSettle/CancelTransOrderActivity")
class CancelTransOrderActivity : BaseActivity<CancelTransOrderPresenter>(), CancelTransOrderContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate{


    // Created in initEvent. It is read in setAlreadyTransOrderListData and the item click
    // listener.
    lateinit var mAdapter: CancelTransOrderAdapter

    // Built in initPresenter with module "orderTransfered". When the search screen returns a
    // result, this object is replaced wholesale, so the returned object's module and pageSize take
    // effect instead.
    lateinit var mGetOrderTransferHdrListParam: GetOrderTransferHdrListParam

    // Page number starting at 1. It is reset to 1 before every full reload and increased only by
    // load-more.
    private var mPageNum: Int = 1
    // Copied into the query only in initPresenter.
    private var mPageSize: Int = 20

    // Total row count reported by the server, parsed from the total string.
    private var mTotal: Int = 0
    // Number of rows loaded so far across pages. Load-more continues only while this is below
    // mTotal.
    private var mTotalLocal: Int = 0

    override fun initLayout(): Int{
        return R.layout.transfer_settle_activity_cancel_trans_order
    }

    // Builds the query object before the first request reads it, setting the module and the first
    // page.
    override fun initPresenter() {
        mGetOrderTransferHdrListParam = GetOrderTransferHdrListParam()
        mPresenter = CancelTransOrderPresenter()
        mGetOrderTransferHdrListParam.module = "orderTransfered"
        mGetOrderTransferHdrListParam.pageNum = mPageNum
        mGetOrderTransferHdrListParam.pageSize = mPageSize
    }

    // Requests page 1 at startup. onResume repeats the page-1 request each time the screen comes
    // back to the foreground, for example after ModifyTransOrderActivity closes.
    override fun initView() {
        mToolbarTitle.text = "取消转货"
        mPresenter.getAlreadyTransOrderListData()
        cancelTransfer_order_refresh.setDelegate(this)
        val viewHolder = BGANormalRefreshViewHolder(context, true)
        cancelTransfer_order_refresh.setRefreshViewHolder(viewHolder)
        viewHolder.setLoadingMoreText("加载中....")
    }

    override fun onResume() {
        super.onResume()
        mPageNum = 1
        mPresenter.getAlreadyTransOrderListData()
    }

    override fun initEvent() {
        mAdapter = CancelTransOrderAdapter(cancelTransfer_order_recycler)
        cancelTransfer_order_recycler.layoutManager = LinearLayoutManager(context)
        cancelTransfer_order_recycler.adapter = mAdapter

        // Opens the batch query screen with request code 996 and also passes 996 as the "code"
        // extra. The result is handled in onActivityResult.
        cancelTransfer_search_iv.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent()
                intent.setClass(context,TransBetchQueryActivity::class.java)
                intent.putExtra("code",996)
                startActivityForResult(intent,996)
            }
        })


        // The modify button opens ModifyTransOrderActivity with the row's bean, keyed by the
        // bean's class name. The cancel button asks the presenter to cancel using the row's
        // transOutId and orderId. Other child views do nothing.
        mAdapter.setOnItemChildClickListener(object: BGAOnItemChildClickListener {
            override fun onItemChildClick(parent: ViewGroup?, childView: View, position: Int) {
                val transOrderBean = mAdapter.data[position]
                if(childView.id == R.id.item_wait_transfer_modify_tv){
                    val intent = Intent()
                    intent.setClass(this@CancelTransOrderActivity,ModifyTransOrderActivity::class.java)
                    intent.putExtra(CancelTransOrderBean::class.java.name,transOrderBean)
                    startActivity(intent)
                }else if(childView.id == R.id.item_wait_transfer_cancelTrans_btn){
                    mPresenter.cancelTransfer(transOrderBean.transOutId, transOrderBean.orderId)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request 996 with RESULT_OK and an Intent whose extras are present.
        if(requestCode == 996 && resultCode == Activity.RESULT_OK && data != null){
            if(data.extras != null){
                // The returned object replaces the query parameters entirely; the list starts
                // again at page 1.
                mGetOrderTransferHdrListParam = data.getSerializableExtra(GetOrderTransferHdrListParam::class.java.name) as GetOrderTransferHdrListParam
                mPageNum = 1
                mPresenter.getAlreadyTransOrderListData()
            }
        }
    }

    // Writes mPageNum into the query and returns the same object, so the presenter always sends
    // the current page.
    override val getOrderTransferHdrListParam: GetOrderTransferHdrListParam
        get() = mGetOrderTransferHdrListParam.apply { pageNum = mPageNum }


    // Displays the total text as it arrives. For a total of "45" with pages of 20, 20 and 5 rows,
    // mTotalLocal becomes 20, then 40, then 45, after which load-more stops.
    override fun setAlreadyTransOrderListData(list: List<CancelTransOrderBean>,total: String) {
        cancelTransfer_stockNum_tv.text = total
        // parseInt throws NumberFormatException on non-numeric text. When the total is 0, both
        // counters are reset to 0.
        if(Integer.parseInt(total) != 0 ){
            mTotal = Integer.parseInt(total)
            mTotalLocal = if (mPageNum == 1) list.size else mTotalLocal + list.size
        }else{
            mTotal = 0
            mTotalLocal = 0
        }
        // Page 1 replaces the adapter's data and ends the refresh animation. Later pages are
        // appended and end the load-more animation.
        if(mPageNum == 1){
            mAdapter.setData(list)
            cancelTransfer_order_refresh.endRefreshing()
        }else{
            mAdapter.addMoreData(list)
            cancelTransfer_order_refresh.endLoadingMore()
        }
    }


    override fun afterCancelTransfer() {
        ToastUtil.showToast("取消中转成功！")
        // Reloads from page 1 with the current query.
        mPageNum = 1
        mPresenter.getAlreadyTransOrderListData()
    }

    // Returning true keeps the load-more indicator running until endLoadingMore in
    // setAlreadyTransOrderListData. For example, with 40 of 45 rows loaded it fetches page 3; with
    // 45 of 45 it shows a toast and returns false.
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        if(mTotalLocal < mTotal){
            mPageNum += 1
            mGetOrderTransferHdrListParam.pageNum = mPageNum
            mPresenter.getAlreadyTransOrderListData()
            return true
        }else{
            ToastUtil.showToast("没有更多了")
        }
        return false
    }

    // Resets both the loaded-row count and the page, then reloads page 1.
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        mTotalLocal = 0
        mPageNum = 1
        mGetOrderTransferHdrListParam.pageNum = mPageNum
        mPresenter.getAlreadyTransOrderListData()
    }

}
