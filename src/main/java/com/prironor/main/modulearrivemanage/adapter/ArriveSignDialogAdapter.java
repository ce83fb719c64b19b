/*
 * Binds voyage entries to rows of a dialog list, showing load place, truck code and voyage number,
 * and reports a click on a row's root layout as an item child click so the listener can pick that
 * voyage.
 */
package com.prironor.main.modulearrivemanage.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;

public class ArriveSignDialogAdapter extends BGARecyclerViewAdapter<ArriveVoyageBean> {

    public ArriveSignDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.arrive_voyage_item_arrivesign_dialog);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Only the root layout is registered for clicks; the text views filled in fillData get no
        // listener of their own.
        helper.setItemChildClickListener(R.id.item_arrive_sign_dialog_root_ll);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArriveVoyageBean model) {
        helper.setText(R.id.item_arrive_sign_dialog_loadPlaceName_tv, model.getLoadPlaceName());
        helper.setText(R.id.item_arrive_sign_dialog_truckCode_tv, model.getTruckCode());
        helper.setText(R.id.item_arrive_sign_dialog_voyageNo_tv, model.getVoyageNo());
    }
}
