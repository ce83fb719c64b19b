/*
 * Converts payment platform codes 32201 to 32205 into display labels, and labels back into codes.
 * The two methods are inverses for the five known entries. Any other input gives an empty string,
 * and null makes the string switch throw NullPointerException.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 收款平台
 */
public class AmountTfPt {

    public static final String CASH = "32201";
    public static final String ALIPAY = "32202";
    public static final String WECHAT = "32203";
    public static final String POS = "32204";
    public static final String E_BANK = "32205";

    /**
     * Code to label: for example "32203" gives "微信", and an unknown code such as "32206" gives "".
     */
    public static String amountTfPtValue(String value) {
        String amountTfPtValue = "";
        switch (value) {
            case CASH:
                amountTfPtValue = "现金";
                break;
            case ALIPAY:
                amountTfPtValue = "支付宝";
                break;
            case WECHAT:
                amountTfPtValue = "微信";
                break;
            case POS:
                amountTfPtValue = "POS";
                break;
            case E_BANK:
                amountTfPtValue = "网银";
                break;
        }
        return amountTfPtValue;
    }

    /**
     * Label to code: "网银" gives "32205". These labels also appear in AmountXfPt, where the same
     * label maps to a 320xx code instead.
     */
    public static String amountTfPt(String value) {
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
