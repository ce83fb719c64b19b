/*
 * Loads destination departments for the query screen. It calls selectDepartmentGoTo with the given
 * module name, applies the rxHttp transformer and registers the subscription through addSubscribe.
 */
package com.prironor.main.moduletransfersettle.transfermanage.waittransquery

import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.RxPresenter
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.BilldeptBean

class WaitTransOrderQueryPresenter : RxPresenter<WaitTransOrderQueryContract.View>(),WaitTransOrderQueryContract.Presenter{
    override fun selectDepartmentGoTo(module: String) {
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .selectDepartmentGoTo(module)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(object : BaseObserver<BaseResponse<BilldeptBean>>(mView){
                    override fun onNext(t: BaseResponse<BilldeptBean>?) {
                        // t!! throws if the response is null. billDept is copied into a new
                        // mutable list before the view fills its autocomplete adapter with it.
                        mView.setDepartmentGoto(t!!.rows.billDept.toMutableList())
                    }
                }))
    }
}
