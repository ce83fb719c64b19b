/*
 * Lists OrderHdr orders waiting for transfer in the shared item layout, showing order number,
 * arrival city, destination department and goods. The checkbox reflects isSelected(position), and
 * its changes are forwarded as item-child checked events so the host can update the selection.
 */
package com.prironor.main.moduletransfersettle.adapter

import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.OrderHdr

class WaitTransferAdapter(recyclerView: RecyclerView?) :
    BaseSelectRecyclerAdapter<OrderHdr>(recyclerView, R.layout.transfer_settle_item_wait_transfer) {

    override fun fillData(helper: BGAViewHolderHelper?, position: Int, model: OrderHdr?) {
        helper?.setChecked(R.id.item_wait_transfer_order_select_cbx,  isSelected(position))
        helper?.setText(R.id.item_wait_transfer_orderNum_tv,  model?.orderNo)
        helper?.setText(R.id.item_wait_transfer_arriveAddr_tv,  model?.discCity)
        helper?.setText(R.id.item_wait_transfer_goalAddr_tv,  model?.destDeptName)
        // Captions and visibility are left as the layout sets them; e.g. "Box(3件)" for
        // itemPkgValue "件".
        helper?.setText(R.id.item_wait_transfer_goodsInfo_tv,
            "${model?.itemDesc}(${model?.itemQty}${model?.itemPkgValue})")
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper?.setItemChildCheckedChangeListener(R.id.item_wait_transfer_order_select_cbx)
    }
}
