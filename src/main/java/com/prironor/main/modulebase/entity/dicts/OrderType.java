/*
 * Enum of order types carrying numeric codes, plus a lookup from a Chinese display label to that
 * code; toString returns the code, not the constant name.
 */
package com.prironor.main.modulebase.entity.dicts;

public enum OrderType {

    NORMAL("11301"), //正常运单
    HD("11302"), //回单运单
    TH("11303"), //退货运单
    QH("11304"); //弃货运单

    private String orderType;

    OrderType(String type) {
        this.orderType = type;
    }

    @Override
    public String toString() {
        return orderType;
    }

    /**
     * Both "全部" and any unmatched label return "", so a caller cannot tell them apart; a null
     * label throws NullPointerException.
     */
    public static String getOrderTypeCode(String orderTypeName) {
        switch (orderTypeName) {
            case "全部":
                return "";
            case "正常运单":
                return NORMAL.toString();
            case "回单运单":
                return HD.toString();
            case "退货运单":
                return TH.toString();
            case "弃货运单":
                return QH.toString();
            default:
                return "";
        }
    }
}
