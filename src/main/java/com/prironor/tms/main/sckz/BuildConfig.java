package com.prironor.tms.main.sckz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prironor.tms.main.sckz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.0.24";
  public static final String API_HOST = "http://203.0.113.10:6640/tms-example/";
  public static final String BASE_IP = "http://203.0.113.10:6640/";
  public static final boolean DEBUGINFO = false;
  public static final String WEB_ORDER_EXPRESS_URL = "http://203.0.113.10:6640/wap/#/expressEntry";
  public static final String WEB_ORDER_URL = "http://203.0.113.10:6640/wap/#/orderEntry";
  public static final String WEB_PREORDER_URL = "http://203.0.113.10:6640/wap/#/place";
  public static final boolean SING_DEBUG = false;
}
