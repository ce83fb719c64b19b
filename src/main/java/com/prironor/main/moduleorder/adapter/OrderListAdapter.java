/*
 * Binds waybills to rows of text and shows or removes the delete, modify and reprint buttons
 * according to three flags fixed at construction. The row's root layout and each button are
 * registered as item children. A tap on the row and a tap on a button therefore reach the same
 * item-child click listener, told apart by the view's id.
 */
package com.prironor.main.moduleorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.OrderBean;

/**
 * 运单列表: a row shows the waybill and its delete, modify and reprint buttons as the user's
 * permissions allow; a tap on the row or a button is reported with the row's position.
 */
public class OrderListAdapter extends BGARecyclerViewAdapter<OrderBean> {

    /**
     * Permission flags that apply to every row alike and cannot change after construction.
     */
    private final boolean mCanDelete;
    private final boolean mCanModify;
    private final boolean mCanReprint;

    public OrderListAdapter(RecyclerView recyclerView, Context context, boolean canDelete, boolean canModify, boolean canReprint) {
        super(recyclerView, R.layout.order_item_order_list);
        mCanDelete = canDelete;
        mCanModify = canModify;
        mCanReprint = canReprint;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registering the root makes a row tap arrive as a child click, not an item click.
        helper.setItemChildClickListener(R.id.order_item_order_list_root_layout);
        helper.setItemChildClickListener(R.id.order_item_order_list_delete_btn);
        helper.setItemChildClickListener(R.id.order_item_order_list_update_btn);
        helper.setItemChildClickListener(R.id.order_item_order_list_reprint_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderBean order) {
        // Rows show, for example, "shipper → consignee" and "desc 3件"; the date goes through
        // DateUtil.formatLongDate from the bean's long value. A hidden button is GONE, so it takes
        // no space and cannot be tapped.
        helper.setText(R.id.order_item_order_list_orderNo_tv, order.getOrderNo())
                .setText(R.id.order_item_order_list_status_tv, order.getOrderStatusValue())
                .setText(R.id.order_item_order_list_person_tv, order.getShipper() + " → " + order.getConsignee())
                .setText(R.id.order_item_order_list_dept_tv, order.getBillDeptName() + " → " + order.getDiscDeptName())
                .setText(R.id.order_item_order_list_item_tv, order.getItemDesc() + " " + order.getItemQty() + "件")
                .setText(R.id.order_item_order_list_date_tv, DateUtil.formatLongDate(order.getOrderDate()))
                .setVisibility(R.id.order_item_order_list_delete_btn, mCanDelete ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.order_item_order_list_update_btn, mCanModify ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.order_item_order_list_reprint_btn, mCanReprint ? View.VISIBLE : View.GONE);
    }
}
