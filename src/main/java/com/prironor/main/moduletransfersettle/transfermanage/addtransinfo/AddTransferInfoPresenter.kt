/*
 * Serves the screen that adds transfer information. It loads the carrier list for a module and,
 * for a chosen carrier, that carrier's arrival depots, handing each result to the view. It submits
 * the new transfer order by reading the view's parameter object, converting it to a map and
 * checking four required fields before sending. Every request is registered through addSubscribe.
 */
package com.prironor.main.moduletransfersettle.transfermanage.addtransinfo

import android.text.TextUtils

import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.RxPresenter
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduletransfersettle.apis.TransferSettleService
import com.prironor.main.moduletransfersettle.entity.AddOrderTransferAndDtlParam
import com.prironor.main.moduletransfersettle.entity.TransCarrierEditBean
import com.prironor.main.moduletransfersettle.entity.TransferCarrier as TransferCarrierBean
import com.tencent.bugly.crashreport.CrashReport

class AddTransferInfoPresenter : RxPresenter<AddTransInfoContract.View>(),AddTransInfoContract.Presenter{

    /**
     * Asks for the carrier's edit data for the given module. From the response it passes only the
     * depot list inside rows to the view.
     */
    override fun getTransferCarrierEdit(carrierId: String, module: String) {
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .getTransferCarrierEdit(carrierId,module)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(object : BaseObserver<BaseResponse<TransCarrierEditBean>>(mView){

                    override fun onNext(listBaseResponse: BaseResponse<TransCarrierEditBean>) {
                        mView.setTransArriveDeptListData(listBaseResponse.rows.TransCarrierDeptList)
                    }
                }))
    }

    /**
     * Reads the parameter object from the view once and uses that same object for both the map and
     * the field checks. The map conversion runs first. If it throws, the exception is printed and
     * reported, a failure toast is shown, and neither validation nor the request takes place.
     */
    override fun addOrderTransferAndDtl() {
        val addOrderTransParam = mView.getAddOrderTransParam()
        val map: Map<String, Any>
        try {
            map = ConvertMapUtils.objectToMap(addOrderTransParam)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("转货失败")
            return
        }

        // The request is sent only when every required field is filled in. On success the server's
        // msg is shown as a toast and the view is told the order was added.
        if(checkparam(addOrderTransParam)){
            // This call composes rxSchedulerHelper and handleResponseResult, while the two query
            // methods use rxHttp.
            addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java).addOrderTransferAndDtl(map)
                    .compose(RxObservableUtil.rxSchedulerHelper())
                    .compose(RxObservableUtil.handleResponseResult())
                    .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                        override fun onNext(t: BaseResponse<Any>?) {
                            ToastUtil.showToast(t!!.msg)
                            mView.afterAddOrderTransfer()
                        }
                    }))
        }

    }

    override fun getTransferCarrierList(module: String) {
        addSubscribe(RetrofitUtil.init().create(TransferSettleService::class.java)
                .getTransferCarrierList(module)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(object : BaseObserver<BaseResponse<List<TransferCarrierBean>>>(mView) {

                    override fun onNext(listBaseResponse: BaseResponse<List<TransferCarrierBean>>) {
                        mView.setTransferCarrierListData(listBaseResponse.rows)
                    }
                })
        )
    }

    /**
     * Checks fields in a fixed order: manager mobile, manager name, arrival depot, then carrier.
     * The first empty field shows its own toast and returns false, so only one message appears at
     * a time. For example, if both the mobile and the carrier are empty, only the mobile message
     * is shown. TextUtils.isEmpty treats both null and "" as empty.
     */
    fun checkparam(param:AddOrderTransferAndDtlParam):Boolean{
        if(TextUtils.isEmpty(param.managerMobile)){
            ToastUtil.showToast("到站手机号不能为空")
            return false
        }
        if(TextUtils.isEmpty(param.managerName)){
            ToastUtil.showToast("到站负责人不能为空")
            return false
        }
        if(TextUtils.isEmpty(param.carrierDeptId)){
            ToastUtil.showToast("请选择到货站")
            return false
        }
        if(TextUtils.isEmpty(param.carrierId)){
            ToastUtil.showToast("请选择承运公司")
            return false
        }
        return true
    }
}
