/*
 * Persists one Printer configuration, namely Bluetooth and Wi-Fi order and label addresses plus an
 * enable flag for each transport, in a private SharedPreferences file named after the Printer
 * class, through a lazily created shared instance. savePrinter writes every field and getPrint
 * rebuilds a fresh Printer from the same keys.
 */
package com.prironor.main.moduleprint.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.main.moduleprint.entity.bean.Printer;

public class SharedPreferencesPrinter {

    /**
     * These strings are the stored keys; changing any value, such as "WIFI_LABLE", leaves
     * previously saved settings unread and getPrint falls back to defaults.
     */
    private static final String WIFI_ORDER_ADDR = "WIFI_ORDER";
    private static final String BLUE_ORDER_ADDR = "BLUE_ORDER";
    private static final String WIFI_LABEL_ADDR = "WIFI_LABLE";
    private static final String BLUE_LABEL_ADDR = "BLUE_LABEL";
    private static final String WIFI_IS_ENABLE = "WIFI_IS_ENABLE";
    private static final String BLUE_IS_ENABLE = "BLUE_IS_ENABLE";

    private static SharedPreferencesPrinter mInstance;

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static SharedPreferencesPrinter getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesPrinter.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesPrinter();
                }
            }
        }
        return mInstance;
    }

    public void savePrinter(Printer printer, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Printer.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(BLUE_ORDER_ADDR, printer.getBlueOrderAddress());
        edit.putString(BLUE_LABEL_ADDR, printer.getBlueLabelAddress());
        edit.putBoolean(BLUE_IS_ENABLE, printer.isBlueEnable());
        edit.putString(WIFI_ORDER_ADDR, printer.getWifiOrderAddress());
        edit.putString(WIFI_LABEL_ADDR, printer.getWifiLabelAddress());
        edit.putBoolean(WIFI_IS_ENABLE, printer.isWifiEnabel());
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getPrint right after this call already sees the new values.
        edit.apply();
    }

    public Printer getPrint(Context context) {
        Printer printer = new Printer();
        SharedPreferences preferences = context.getSharedPreferences(Printer.class.getName(), Context.MODE_PRIVATE);
        // Unset keys give empty addresses and disabled transports, so before any save getPrint
        // returns a Printer with both enable flags false.
        printer.setBlueOrderAddress(preferences.getString(BLUE_ORDER_ADDR, ""));
        printer.setBlueLabelAddress(preferences.getString(BLUE_LABEL_ADDR, ""));
        printer.setBlueEnable(preferences.getBoolean(BLUE_IS_ENABLE, false));
        printer.setWifiOrderAddress(preferences.getString(WIFI_ORDER_ADDR, ""));
        printer.setWifiLabelAddress(preferences.getString(WIFI_LABEL_ADDR, ""));
        printer.setWifiEnabel(preferences.getBoolean(WIFI_IS_ENABLE, false));
        return printer;
    }

}
