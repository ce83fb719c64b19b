/*
 * Validates and submits a new reverse-order application from the apply screen. It reads the form
 * from the view and checks that the order number and the reason are present. It then posts them
 * through ReverseService with a progress dialog open and closes the screen once the response
 * arrives.
 */
package com.prironor.tms.main.modulereverse.presenter

import android.content.Context
import android.text.TextUtils
import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.modulereverse.apis.ReverseService
import com.prironor.tms.main.modulereverse.contract.ReverseApplyContract

class ReverseApplyPresenter(private val mView: ReverseApplyContract.View) : BasePresenter<ReverseApplyContract.View>(), ReverseApplyContract.Presenter {


    /**
     * Context for the progress dialog, taken from the view at construction.
     */
    private val mContext: Context = mView.context

    /**
     * 提交逆向单申请
     */
    override fun reverseApply() {
        val param = mView.reverseApplyParam()

        // Each check returns before any dialog opens. Because TextUtils.isEmpty treats null and ""
        // alike, the !! on orderNo and applyReason below cannot throw.
        if (TextUtils.isEmpty(param.orderNo)) {
            ToastUtil.showToast("请输入运单号")
            return
        }
        if (TextUtils.isEmpty(param.applyReason)) {
            ToastUtil.showToast("请输入申请原因")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")
        // The orderId field is sent as an empty string; only orderNo and applyReason come from the
        // form.
        addSubscribe(
                RetrofitUtil.init().create(ReverseService::class.java!!)
                        .addOrderReverse("", param.orderNo!!, param.applyReason!!)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                            // On success a toast is shown, the dialog is closed and finishThis
                            // ends the screen. No onError override exists here, so failures are
                            // handled only by BaseObserver.
                            override fun onNext(t: BaseResponse<Any>?) {
                                ToastUtil.showToast("申请成功")
                                DialogUtil.dismissDialog()
                                mView.finishThis()
                            }
                        })
        )
    }

}
