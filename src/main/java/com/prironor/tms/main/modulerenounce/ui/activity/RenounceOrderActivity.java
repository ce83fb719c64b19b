/*
 * Shows one renounce application in detail and, depending on its status and the user's
 * permissions, offers cancel, audit and reject actions. initView binds the views and reads the
 * status and application id from the launching intent's extras. It sets the title, reject-reason
 * editability and button visibility by status, then asks the presenter to load the record, which
 * comes back through setViewRenounceOrder. The three button handlers pass the stored id to the
 * presenter, and reject also sends the reject-reason text. Finishing sets result code 1001 for the
 * caller.
 */
package com.prironor.tms.main.modulerenounce.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.RenounceStatus;
import com.prironor.tms.main.modulerenounce.R;
import com.prironor.tms.main.modulerenounce.contract.RenounceOrderContract;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;
import com.prironor.tms.main.modulerenounce.presenter.RenounceOrderPresenter;

/**
 * 功能：弃货申请单详情
 */
public class RenounceOrderActivity extends BaseActivity<RenounceOrderPresenter> implements RenounceOrderContract.View {



    private TextView                mRenounceNoTv;
    private TextView                mOrderNoTv;
    private TextView                mRenounceStatusTv;
    private TextView                mShipperTv;
    private TextView                mShipperMobileTv;
    private TextView                mConsigneeTv;
    private TextView                mConsigneeMobileTv;
    private TextView                mItemDescTv;
    private TextView                mItemPkgTv;
    private TextView                mItemKgAndCbmTv;
    private TextView                mAmountCodTv;
    private TextView                mTotalFreightTv;
    private TextView                mApplyUserTv;
    private TextView                mApplyDeptNameTv;
    private TextView                mApplyTimeTv;
    private TextView                mApplyReasonTv;
    private EditText                mRejectReasonEt;
    private Button                  mCancelBtn;
    private Button                  mRejectBtn;
    private Button                  mAuditBtn;

    /**
     * Application id read from the extras under the RenounceOrderBean class name. It stays null
     * when the activity starts without extras, and all three button handlers pass it to the
     * presenter.
     */
    private String mRenounceIdIntent;

    @Override
    protected void initPresenter() {
        mPresenter = new RenounceOrderPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.renounce_activity_renounce_order;
    }

