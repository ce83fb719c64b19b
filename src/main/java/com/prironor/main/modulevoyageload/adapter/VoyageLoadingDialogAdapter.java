/*
 * Binds a short voyage summary per row for a dialog list, showing the place name, truck code and
 * voyage number from a VoyageLoadBean. Taps on each row's root layout are routed through the
 * adapter's child click listener.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;

public class VoyageLoadingDialogAdapter extends BGARecyclerViewAdapter<VoyageLoadBean> {

    public VoyageLoadingDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.voyage_load_item_dialog_voyage);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Only the root layout is registered, so a tap anywhere on the row reports the same child
        // id.
        helper.setItemChildClickListener(R.id.item_voyage_load_dialog_root_ll);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VoyageLoadBean model) {
        helper.setText(R.id.item_voyage_load_dialog_discPlaceName_tv, model.getDiscPlaceName());
        helper.setText(R.id.item_voyage_load_dialog_truckCode_tv, model.getTruckCode());
        helper.setText(R.id.item_voyage_load_dialog_voyageNo_tv, model.getVoyageNo());
    }
}
