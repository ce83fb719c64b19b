/*
 * Binds the rows of the three unowned-goods lists and decides which of four action buttons each
 * row shows. The list type and four permission flags are fixed when the adapter is built. For each
 * row, fillData picks the status to test and shows a button only when list type, permission and
 * status all match. Taps on the buttons reach the owning screen through BGA's item-child listener,
 * which must tell them apart by view id.
 */
package com.prironor.main.modulenomastergoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * Rows of unowned goods. The type is the list: "1" to claim (apply while reported, audit while
 * claiming), "2" my claims (revoke while the claim waits), "3" my reports (modify while no one has
 * claimed). Each button also needs its permission.
 */
public class NoMasterGoodsAdapter extends BGARecyclerViewAdapter<NoMasterGoodsBean> {

    private final String mType;
    /**
     * Read once from PermissionAccess in the constructor. A permission change takes effect only in
     * a newly built adapter.
     */
    private final boolean mApply, mAudit, mCancel, mModify;

    public NoMasterGoodsAdapter(RecyclerView recyclerView, String type, Context context) {
        super(recyclerView, R.layout.nomaster_item_no_master_goods);
        mType = type;
        PermissionAccess access = new PermissionAccess(context);
        mApply = access.hasPermissionByCode(MenuPressionStatus.NO_MASTER_CLAIMED_APPLY.toString());
        mAudit = access.hasPermissionByCode(MenuPressionStatus.NO_MASTER_AUDITING.toString());
        mCancel = access.hasPermissionByCode(MenuPressionStatus.NO_MASTER_CANCLE_APPLY.toString());
        mModify = access.hasPermissionByCode(MenuPressionStatus.NO_MASTER_MODIFY_REPORT.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, NoMasterGoodsBean model) {
        // In list "2" the row stands for the user's claim, so the claim status drives the buttons.
        // For example, a row with unownerDtlStatus 18801 in list "2" shows revoke when mCancel is
        // true, whatever unownerStatus says.
        String status = "2".equals(mType) ? model.getUnownerDtlStatus() : model.getUnownerStatus();
        helper.setText(R.id.item_nomaster_unownerNo_tv, model.getUnownerNo());
        // The label follows the same choice as the status code above, so the text matches the
        // status that drives the buttons.
        helper.setText(R.id.item_nomaster_status_tv, "2".equals(mType) ? model.getUnownerDtlStatusValue() : model.getUnownerStatusValue());
        helper.setText(R.id.item_nomaster_goodsName_tv, model.getItemDesc());
        // Plain concatenation: quantity "3" with package value "件" shows "3件". A null on either
        // side prints as the text null.
        helper.setText(R.id.item_nomaster_num_tv, model.getItemQty() + model.getItemPkgValue());
        helper.setText(R.id.item_nomaster_reportDate_tv, DateUtil.formatUnixToString(model.getReportTime()));
        helper.setText(R.id.item_nomaster_reportUser_tv, model.getReportUserName() + " " + model.getReportDeptName());
        // At most one of these four holds for a row: claim and look both need list "1" but
        // different statuses, and the other two need other lists. A row may also show none.
        show(helper, R.id.nomaster_no_master_claimed_btn, "1".equals(mType) && mApply && "18601".equals(status));
        show(helper, R.id.nomaster_no_master_look_btn, "1".equals(mType) && mAudit && "18602".equals(status));
        show(helper, R.id.nomaster_no_master_revoke_claimed_btn, "2".equals(mType) && mCancel && "18801".equals(status));
        show(helper, R.id.nomaster_no_master_modify_report_btn, "3".equals(mType) && mModify && "18601".equals(status));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button leaves no empty space in the row.
     */
    private static void show(BGAViewHolderHelper helper, int id, boolean shown) {
        helper.setVisibility(id, shown ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // All four are registered on every row whether shown or not. A GONE button is not laid out
        // and cannot be tapped.
        helper.setItemChildClickListener(R.id.nomaster_no_master_claimed_btn);
        helper.setItemChildClickListener(R.id.nomaster_no_master_look_btn);
        helper.setItemChildClickListener(R.id.nomaster_no_master_revoke_claimed_btn);
        helper.setItemChildClickListener(R.id.nomaster_no_master_modify_report_btn);
    }
}
