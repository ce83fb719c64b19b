/*
 * Presenter for the wait-transfer screen. It queries the orders that are waiting for transfer, and
 * it submits a transfer of the selected orders. Both calls follow the same order: show a progress
 * dialog, read the request object from the view, convert it to a map, then send it through
 * TransferSettleService. If the conversion throws, the exception is reported, a toast is shown,
 * the dialog is dismissed and no request is sent. Otherwise the subscription is registered with
 * addSubscribe, and onNext dismisses the dialog and passes the outcome back to mView.
 */
package com.prironor.main.moduletransfersettle.transfermanage.waittrans

import android.content.BroadcastReceiver

import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BaseScanPresenter
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.core.util.scan.ScanManager
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.OrderHdr
import com.tencent.bugly.crashreport.CrashReport

class WaitTransferPresenter(view: WaitTransferContract.View,
                            scanManager: ScanManager,
                            receiver: BroadcastReceiver)
    :BaseScanPresenter<WaitTransferContract.View>(view.context,
        scanManager,
        receiver),WaitTransferContract.Presenter{

    /**
     * The constructor's view is handed to the superclass only for its context, so this field keeps
     * the reference that is used for parameters, callbacks and each BaseObserver.
     */
    val mView: WaitTransferContract.View = view

    override fun getWaitTransListData() {
        DialogUtil.createProgressDialog(mView.context,"温馨提示","正在查询...")
        val getOrderOfWaitTransferParam =  mView.getOrderOfWaitTransferParam
        var param: Map<String, Any>
        // The conversion runs before any network call, so a failing parameter object ends the
        // method here without a subscription.
        try {
            param = ConvertMapUtils.objectToMap(getOrderOfWaitTransferParam)
        }catch (e: Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("获取待转运单异常")
            DialogUtil.dismissDialog()
            return
        }
        // The scheduler transformer is applied before the response-result transformer.
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .getOrderOfWaitTransfer(param)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<List<OrderHdr>>>(mView){
                    override fun onNext(t: BaseResponse<List<OrderHdr>>?) {
                        DialogUtil.dismissDialog()
                        // t!! throws if the response is null. A null rows gives the view a null
                        // list, and total is passed as text, for example 35 becomes "35".
                        mView.setWaitTransListData(t!!.rows?.toMutableList(),t.total.toString())
                    }
                }))
    }

    /**
     * 转货
     */
    override fun addOrderTransferAndDtl() {
        // This dialog has an empty title, unlike the query dialog.
        DialogUtil.createProgressDialog(mView.context,"","转货中")
        val addOrderTransParam = mView.addOrderTransParam
        var param : Map<String, Any>
        try {
            param = ConvertMapUtils.objectToMap(addOrderTransParam)
        }catch (e: Exception){
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("转货失败")
            DialogUtil.dismissDialog()
            return
        }
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .addOrderTransferAndDtl(param)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView){
                    override fun onNext(t: BaseResponse<Any>?) {
                        // The server's msg is shown first, then the dialog is closed, then the
                        // view is told the transfer finished so it can react.
                        ToastUtil.showToast(t!!.msg)
                        DialogUtil.dismissDialog()
                        mView.afterAddOrderTransfer()
                    }
                }))
    }
}
