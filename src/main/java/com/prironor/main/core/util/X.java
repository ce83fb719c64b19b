package com.prironor.main.core.util;

import android.app.Application;

/**
 * Holds the application, set once by BaseApplication.onCreate through init.
 */
public class X {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application app() {
        return sApp;
    }
}
