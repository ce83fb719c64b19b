/*
 * Binds the rows of items that can be loaded onto a voyage, showing ordered, in-stock and selected
 * quantities. Several buttons are switched on or off per row from those numbers, the row's barcode
 * type, a permission and two system settings. The permission and settings are read once in the
 * constructor and reused for every bind. Row taps, four buttons and the selection checkbox report
 * through the adapter's child listeners. clearAllSelect and selectAll change each model's select
 * flag and rebind every row so the checkboxes follow.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

/**
 * description:配载配货适配器
 */

public class VoyageLoadingAdapter extends BGARecyclerViewAdapter<VoyageLoadingItemBean> {

    /**
     * Read once from the permission store and decides whether the selection checkbox is shown at
     * all.
     */
    private boolean selectVoyageLoad;                // 选择配货单
    private int manualConfirmation;                  // 能否手动确认数量
    /**
     * Lower bound on the selected quantity for showing the manual-confirm button; see the check at
     * the end of fillData.
     */
    private int manualConfirmationQty;               // 手动确认数量阈值

    public VoyageLoadingAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.voyage_load_item_voyage_loading);

        PermissionAccess vl = new PermissionAccess(X.app());
        selectVoyageLoad = vl.hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_SELECT.toString());
        ConfigSystemAccess ca = new ConfigSystemAccess(X.app());
        // Both settings are fetched when the adapter is built, so a setting changed later only
        // takes effect with a new adapter.
        manualConfirmation = ca.queryParamValue("manualConfirmation");
        manualConfirmationQty = new ConfigSystemAccess(X.app()).queryParamValue("manualConfirmationQty");
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VoyageLoadingItemBean model) {
        // Set on every bind from the model, even when the checkbox is hidden, because a recycled
        // view would otherwise keep the previous row's checked state.
        helper.setChecked(R.id.item_voyage_loading_select_cbx, model.isSelect());

        // Colors the selected quantity: black when nothing is selected, green when something is
        // selected and the in-stock quantity is 0, red otherwise. For example, selectQty 3 with
        // localQty 0 is green, selectQty 3 with localQty 2 is red, and selectQty 0 is black
        // whatever localQty is.
        if (model.getSelectQty() == 0) {
            helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_black));
        } else if (model.getLocalQty() == 0) {
            helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_green));
        } else {
            helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_red));
        }

        helper.setText(R.id.item_voyage_loading_orderNo_tv, model.getNo());
        helper.setText(R.id.item_voyage_loading_itemDesc_tv, model.getItemDesc());
        // Quantities go through String.valueOf so setText treats them as text, not as a string
        // resource id.
        helper.setText(R.id.item_voyage_loading_totalQty_tv, String.valueOf(model.getItemQty()));
        helper.setText(R.id.item_voyage_loading_stockQty_tv, String.valueOf(model.getLocalQty()));
        helper.setText(R.id.item_voyage_loading_loadQty_tv, String.valueOf(model.getSelectQty()));

        // Only a barcodeType result of 1 shows the per-order detail button; any other result hides
        // it.
        if (BarcodeType.barcodeType(model.getNo()) == 1) {
            // 根据条形码类型设定是否显示每单明细按钮
            helper.setVisibility(R.id.item_voyage_loading_detail_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_voyage_loading_detail_btn, View.GONE);
        }

        // 设置卸载按钮是否可见
        if (model.getSelectQty() > 0) {
            // The unload button appears as soon as at least one unit is selected.
            helper.setVisibility(R.id.item_voyage_loading_unload_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_voyage_loading_unload_btn, View.GONE);
        }
        // 设置选择框是否可见
        if (selectVoyageLoad) {
            helper.setVisibility(R.id.item_voyage_loading_select_cbx, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_voyage_loading_select_cbx, View.GONE);
        }

        // Needs the setting switched on (value 1) and a selected quantity from
        // manualConfirmationQty up to, but not including, itemQty. With itemQty 10 and a threshold
        // of 8, selected quantities 8 and 9 show the button, while 7 or 10 hide it.
        if (manualConfirmation == 1
                && model.getSelectQty() < model.getItemQty()
                && model.getSelectQty() >= manualConfirmationQty) {
            helper.setVisibility(R.id.item_voyage_loading_manualConfirm_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_voyage_loading_manualConfirm_btn, View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_voyage_loading_root_layout);
        helper.setItemChildClickListener(R.id.item_voyage_loading_unload_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_detail_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_uploadException_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_manualConfirm_btn);
        // The checkbox reports through the checked-change listener, unlike the five click
        // registrations above it.
        helper.setItemChildCheckedChangeListener(R.id.item_voyage_loading_select_cbx);
    }

    /**
     * 清除所有选项
     */
    public void clearAllSelect() {
        // Each index gets its own notifyItemChanged so every row rebinds and fillData reapplies
        // setChecked from the now-cleared flag. An empty list does nothing.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
            notifyItemChanged(i);
        }
    }

    /**
     * 选择所有选项
     */
    public void selectAll() {
        // Mirrors clearAllSelect, setting every flag to true before rebinding that row.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(true);
            notifyItemChanged(i);
        }
    }
}
