/*
 * Drives the screen for one reverse order. Each of the four calls takes a reverseId and rejects an
 * empty one with a toast. Otherwise it shows a progress dialog, sends one ReverseService request
 * and registers the subscription through addSubscribe. selectReverseOrder hands the returned rows
 * to the view. Cancel, audit and reject each show a toast and close the view on success. On error
 * they show the message in a dialog whose confirm button closes the view.
 */
package com.prironor.tms.main.modulereverse.presenter

import android.content.Context
import android.text.TextUtils
import com.prironor.libdialog.CallbackMsg
import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.modulereverse.apis.ReverseService
import com.prironor.tms.main.modulereverse.contract.ReverseOrderContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean

/**
 * mView is kept here and is also passed to every BaseObserver, so both the presenter and the base
 * error handling report to the same view.
 */
class ReverseOrderPresenter(private val mView: ReverseOrderContract.View) : BasePresenter<ReverseOrderContract.View>(), ReverseOrderContract.Presenter {

    /**
     * Read once at construction, and every progress and message dialog below is built on it, so
     * the view must already supply a context when the presenter is created.
     */
    private val mContext: Context = mView.context

    override fun selectReverseOrder(reverseId: String) {
        // An empty id returns before any dialog opens, so this path needs no dismissal. The same
        // guard opens every method below.
        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId为空")
            return
        }

        // The dialog stays up until one of the callbacks below dismisses it.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")

        // A new ReverseService proxy is created on each call. The response passes through both
        // RxObservableUtil transformers before the observer receives it.
        addSubscribe(RetrofitUtil.init().create(ReverseService::class.java)
                .selectOrderReverse(reverseId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<ReverseOrderBean>>(mView) {
                    // This observer overrides only onNext, so a failed lookup falls to
                    // BaseObserver's own onError and the dismissal here does not run.
                    override fun onNext(t: BaseResponse<ReverseOrderBean>?) {
                        DialogUtil.dismissDialog()

                        // A null response leaves the view untouched. Otherwise the rows are handed
                        // over as received.
                        t?.let {
                            mView.setViewReverseOrder(it.rows)
                        }
                    }
                }))
    }

    override fun cancelApply(reverseId: String) {
        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId为空")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")

        addSubscribe(RetrofitUtil.init().create(ReverseService::class.java)
                .cancelOrderReverse(reverseId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>?) {
                        // The order is toast, then dismiss, then finishThis. A toast is not tied
                        // to the activity, so it stays visible after the screen closes.
                        ToastUtil.showToast("已撤销申请")
                        DialogUtil.dismissDialog()
                        mView.finishThis()
                    }

                    // The base handling runs first with the extra true flag. Then the progress
                    // dialog closes and t.message is shown, and the view finishes only after the
                    // user presses confirm.
                    override fun onError(t: Throwable) {
                        super.onError(t, true)
                        DialogUtil.dismissDialog()
                        DialogUtil.createMessageDialog(
                            mContext, t.message, "确认", null,object: CallbackMsg.ClickPositive {
                                override fun clickBtnPositiveCallback() {
                                    mView.finishThis()
                                }
                            }
                        )
                    }
                }))
    }

    /**
     * Same flow as cancelApply. Only the endpoint and the success toast differ.
     */
    override fun auditReverseOrder(reverseId: String) {

        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId为空")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")

        addSubscribe(RetrofitUtil.init().create(ReverseService::class.java)
                .auditOrderReverse(reverseId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>?) {
                        ToastUtil.showToast("已成功审核")
                        DialogUtil.dismissDialog()
                        mView.finishThis()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t, true)
                        DialogUtil.dismissDialog()
                        DialogUtil.createMessageDialog(
                            mContext, t.message, "确认", null,object: CallbackMsg.ClickPositive {
                                override fun clickBtnPositiveCallback() {
                                    mView.finishThis()
                                }
                            }
                        )
                    }
                }))
    }

    /**
     * Only reverseId is checked. rejectReason is sent as given, even when it is empty.
     */
    override fun rejectReverseOrder(reverseId: String, rejectReason: String) {
        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId为空")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")

        addSubscribe(RetrofitUtil.init().create(ReverseService::class.java)
                .rejectOrderReverse(reverseId, rejectReason)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>?) {
                        ToastUtil.showToast("已驳回申请")
                        DialogUtil.dismissDialog()
                        mView.finishThis()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t, true)
                        DialogUtil.dismissDialog()
                        DialogUtil.createMessageDialog(
                            mContext, t.message, "确认", null,object: CallbackMsg.ClickPositive {
                                override fun clickBtnPositiveCallback() {
                                    mView.finishThis()
                                }
                            }
                        )
                    }
                }))
    }





}
