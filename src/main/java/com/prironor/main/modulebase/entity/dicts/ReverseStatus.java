/*
 * Defines four reverse-status codes as String constants and maps a code to its Chinese label,
 * returning "" for empty or unmatched input.
 */
package com.prironor.main.modulebase.entity.dicts;

import android.text.TextUtils;

public class ReverseStatus {

    /**
     * Here AUDITED is 19903 and REJECTED 19904, the opposite order of those two in RenounceStatus,
     * so last digits cannot be compared across the two classes.
     */
    public static final String APPLIED = "19901";
    public static final String CANCELED = "19902";
    public static final String AUDITED = "19903";
    public static final String REJECTED = "19904";

    public static String statusValue(String statusCode) {
        // TextUtils.isEmpty covers both null and "", so a null code returns "" here instead of
        // throwing; an unmatched non-empty code also returns "".
        if (TextUtils.isEmpty(statusCode)) {
            return "";
        }
        String value = "";
        switch (statusCode) {
            case APPLIED:
                value = "已申请";
                break;
            case CANCELED:
                value = "已取消";
                break;
            case AUDITED:
                value = "已审核";
                break;
            case REJECTED:
                value = "已驳回";
                break;
        }
        return value;
    }
}
