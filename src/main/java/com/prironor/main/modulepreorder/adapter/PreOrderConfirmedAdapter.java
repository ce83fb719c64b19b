/*
 * Binds each PreOrderBean to a row of the confirmed pre-order layout inside a RecyclerView.
 * fillData writes every row's checkbox, text fields and unit suffixes from the bean and hides the
 * update button. setItemChildListener registers the update button and the checkbox as child views
 * whose click and checked-change events the base adapter forwards to its listeners.
 */
package com.prironor.main.modulepreorder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

public class PreOrderConfirmedAdapter extends BGARecyclerViewAdapter<PreOrderBean> {
    
    public PreOrderConfirmedAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.preorder_item_preorder_confirmed);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PreOrderBean model) {
        // The checked state is rewritten from the bean's select flag on every bind, because a
        // recycled row view would otherwise keep the check of the item it showed before.
        helper.setChecked(R.id.item_preOrder_confirmed_select_cbx, model.isSelect());

        helper.setText(R.id.item_preOrder_confirmed_orderNo_tv,model.getOrderNo());
        helper.setText(R.id.item_preOrder_confirmed_discDeptName_tv,model.getDiscDeptName());
        // The view named for a member number is filled from the bean's contract number.
        helper.setText(R.id.item_preOrder_confirmed_vipNo_tv, CommonUtil.judgmentTxtValue(model.getContractNo()));
        helper.setText(R.id.item_preOrder_confirmed_itemDesc_tv,CommonUtil.judgmentTxtValue(model.getItemDesc()));

        helper.setText(R.id.item_preOrder_confirmed_shipper_tv,CommonUtil.judgmentTxtValue(model.getShipper()));
        helper.setText(R.id.item_preOrder_confirmed_itemQty_tv,String.valueOf(model.getItemQty()));

        helper.setText(R.id.item_preOrder_confirmed_shipperMobile_tv,CommonUtil.judgmentTxtValue(model.getShipperMobile()));
        // Weight and volume are built by plain string concatenation with no rounding, so an item
        // weight of 12.5 shows as 12.5kg and a volume of 3 as 3m³.
        helper.setText(R.id.item_preOrder_confirmed_itemKgs_tv,model.getItemKgs()+"kg");

        helper.setText(R.id.item_preOrder_confirmed_amountFreight_tv,String.valueOf(model.getAmountFreight()));
        helper.setText(R.id.item_preOrder_confirmed_itemCbm_tv,model.getItemCbm() +"m³");
        //代收款
        helper.setText(R.id.item_preOrder_confirmed_amountCod_tv,String.valueOf(model.getAmountCod()));

        helper.setVisibility(R.id.item_preOrder_confirmed_update_btn, View.GONE);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_preOrder_confirmed_update_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_preOrder_confirmed_select_cbx);
    }
}
