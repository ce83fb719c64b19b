/*
 * Loads one page of transfer batch headers for the view. It shows a progress dialog and turns the
 * view's query parameters into a map; if that fails, it reports the exception, shows a toast and
 * closes the dialog. Otherwise it sends the map through TransferSettleService and hands the rows
 * and total back.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetch

import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.RxPresenter
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean
import com.tencent.bugly.crashreport.CrashReport

class TransBetchPresenter : RxPresenter<TransBetchContract.View>(), TransBetchContract.Presenter {
    override fun getOrderTransferHdrList() {
        DialogUtil.createProgressDialog(mView.context, "温馨提示", "正在查询...")
        // The view has already copied its current page number into this object.
        val getOrderTransferHdrListParam = mView.getGetOrderTransferHdrListParam()
        var map: MutableMap<String, Any> = HashMap()
        try {
            map = ConvertMapUtils.objectToMap(getOrderTransferHdrListParam)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("获取数据失败")
            DialogUtil.dismissDialog()
            return
        }

        addSubscribe(RetrofitUtil.init().create<TransferSettleService>(TransferSettleService::class.java)
                .getOrderTransferHdrList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<List<OrderTransferHdrBean>>>(mView) {
                    override fun onNext(t: BaseResponse<List<OrderTransferHdrBean>>?) {
                        // rows are passed on with total; the view's own page number decides
                        // whether they replace or extend the list, and the dialog opened at the
                        // start is closed afterwards.
                        mView.setOrderTransferHdrList(t!!.rows, t.total)
                        DialogUtil.dismissDialog()
                    }
                }))
    }
}
