/*
 * Defines the transfer batch list screen's contract: the presenter fetches the header list,
 * reading query parameters from the view and returning each page to it.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetch

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.GetOrderTransferHdrListParam
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean

interface TransBetchContract {
    interface Presenter : IBasePresenter<View> {
        fun getOrderTransferHdrList()
    }

    interface View : IBaseView {
        fun getGetOrderTransferHdrListParam(): GetOrderTransferHdrListParam
        fun setOrderTransferHdrList(list: List<OrderTransferHdrBean>, total: Int)
    }

}
