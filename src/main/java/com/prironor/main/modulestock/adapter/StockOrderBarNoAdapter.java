/*
 * Shows each scanned barcode record as a row with its barcode and its scan status text. The status
 * is red when the raw scanStatus equals the fixed code "21401" and green for any other value,
 * including null. Long presses on the row root are registered as item-child long-click events
 * instead of taps.
 */
package com.prironor.main.modulestock.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;

public class StockOrderBarNoAdapter extends BGARecyclerViewAdapter<StockOrderBarNoBean> {

    public StockOrderBarNoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.stock_item_stock_orderbarno);
    }


    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Only long clicks are registered for this row, so plain taps produce no item-child event.
        helper.setItemChildLongClickListener(R.id.item_stock_orderBarNo_root_layout);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int i, StockOrderBarNoBean stockOrderBarNoBean) {
        helper.setText(R.id.item_stock_orderBarNo_orderBarNo_tv, stockOrderBarNoBean.getOrderBarNo());
        helper.setText(R.id.item_stock_orderBarNo_scanStatus_tv, stockOrderBarNoBean.getScanStatusValue());
        Resources resources = X.app().getResources();
        // The literal is on the left of equals, so a null scanStatus gives green instead of
        // throwing. The color shown depends on the raw scanStatus, not on the displayed
        // scanStatusValue. Both branches set a color so that recycled rows never keep the previous
        // record's color.
        if ("21401".equals(stockOrderBarNoBean.getScanStatus())) {
            helper.setTextColor(R.id.item_stock_orderBarNo_scanStatus_tv, resources.getColor(R.color.base_character_color_red));
        } else {
            helper.setTextColor(R.id.item_stock_orderBarNo_scanStatus_tv, resources.getColor(R.color.base_character_color_green));
        }
    }

}
