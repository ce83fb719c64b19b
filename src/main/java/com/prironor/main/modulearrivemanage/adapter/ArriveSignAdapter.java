/*
 * Binds arrival sign-off line items to rows of a RecyclerView list, showing their quantities and
 * colouring the signed quantity, and decides for each row whether the selection checkbox and the
 * manual-confirm button appear. Two permission flags and three manual-confirmation config values
 * are read once in the constructor and kept in fields, while the on-voyage flag is pushed in later
 * through setOnVoyage. fillData combines all of these with each item's quantities. Row and button
 * clicks and checkbox changes are forwarded as item child events, and clearAllSelect and selectAll
 * set every item's select flag and rebind each row.
 */
package com.prironor.main.modulearrivemanage.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;

/**
 * 到车签收列表 Adapter
 */
public class ArriveSignAdapter extends BGARecyclerViewAdapter<ArriveSignItemBean> {
    private boolean selectArriveVoyage;
    private boolean selectSignArriveVoyage;
    private boolean isOnVoyage;
    private int manualConfirmation;
    private int manualConfirmationQty;
    private int manualComfirmItemQty;

    /**
     * Permissions and config are read only here, so later changes to them are not seen by an
     * adapter that already exists.
     */
    public ArriveSignAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.arrive_voyage_item_arrive_sign);
        ConfigSystemAccess configSystemAccess = new ConfigSystemAccess(X.app());
        selectArriveVoyage = new PermissionAccess(X.app()).hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_SELECT.toString());
        selectSignArriveVoyage = new PermissionAccess(X.app()).hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_SELECT_SIGN.toString());
        //查询是否需要手工确认
        manualConfirmation = configSystemAccess.queryParamValue("manualConfirmation");
        //查询限制条件
        manualConfirmationQty = configSystemAccess.queryParamValue("manualConfirmationQty");
        //查询限制文本值
        String value = CommonUtil.judgmentCostValue(new ConfigSystemAccess(X.app()).query("manualConfirmationQty").getParamValue1());
        // value must parse as a decimal int, or Integer.parseInt throws NumberFormatException and
        // construction fails.
        manualComfirmItemQty = Integer.parseInt(value);
    }

    //车辆是否在途
    public void setOnVoyage(boolean onVoyage) {
        // Only the field changes, so rows already bound keep their checkbox visibility until they
        // are rebound, for example by notifyDataSetChanged. Until this is called, isOnVoyage is
        // false and every checkbox stays hidden.
        isOnVoyage = onVoyage;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArriveSignItemBean model) {
        helper.setChecked(R.id.item_arrive_sign_select_cbx, model.isSelect());
        helper.setText(R.id.item_arrive_sign_orderNo_tv, model.getNo());
        helper.setText(R.id.item_arrive_sign_itemDesc_tv, model.getItemDesc());
        helper.setText(R.id.item_arrive_sign_totalQty_tv, String.valueOf(model.getItemQty()));
        helper.setText(R.id.item_arrive_sign_loadQty_tv, String.valueOf(model.getLoadQty()));
        helper.setText(R.id.item_arrive_sign_signQty_tv, String.valueOf(model.getArrivedQty()));

        Resources resources = X.app().getResources();
        // The count is green only when arrived equals loaded: with loaded 5, arrived 5 is green,
        // while arrived 3 or arrived 6 is red.
        if (model.getLoadQty() == model.getArrivedQty()) {
            helper.setTextColor(R.id.item_arrive_sign_signQty_tv, resources.getColor(R.color.base_character_color_green));
        } else {
            helper.setTextColor(R.id.item_arrive_sign_signQty_tv, resources.getColor(R.color.base_character_color_red));
        }

        // The checkbox shows only while the vehicle is on voyage and the user holds at least one
        // of the two select permissions.
        if ((!selectArriveVoyage && !selectSignArriveVoyage) || !isOnVoyage) {
            helper.setVisibility(R.id.item_arrive_sign_select_cbx, View.GONE);
        } else {
            helper.setVisibility(R.id.item_arrive_sign_select_cbx, View.VISIBLE);
        }

        // All four conditions must hold. With manualConfirmation 1, manualConfirmationQty 2 and
        // manualComfirmItemQty 5, an item with itemQty 10 and arrivedQty 3 shows the button. The
        // same item with arrivedQty 10 (fully arrived) or arrivedQty 1 hides it, and so does an
        // item with itemQty 4.
        if (manualConfirmation == 1
                && model.getArrivedQty() < model.getItemQty()
                && model.getArrivedQty() >= manualConfirmationQty
                && model.getItemQty() >= manualComfirmItemQty) {
            helper.setVisibility(R.id.item_arrive_sign_manualConfirm_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_arrive_sign_manualConfirm_btn, View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Each registered view reports its click, or the checkbox its checked change, to the item
        // child listeners set on this adapter.
        helper.setItemChildClickListener(R.id.item_arrive_sign_root_layout);
        helper.setItemChildClickListener(R.id.item_arrive_sign_detail_btn);
        helper.setItemChildClickListener(R.id.item_arrive_sign_uploadException_btn);
        helper.setItemChildClickListener(R.id.item_arrive_sign_manualConfirm_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_arrive_sign_select_cbx);
    }

    /**
     * 清除所有选择
     */
    public void clearAllSelect() {
        // Calling notifyItemChanged on each row makes fillData run again, so setChecked shows the
        // new flag. An empty list does nothing.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
            notifyItemChanged(i);
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(true);
            notifyItemChanged(i);
        }
    }
}
