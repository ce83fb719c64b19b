/*
 * Holds shared string keys for the prepay module; Money names the Intent extra that carries the
 * withdrawable amount text from the manage screen to the apply screen.
 */
package com.prironor.main.moduleprepay.config;

public class KeyString {

    // 银行列表代码
    public static final String BankInfos = "BankName";

    // 查询预付款账号
    public static final String AccountInfo = "prepayAccount";

    // 查询预付款申请信息
    public static final String WithdrawQuery = "prepayLiquidation";

    // 提交预付款申请信息
    public static final String WithdrawApply = "prepayLiquidation";

    // 传值
    public static final String Money = "MONEY";


}
