/*
 * Displays one order's full details in a fragment shared through getInstance. initView reads the
 * order number from the arguments, binds every text view and asks the presenter for details. The
 * presenter delivers them through showOrderDetails, which fills all fields and keeps the bean.
 * Tapping the shipper or consignee line then opens the dialer with that party's mobile number.
 * Before details arrive, those taps do nothing.
 */
package com.prironor.main.moduleorder.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.contract.OrderDetailsContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;
import com.prironor.main.moduleorder.presenter.OrderDetailsPresenter;

import static com.prironor.main.core.util.CommonUtil.judgmentTxtNumber;
import static com.prironor.main.core.util.CommonUtil.judgmentTxtValue;

public class OrderDetailsFragment extends BaseFragment<OrderDetailsPresenter> implements OrderDetailsContract.View {

    /**
     * Cleared in onDestroy only by the fragment it points to, so a later getInstance call creates
     * a fresh one.
     */
    private static OrderDetailsFragment mInstance;
    private TextView mOrderTypeTv;
    private TextView mOrderDepartmentTv;
    private TextView mProductTypeTv;
    private TextView mEndDepartmentTv;
    private TextView mServiceTypeTv;
    private TextView mDestinationTv;
    private TextView mShipperTv;
    private TextView mShipperCompanyTv;
    private TextView mShipperAddressTv;
    private TextView mSonsigneeTv;
    private TextView mSonsigneeCompanyTv;
    private TextView mSonsigneeAddressTv;
    private TextView mDescNameTv;
    private TextView mDescType;
    private TextView mTotalKgs;
    private TextView mQtyTv;
    private TextView mTotalCbmTv;
    private TextView mVipNoTv;
    private TextView mAmountFreightTv;
    private TextView mAmountCodTv;
    private TextView mDeliveryAmountTv;
    private TextView mAmountCodFreightTv;
    private TextView mAmountFeeTv;
    private TextView mProceduresFreeTv;
    private TextView mCommissionTv;
    private TextView mCollectionTv;
    private TextView mFeceiptTv;
    private TextView mPayeeTv;
    private TextView mDischargeTv;
    private TextView mBankNameTv;
    private TextView mOtherFeesTv;
    private TextView mBankNoTv;
    private TextView mOrderRefNoTv;
    private TextView mTotalTv;
    private TextView mCashTotalTv;
    private TextView mRaiseTotalTv;
    private TextView mCustomerRemarksTv;
    private TextView mCompanyRemarksTv;

    /**
     * Read from the arguments in initView and returned by getOrderNo; stays null when no arguments
     * were set.
     */
    private String mOrderNo;

    /**
     * Details shown last; null until showOrderDetails runs and again after onDestroy, which the
     * click handlers check before dialing.
     */
    private OrderDetailsBean mOrderDetails;

