/*
 * Binds each dispatch-car history record into one list row: department, quantity, deliverer name
 * and mobile, weight, volume, truck code, status text and formatted creation time. The row's
 * out-delivery button is shown only when the record's status is "16301" and the user holds the
 * DISPATCH_OUT_CAR permission, and taps on it reach the item-child click listener set by the
 * hosting screen.
 */
package com.prironor.main.moduledispatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;

//派车送货
public class DispatchCarSendOrderAdapter extends BGARecyclerViewAdapter<DispatchCarHistoryBean> {
    /**
     * Read once in the constructor, so a permission change during this adapter's lifetime is not
     * reflected in the rows.
     */
    private boolean isDispathOut;

    public DispatchCarSendOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.dispatch_item_dispatch_car_send_order_list);
        isDispathOut = new PermissionAccess(mContext)
                .hasPermissionByCode(MenuPressionStatus.DISPATCH_OUT_CAR.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DispatchCarHistoryBean model) {
        // Both branches set visibility because row views are recycled; without the GONE branch a
        // reused row could keep the button for a record that no longer qualifies.
        if("16301".equals(model.getDeliveryStatus()) && isDispathOut){
            helper.setVisibility(R.id.item_dispatch_order_outDelivery_tv, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_dispatch_order_outDelivery_tv, View.GONE);
        }
        helper.setText(R.id.item_dispatch_order_tv1, model.getDeliveryDeptName())
                .setText(R.id.item_dispatch_order_tv2, "" + model.getTotalQty())
                .setText(R.id.item_dispatch_order_tv3, model.getDeliveryerName())
                .setText(R.id.item_dispatch_order_tv4, "" + model.getTotalKgs())
                .setText(R.id.item_dispatch_order_tv5, model.getDeliveryerMobile())
                .setText(R.id.item_dispatch_order_tv6, "" + model.getTotalCbm())
                .setText(R.id.item_dispatch_order_num_tv, model.getTruckCode())
                .setText(R.id.item_dispatch_order_tag_tv, model.getDeliveryStatusValue())
                .setText(R.id.item_dispatch_order_date_tv, DateUtil.formatLongDate(model.getInsTime()));
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
            // Registering the button here is what lets the host's item-child click listener
            // receive its taps.
            helper.setItemChildClickListener(R.id.item_dispatch_order_outDelivery_tv);
    }
}
