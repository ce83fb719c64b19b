/*
 * Binds canceled reverse orders to rows of reverse_item_reverse_canceled. Each row shows the
 * reverse number, status, order number, apply time and reason, plus the cancel time. Only the row
 * root is registered as a click source, so the adapter's child-click listener receives row taps
 * and nothing else.
 */
package com.prironor.tms.main.modulereverse.adapter

import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.util.DateUtil
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean

/***********************************
 * @fileName: ReverseCanceledAdapter
 * @description: 已撤销
 *
 */
class ReverseCanceledAdapter (recyclerView: RecyclerView):
        BGARecyclerViewAdapter<ReverseOrderBean.OrderReverseBean>(recyclerView, R.layout.reverse_item_reverse_canceled) {

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ReverseOrderBean.OrderReverseBean) {
        helper.setText(R.id.item_reverse_canceled_reserveNo_tv, model.reverseNo)
        helper.setText(R.id.item_reverse_canceled_orderStatus_tv, model.reverseStatusValue)
        helper.setText(R.id.item_reverse_canceled_orderNo_tv, model.orderNo)
        helper.setText(R.id.item_reverse_canceled_applyTime_tv, DateUtil.formatUnixToString(model.applyTime))
        helper.setText(R.id.item_reverse_canceled_applyReason_tv, model.applyReason)
        // The cancel time goes through the same DateUtil formatting as the apply time, so both
        // times in a row use the same format.
        helper.setText(R.id.item_reverse_canceled_cancelTime_tv, DateUtil.formatUnixToString(model.cancelTime))
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // The base signature allows a null helper, but registration needs one, so null throws
        // before any listener is set.
        if (helper == null) {
            throw NullPointerException()
        }
        helper.setItemChildClickListener(R.id.item_reverse_canceled_root_layout)
    }
}
