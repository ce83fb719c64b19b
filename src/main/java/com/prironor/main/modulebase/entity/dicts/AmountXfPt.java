/*
 * Converts payment platform codes 32001 to 32005 into display labels and back. The labels are the
 * same as in AmountTfPt, but the codes differ, so the caller must pick the class that matches the
 * field. Unknown input gives an empty string, and null throws NullPointerException from the string
 * switch.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 收款平台
 */
public class AmountXfPt {
    public static final String CASH = "32001";
    public static final String ALIPAY = "32002";
    public static final String WECHAT = "32003";
    public static final String POS = "32004";
    public static final String E_BANK = "32005";

    /**
     * Code to label: "32004" gives "POS"; a code from the other table, such as "32204", is not
     * matched here and gives "".
     */
    public static String amountXfPtValue(String value) {
        String amountTfXtValue = "";
        switch (value) {
            case CASH:
                amountTfXtValue = "现金";
                break;
            case ALIPAY:
                amountTfXtValue = "支付宝";
                break;
            case WECHAT:
                amountTfXtValue = "微信";
                break;
            case POS:
                amountTfXtValue = "POS";
                break;
            case E_BANK:
                amountTfXtValue = "网银";
                break;
        }
        return amountTfXtValue;
    }

    /**
     * Label to code: "微信" gives "32003" here, while AmountTfPt gives "32203" for the same label.
     */
    public static String amountXfPt(String value) {
        String amountTfPt = "";
        switch (value) {
            case "现金":
                amountTfPt = CASH;
                break;
            case "支付宝":
                amountTfPt = ALIPAY;
                break;
            case "微信":
                amountTfPt = WECHAT;
                break;
            case "POS":
                amountTfPt = POS;
                break;
            case "网银":
                amountTfPt = E_BANK;
                break;
        }
        return amountTfPt;
    }
}
