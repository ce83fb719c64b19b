/*
 * Shows the goods passed in the intent and collects the waybill number, barcode and reason for a
 * claim, which the presenter sends when the button is pressed. The view builds the param on
 * request from the goods' unowner id and the trimmed text of the three fields. Any check of the
 * values is left to the presenter.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.contract.NoMasterClaimApplyContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterClaimApplyParam;
import com.prironor.main.modulenomastergoods.presenter.NoMasterClaimApplyPresenter;

/**
 * 无主货申请认领: the waybill (and barcode) the goods belong to, and why. The goods come in the
 * extras under the NoMasterGoodsBean class name.
 */
public class NoMasterClaimApplyActivity extends BaseActivity<NoMasterClaimApplyPresenter> implements NoMasterClaimApplyContract.View {

    private NoMasterGoodsBean mNoMasterGoodsBean;
    private EditText mOrderNoEdt, mOrderBarNoEdt, mReasonEdt;

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterClaimApplyPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_claim_apply;
    }

    @Override
    protected void initView() {
        // The screen needs the bean in its extras under the class name; without it, this or the
        // next lines fail.
        mNoMasterGoodsBean = (NoMasterGoodsBean) getIntent().getExtras().getSerializable(NoMasterGoodsBean.class.getName());
        mToolbarTitle.setText("申请认领");
        ((TextView) findViewById(R.id.nomaster_claim_apply_unownerNo_tv)).setText(mNoMasterGoodsBean.getUnownerNo());
        ((TextView) findViewById(R.id.nomaster_claim_apply_goods_tv)).setText(mNoMasterGoodsBean.getItemDesc() + " "
                + mNoMasterGoodsBean.getItemQty() + mNoMasterGoodsBean.getItemPkgValue());
        // The three fields are only looked up here; their text is read later, when the presenter
        // asks for the param.
        mOrderNoEdt = findViewById(R.id.nomaster_claim_apply_orderNo_edt);
        mOrderBarNoEdt = findViewById(R.id.nomaster_claim_apply_orderBarNo_edt);
        mReasonEdt = findViewById(R.id.nomaster_claim_apply_reason_edt);
    }

    @Override
    protected void initEvent() {
        // The click only triggers the presenter, which reads the fields back through
        // getNoMasterClaimApplyParam.
        findViewById(R.id.nomaster_claim_apply_btn).setOnClickListener(v -> mPresenter.claimApply());
    }

    @Override
    public NoMasterClaimApplyParam getNoMasterClaimApplyParam() {
        // Built fresh on each call, so it reflects what is typed at that moment. All three texts
        // are trimmed, so blank fields arrive as empty strings, never null.
        NoMasterClaimApplyParam param = new NoMasterClaimApplyParam();
        param.setUnownerId(mNoMasterGoodsBean.getUnownerId());
        param.setOrderNo(mOrderNoEdt.getText().toString().trim());
        param.setOrderBarNo(mOrderBarNoEdt.getText().toString().trim());
        param.setApplyReason(mReasonEdt.getText().toString().trim());
        return param;
    }
}
