/*
 * Binds each order barcode row into a RecyclerView item. Each row shows the barcode text and a
 * loaded/not-loaded label, with the label's text and color taken from the row's isLoaded flag. A
 * long-press is registered on each row's root layout.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.core.util.X;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;

/**
 * description 一单多品预配条形码号适配器
 */
public class LoadOrderBarNoAdapter extends BaseSelectRecyclerAdapter<LoadOrderBarNoBean> {

    public LoadOrderBarNoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.voyage_load_item_load_orderbarno);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // The parent's child-listener setup runs first, and the long-press registration below is
        // added after it.
        super.setItemChildListener(helper, viewType);
        // 子项长按事件的监听
        helper.setItemChildLongClickListener(R.id.item_load_orderBarNo_root_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LoadOrderBarNoBean model) {
        helper.setText(R.id.item_load_orderBarNo_orderBarNo_tv, model.getOrderBarNo());

        Resources resources = X.app().getResources();
        // Only a value of exactly 1 counts as loaded. A row with isLoaded 0, or any other number
        // such as 2, falls to the red not-loaded branch.
        if (model.getIsLoaded() == 1) {
            helper.setText(R.id.item_load_orderBarNo_isLoad_tv, "已装");
            helper.setTextColor(R.id.item_load_orderBarNo_isLoad_tv, resources.getColor(R.color.base_character_color_green));
        } else {
            helper.setText(R.id.item_load_orderBarNo_isLoad_tv, "未装");
            helper.setTextColor(R.id.item_load_orderBarNo_isLoad_tv, resources.getColor(R.color.base_character_color_red));
        }
    }
}
