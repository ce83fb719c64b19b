package com.prironor.main.core.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class CommonUtil {

    /**
     * Null or "" gives "0", so the result can be parsed as a number. Other text is returned as is.
     */
    public static String judgmentCostValue(String costValue) {
        return TextUtils.isEmpty(costValue) ? "0" : costValue;
    }

    /**
     * Null or "" gives "", so text fields are never null.
     */
    public static String judgmentTxtValue(String txtValue) {
        return TextUtils.isEmpty(txtValue) ? "" : txtValue;
    }

    /**
     * For display of text and of numbers turned into text: null, "" and "null" (String.valueOf of a
     * null reference) give "".
     */
    public static String judgmentTxtNumber(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    /**
     * Joins the items with "," and no brackets, e.g. [a, b] gives "a,b". Null gives "".
     */
    public static String list2String(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * True when the text is a number greater than 0. Empty or non-numeric text gives false.
     */
    public static boolean isAbove(String amount) {
        try {
            return new BigDecimal(amount.trim()).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
