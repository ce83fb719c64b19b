/*
 * Defines four status codes as String constants and turns a code into its Chinese label for
 * display.
 */
package com.prironor.main.modulebase.entity.dicts;

public class RenounceStatus {

    public static final String APPLIED = "18701";
    public static final String CANCELED = "18702";
    public static final String REJECTED = "18703";
    public static final String AUDITED = "18704";

    /**
     * The constants are compile-time constants, which lets them serve as case labels; an unknown
     * code returns "", and a null code throws NullPointerException because nothing checks it
     * before the switch.
     */
    public static String statusValue(String code) {
        String value = "";

        switch (code) {
            case APPLIED:
                value = "已申请";
                break;
            case CANCELED:
                value = "已取消";
                break;
            case REJECTED:
                value = "已驳回";
                break;
            case AUDITED:
                value = "已审核";
                break;
        }

        return value;
    }

}
