/*
 * Collects an order number and a reason so the presenter can submit them as a renounce
 * application. initView binds the two fields and the confirm button. initEvent registers this
 * activity as the text watcher on both fields and sets a click handler that calls the presenter.
 * The presenter gets the input through getRenounceApplyParam. The button is enabled only while
 * both fields hold text, and finishing sets result code 1001 for the calling screen.
 */
package com.prironor.tms.main.modulerenounce.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.tms.main.modulerenounce.R;
import com.prironor.tms.main.modulerenounce.contract.RenounceApplyContract;
import com.prironor.tms.main.modulerenounce.entity.param.RenounceApplyParam;
import com.prironor.tms.main.modulerenounce.presenter.RenounceApplyPresenter;

/**
 * 功能：弃货申请页面
 */
public class RenounceApplyActivity extends BaseActivity<RenounceApplyPresenter> implements
        RenounceApplyContract.View, TextWatcher {

    private EditText              mOrderNoEt;
    private EditText              mApplyReasonEt;
    private Button                mApplyConfirmBtn;

    @Override
    protected void initPresenter() {
        mPresenter = new RenounceApplyPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.renounce_activity_renounce_apply;
    }


    @Override
    protected void initView() {
        setToolbarTitle("弃货申请");
        mOrderNoEt = findViewById(R.id.renounceApply_orderNo_et);
        mApplyReasonEt = findViewById(R.id.renounceApply_applyReason_et);
        mApplyConfirmBtn = findViewById(R.id.renounceApply_applyConfirm_btn);
    }

    @Override
    protected void initEvent() {
        mOrderNoEt.addTextChangedListener(this);
        mApplyReasonEt.addTextChangedListener(this);

        mApplyConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is called only when ViewUtil.isFastClick() returns false; a tap it
                // flags is dropped without any feedback.
                if (!ViewUtil.isFastClick()) {
                    mPresenter.renounceApply();
                }
            }
        });
    }

    @Override
    public RenounceApplyParam getRenounceApplyParam() {
        // A new param is built on each call from the current field text, so it reflects any edits
        // made after the button became enabled.
        RenounceApplyParam param = new RenounceApplyParam();
        param.setOrderNo(mOrderNoEt.getText().toString());
        param.setApplyReason(mApplyReasonEt.getText().toString());
        return param;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both fields, so every change rechecks both; TextUtils.isEmpty only
        // tests for null or zero length, so a field holding only spaces still counts as filled.
        // Example: order number "A1" with an empty reason disables the button.
        if (!TextUtils.isEmpty(mOrderNoEt.getText().toString())
                && !TextUtils.isEmpty(mApplyReasonEt.getText().toString())) {
            mApplyConfirmBtn.setEnabled(true);
        } else {
            mApplyConfirmBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finishThis() {
        // The result is set before the parent finish so that code 1001 is delivered to the caller.
        setResult(1001);
        super.finishThis();
    }
}
