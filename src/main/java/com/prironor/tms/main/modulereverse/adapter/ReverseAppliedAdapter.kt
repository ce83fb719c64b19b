/*
 * Binds reverse orders in the applied state to rows of reverse_item_reverse_applied. Each row
 * shows the cancel and audit buttons only to users who hold the matching permission. Permissions
 * are read once when the adapter is built and kept in two flags that fillData checks for every
 * row. setItemChildListener registers both buttons and the row root as click sources. The
 * adapter's child-click listener receives those clicks and tells them apart by view id.
 */
package com.prironor.tms.main.modulereverse.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.util.DateUtil
import com.prironor.main.modulebase.cache.PermissionAccess
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean

/***********************************
 * @fileName: ReverseAppliedAdapter
 * @description: 已申请
 *
 */
class ReverseAppliedAdapter (recyclerView: RecyclerView):
        BGARecyclerViewAdapter<ReverseOrderBean.OrderReverseBean>(recyclerView, R.layout.reverse_item_reverse_applied) {

    /**
     * Fixed for the life of the adapter, so a permission change only shows in a newly built
     * adapter.
     */
    private val cancelApply: Boolean
    private val audit: Boolean

    init {
        // Kotlin runs the base adapter constructor before this init block, so mContext is
        // available here.
        val access = PermissionAccess(this.mContext)
        cancelApply = access.hasPermissionByCode(MenuPressionStatus.REVERSE_CANCEL.toString())
        audit = access.hasPermissionByCode(MenuPressionStatus.REVERSE_AUDIT.toString())
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: ReverseOrderBean.OrderReverseBean) {
        helper.setText(R.id.item_reverse_applied_reserveNo_tv, model.reverseNo)
        helper.setText(R.id.item_reverse_applied_orderStatus_tv, model.reverseStatusValue)
        helper.setText(R.id.item_reverse_applied_orderNo_tv, model.orderNo)
        helper.setText(R.id.item_reverse_applied_applyTime_tv, DateUtil.formatUnixToString(model.applyTime))
        helper.setText(R.id.item_reverse_applied_applyReason_tv, model.applyReason)
        // GONE rather than INVISIBLE lets the row collapse the button's space. For example, a user
        // with cancel permission but not audit sees only the cancel button.
        helper.setVisibility(
                R.id.item_reverse_applied_cancelApply_btn,
                if (cancelApply) View.VISIBLE else View.GONE)
        helper.setVisibility(
                R.id.item_reverse_applied_audit_btn,
                if (audit) View.VISIBLE else View.GONE)
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        // The base signature allows a null helper, but the registrations below need one, so null
        // throws at once.
        if (helper == null) {
            throw NullPointerException()
        }
        // 子控件的点击事件
        helper.setItemChildClickListener(R.id.item_reverse_applied_cancelApply_btn)
        helper.setItemChildClickListener(R.id.item_reverse_applied_audit_btn)
        helper.setItemChildClickListener(R.id.item_reverse_applied_root_layout)
    }
}
