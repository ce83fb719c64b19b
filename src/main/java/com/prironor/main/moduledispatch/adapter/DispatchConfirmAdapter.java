/*
 * Binds each order of a deliverer's task to one row of dispatch_item_dispatch_confirm: the order
 * number, consignee, consignee mobile, a goods line and the delivery address. The RecyclerView
 * passed in goes to the BGA base adapter together with the item layout, and fillData runs once for
 * each row being shown.
 */
package com.prironor.main.moduledispatch.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;

//派车送货：我的配送单
public class DispatchConfirmAdapter extends BGARecyclerViewAdapter<DispatchConfirmListBean.DeliveryDtlListBean> {

    public DispatchConfirmAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.dispatch_item_dispatch_confirm);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DispatchConfirmListBean.DeliveryDtlListBean model) {
        helper.setText(R.id.item_dispatch_confirm_orderNo_tv, model.getOrderNo())
                .setText(R.id.item_dispatch_confirm_consignee_tv, model.getConsignee())
                .setText(R.id.item_dispatch_confirm_mobile_tv, model.getConsigneeMobile())
                .setText(R.id.item_dispatch_confirm_goods_tv, CommonUtil.judgmentTxtValue(model.getItemDesc()) + "  " + model.getTotalQty() + CommonUtil.judgmentTxtValue(model.getItemPkg()))
                .setText(R.id.item_dispatch_confirm_address_tv, CommonUtil.judgmentTxtValue(model.getDeliveryAddress()));
    }
}
