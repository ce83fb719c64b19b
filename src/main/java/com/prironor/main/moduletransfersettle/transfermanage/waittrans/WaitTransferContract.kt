package com.prironor.main.moduletransfersettle.transfermanage.waittrans

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.AddOrderTransferAndDtlParam
import com.prironor.main.moduletransfersettle.entity.GetOrderOfWaitTransferParam
import com.prironor.main.moduletransfersettle.entity.OrderHdr

/**
 * The waiting-orders page: the presenter reads the query and transfer parameters from the view and
 * hands back one page of orders with the server total.
 */
interface WaitTransferContract {
    interface View : IBaseView {
        var getOrderOfWaitTransferParam: GetOrderOfWaitTransferParam
        var addOrderTransParam: AddOrderTransferAndDtlParam
        fun setWaitTransListData(list: MutableList<OrderHdr>?, totalNum: String)
        fun afterAddOrderTransfer()
    }

    interface Presenter : IBasePresenter<View> {
        fun getWaitTransListData()
        fun addOrderTransferAndDtl()
    }
}
