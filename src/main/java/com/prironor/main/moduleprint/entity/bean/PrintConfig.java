/*
 * Holds mutable static print settings; BluePrintHD100 appends ADDRESS_ORDER or ADDRESS_LABEL to
 * the Bluetooth port string it opens.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 打印配置
 */
public class PrintConfig {

    public static final String ORDER_CUSTOMER = "示例快运托运单";
    public static String ADDRESS_ORDER = "";
    public static String ADDRESS_LABEL = "";
    public static boolean IS_WIFI_ENABLE = false;
    public static boolean IS_BLUE_ENABLE = true;
}
