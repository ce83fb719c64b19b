/*
 * Binds move rows to list items: waybill number, status, source and target department, count with
 * tags, reason, mover and time. The type given at construction decides, for every row alike,
 * whether the confirm button is shown. Clicks on that button arrive as item-child clicks for the
 * screen to handle.
 */
package com.prironor.main.modulemovewarehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * Rows of a move list. Type "1" lists my moves; type "2" the incoming ones, each with "确认入库".
 */
public class MoveWarehouseAdapter extends BGARecyclerViewAdapter<MoveWarehouseByMoveUserBean> {

    /**
     * Compared as a string with "2". Any other value, including null, hides the confirm button on
     * every row.
     */
    private final String mType;

    public MoveWarehouseAdapter(RecyclerView recyclerView, String type) {
        super(recyclerView, R.layout.move_warehouse_item_move_warehouse);
        mType = type;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers the confirm button for item-child clicks even when it is hidden.
        helper.setItemChildClickListener(R.id.move_warehouse_sure_into_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MoveWarehouseByMoveUserBean model) {
        // For example, a quantity of 3 with tags A1,A2,A3 shows as "3件：A1,A2,A3". The move time is
        // a Unix time formatted by DateUtil.formatUnixToString.
        helper.setText(R.id.move_warehouse_item_orderNo_tv, model.getOrderNo())
                .setText(R.id.move_warehouse_item_status_tv, model.getMoveStatusValue())
                .setText(R.id.move_warehouse_item_dept_tv, model.getOutDeptName() + " → " + model.getIntoDeptName())
                .setText(R.id.move_warehouse_item_orderBarNos_tv, model.getMoveQty() + "件：" + model.getOrderBarNos())
                .setText(R.id.move_warehouse_item_reason_tv, "原因：" + model.getMoveReason())
                .setText(R.id.move_warehouse_item_user_tv, model.getMoveUserName() + "  " + DateUtil.formatUnixToString(model.getMoveTime()))
                .setVisibility(R.id.move_warehouse_sure_into_btn, "2".equals(mType) ? View.VISIBLE : View.GONE);
    }
}
