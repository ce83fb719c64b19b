/*
 * Loads the two lists the batch-query screen needs from TransferSettleService and pushes them to
 * the view. Each method builds the service from RetrofitUtil, applies RxObservableUtil.rxHttp to
 * the call and subscribes a BaseObserver constructed with mView. It then registers the
 * subscription through addSubscribe, and onNext forwards only the response rows.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetahquery

import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.RxPresenter
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.BilldeptBean
import com.prironor.main.moduletransfersettle.entity.TransferCarrier as TransferCarrierBean

class TransBetchQueryPresenter : RxPresenter<TransBetchQueryContract.View>(), TransBetchQueryContract.Presenter {
    override fun getTransferCarrierList(module: String) {
        val apiService = RetrofitUtil.init().create(TransferSettleService::class.java)
        addSubscribe(
                apiService.getTransferCarrierList(module)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(object : BaseObserver<BaseResponse<List<TransferCarrierBean>>>(mView) {
                    override fun onNext(listBaseResponse: BaseResponse<List<TransferCarrierBean>>) {
                        // rows is passed on unchanged, so the view gets the carrier list in the
                        // order the server sent it.
                        mView.setTransferCarrierListData(listBaseResponse.rows)
                    }
                })
        )
    }

    override fun selectDepartmentGoTo(module: String) {
        val apiService = RetrofitUtil.init().create(TransferSettleService::class.java)
        addSubscribe(
                apiService.selectDepartmentGoTo(module)
                        .compose(RxObservableUtil.rxHttp())
                        .subscribeWith(object : BaseObserver<BaseResponse<BilldeptBean>>(mView) {
                            override fun onNext(t: BaseResponse<BilldeptBean>?) {
                                // Department rows come wrapped in a BilldeptBean, so its billDept
                                // list is unwrapped; a null response throws at the !! check.
                                mView.setDepartmentGoto(t!!.rows.billDept)
                            }
                        })
        )
    }

}
