/*
 * Binds renounce orders to list rows for a screen fixed to one renounce status. The constructor
 * reads two menu permissions once. fillData uses them to show or hide the cancel and audit buttons
 * on each row, and uses the fixed status to show or hide the operate layout. setItemChildListener
 * registers the two buttons and the row root, so their taps reach the host's item-child click
 * listener.
 */
package com.prironor.tms.main.modulerenounce.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.tms.main.modulerenounce.R;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;

public class RenounceOrderAdapter extends BGARecyclerViewAdapter<RenounceOrderBean> {
    /**
     * Status given by the host screen; it applies to every row, not to each order's own
     * renounceStatus.
     */
    private String renounceStatus;
    private boolean cancelApply = false;
    private boolean audit = false;

    public RenounceOrderAdapter(RecyclerView recyclerView, String renounceStatus) {
        super(recyclerView, R.layout.renounce_item_renounce_order);
        this.renounceStatus = renounceStatus;
        // mContext is already set here because the super constructor runs first.
        PermissionAccess access = new PermissionAccess(mContext);
        cancelApply = access.hasPermissionByCode(MenuPressionStatus.RENOUNCE_CANCEL_APPLY.toString());
        audit = access.hasPermissionByCode(MenuPressionStatus.RENOUNCE_AUDIT.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RenounceOrderBean model) {
        helper.setText(R.id.item_renounce_order_renounceNo_tv, model.getRenounceNo());
        helper.setText(R.id.item_renounce_order_orderStatus_tv, model.getRenounceStatusValue());
        helper.setText(R.id.item_renounce_order_returnDeptName_tv, model.getReturnDeptName());
        helper.setText(R.id.item_renounce_order_orderNo_tv, model.getOrderNo());
        helper.setText(R.id.item_renounce_order_applyTime_tv, DateUtil.formatUnixToString(model.getApplyTime()));
        helper.setText(R.id.item_renounce_order_applyReason_tv, model.getApplyReason());

        helper.setVisibility(R.id.item_renounce_order_cancelApply_btn, cancelApply ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.item_renounce_order_audit_btn, audit ? View.VISIBLE : View.GONE);

        // 仅状态 18701 显示操作栏
        switch (renounceStatus) {
            case "18701":
                helper.setVisibility(R.id.item_renounce_order_operate_layout, View.VISIBLE);
                break;
            case "18704":
                helper.setVisibility(R.id.item_renounce_order_operate_layout, View.GONE);
                break;
            case "18703":
                helper.setVisibility(R.id.item_renounce_order_operate_layout, View.GONE);
                break;
            case "18702":
                helper.setVisibility(R.id.item_renounce_order_operate_layout, View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_renounce_order_cancelApply_btn);
        helper.setItemChildClickListener(R.id.item_renounce_order_audit_btn);
        helper.setItemChildClickListener(R.id.item_renounce_order_root_layout);
    }
}
