/*
 * Loads a page of transferred orders and cancels a single transfer. The list query is read from
 * the view on every call and converted to a map. A progress dialog opens before each list query.
 */
package com.prironor.main.moduletransfersettle.transfermanage.canceltransfer

import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.RxPresenter
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean
import com.tencent.bugly.crashreport.CrashReport

class CancelTransOrderPresenter : RxPresenter<CancelTransOrderContract.View>(),CancelTransOrderContract.Presenter{

    /**
     * The progress dialog is dismissed in onNext after a successful load. A map conversion failure
     * also dismisses it, after reporting the exception and showing a toast, and then returns
     * without sending anything.
     */
    override fun getAlreadyTransOrderListData() {
        DialogUtil.createProgressDialog(mView.context,"温馨提示","正在查询...")
        val getOrderTransferHdrListParam = mView.getOrderTransferHdrListParam
        val map: Map<String, Any>
        try {
            map = ConvertMapUtils.objectToMap(getOrderTransferHdrListParam)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("获取待转运单异常")
            DialogUtil.dismissDialog()
            return
        }

        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java).getOrderOfTransfer(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<List<CancelTransOrderBean>>>(mView) {
                    override fun onNext(t: BaseResponse<List<CancelTransOrderBean>>?) {
                        DialogUtil.dismissDialog()
                        // The numeric total is turned into a string with a template. The view
                        // parses it back with Integer.parseInt.
                        mView.setAlreadyTransOrderListData(t!!.rows,"${t.total}")
                    }
                }))
    }

    /**
     * Sends the transOutId and orderId pair. On success it dismisses the dialog and notifies the
     * view, which shows a toast and reloads from page 1.
     */
    override fun cancelTransfer(transOutId: String, orderId: String) {
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .cancelOrderTransfer(transOutId,orderId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>?) {
                        DialogUtil.dismissDialog()
                        mView.afterCancelTransfer()
                    }
                })
        )
    }

}
