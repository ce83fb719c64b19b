package com.prironor.main.modulemovewarehouse.adapter;

import android.support.v7.widget.RecyclerView;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.entity.bean.SubnitNoBean;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * The sub-units of a waybill, each with a tick. The ticks are the beans' select flags (rows are
 * ticked one by one and re-sorted), so the selection is read from them.
 */
public class MoveOrderBarNoListAdapter extends BaseSelectRecyclerAdapter<SubnitNoBean> {

    public MoveOrderBarNoListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.move_warehouse_item_move_order_bar_no);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildCheckedChangeListener(R.id.item_move_warehouse_add_select_cbx);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SubnitNoBean model) {
        helper.setText(R.id.item_move_warehouse_add_select_cbx, model.getOrderBarNo())
                .setChecked(R.id.item_move_warehouse_add_select_cbx, model.isSelect());
    }

    @Override
    public int getSelectedItemCount() {
        return getSelectedItemList().size();
    }

    @Override
    public List<SubnitNoBean> getSelectedItemList() {
        List<SubnitNoBean> selected = new ArrayList<>();
        for (SubnitNoBean bean : getData()) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        return selected;
    }
}
