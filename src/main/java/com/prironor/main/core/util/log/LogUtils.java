/*
 * Writes info-level logcat lines under the fixed tag "tms" or a given one; a null message prints
 * as "null".
 */
package com.prironor.main.core.util.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "tms";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