    /**
     * Callers get the same fragment object until it is destroyed, so its arguments and its view
     * fields carry over from one use to the next in that time.
     */
    public static OrderDetailsFragment getInstance() {
        // Checked a second time inside the lock so two threads that both saw null still create
        // only one fragment.
        if (mInstance == null) {
            synchronized (OrderDetailsFragment.class) {
                if (mInstance == null) {
                    mInstance = new OrderDetailsFragment();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.order_fragment_order_details, container, false);
    }

    /**
     * Must run before initView, which already calls the presenter.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new OrderDetailsPresenter(this);
    }

    /**
     * The order number is stored under the OrderBean class name as a plain string, not as a
     * serialized bean. The load request is made only after every view is bound, because
     * showOrderDetails writes to all of them.
     */
    @Override
    protected boolean initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderNo = bundle.getString(OrderBean.class.getName());
        }
        mOrderTypeTv = rootView.findViewById(R.id.order_order_details_orderType_tv);
        mOrderDepartmentTv = rootView.findViewById(R.id.order_order_details_department_tv);
        mProductTypeTv = rootView.findViewById(R.id.order_order_details_productType_tv);
        mEndDepartmentTv = rootView.findViewById(R.id.order_order_details_endDepartment_tv);
        mServiceTypeTv = rootView.findViewById(R.id.order_order_details_serviceType_tv);
        mDestinationTv = rootView.findViewById(R.id.order_order_details_destination_tv);
        mShipperTv = rootView.findViewById(R.id.order_order_details_shipper_tv);
        mShipperCompanyTv = rootView.findViewById(R.id.order_order_details_shipperCompany_tv);
        mShipperAddressTv = rootView.findViewById(R.id.order_order_details_shipperAddress_tv);
        mSonsigneeTv = rootView.findViewById(R.id.order_order_details_sonsignee_tv);
        mSonsigneeCompanyTv = rootView.findViewById(R.id.order_order_details_sonsigneeCompany_tv);
        mSonsigneeAddressTv = rootView.findViewById(R.id.order_order_details_sonsigneeAddress_tv);
        mDescNameTv = rootView.findViewById(R.id.order_order_details_descName_tv);
        mDescType = rootView.findViewById(R.id.order_order_details_descType_tv);
        mTotalKgs = rootView.findViewById(R.id.order_order_details_kgs_tv);
        mQtyTv = rootView.findViewById(R.id.order_order_details_qty_tv);
        mTotalCbmTv = rootView.findViewById(R.id.order_order_details_cbm_tv);
        mVipNoTv = rootView.findViewById(R.id.order_order_details_vip_no_tv);
        mAmountFreightTv = rootView.findViewById(R.id.order_order_details_amount_freight_tv);
        mAmountCodTv = rootView.findViewById(R.id.order_order_details_amount_cod_tv);
        mDeliveryAmountTv = rootView.findViewById(R.id.order_order_details_delivery_amount_tv);
        mAmountCodFreightTv = rootView.findViewById(R.id.order_order_details_amount_cod_freight_tv);
        mAmountFeeTv = rootView.findViewById(R.id.order_order_details_fee_tv);
        mProceduresFreeTv = rootView.findViewById(R.id.order_order_details_procedures_tv);
        mCommissionTv = rootView.findViewById(R.id.order_order_details_commission_tv);
        mCollectionTv = rootView.findViewById(R.id.order_order_details_collection_tv);
        mFeceiptTv = rootView.findViewById(R.id.order_order_details_receipt_tv);
        mPayeeTv = rootView.findViewById(R.id.order_order_details_payee_tv);
        mDischargeTv = rootView.findViewById(R.id.order_order_details_discharge_tv);
        mBankNameTv = rootView.findViewById(R.id.order_order_details_bank_name_tv);
        mOtherFeesTv = rootView.findViewById(R.id.order_order_details_other_fees_tv);
        mBankNoTv = rootView.findViewById(R.id.order_order_details_bank_num_tv);
        mOrderRefNoTv = rootView.findViewById(R.id.order_order_details_order_ref_no_tv);
        mTotalTv = rootView.findViewById(R.id.order_order_details_total_tv);
        mCashTotalTv = rootView.findViewById(R.id.order_order_details_cash_total_tv);
        mRaiseTotalTv = rootView.findViewById(R.id.order_order_details_raise_total_tv);
        mCustomerRemarksTv = rootView.findViewById(R.id.order_order_details_customer_remarks_tv);
        mCompanyRemarksTv = rootView.findViewById(R.id.order_order_details_company_remarks_tv);
        mPresenter.getOrderDetails();
        return true;
    }

