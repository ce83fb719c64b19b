/*
 * Binds OrderHdr rows into the item layout for attaching transfer details to orders. fillData
 * picks between the add and modify buttons from addTansInfoStatus, fills the order fields, then
 * fills the fee fields from the nested orderTransferBean. setItemChildListener registers both
 * buttons, so the host can tell the two actions apart by view id.
 */
package com.prironor.main.moduletransfersettle.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.OrderHdr

class AddTransferInfoListAdapter(recyclerView: RecyclerView?) :
    BaseSelectRecyclerAdapter<OrderHdr>(recyclerView, R.layout.transfer_settle_item_add_transfer_info) {

    override fun fillData(helper: BGAViewHolderHelper?, position: Int, model: OrderHdr?) {

        // A true flag shows the modify button and detail layout and hides add; a null model or
        // false flag does the opposite, and both branches set all three views because holders are
        // recycled.
        if (model != null &&  model.addTansInfoStatus){
            helper?.setVisibility(R.id.item_add_transfer_info_modify_btn,View.VISIBLE)
            helper?.setVisibility(R.id.item_add_transfer_info_add_btn,View.GONE)
            helper?.setVisibility(R.id.layout_add_info,View.VISIBLE)
        }else{
            helper?.setVisibility(R.id.item_add_transfer_info_add_btn,View.VISIBLE)
            helper?.setVisibility(R.id.item_add_transfer_info_modify_btn,View.GONE)
            helper?.setVisibility(R.id.layout_add_info,View.GONE)
        }

        helper?.setText(R.id.item_add_transfer_info_orderNum_tv,  model?.orderNo)
        helper?.setText(R.id.item_add_transfer_info_arriveAddr_tv,  model?.discCity)
        helper?.setText(R.id.item_add_transfer_info_goalAddr_tv,  model?.destDeptName)
        // Kotlin templates print null as "null"; itemDesc "Box", itemQty 3 and itemPkgValue "件"
        // give "Box(3件)".
        helper?.setText(R.id.item_add_transfer_info_goodsInfo_tv,
            "${model?.itemDesc}(${model?.itemQty}${model?.itemPkgValue})")
        // Weight and volume share one view, e.g. itemKgs 12.5 and itemCbm 0.3 give "12.5Kg/0.3m³".
        helper?.setText(R.id.item_add_transfer_info_weight_tv,  "${model?.itemKgs}Kg/${model?.itemCbm}m³")



        // If orderTransferBean is null, each fee view below shows the text "null".
        val orderTransferBean = model?.orderTransferBean
        helper?.setText(R.id.item_add_transfer_info_refNo_tv,  "${orderTransferBean?.transOrderNo}")
        helper?.setText(R.id.item_add_transfer_info_amountFright_tv,  "${orderTransferBean?.amountFreight}")
        helper?.setText(R.id.item_add_transfer_info_transFee_tv,  "${orderTransferBean?.amountTransfer}")
        helper?.setText(R.id.item_add_transfer_info_dsk_tv,  "${orderTransferBean?.amountCod}")
        helper?.setText(R.id.item_add_transfer_info_dssxf_tv,  "${orderTransferBean?.amountCodStuff}")
        helper?.setText(R.id.item_add_transfer_info_zzdssxf_tv,  "${orderTransferBean?.transferCodStuff}")

    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // Both ids are registered on every holder, but only the visible button can be tapped.
        helper?.setItemChildClickListener(R.id.item_add_transfer_info_add_btn)
        helper?.setItemChildClickListener(R.id.item_add_transfer_info_modify_btn)
    }
}
