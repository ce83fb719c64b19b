/*
 * Binds each StockCheckBean to one row of the stock_item_stock_check_list layout. Each row shows
 * the check's number, status text, formatted date, department, user and four count and quantity
 * figures. The finish and scan buttons in each row are registered as item-child click targets, so
 * taps on them go to the item-child click listener that the host sets on the adapter. Those two
 * buttons are shown or hidden per row according to the check's raw status.
 */
package com.prironor.main.modulestock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.entity.dicts.StockStatus;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.entity.StockCheckBean;

public class StockCheckListAdapter extends BGARecyclerViewAdapter<StockCheckBean> {

    public StockCheckListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.stock_item_stock_check_list);
    }


    /**
     * Runs once per view holder, not once per bind, so each button is registered a single time.
     * Calling super first keeps the base adapter's own child-listener setup.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_stock_check_list_stockFinish_btn);
        helper.setItemChildClickListener(R.id.item_stock_check_list_stockScan_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int i, StockCheckBean stockCheckBean) {
        // Text fields are written on every bind because rows are recycled, and a skipped field
        // would keep the previous item's value. String.valueOf turns each numeric count into text
        // before it reaches setText.
        helper.setText(R.id.item_stock_check_list_stockNo_tv, stockCheckBean.getStockNo());
        helper.setText(R.id.item_stock_check_list_stockStatus_tv, stockCheckBean.getStockStatusValue());
        helper.setText(R.id.item_stock_check_list_stockDate_tv, DateUtil.formatLongDate(stockCheckBean.getStockDate()));
        helper.setText(R.id.item_stock_check_list_stockDeptName_tv, stockCheckBean.getStockDeptName());
        helper.setText(R.id.item_stock_check_list_stockUserName_tv, stockCheckBean.getStockUserName());
        helper.setText(R.id.item_stock_check_list_stockCount_tv, String.valueOf(stockCheckBean.getStockCount()));
        helper.setText(R.id.item_stock_check_list_realCount_tv, String.valueOf(stockCheckBean.getRealCount()));
        helper.setText(R.id.item_stock_check_list_stockQty_tv, String.valueOf(stockCheckBean.getStockQty()));
        helper.setText(R.id.item_stock_check_list_realQty_tv, String.valueOf(stockCheckBean.getRealQty()));
        //如果盘库完成，不显示盘库完成按钮和扫描入库按钮
        if (StockStatus.FINISH.toString().equals(stockCheckBean.getStockStatus())){
            helper.setVisibility(R.id.item_stock_check_list_stockFinish_btn, View.GONE);
            helper.setVisibility(R.id.item_stock_check_list_stockScan_btn, View.GONE);
        }else{
            helper.setVisibility(R.id.item_stock_check_list_stockFinish_btn, View.VISIBLE);
            helper.setVisibility(R.id.item_stock_check_list_stockScan_btn, View.VISIBLE);
        }
    }

}
