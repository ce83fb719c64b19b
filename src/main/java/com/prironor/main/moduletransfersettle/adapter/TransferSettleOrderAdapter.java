/*
 * Binds SignOrderBean rows of the transfer sign list to a selectable recycler item: order number,
 * status text, piece count, prepaid amount, consignee and goods. Each row's three action buttons
 * are shown or hidden from the order's status combined with the permission flags fixed at
 * construction. Clicks on the buttons and on the select checkbox go through the base adapter's
 * child listeners, so the screen tells them apart by view id.
 */
package com.prironor.main.moduletransfersettle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.modulebase.entity.dicts.OrderStatus;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.moduletransfersettle.R;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * Rows of the transfer sign list. Print and cancel-sign are offered for signed orders, sign for
 * orders that have arrived, each only with its permission (given when the adapter is built).
 */
public class TransferSettleOrderAdapter extends BaseSelectRecyclerAdapter<SignOrderBean> {
    /**
     * The flags are final, so a change of permission needs a new adapter.
     */
    private final boolean mPrint, mSign, mUnsign;

    public TransferSettleOrderAdapter(RecyclerView recyclerView, boolean print, boolean sign, boolean unsign) {
        super(recyclerView, R.layout.transfer_settle_item_transfer_settle_order);
        mPrint = print;
        mSign = sign;
        mUnsign = unsign;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Listeners are attached to every button even when fillData hides it, so visibility alone
        // decides whether a row's action can be tapped.
        helper.setItemChildClickListener(R.id.item_transfer_settle_order_print_btn);
        helper.setItemChildClickListener(R.id.item_transfer_settle_order_sign_btn);
        helper.setItemChildClickListener(R.id.item_transfer_settle_order_unSign_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_transfer_settle_order_select_cbx);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignOrderBean sign) {
        // The status is compared as text with the enum's toString. A null or unknown status makes
        // both flags false and hides all three buttons. Example: a signed order with print allowed
        // and cancel-sign denied shows only the print button.
        boolean signed = OrderStatus.CUSTOMER_SIGN.toString().equals(sign.getOrderStatus());
        boolean arrived = OrderStatus.ARRIVE.toString().equals(sign.getOrderStatus());
        helper.setVisibility(R.id.item_transfer_settle_order_print_btn, mPrint && signed ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.item_transfer_settle_order_sign_btn, mSign && arrived ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.item_transfer_settle_order_unSign_btn, mUnsign && signed ? View.VISIBLE : View.GONE);
        // The checked state comes from the base adapter's selection by position and is set again
        // on every bind, so a reused item view never keeps another row's tick.
        helper.setChecked(R.id.item_transfer_settle_order_select_cbx, isSelected(position));
        helper.setText(R.id.item_transfer_settle_order_orderNo_tv, sign.getOrderNo());
        helper.setText(R.id.item_transfer_settle_order_orderStatus_tv, sign.getOrderStatusValue());
        // The counts and amounts are turned into text before setText.
        helper.setText(R.id.item_transfer_settle_order_itemQty_tv, sign.getItemQty() + "");
        helper.setText(R.id.item_transfer_settle_order_prepayAmount_tv, String.valueOf(sign.getPrepayAmount()));
        helper.setText(R.id.item_transfer_settle_order_consignee_tv, sign.getConsignee());
        helper.setText(R.id.item_transfer_settle_order_itemDesc_tv, sign.getItemDesc());
    }
}
