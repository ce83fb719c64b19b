package com.prironor.main.core.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class CleanLeakUtil {

    /**
     * Before Android 10 the InputMethodManager keeps the last focused views, which holds the
     * destroyed activity. Clears those references when they belong to the given context. Android
     * 10 fixed the leak, so nothing is done there.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= 29) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // this system version has no such field
            }
        }
    }
}
