/*
 * Lists piece barcodes as text rows whose check box mirrors the row's selection in
 * BaseSelectRecyclerAdapter; changes to the box are reported through the item-child checked-change
 * listener.
 */
package com.prironor.main.moduleorder.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.moduleorder.R;

/**
 * 补打条码列表: one piece barcode a row, with a check box that reports its changes.
 */
public class OrderBarNoListAdapter extends BaseSelectRecyclerAdapter<String> {

    public OrderBarNoListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_item_order_reprint);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildCheckedChangeListener(R.id.item_order_reprint_select_cbx);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String orderBarNo) {
        // The box is reset from isSelected on every bind, so a recycled row never keeps another
        // row's tick.
        helper.setText(R.id.item_order_reprint_orderBarNo_tv, orderBarNo)
                .setChecked(R.id.item_order_reprint_select_cbx, isSelected(position));
    }
}
