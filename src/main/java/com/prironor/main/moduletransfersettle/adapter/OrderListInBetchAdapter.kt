/*
 * Binds CancelTransOrderBean rows into the same shared layout and captions as the cancel adapter,
 * but as display-only rows. Both the button row and the select checkbox are hidden on every bind.
 * The goods view shows the shipper instead of description and quantity.
 */
package com.prironor.main.moduletransfersettle.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean

class OrderListInBetchAdapter(recyclerView: RecyclerView?) :
    BaseSelectRecyclerAdapter<CancelTransOrderBean>(recyclerView, R.layout.transfer_settle_item_wait_transfer) {

    override fun fillData(helper: BGAViewHolderHelper?, position: Int, model: CancelTransOrderBean?) {
        helper?.setChecked(R.id.item_wait_transfer_order_select_cbx,  isSelected(position))
        // tv1 and tv2 are rewritten on each bind to the transfer fee and transfer collection fee
        // labels.
        helper?.setText(R.id.tv1,  "中转费用")
        helper?.setText(R.id.tv2,  "中转代收手续费")
        helper?.setText(R.id.item_wait_transfer_orderNum_tv,  model?.orderNo)
        // The fee amount and amountTransferPtValue are joined without a separator.
        helper?.setText(R.id.item_wait_transfer_arriveAddr_tv,  "${model?.amountTransfer}${model?.amountTransferPtValue}")
        helper?.setText(R.id.item_wait_transfer_goalAddr_tv,  "${model?.transferCodStuff}")
        // The goods-info view shows the shipper behind a fixed label.
        helper?.setText(R.id.item_wait_transfer_goodsInfo_tv, "发货人："+model?.shipper)
        // Setting GONE on each bind keeps recycled holders from showing the buttons or checkbox.
        helper?.setVisibility(R.id.item_wait_transfer_btn_layout,View.GONE)
        helper?.setVisibility(R.id.item_wait_transfer_order_select_cbx,View.GONE)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // super keeps the base registrations, and the three ids are the same set that
        // CancelTransOrderAdapter registers.
        helper?.setItemChildCheckedChangeListener(R.id.item_wait_transfer_order_select_cbx)
        helper?.setItemChildClickListener(R.id.item_wait_transfer_modify_tv)
        helper?.setItemChildClickListener(R.id.item_wait_transfer_cancelTrans_btn)
    }
}
