/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new one first
 * dismisses the old one, progress updates are ignored while none exists, and cancel clears the
 * field.
 */
package com.prironor.main.modulemain.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog for the download of a new app version.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setTitle(title);
        // Progress is a percentage from 0 to 100.
        sDialog.setMax(100);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later setProgress calls do nothing
        // until a new dialog is shown.
        sDialog = null;
    }
}
