/*
 * Defines how the cancel-transfer screen and its presenter talk to each other. The presenter loads
 * the list and cancels a transfer. The view supplies the query object and receives the rows, the
 * total as a string, and a callback after a successful cancel.
 */
package com.prironor.main.moduletransfersettle.transfermanage.canceltransfer

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean
import com.prironor.main.moduletransfersettle.entity.GetOrderTransferHdrListParam

public interface CancelTransOrderContract{
    interface Presenter : IBasePresenter<CancelTransOrderContract.View>{
        fun getAlreadyTransOrderListData()
        fun cancelTransfer(transOutId: String, orderId: String)
    }

    interface View : IBaseView{
        fun setAlreadyTransOrderListData(list: List<CancelTransOrderBean>,total: String)
        val getOrderTransferHdrListParam: GetOrderTransferHdrListParam

        fun afterCancelTransfer()
    }
}
