/*
 * Lists the claims on one item and, in audit mode, keeps one chosen row. With mType 1, a checkbox
 * appears only on claims whose status is 18801. select stores a position only for such a claim and
 * redraws the list, and getSelectedItem reads it back. Checkbox taps reach the owning screen
 * through BGA's item-child listener, which can pass the position on to select.
 */
package com.prironor.main.modulenomastergoods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean.OrderUnownerDtlListBean;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * The applicants of unowned goods. Type 1 (audit) lets one claim that waits for audit be chosen;
 * type 2 only shows them.
 */
public class NoMasterReportUserAdapter extends BGARecyclerViewAdapter<OrderUnownerDtlListBean> {

    private final int mType;
    /**
     * -1 means nothing is chosen. It is a position, not an item, so after the data changes it
     * points at whatever row is then at that index.
     */
    private int mSelected = -1;

    public NoMasterReportUserAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, R.layout.nomaster_item_report_user);
        mType = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderUnownerDtlListBean model) {
        helper.setText(R.id.item_nomaster_user_name_tv, model.getApplyUserName() + " " + model.getApplyDeptName());
        helper.setText(R.id.item_nomaster_user_status_tv, model.getUnownerDtlStatusValue());
        helper.setText(R.id.item_nomaster_user_time_tv, DateUtil.formatUnixToString(model.getApplyTime()));
        helper.setText(R.id.item_nomaster_user_orderNo_tv, model.getOrderNo() + " " + model.getOrderBarNo());
        helper.setText(R.id.item_nomaster_user_reason_tv, model.getApplyReason());
        helper.setText(R.id.item_nomaster_user_remark_tv, model.getAuditRemark());
        helper.setVisibility(R.id.item_nomaster_user_select_cbx, mType == 1 && waiting(model) ? View.VISIBLE : View.GONE);
        // Only the chosen position is checked, so choosing a new claim unchecks the old one on the
        // redraw.
        helper.setChecked(R.id.item_nomaster_user_select_cbx, position == mSelected);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.item_nomaster_user_select_cbx);
    }

    private static boolean waiting(OrderUnownerDtlListBean model) {
        return "18801".equals(model.getUnownerDtlStatus());
    }

    /** Chooses the claim at position, if it waits for audit. */
    public void select(int position) {
        // Taps in type 2, or on claims that are not waiting, leave the earlier choice as it was.
        if (mType == 1 && waiting(getItem(position))) {
            mSelected = position;
        }
        // Redraws every row either way, so the checked boxes always match mSelected. For example,
        // tapping the chosen claim again leaves it checked.
        notifyDataSetChanged();
    }

    /** The chosen claim, or null. */
    public OrderUnownerDtlListBean getSelectedItem() {
        // The bounds check covers -1 and a list that has shrunk since the choice was made.
        return mSelected < 0 || mSelected >= getItemCount() ? null : getItem(mSelected);
    }
}
