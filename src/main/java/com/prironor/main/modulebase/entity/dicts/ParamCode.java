/*
 * Holds string constants used as parameter keys, each a camel-case name; the class has no
 * behaviour and no instances are needed.
 */
package com.prironor.main.modulebase.entity.dicts;

public class ParamCode {

    public static final String SPLITE_ORDER = "splitOrder";
    public static final String LABEL_PRINT_MAX = "labelPrintedNumber";
    public static final String MOBILE_CREATE_VOYAGE_BY_SYSTEM_DRIVER = "mobileCreateVoyageBySystemDriver";
    public static final String MANUAL_CONFIRMATION = "manualConfirmation";
    public static final String MANUAL_CONFIRMATION_QTY = "manualConfirmationQty";
    public static final String SCAN_TYPE = "scanType";

    public static final String ADD_MANULLY = "addManully";//允许手动添加运单


}
