/*
 * Fills one withdrawal row from a WithdrawInfo: status, amount, payee, bank, account number and
 * formatted apply time. The status and the amount share one color rule: blue when the status value
 * equals "已提现", red for any other value. A null status also gives red.
 */
package com.prironor.main.moduleprepay.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleprepay.R;
import com.prironor.main.moduleprepay.entity.bean.WithdrawInfo;

/**
 * Describe: 提现申请信息列表适配器
 */
public class PrePayManageWithdrawApplyInfoAdapter extends BGARecyclerViewAdapter<WithdrawInfo> {

    public PrePayManageWithdrawApplyInfoAdapter(RecyclerView recyclerView) {
        // Every row uses the pre_pay_item_withdraw_apply_info_list layout.
        super(recyclerView, R.layout.pre_pay_item_withdraw_apply_info_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WithdrawInfo model) {
        // 申请状态
        helper.setText(R.id.pre_pay_withdraw_info_apply_status_tv, model.getLiquidationStatusValue());
        // The comparison starts from the literal, so a null status gives red without an exception.
        helper.setTextColorRes(R.id.pre_pay_withdraw_info_apply_status_tv, "已提现".equals(model.getLiquidationStatusValue())? R.color.base_color_blue : R.color.base_character_color_red);

        // 提现金额
        helper.setText(R.id.pre_pay_withdraw_info_apply_money_tv, String.valueOf(model.getLiquidationAmount()));
        helper.setTextColorRes(R.id.pre_pay_withdraw_info_apply_money_tv, "已提现".equals(model.getLiquidationStatusValue())? R.color.base_color_blue : R.color.base_character_color_red);

        // 收账人
        helper.setText(R.id.pre_pay_withdraw_info_apply_payee_tv, model.getContractName());

        // 开户银行
        helper.setText(R.id.pre_pay_withdraw_info_apply_bank_name_tv, model.getBankNameValue());

        // 账号
        helper.setText(R.id.pre_pay_withdraw_info_apply_bank_account_tv, model.getBankAccount());

        // 申请时间
        helper.setText(R.id.pre_pay_withdraw_info_apply_apply_time_tv, DateUtil.formatLongDate(model.getApplyTime()));
    }
}