    /**
     * Both listeners read mOrderDetails at tap time rather than at registration, so they use
     * whatever details were shown last.
     */
    @Override
    protected void initEventAndData() {
        // Dials the shipper's mobile; a tap before details have loaded is ignored.
        mShipperTv.setOnClickListener(v -> {
            if (mOrderDetails == null) {
                return;
            }
            callPhone(mOrderDetails.getShipperMobile());
        });
        // Same as the shipper line, using the consignee's mobile.
        mSonsigneeTv.setOnClickListener(v -> {
            if (mOrderDetails == null) {
                return;
            }
            callPhone(mOrderDetails.getConsigneeMobile());
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is used here.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Stores the bean before writing any view so the phone taps work once this returns. Every
     * field passes through judgmentTxtNumber except the freight suffix; numeric getters are first
     * turned into text with String.valueOf.
     */
    @Override
    public void showOrderDetails(OrderDetailsBean orderDetails) {
        mOrderDetails = orderDetails;
        mOrderTypeTv.setText(judgmentTxtNumber(orderDetails.getOrderTypeValue()));
        mOrderDepartmentTv.setText(judgmentTxtNumber(orderDetails.getCreateDeptName()));
        mProductTypeTv.setText(judgmentTxtNumber(orderDetails.getServiceProductValue()));
        mEndDepartmentTv.setText(judgmentTxtNumber(orderDetails.getDiscDeptName()));
        mServiceTypeTv.setText(judgmentTxtNumber(orderDetails.getServiceTypeValue()));
        mDestinationTv.setText(judgmentTxtNumber(orderDetails.getDestDeptName()));
        // Name and mobile form one HTML string so the number appears in its own font colour on the
        // same line the tap listener covers.
        mShipperTv.setText(Html.fromHtml(judgmentTxtNumber(orderDetails.getShipper())
                + "<font color='#41acff'>" + judgmentTxtNumber(orderDetails.getShipperMobile()) + "</font>"));
        mShipperCompanyTv.setText(judgmentTxtNumber(orderDetails.getShipperName()));
        mShipperAddressTv.setText(judgmentTxtNumber(orderDetails.getShipperAddr()));
        mSonsigneeTv.setText(Html.fromHtml(judgmentTxtNumber(orderDetails.getConsignee())
                + "<font color='#41acff'>" + judgmentTxtNumber(orderDetails.getConsigneeMobile()) + "</font>"));
        mSonsigneeCompanyTv.setText(judgmentTxtNumber(orderDetails.getConsigneeName()));
        mSonsigneeAddressTv.setText(judgmentTxtNumber(orderDetails.getConsigneeAddr()));
        mDescNameTv.setText(judgmentTxtNumber(orderDetails.getItemDesc()));
        mDescType.setText(judgmentTxtNumber(orderDetails.getItemType()));
        // Units are appended after conversion: weight with Kg, volume with m³, and quantity with
        // the value from getItemPkgValue.
        mTotalKgs.setText(judgmentTxtNumber(String.valueOf(orderDetails.getItemKgs())) + "Kg");
        mQtyTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getItemQty())) + judgmentTxtNumber(orderDetails.getItemPkgValue()));
        mTotalCbmTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getItemCbm())) + "m³");
        mVipNoTv.setText(judgmentTxtNumber(orderDetails.getContractNo()));
        // The freight amount is coloured and followed by getAmountFreightPtValue, the one field
        // formatted with judgmentTxtValue instead of judgmentTxtNumber.
        mAmountFreightTv.setText(Html.fromHtml("<font color='#ff9000'>" + judgmentTxtNumber(String.valueOf(orderDetails.getAmountFreight())) + "</font>" +
                judgmentTxtValue(orderDetails.getAmountFreightPtValue())));
        // Shown with a leading space and no colour, unlike the amounts around it.
        mAmountCodTv.setText(" " + judgmentTxtNumber(String.valueOf(orderDetails.getAmountCod())));
        mDeliveryAmountTv.setText(Html.fromHtml("<font color='#ff9000'>" + judgmentTxtNumber(String.valueOf(orderDetails.getAmountShf()))));
        mAmountCodFreightTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getAmountCodFreight())));
        mAmountFeeTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getAmountJhf())) + judgmentTxtNumber(orderDetails.getAmountJhfPtValue()));
        mProceduresFreeTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getAmountCodStuff())));
        mCommissionTv.setText(Html.fromHtml("<font color='#ff9000'>" + judgmentTxtNumber(String.valueOf(orderDetails.getAmountYj()))));
        mCollectionTv.setText(judgmentTxtNumber(orderDetails.getAmountCodServiceValue()));
        mFeceiptTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getAmountHdf())));
        mPayeeTv.setText(judgmentTxtNumber(orderDetails.getContractName()));
        // Always shown blank, whatever the details hold.
        mDischargeTv.setText(" ");
        mBankNameTv.setText(judgmentTxtNumber(orderDetails.getBankNameValue()));
        // The amount and its matching PtValue are joined with no separator, as on the fee line
        // above.
        mOtherFeesTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getAmountOts1()))
                + judgmentTxtNumber(orderDetails.getAmountOts1PtValue()));
        mBankNoTv.setText(judgmentTxtNumber(orderDetails.getBankAccount()));
        mOrderRefNoTv.setText(judgmentTxtNumber(orderDetails.getOrderRefNo()));
        // Three totals, each converted with String.valueOf before judgmentTxtNumber.
        mTotalTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getTotalAmount())));
        mCashTotalTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getTotalAmountXf())));
        mRaiseTotalTv.setText(judgmentTxtNumber(String.valueOf(orderDetails.getTotalAmountTf())));
        mCustomerRemarksTv.setText(judgmentTxtNumber(orderDetails.getCustomerRemark()));
        mCompanyRemarksTv.setText(judgmentTxtNumber(orderDetails.getOrderRemark()));
    }

    @Override
    protected void loadFragment() {

    }

    /**
     * Returns the number captured from the arguments in initView, so it is null before initView
     * runs.
     */
    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    /**
     * Drops the cached details and the shared instance so the next getInstance call builds a new
     * fragment. The identity check keeps the destroy of a different fragment from clearing the
     * live instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOrderDetails = null;
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
