package com.prironor.main.modulebase.entity.dicts;

/**
 * 运费结算方式
 */
public class AmountFreightType {
    public static final String XF = "32101";
    public static final String TF = "32102";
    public static final String XF_YJ = "32103";
    public static final String TF_YJ = "32104";
    public static final String HDF = "32105";
    public static final String KF = "32106";

    private static final String[] CODES = {XF, TF, XF_YJ, TF_YJ, HDF, KF};
    private static final String[] LABELS = {"现付", "提付", "现付月结", "提付月结", "回单付", "扣付"};

    /**
     * Maps a label to its code, e.g. "提付" gives "32102". Unknown labels (also "全部") and null give
     * "".
     */
    public static String getAmountFreightTypeCode(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return CODES[i];
            }
        }
        return "";
    }

    /**
     * Maps a code to its label, e.g. "32101" gives "现付". Unknown codes and null give "".
     */
    public static String amountFreightTypeByCode(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return LABELS[i];
            }
        }
        return "";
    }
}
