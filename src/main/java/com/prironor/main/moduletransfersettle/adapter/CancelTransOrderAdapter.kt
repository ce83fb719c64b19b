/*
 * Shows CancelTransOrderBean rows in the shared wait-transfer item layout, relabelling its two
 * captions as transfer fee and transfer collection fee. The address views are reused to show those
 * two amounts. The button row is shown and the select checkbox hidden, while modify and
 * cancel-transfer taps reach the host as item-child clicks.
 */
package com.prironor.main.moduletransfersettle.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean

class CancelTransOrderAdapter(recyclerView: RecyclerView?) :
    BaseSelectRecyclerAdapter<CancelTransOrderBean>(recyclerView, R.layout.transfer_settle_item_wait_transfer) {

    override fun fillData(helper: BGAViewHolderHelper?, position: Int, model: CancelTransOrderBean?) {
        helper?.setChecked(R.id.item_wait_transfer_order_select_cbx,  isSelected(position))
        helper?.setText(R.id.tv1,  "中转费用")
        helper?.setText(R.id.tv2,  "中转代收手续费")
        helper?.setText(R.id.item_wait_transfer_orderNum_tv,  model?.orderNo)
        // amountTransfer and amountTransferPtValue are joined with no separator, and a null side
        // prints "null".
        helper?.setText(R.id.item_wait_transfer_arriveAddr_tv,  "${model?.amountTransfer}${model?.amountTransferPtValue}")
        helper?.setText(R.id.item_wait_transfer_goalAddr_tv,  "${model?.transferCodStuff}")
        // The quantity is followed by the fixed piece unit 件, e.g. "Box(3件)".
        helper?.setText(R.id.item_wait_transfer_goodsInfo_tv, "${model?.itemDesc}(${model?.itemQty}件)")
        // Visibility is set on every bind, so a recycled holder never keeps another row's state.
        helper?.setVisibility(R.id.item_wait_transfer_btn_layout,View.VISIBLE)
        helper?.setVisibility(R.id.item_wait_transfer_order_select_cbx,View.GONE)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper?.setItemChildCheckedChangeListener(R.id.item_wait_transfer_order_select_cbx)
        helper?.setItemChildClickListener(R.id.item_wait_transfer_modify_tv)
        helper?.setItemChildClickListener(R.id.item_wait_transfer_cancelTrans_btn)
    }
}
