/*
 * Binds StockOrderBean rows on the stock check scan screen. Each row shows the order number, item
 * quantity, expected stock quantity, scanned real quantity and item description. The scanned
 * quantity is colored by how realQty compares with stockQty. The order number is orange when the
 * order type matches StockOrderType.EXCESS and black otherwise. The whole row root is registered
 * as a child click target, so a tap anywhere on the row reaches the adapter's item-child click
 * listener.
 */
package com.prironor.main.modulestock.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.StockOrderType;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.entity.StockOrderBean;

public class StockCheckScanAdapter extends BGARecyclerViewAdapter<StockOrderBean> {

    public StockCheckScanAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.stock_item_stock_check_scan);
    }

    /**
     * Only the root layout is registered, so the listener receives that view's id whichever part
     * of the row was tapped.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_stock_check_scan_root_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int i, StockOrderBean stockOrderBean) {
        helper.setText(R.id.item_stock_check_scan_orderNo_tv, stockOrderBean.getOrderNo());
        // The totalQty view shows itemQty, not stockQty; stockQty goes to its own view on the next
        // line.
        helper.setText(R.id.item_stock_check_scan_totalQty_tv, String.valueOf(stockOrderBean.getItemQty()));
        helper.setText(R.id.item_stock_check_scan_stockQty_tv, String.valueOf(stockOrderBean.getStockQty()));
        helper.setText(R.id.item_stock_check_scan_scanQty_tv, String.valueOf(stockOrderBean.getRealQty()));
        helper.setText(R.id.item_stock_check_scan_itemDesc_tv, stockOrderBean.getItemDesc());

        // The zero test comes first, so an unscanned order stays black even when stockQty is
        // higher: 0 of 5 is black, 3 of 5 and 6 of 5 red, 5 of 5 green.
        Resources resources = X.app().getResources();
        //实盘数量为0，黑色字体
        if (stockOrderBean.getRealQty() == 0) {
            helper.setTextColor(R.id.item_stock_check_scan_scanQty_tv, resources.getColor(R.color.base_character_color_black));
        }
        //实盘数量与应盘数量不符，字体颜色为红色
        else if (stockOrderBean.getRealQty() != stockOrderBean.getStockQty()) {
            helper.setTextColor(R.id.item_stock_check_scan_scanQty_tv, resources.getColor(R.color.base_character_color_red));
        }
        //实盘数量与应盘数量相等，字体颜色为绿色
        else if (stockOrderBean.getRealQty() == stockOrderBean.getStockQty()) {
            helper.setTextColor(R.id.item_stock_check_scan_scanQty_tv, resources.getColor(R.color.base_character_color_green));
        }
        //如果盘盈，将定单号设置为橙色
        if (stockOrderBean.getStockOrderType().equals(StockOrderType.EXCESS.toString())) {
            helper.setTextColor(R.id.item_stock_check_scan_orderNo_tv, resources.getColor(R.color.base_character_color_orange));
        } else {
            helper.setTextColor(R.id.item_stock_check_scan_orderNo_tv, resources.getColor(R.color.base_character_color_black));
        }

    }
}
