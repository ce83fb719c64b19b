/*
 * Maps claim status codes 17901 to 17906 to their display labels. claimValue returns an empty
 * string for null, empty or unknown codes, so it never throws on a missing status.
 */
package com.prironor.main.modulebase.entity.dicts;

import android.text.TextUtils;

public class ClaimStatus {
    /**
     * 索赔状态
     */
    /**
     * 已申请
     */
    public static final String APPLIED = "17901";
    /**
     * 已取消
     */
    public static final String CANCELED = "17902";
    /**
     * 已驳回
     */
    public static final String REJECTED = "17903";
    /**
     * 已受理
     */
    public static final String ACCEPTED = "17904";
    /**
     * 处理中
     */
    public static final String PROCESSING = "17905";
    /**
     * 已结束
     */
    public static final String FINISH = "17906";

    public static String claimValue(String claimStatus) {
        String claimValue = "";

        // This early return is why null is accepted here, whereas a string switch on null would
        // throw.
        if(TextUtils.isEmpty(claimStatus)) return claimValue;

        switch (claimStatus) {
            case APPLIED:
                claimValue = "已申请";
                break;
            case CANCELED:
                claimValue = "已取消";
                break;
            case REJECTED:
                claimValue = "已驳回";
                break;
            case ACCEPTED:
                claimValue = "已受理";
                break;
            case PROCESSING:
                claimValue = "处理中";
                break;
            case FINISH:
                claimValue = "已结束";
                break;
        }
        return claimValue;
    }
}
