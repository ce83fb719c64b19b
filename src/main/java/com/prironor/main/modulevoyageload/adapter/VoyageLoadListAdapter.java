/*
 * Fills each row of the voyage load list from a VoyageLoadBean, and routes taps on the row and on
 * its delete button through the adapter's child click listener. Whether deletion is allowed comes
 * in once through the constructor and is combined per row with that voyage's status. This lets the
 * same list show the delete button on some rows and hide it on others. Numeric totals are turned
 * into text before binding, with unit suffixes for weight and volume.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;

/**
 * description:配载单适配器
 */

public class VoyageLoadListAdapter extends BGARecyclerViewAdapter<VoyageLoadBean> {

    /**
     * Set only in the constructor and fixed for the adapter's lifetime, so a change in deletion
     * rights needs a new adapter.
     */
    private boolean mIsTrainDelete; // 是否可删除配载单

    public VoyageLoadListAdapter(RecyclerView recyclerView, boolean isTrainDelete) {
        super(recyclerView, R.layout.voyage_load_item_voyage_load_list);
        mIsTrainDelete = isTrainDelete;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // 配载单子项点击监听
        helper.setItemChildClickListener(R.id.item_voyage_load_list_root_ll);
        // 删除按钮子项点击监听
        helper.setItemChildClickListener(R.id.item_voyage_load_list_delete_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VoyageLoadBean model) {
        helper.setText(R.id.item_voyage_load_list_discPlaceName_tv, model.getDiscPlaceName());
        helper.setText(R.id.item_voyage_load_list_voyageStatus_tv, model.getVoyageStatusValue());
        helper.setText(R.id.item_voyage_load_list_voyageNo_tv, model.getVoyageNo());
        helper.setText(R.id.item_voyage_load_list_truckCode_tv, model.getTruckCode());
        // String.valueOf is needed because the helper also has a setText overload taking a string
        // resource id (used for the explain label below). A bare int would be taken as that id
        // rather than as text.
        helper.setText(R.id.item_voyage_load_list_loadedCount_tv, String.valueOf(model.getTotalOrder()));
        helper.setText(R.id.item_voyage_load_list_driver_tv, model.getDriverName1());
        helper.setText(R.id.item_voyage_load_list_loadedQty_tv, String.valueOf(model.getTotalQty()));
        helper.setText(R.id.item_voyage_load_list_driverMobile_tv, model.getDriverMobile1());
        // Concatenation appends the unit directly, so a total of 120 shows as 120Kg. The volume
        // line uses the same pattern and gives values like 120M³.
        helper.setText(R.id.item_voyage_load_list_loadedKgs_tv, model.getTotalKgs() + "Kg");
        helper.setText(R.id.item_voyage_load_list_amountFare_tv, String.valueOf(model.getTotalAmount()));
        helper.setText(R.id.item_voyage_load_list_loadedCbm_tv, model.getTotalCbm() + "M³");
        helper.setText(R.id.item_voyage_load_list_transportNo_tv, CommonUtil.judgmentTxtValue(model.getTransportNo()));
        // 根据配载单状态与是否允许删除配载单判断是否显示删除按钮
        if (model.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) && mIsTrainDelete) {
            // The button is shown only when both conditions hold. A voyage in any other status, or
            // an adapter built with isTrainDelete false, gets GONE, which also removes the
            // button's layout space.
            helper.setVisibility(R.id.item_voyage_load_list_delete_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_voyage_load_list_delete_btn, View.GONE);
        }

        // TextUtils.isEmpty treats both null and a zero-length transport number as empty, so the
        // explanatory label is blanked in either case and only shown beside a real number.
        if (TextUtils.isEmpty(model.getTransportNo())) {
            helper.setText(R.id.item_voyage_load_list_transportNoExplain_tv, "");
        } else {
            // This call passes a string resource id, unlike the plain String calls above.
            helper.setText(R.id.item_voyage_load_list_transportNoExplain_tv, R.string.voyage_load_transport_no);
        }
    }
}
