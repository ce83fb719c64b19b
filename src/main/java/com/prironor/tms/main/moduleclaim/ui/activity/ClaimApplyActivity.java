/*
 * Screen for applying for a claim: two text fields, for the order number and the reason, and a
 * confirm button that calls the presenter's claimApply. The presenter pulls the values back
 * through claimApplyParam, and after success it calls finishThis, which hands RESULT_OK to the
 * caller.
 */
package com.prironor.tms.main.moduleclaim.ui.activity;

import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.tms.main.moduleclaim.R;
import com.prironor.tms.main.moduleclaim.contract.ClaimApplyContract;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;
import com.prironor.tms.main.moduleclaim.presenter.ClaimApplyPresenter;

public class ClaimApplyActivity extends BaseActivity<ClaimApplyPresenter> implements ClaimApplyContract.View {
    private EditText mOrderNoEt;
    private EditText mClaimReasonEt;

    @Override
    protected void initPresenter() {
        mPresenter = new ClaimApplyPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.claim_activity_claim_apply;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("理赔申请");

        mOrderNoEt = (EditText) findViewById(R.id.claimApply_orderNo_et);
        mClaimReasonEt = (EditText) findViewById(R.id.claimApply_applyReason_et);
    }

    @Override
    protected void initEvent() {
        // Each click rebuilds the parameter from the current text, so edits made after a failed
        // check are picked up.
        findViewById(R.id.claimApply_applyConfirm_btn).setOnClickListener(v -> mPresenter.claimApply());
    }

    @Override
    public ClaimApplyParam claimApplyParam() {
        ClaimApplyParam claimApplyParam = new ClaimApplyParam();
        // The text is trimmed, so input made only of spaces fails the presenter's empty
        // check.
        claimApplyParam.setOrderNo(mOrderNoEt.getText().toString().trim());
        claimApplyParam.setClaimReason(mClaimReasonEt.getText().toString().trim());
        return claimApplyParam;
    }

    @Override
    public void finishThis() {
        // The result is set before finish so that the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        this.finish();
    }
}
