/*
 * Binds SignOrderBean rows into a RecyclerView list with a checkbox and up to three action buttons
 * per row. The constructor reads four menu permissions once into boolean fields, and fillData
 * combines them with each row's order status to show or hide the print, sign and cancel-sign
 * buttons before filling the row's text fields from the bean. setItemChildListener registers the
 * three buttons and the checkbox so their clicks and checked changes reach the adapter's child
 * listeners, which leaves the action itself to whoever listens.
 */
package com.prironor.main.modulecustomersign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.adapter.BaseSelectRecyclerAdapter;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.OrderStatus;
import com.prironor.main.modulecustomersign.R;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;

public class CustomerSignOrderAdapter extends BaseSelectRecyclerAdapter<SignOrderBean> {

    /**
     * These permission flags are fixed when the adapter is built. A permission granted or revoked
     * later has no effect on the rows until a new adapter is created.
     */
    private boolean mReprint;
    private boolean mIsSign;
    private boolean mPrePrint;
    private boolean mUnsign;

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Keeps whatever the base class registers before adding this layout's own child views.
        super.setItemChildListener(helper, viewType);

        // Only views registered here report item-child events, so a new button in the layout needs
        // a line of its own.
        helper.setItemChildClickListener(R.id.item_customer_sign_order_print_btn);
        helper.setItemChildClickListener(R.id.item_customer_sign_order_sign_btn);
        helper.setItemChildClickListener(R.id.item_customer_sign_order_unSign_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_customer_sign_order_select_cbx);
    }

    public CustomerSignOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.customer_sign_item_customer_sign_order);
        // The four permission lookups run once here rather than on every bind, so fillData only
        // reads booleans.
        PermissionAccess permissionAccess = new PermissionAccess(mContext);
        //补打
        mReprint = permissionAccess.hasPermissionByCode(MenuPressionStatus.CUSTOMER_REPRINT.toString());
        //签收
        mIsSign = permissionAccess.hasPermissionByCode(MenuPressionStatus.CUSTOMER_SIGNIN.toString());
        //预打印
        mPrePrint = permissionAccess.hasPermissionByCode(MenuPressionStatus.CUSTOMER_PRE_PRINT.toString());
        //取消签收
        mUnsign = permissionAccess.hasPermissionByCode(MenuPressionStatus.CUSTOMER_UNSIGN.toString());
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SignOrderBean sign) {
        // Each branch sets visibility explicitly because RecyclerView reuses row views: a row last
        // bound to an ARRIVE order would otherwise keep its button when rebound to another status.
        // A null or unknown status matches neither constant and falls to the hidden branch.
        if(OrderStatus.ARRIVE.toString().equals(sign.getOrderStatus())) {
            helper.setVisibility( R.id.item_customer_sign_order_print_btn, mPrePrint ? View.VISIBLE : View.GONE);
            // One button serves two statuses with different labels and different permissions, so
            // its text is set in both visible branches.
            helper.setText(R.id.item_customer_sign_order_print_btn, "预打印");
        } else if (OrderStatus.CUSTOMER_SIGN.toString().equals(sign.getOrderStatus())){
            helper.setVisibility( R.id.item_customer_sign_order_print_btn, mReprint ? View.VISIBLE : View.GONE);
            helper.setText(R.id.item_customer_sign_order_print_btn, "补打");
        } else {
            // The text is left as it was because the button is hidden.
            helper.setVisibility( R.id.item_customer_sign_order_print_btn, View.GONE);
        }

        // Sign is offered only for ARRIVE orders and cancel-sign only for CUSTOMER_SIGN orders, so
        // at most one of the two buttons is visible on a row.
        if(mIsSign && OrderStatus.ARRIVE.toString().equals(sign.getOrderStatus())){
            helper.setVisibility(R.id.item_customer_sign_order_sign_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_customer_sign_order_sign_btn, View.GONE);
        }

        if (OrderStatus.CUSTOMER_SIGN.toString().equals(sign.getOrderStatus()) && mUnsign) {
            helper.setVisibility(R.id.item_customer_sign_order_unSign_btn, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.item_customer_sign_order_unSign_btn, View.GONE);
        }

        // The checkbox state comes from the base adapter's selection for this position. It is set
        // on every bind so a recycled row doesn't keep another row's tick.
        helper.setChecked(R.id.item_customer_sign_order_select_cbx, isSelected(position));
        helper.setText(R.id.item_customer_sign_order_orderNo_tv, sign.getOrderNo());
        helper.setText(R.id.item_customer_sign_order_orderStatus_tv, sign.getOrderStatusValue());
        // Numbers become text by concatenation or String.valueOf, and doubles keep Java's default
        // form, so an amount of 50 shows as 50.0.
        helper.setText(R.id.item_customer_sign_order_itemQty_tv, sign.getItemQty() + "");
        helper.setText(R.id.item_customer_sign_order_amountYingShou_tv, String.valueOf(sign.getPrepayAmount()));
        helper.setText(R.id.item_customer_sign_order_amountFreight_tv, String.valueOf(sign.getAmountCodFreight()));
        helper.setText(R.id.item_customer_sign_order_consignee_tv, sign.getConsignee());
        helper.setText(R.id.item_customer_sign_order_itemDesc_tv, sign.getItemDesc());
        helper.setText(R.id.item_customer_sign_order_consigneeMobile_tv, sign.getConsigneeMobile());
        helper.setText(R.id.item_customer_sign_order_totalAmountTf_tv, String.valueOf(sign.getTotalAmountTf()));
        // A weight of 12.5 shows as 12.5Kg, and a weight of 3 shows as 3.0Kg.
        helper.setText(R.id.item_customer_sign_order_totalKgs_tv, sign.getItemKgs() + "Kg");
        helper.setText(R.id.item_customer_sign_order_amountCod_tv, String.valueOf(sign.getAmountCod()));
        // Volume gets its suffix the same way, so 0.8 becomes 0.8M³.
        helper.setText(R.id.item_customer_sign_order_totalCbm_tv, sign.getItemCbm() + "M³");
        helper.setText(R.id.item_customer_sign_order_amountTotal_tv, String.valueOf(sign.getPrepayAmount()));
    }
}
