/*
 * At startup, initializes the JPush SDK and OkHttpUtils with a 20-second timeout and debug
 * logging, then copies the build-time server and web page addresses into Config's static fields
 * for the rest of the app to read.
 */
package com.prironor.tms.main.sckz;

import cn.jpush.android.api.JPushInterface;

import com.prironor.main.core.BaseApplication;
import com.prironor.main.core.Config;
import com.zhy.http.okhttp.OkHttpUtils;

public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        /*极光*/
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        /*okHttp*/
        OkHttpUtils.getInstance().init(this).debug(true, "okHttp").timeout(20 * 1000);


        Config.ip = BuildConfig.API_HOST;
        Config.baseIp = BuildConfig.BASE_IP;
        Config.WEB_ORDER_URL = BuildConfig.WEB_ORDER_URL;
        Config.WEB_ORDER_EXPRESS_URL = BuildConfig.WEB_ORDER_EXPRESS_URL;
        Config.WEB_PREORDER_URL = BuildConfig.WEB_PREORDER_URL;

    }
}
