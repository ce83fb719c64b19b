/*
 * Binds each PreOrderBean to a row of the unconfirmed pre-order layout, showing number, status,
 * shipper, package, weight, volume and amounts. Which row controls appear depends on three flags
 * fixed when the adapter is built: the caller's multi-select choice and two permission checks made
 * through PermissionAccess. fillData applies those flags on every bind, and setItemChildListener
 * registers the checkbox and the update and extract buttons so that their events reach the base
 * adapter's listeners.
 */
package com.prironor.main.modulepreorder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

public class PreOrderUnconfirmAdapter extends BGARecyclerViewAdapter<PreOrderBean> {
    
    /**
     * Multi-select mode chosen by the caller; when false, every row hides its checkbox.
     */
    private boolean select;
    private boolean update;
    private boolean extract;

    public PreOrderUnconfirmAdapter(RecyclerView recyclerView,boolean select) {
        super(recyclerView, R.layout.preorder_item_preorder_unconfirm);
        this.select = select;
        //后台权限
        PermissionAccess permissionAccess = new PermissionAccess(mContext);
        // Both permission lookups use the inherited mContext and run only in this constructor, so
        // a permission that changes later is not reflected until a new adapter is created.
        update = permissionAccess.hasPermissionByCode(MenuPressionStatus.PREORDER_UPDATE.toString());
        extract = permissionAccess.hasPermissionByCode(MenuPressionStatus.PREORDER_EXTRACT.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PreOrderBean model) {
        // The checked state here, and the visibility of the checkbox and buttons below, are
        // written on every bind with both branches covered, since recycled row views would
        // otherwise keep the previous item's state.
        helper.setChecked(R.id.item_preOrder_unconfirm_select_cbx, model.isSelect());

        helper.setText(R.id.item_preOrder_unconfirm_preOrderNo_tv,model.getPreOrderNo());
        helper.setText(R.id.item_preOrder_unconfirm_preOrderStatus_tv,model.getPreOrderStatusValue());
        // Shipper and mobile share one view, joined by a single space, so shipper A with mobile
        // 123 reads "A 123".
        helper.setText(R.id.item_preOrder_unconfirm_shipperAndMobile_tv,model.getShipper() +" "+model.getShipperMobile());

        helper.setText(R.id.item_preOrder_unconfirm_itemPkg_tv, CommonUtil.judgmentTxtValue(model.getItemPkgValue()));
        helper.setText(R.id.item_preOrder_unconfirm_itemCbm_tv,model.getItemCbm() +"m³");
        helper.setText(R.id.item_preOrder_unconfirm_discDeptName_tv,model.getDiscDeptName());
        helper.setText(R.id.item_preOrder_unconfirm_itemKgs_tv,model.getItemKgs()+"kg");
        helper.setText(R.id.item_preOrder_unconfirm_itemDesc_tv,CommonUtil.judgmentTxtValue(model.getItemDesc()));
        helper.setText(R.id.item_preOrder_unconfirm_amountFreight_tv,String.valueOf(model.getAmountFreight()));
        helper.setText(R.id.item_preOrder_unconfirm_totalAmountXf_tv,String.valueOf(model.getTotalAmountXf()));

        //多选
        if(this.select){
            helper.setVisibility(R.id.item_preOrder_unconfirm_select_cbx, View.VISIBLE);
        }else {
            helper.setVisibility(R.id.item_preOrder_unconfirm_select_cbx, View.GONE);
        }

        /* 是否展示权限 */
        //修改
        if(this.update){
            helper.setVisibility(R.id.item_preOrder_unconfirm_update_btn, View.VISIBLE);

        }else {
            helper.setVisibility(R.id.item_preOrder_unconfirm_update_btn, View.GONE);
        }

        //提外单
        if(this.extract){
            helper.setVisibility(R.id.item_preOrder_unconfirm_extract_btn, View.VISIBLE);

        }else {
            helper.setVisibility(R.id.item_preOrder_unconfirm_extract_btn, View.GONE);

        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_preOrder_unconfirm_update_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_preOrder_unconfirm_select_cbx);
        // Buttons are registered even when fillData hides them for lack of permission; a view set
        // to GONE receives no clicks, so only permitted rows produce these events.
        helper.setItemChildClickListener(R.id.item_preOrder_unconfirm_extract_btn);
    }
}
