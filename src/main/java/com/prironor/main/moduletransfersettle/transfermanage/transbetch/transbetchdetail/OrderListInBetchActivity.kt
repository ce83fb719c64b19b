/*
 * Has no presenter. initEvent requests the batch by the id extra through
 * TransferSettleService.getOrderTransferById, and onNext fills the batch number, the order count
 * and the adapter from the returned header and detail list. The adapter is built in initView and
 * must exist before that response arrives.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetch.transbetchdetail

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.adapter.OrderListInBetchAdapter
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.OrderListInBetchBean
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean

/** The orders of one transfer batch (its transOutId comes under OrderTransferHdrBean's name), read only. */
class OrderListInBetchActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var mAdapter: OrderListInBetchAdapter

    override fun initLayout(): Int = R.layout.transfer_settle_activity_order_list_in_betch

    /**
     * Left empty because the request here goes straight to Retrofit.
     */
    override fun initPresenter() {}

    override fun initView() {
        mToolbarTitle.text = "批次运单"
        val recycler = findViewById<RecyclerView>(R.id.orderListInBetch_order_recycler)
        mAdapter = OrderListInBetchAdapter(recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
    }

    override fun initEvent() {
        // Runs once each time the screen is created; the subscription is kept in
        // compositeDisposable.
        compositeDisposable.add(RetrofitUtil.init().create(TransferSettleService::class.java)
                .getOrderTransferById(intent.getStringExtra(OrderTransferHdrBean::class.java.name))
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(object : BaseObserver<BaseResponse<OrderListInBetchBean>>(this) {
                    override fun onNext(t: BaseResponse<OrderListInBetchBean>) {
                        findViewById<TextView>(R.id.orderListInBetch_transOutNo_tv).text = t.rows.orderTransferHdr.transOutNo
                        // The count is the size of the detail list received, e.g. 5 rows show "5",
                        // not a separate server total.
                        findViewById<TextView>(R.id.orderListInBetch_count_tv).text = t.rows.orderTransferDtl.size.toString()
                        mAdapter.setData(t.rows.orderTransferDtl)
                    }
                }))
    }
}
