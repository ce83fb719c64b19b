package com.prironor.main.core;

/**
 * Addresses and switches the app reads at run time. MainApplication fills the addresses from
 * BuildConfig; RetrofitUtil.changeApiBaseUrl moves them all to another server.
 */
public class Config {

    private static final Config INSTANCE = new Config();

    public static String ip;
    public static String baseIp;
    public static String WEB_ORDER_URL;
    public static String WEB_ORDER_EXPRESS_URL;
    public static String WEB_PREORDER_URL;
    public static String WEB_ORDER_VERSION = "";
    public static int ORDER_NO_LENGTH;
    public static boolean REPORT_TITLE;

    public static Config getInstance() {
        return INSTANCE;
    }
}
