/*
 * Binds claim orders into list rows that show the order number, and shows or hides each row's
 * cancel and update buttons according to the user's permissions. The permissions are read once, in
 * the constructor, so a change in rights only shows up in a newly created adapter. The two buttons
 * and the row root are registered as item-child clicks, so the hosting screen handles all three
 * through the base adapter's child-click listener.
 */
package com.prironor.tms.main.moduleclaim.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.tms.main.moduleclaim.R;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

public class ClaimAppliedAdapter extends BGARecyclerViewAdapter<ClaimOrderBean> {
    /** 撤销申请权限状态*/
    private boolean mCancelApply;
    /** 修改申请权限状态*/
    private boolean mUpdate;

    public ClaimAppliedAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.claim_item_claim_applied);
        // mContext is inherited, and the super call above runs first, so it can be used here.
        PermissionAccess permissionAccess = new PermissionAccess(mContext);
        mCancelApply = permissionAccess.hasPermissionByCode(MenuPressionStatus.CLAIM_CANCEL.toString());
        mUpdate = permissionAccess.hasPermissionByCode(MenuPressionStatus.CLAIM_UPDATE.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ClaimOrderBean model) {
        helper.setText(R.id.item_claim_applied_orderNo_tv, model.getOrderNo());
        // GONE rather than INVISIBLE removes the button's space from the row when the permission
        // is missing.
        helper.setVisibility(R.id.item_claim_applied_cancelApply_btn, mCancelApply ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.item_claim_applied_updateApply_btn, mUpdate ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_claim_applied_cancelApply_btn);
        helper.setItemChildClickListener(R.id.item_claim_applied_updateApply_btn);
        helper.setItemChildClickListener(R.id.item_claim_applied_root_layout);
    }
}
