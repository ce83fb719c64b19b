package com.prironor.main.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class MobileUtil {

    /** The device model, Build.MODEL; ScanManager picks the scanner SDK by it. */
    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * The IMEI (needs READ_PHONE_STATE). Where the system refuses it (Android 10 and later, or no
     * permission) or has none, the ANDROID_ID stands in; "" if neither is known.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIemiNo(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            // fall back below
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * The installed versionCode as text, e.g. "24", so it can be compared with equals against
     * CheckUpdateBean.getVersionCode(). "" if the package is not found.
     */
    public static String getLocalVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** The installed versionName, e.g. "1.0.24"; "" if the package is not found. */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