    @Override
    protected void initView() {
        mRenounceNoTv = findViewById(R.id.renounceOrder_renounceNo_tv);
        mOrderNoTv = findViewById(R.id.renounceOrder_orderNo_tv);
        mRenounceStatusTv = findViewById(R.id.renounceOrder_renounceStatus_tv);
        mShipperTv = findViewById(R.id.renounceOrder_shipper_tv);
        mShipperMobileTv = findViewById(R.id.renounceOrder_shipperMobile_tv);
        mConsigneeTv = findViewById(R.id.renounceOrder_consignee_tv);
        mConsigneeMobileTv = findViewById(R.id.renounceOrder_consigneeMobile_tv);
        mItemDescTv = findViewById(R.id.renounceOrder_itemDesc_tv);
        mItemPkgTv = findViewById(R.id.renounceOrder_itemPkg_tv);
        mItemKgAndCbmTv = findViewById(R.id.renounceOrder_itemKgAndCbm_tv);
        mAmountCodTv = findViewById(R.id.renounceOrder_amountCod_tv);
        mTotalFreightTv = findViewById(R.id.renounceOrder_totalFreight_tv);
        mApplyUserTv = findViewById(R.id.renounceOrder_applyUser_tv);
        mApplyDeptNameTv = findViewById(R.id.renounceOrder_applyDeptName_tv);
        mApplyTimeTv = findViewById(R.id.renounceOrder_applyTime_tv);
        mApplyReasonTv = findViewById(R.id.renounceOrder_applyReason_tv);
        mRejectReasonEt = findViewById(R.id.renounceOrder_rejectReason_et);
        mCancelBtn = findViewById(R.id.renounceOrder_cancel_btn);
        mRejectBtn = findViewById(R.id.renounceOrder_reject_btn);
        mAuditBtn = findViewById(R.id.renounceOrder_audit_btn);
        Bundle bundle = getIntent().getExtras();
        // Without extras neither the status setup nor the load runs, so the views keep their
        // layout defaults and no record is requested.
        if (bundle != null) {
            // The status is read under the RenounceStatus class name. A switch on a null String
            // throws NullPointerException, so extras that exist must carry this key.
            String renounceStatusIntent = bundle.getString(RenounceStatus.class.getName());
            PermissionAccess permissionAccess = new PermissionAccess(getBaseContext());
            // Only 18701 leaves the reject reason editable and can show buttons. The other listed
            // codes lock the field and hide all three buttons. An unlisted code falls to default,
            // leaving title, field and buttons as the layout sets them.
            switch (renounceStatusIntent) {
                case "18701":
                    setToolbarTitle("已申请详情");
                    mRejectReasonEt.setEnabled(true);
                    // Each button is shown only when the permission cache holds its own menu code,
                    // so a user may see any combination of the three, including none.
                    if (permissionAccess.hasPermissionByCode(MenuPressionStatus.RENOUNCE_CANCEL_APPLY.toString())) {
                        mCancelBtn.setVisibility(View.VISIBLE);
                    } else {
                        mCancelBtn.setVisibility(View.GONE);
                    }
                    if (permissionAccess.hasPermissionByCode(MenuPressionStatus.RENOUNCE_AUDIT.toString())) {
                        mAuditBtn.setVisibility(View.VISIBLE);
                    } else {
                        mAuditBtn.setVisibility(View.GONE);
                    }
                    if (permissionAccess.hasPermissionByCode(MenuPressionStatus.RENOUNCE_AUDIT_REJECT.toString())) {
                        mRejectBtn.setVisibility(View.VISIBLE);
                    } else {
                        mRejectBtn.setVisibility(View.GONE);
                    }
                    break;
                case "18702":
                    setToolbarTitle("已取消详情");
                    mRejectReasonEt.setEnabled(false);

                    mCancelBtn.setVisibility(View.GONE);
                    mAuditBtn.setVisibility(View.GONE);
                    mRejectBtn.setVisibility(View.GONE);
                    break;
                case "18703":
                    setToolbarTitle("已驳回详情");
                    mRejectReasonEt.setEnabled(false);

                    mCancelBtn.setVisibility(View.GONE);
                    mAuditBtn.setVisibility(View.GONE);
                    mRejectBtn.setVisibility(View.GONE);
                    break;
                case "18704":
                    setToolbarTitle("已审核详情");
                    mRejectReasonEt.setEnabled(false);

                    mCancelBtn.setVisibility(View.GONE);
                    mAuditBtn.setVisibility(View.GONE);
                    mRejectBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // An absent id key passes null to getRenounceOrder, and the same null later reaches
            // the button handlers.
            mRenounceIdIntent = bundle.getString(RenounceOrderBean.class.getName());
            mPresenter.getRenounceOrder(mRenounceIdIntent);
        }
    }

    @Override
    protected void initEvent() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelApply(mRenounceIdIntent);
            }
        });
        mRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read at click time, so it carries whatever the user typed over the
                // text that setViewRenounceOrder loaded into this field.
                mPresenter.rejectRenounceOrder(mRenounceIdIntent, mRejectReasonEt.getText().toString());
            }
        });
        mAuditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.auditRenounceOrder(mRenounceIdIntent);
            }
        });
    }


    @Override
    public void setViewRenounceOrder(RenounceOrderBean renounceOrderBean) {
        mRenounceNoTv.setText(renounceOrderBean.getRenounceNo());
        // The stored status is shown as text from RenounceStatus.statusValue rather than as its
        // raw value.
        mRenounceStatusTv.setText(RenounceStatus.statusValue(renounceOrderBean.getRenounceStatus()));
        mOrderNoTv.setText(renounceOrderBean.getOrderNo());
        mShipperTv.setText(renounceOrderBean.getShipper());
        mShipperMobileTv.setText(renounceOrderBean.getShipperMobile());
        mConsigneeTv.setText(renounceOrderBean.getConsignee());
        mConsigneeMobileTv.setText(renounceOrderBean.getConsigneeMobile());
        mItemDescTv.setText(renounceOrderBean.getItemDesc());
        mItemPkgTv.setText(renounceOrderBean.getItemPkgValue());
        // Each value comes before its unit, with four spaces between the two parts: weight 12.5
        // and volume 0.3 display as "12.5Kg    0.3m³". A null getter result prints as "null",
        // because %s formats null that way.
        mItemKgAndCbmTv.setText(String.format("%s%s    %s%s", renounceOrderBean.getItemKgs(),
                "Kg",
                renounceOrderBean.getItemCbm(),
                "m³"));
        // Both money fields put the currency sign after the number, so 100 shows as "100¥".
        mAmountCodTv.setText(String.format("%s%s",renounceOrderBean.getAmountCod(),
                "¥" ));
        mTotalFreightTv.setText(String.format("%s%s",renounceOrderBean.getAmountFreight(),
                "¥"));
        mApplyUserTv.setText(renounceOrderBean.getApplyUser());
        mApplyDeptNameTv.setText(renounceOrderBean.getApplyDeptName());
        mApplyTimeTv.setText(DateUtil.formatUnixToString(renounceOrderBean.getApplyTime()));
        // Both reason texts pass through CommonUtil.judgmentTxtValue before display, unlike the
        // other fields, which are set straight from the bean.
        mApplyReasonTv.setText(CommonUtil.judgmentTxtValue(renounceOrderBean.getApplyReason()));
        // This fills the same field the reject button reads, so a loaded reason is sent again
        // unless the user edits it.
        mRejectReasonEt.setText(CommonUtil.judgmentTxtValue(renounceOrderBean.getRejectReason()));
    }

    @Override
    public void finishThis() {
        // setResult comes before the parent finish so that code 1001 reaches the caller along with
        // the close.
        setResult(1001);
        super.finishThis();
    }
}
