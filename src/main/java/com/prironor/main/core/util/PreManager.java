package com.prironor.main.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store on SharedPreferences (file "PreManager").
 */
public class PreManager {
    private static final PreManager INSTANCE = new PreManager();

    public static PreManager instance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return X.app().getSharedPreferences("PreManager", Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when the key was never saved. */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
