/*
 * Binds OrderTransferHdrBean batch headers into the trans-betch item layout: carrier, both
 * contacts, destination department, time and remark. The option area is always hidden and the
 * status caption is fixed, so every row reads as transferred. A tap on the whole row is forwarded
 * to the host as an item-child click.
 */
package com.prironor.main.moduletransfersettle.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter
import com.prironor.main.core.util.DateUtil
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean

class TransBetchAdapter(recyclerView: RecyclerView?) :
    BaseSelectRecyclerAdapter<OrderTransferHdrBean>(recyclerView, R.layout.transfer_settle_item_trans_betch) {

    override fun fillData(helper: BGAViewHolderHelper?, position: Int, model: OrderTransferHdrBean?) {
        helper?.setVisibility(R.id.layout_option,  View.GONE)
        helper?.setText(R.id.item_trans_betch_startPerson_tv,  model?.carrierBillManagerName)
        helper?.setText(R.id.item_trans_betch_startMobile_tv,  model?.carrierBillManagerMobile)
        helper?.setText(R.id.item_trans_betch_orderNo_tv,  model?.transOutNo)
        // The status is the fixed text 已转货 (transferred), not a model field.
        helper?.setText(R.id.item_trans_betch_orderStatus_tv,  "已转货")
        helper?.setText(R.id.item_trans_betch_carrierName_tv,  model?.carrierName)
        // The count view receives transUser as it stands.
        helper?.setText(R.id.item_trans_betch_transOrderCount_tv,  model?.transUser)
        helper?.setText(R.id.item_trans_betch_goalAddr_tv,  model?.transDeptName)
        helper?.setText(R.id.item_trans_betch_arrivePerson_tv,  model?.managerName)
        helper?.setText(R.id.item_trans_betch_arriveMobile_tv,  model?.managerMobile)
        // A null transTime becomes "null" through Kotlin's nullable toString, and
        // DateUtil.formatUnixToString receives that text.
        helper?.setText(R.id.item_trans_betch_date_tv,  DateUtil.formatUnixToString(model?.transTime.toString()))
        helper?.setText(R.id.item_trans_betch_remark_tv,  model?.transRemark)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        // With no super call, this override registers only the root view click, not what the base
        // class registers.
        helper?.setItemChildClickListener(R.id.item_trans_betch_rootView)
    }

}
