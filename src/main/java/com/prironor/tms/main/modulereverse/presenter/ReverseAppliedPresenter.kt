/*
 * Drives the reverse-order list screen. It builds a filtered list query from the view, and it
 * cancels or audits a single order by id. Each request opens a progress dialog, runs a
 * ReverseService call through the shared scheduler and response-handling transformers, and is
 * registered with addSubscribe. On success the list is shown, or, after a cancel or audit,
 * reloaded through selectReverseOrderList. On failure the dialog is dismissed and the view's
 * endRefreshing is called; cancel and audit also show the error message in a dialog.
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
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.X
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.modulebase.cache.PermissionAccess
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus
import com.prironor.tms.main.modulereverse.apis.ReverseService
import com.prironor.tms.main.modulereverse.contract.ReverseAppliedContract
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.tencent.bugly.crashreport.CrashReport

class ReverseAppliedPresenter(private val mView: ReverseAppliedContract.View) : BasePresenter<ReverseAppliedContract.View>(), ReverseAppliedContract.Presenter {

    /**
     * Taken from the view once, at construction, and used as the host of every dialog this
     * presenter opens.
     */
    private val mContext: Context = mView.context


    /**
     * 查询逆向单列表
     */
    override fun selectReverseOrderList() {
        // The parameters are fetched again on each call, so the query uses the view's current
        // filters and page values.
        val param = mView.selectReverseOrderParam()

        // Whatever module the view set is overwritten with the name of the permission entry for
        // the reverse-management menu code.
        val permissionAccess = PermissionAccess(X.app() as Context)
                .getPermissionByCode(MenuPressionStatus.REVERSE_MANAGE.toString())

        param.module = permissionAccess.name


        val map: Map<String, String>
        try {
            // Converts the param's fields into the form map for selectOrderReverseList. If the
            // conversion fails, the exception is reported to Bugly and a toast is shown, and the
            // method returns before any dialog or request is started.
            map = ConvertMapUtils.objectToMap(param)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("查询参数转换异常")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...")
        addSubscribe(
                RetrofitUtil.init().create(ReverseService::class.java!!)
                        .selectOrderReverseList(map)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(object : BaseObserver<BaseResponse<List<ReverseOrderBean.OrderReverseBean>>>(mView) {
                            override fun onNext(listBaseResponse: BaseResponse<List<ReverseOrderBean.OrderReverseBean>>) {
                                DialogUtil.dismissDialog()
                                // The view receives this page's rows together with the total count
                                // from the response.
                                mView.showReverseOrderList(listBaseResponse.rows, listBaseResponse.total)
                            }

                            override fun onError(t: Throwable) {
                                // The base observer's error handling runs first. Then the progress
                                // dialog is closed and the view's refresh is ended.
                                super.onError(t)
                                DialogUtil.dismissDialog()
                                mView.endRefreshing()
                            }
                        })
        )
    }

    /**
     * 撤销申请
     */
    override fun cancelApply(reverseId: String) {
        // An empty or null id stops here with a toast, before any dialog opens or any request is
        // sent.
        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId 为空")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...")
        addSubscribe(
                RetrofitUtil.init().create(ReverseService::class.java!!)
                        .cancelOrderReverse(reverseId)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                            override fun onNext(listBaseResponse: BaseResponse<Any>) {
                                DialogUtil.dismissDialog()
                                ToastUtil.showToast("已撤销申请")
                                // Reloads the list with the view's current filters so the
                                // cancelled entry shows its new state. This reload opens its own
                                // progress dialog.
                                selectReverseOrderList()
                            }


                            override fun onError(t: Throwable) {
                                // Uses the base observer's two-argument onError. Afterwards the
                                // throwable's message is shown in a confirm dialog whose callback
                                // does nothing.
                                super.onError(t,true)
                                DialogUtil.dismissDialog()
                                mView.endRefreshing()
                                DialogUtil.createMessageDialog(mContext,t.message,"确认",null,CallbackMsg { })
                            }
                        })
        )
    }

    /**
     * 审核逆向单
     */
    override fun audit(reverseId: String) {
        // Same guard as in cancelApply: an empty id ends the call before any dialog or request.
        if (TextUtils.isEmpty(reverseId)) {
            ToastUtil.showToast("reverseId 为空")
            return
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...")
        addSubscribe(
                RetrofitUtil.init().create(ReverseService::class.java!!)
                        .auditOrderReverse(reverseId)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                            override fun onNext(listBaseResponse: BaseResponse<Any>) {
                                DialogUtil.dismissDialog()
                                ToastUtil.showToast("已成功审核")
                                // Reloads the list, as after a cancel, so the audited entry is
                                // fetched again.
                                selectReverseOrderList()
                            }


                            override fun onError(t: Throwable) {
                                // The failure path matches cancelApply: base handling, then the
                                // dialog is closed, refreshing is ended, and t.message is shown in
                                // a confirm dialog.
                                super.onError(t,true)
                                DialogUtil.dismissDialog()
                                mView.endRefreshing()
                                DialogUtil.createMessageDialog(mContext,t.message,"确认",null,CallbackMsg { })
                            }
                        })
        )
    }

}
