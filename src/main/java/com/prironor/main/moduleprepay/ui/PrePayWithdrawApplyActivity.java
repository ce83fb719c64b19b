/*
 * Collects a withdrawal request: the maximum comes in as text through the Money extra, the bank
 * choices arrive from the presenter, and the form is checked before the presenter submits it.
 * Submit starts disabled and is enabled only once a non-empty bank list has filled the spinner and
 * mBankInfo. Each submit disables the button again; finishActivity then closes the screen on
 * success or re-enables the button on failure.
 */
package com.prironor.main.moduleprepay.ui;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduleprepay.R;
import com.prironor.main.moduleprepay.config.KeyString;
import com.prironor.main.moduleprepay.contract.PrePayWithdrawApplyContract;
import com.prironor.main.moduleprepay.entity.param.PrePayWithdrawApplyParam;
import com.prironor.main.moduleprepay.presenter.PrePayWithdrawApplyPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments:预付金提现申请页面
 **/
public class PrePayWithdrawApplyActivity extends BaseActivity<PrePayWithdrawApplyPresenter> implements PrePayWithdrawApplyContract.View {

    // 账户可取现

    private TextView mWithdrawInfoTv;

    // 输入提现金额输入金额
    private EditText mWithdrawApplyMoneyEt;

    // 全部提现
    private TextView mWithdrawApplyAllTv;

    // 收款人
    private EditText mPayeeEt;

    // 银行名称
    private Spinner mBankNameSp;

    // 银行账号
    private EditText mBankAccountEt;

    // 备注
    private EditText mRemarkEt;

    // 提交申请
    private Button mCommitBt;

    // 当前可提现金额
    private String mCanApplyMoney;

    // 银行信息
    private Map<String, String> mBankInfo;

    @Override
    protected void initPresenter() {
        mPresenter = new PrePayWithdrawApplyPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.pre_pay_activity_withdraw_apply;
    }

    @Override
    protected void initView() {
        setToolbarTitle("提现申请");
        mWithdrawApplyMoneyEt = (EditText) findViewById(R.id.pre_pay_apply_money_et);
        mWithdrawInfoTv = (TextView) findViewById(R.id.pre_pay_apply_money_info_tv);
        mWithdrawApplyAllTv = (TextView) findViewById(R.id.pre_pay_apply_money_all_tv);
        mPayeeEt = (EditText) findViewById(R.id.pre_pay_apply_money_payee_et);
        mBankNameSp = (Spinner) findViewById(R.id.pre_pay_apply_money_bank_name_sp);
        mBankAccountEt = (EditText) findViewById(R.id.pre_pay_apply_money_bank_account_et);
        mRemarkEt = (EditText) findViewById(R.id.pre_pay_apply_money_remark_et);
        mCommitBt = (Button) findViewById(R.id.pre_pay_apply_money_commit_bt);
        // Disabled until setBankInfo runs, because getPrePayWithdrawApplyParam looks up the bank
        // code in mBankInfo, which is null before that.
        mCommitBt.setEnabled(false);
        // The text shown on the manage screen, kept as a string for both the info line and the
        // fill-all link.
        mCanApplyMoney = getIntent().getStringExtra(KeyString.Money);
        mWithdrawInfoTv.setText("当前可提现金额" + mCanApplyMoney + "元");
        mPresenter.getBankInfo();
    }

    @Override
    protected void initEvent() {
        // 填写全部提现金额
        mWithdrawApplyAllTv.setOnClickListener(view -> mWithdrawApplyMoneyEt.setText(mCanApplyMoney));
        // 提交申请
        mCommitBt.setOnClickListener(view -> {
            if (checkParam()) {
                // Disabling before the request keeps a second tap from sending a duplicate;
                // finishActivity(false) turns it back on.
                mCommitBt.setEnabled(false);
                mPresenter.withdrawApplyCommit();
            }
        });
    }

    @Override
    public void finishActivity(boolean apply) {
        if (apply) {
            finish();
        } else {
            mCommitBt.setEnabled(true);
        }
    }

    @Override
    public PrePayWithdrawApplyParam getPrePayWithdrawApplyParam() {
        PrePayWithdrawApplyParam prePayWithdrawApplyParam = new PrePayWithdrawApplyParam();
        prePayWithdrawApplyParam.setLiquidationAmount(mWithdrawApplyMoneyEt.getText().toString().trim());
        prePayWithdrawApplyParam.setContractName(mPayeeEt.getText().toString().trim());
        // The spinner shows dictionary names and the request carries the matching dictionary code.
        prePayWithdrawApplyParam.setBankName(mBankInfo.get(mBankNameSp.getSelectedItem().toString()));
        prePayWithdrawApplyParam.setBankAccount(mBankAccountEt.getText().toString().trim());
        prePayWithdrawApplyParam.setApplyRemark(mRemarkEt.getText().toString().trim());
        return prePayWithdrawApplyParam;
    }

    @Override
    public void setBankInfo(List<DictionaryBean> bankInfoList) {
        // A null or empty list leaves submit disabled and the spinner empty.
        if (bankInfoList != null && bankInfoList.size() > 0) {
            mCommitBt.setEnabled(true);
            initBankNameSp(bankInfoList);
        }
    }

    /**
     * Rebuilds both the name list and the map on every call, so a later list replaces the earlier
     * one entirely.
     */
    private void initBankNameSp(List<DictionaryBean> bankInfoList) {
        List<String> strings = new ArrayList<>();
        mBankInfo = new HashMap<>();
        for (int i = 0; i < bankInfoList.size(); i++) {
            DictionaryBean info = bankInfoList.get(i);
            strings.add(info.getDictionaryName());
            // If two entries share a name, the spinner lists both but the map keeps only the later
            // code, so either choice sends that code.
            mBankInfo.put(info.getDictionaryName(), info.getDictionaryCode());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, strings);
        mBankNameSp.setAdapter(adapter);
    }

    /**
     * 提交之前参数检查
     */
    private boolean checkParam() {
        // The entry goes through CommonUtil.judgmentCostValue before both sides are parsed as
        // doubles and compared; the maximum check runs before the positive check, and each check
        // returns on failure, so only the first failing rule shows its toast.
        if (Double.valueOf(CommonUtil.judgmentCostValue(mWithdrawApplyMoneyEt.getText().toString().trim())) > Double.valueOf(mCanApplyMoney)) {
            ToastUtil.showToast("提现金额不允许大于最大提现金额");
            return false;
        }
        if (!CommonUtil.isAbove(mWithdrawApplyMoneyEt.getText().toString().trim())) {
            ToastUtil.showToast("提现金额必须大于0");
            return false;
        }
        // Payee and bank account must be non-blank after trimming; the remark may be empty.
        if (TextUtils.isEmpty(mPayeeEt.getText().toString().trim())) {
            ToastUtil.showToast("收款人不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(mBankAccountEt.getText().toString().trim())) {
            ToastUtil.showToast("银行账号不能为空！");
            return false;
        }
        // Bank choice isn't checked here since the spinner has entries whenever submit is enabled.
        return true;
    }
}
