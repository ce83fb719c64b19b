package com.prironor.main.core.util;

import android.os.SystemClock;

public class ViewUtil {
    private static final long WINDOW = 500;
    private static long sLastClick = -WINDOW;

    /**
     * True for a call within 500 ms after the last accepted one, which the caller then drops. The
     * window is shared by all views and callers.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - sLastClick;
        if (delta >= 0 && delta < WINDOW) {
            return true;
        }
        sLastClick = now;
        return false;
    }
}
