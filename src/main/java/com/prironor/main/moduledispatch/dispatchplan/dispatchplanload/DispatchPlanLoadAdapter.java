/*
 * Binds waiting orders to the plan item layout. Each row shows order, consignee, goods, quantity
 * and address fields, and its checkbox mirrors the selection state kept by
 * BaseSelectRecyclerAdapter. Clicks on the row's root layout and checked changes on its checkbox
 * are routed to the listeners the activity registers.
 */
package com.prironor.main.moduledispatch.dispatchplan.dispatchplanload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;

public class DispatchPlanLoadAdapter extends BaseSelectRecyclerAdapter<WaitDispatchListBean> {

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.dispatch_item_plan_root_layout);
        helper.setItemChildCheckedChangeListener(R.id.dispatch_item_plan_select_cbx);
    }

    DispatchPlanLoadAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.dispatch_item_dispatch_plan);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WaitDispatchListBean model) {
        // The tick is set from isSelected on every bind, so recycled views match the selection
        // after select-all or a cleared selection.
        helper.setChecked(R.id.dispatch_item_plan_select_cbx, isSelected(position));
        helper.setText(R.id.dispatch_item_plan_orderNo_tv, model.getOrderNo());
        helper.setText(R.id.dispatch_item_plan_name_tv, model.getConsignee());
        helper.setText(R.id.dispatch_item_plan_phoneNum_tv, model.getConsigneeMobile());
        helper.setText(R.id.dispatch_item_plan_goodsName_tv, model.getItemDesc());
        helper.setText(R.id.dispatch_item_plan_stockCount_tv, String.valueOf(model.getItemQty()));
        helper.setText(R.id.dispatch_item_plan_countAndPkg_tv, model.getTotalQty()+model.getItemPkg());
        helper.setText(R.id.dispatch_item_plan_addressDetail_tv, CommonUtil.judgmentTxtValue(model.getDeliveryAddress()));
        helper.setText(R.id.dispatch_item_plan_dispatchCount_tv, String.valueOf(model.getDispatchCount()));
        // Rows whose isDelivery, after judgmentCostValue, is "1" hide their checkbox so they
        // cannot be picked. The other branch sets it visible again because views are recycled.
        if(CommonUtil.judgmentCostValue(model.getIsDelivery()).equals("1")){
            helper.getView(R.id.dispatch_item_plan_select_cbx).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.dispatch_item_plan_select_cbx).setVisibility(View.VISIBLE);
        }
    }
}
