/*
 * Shows progress, message and date dialogs through the static sDialog slot. show dismisses the
 * current dialog, then stores and shows the new one, and each message button dismisses through
 * dismissDialog before it runs its callback. The three createMessageDialog overloads adapt their
 * callback kinds to a pair of Runnables for showMessage.
 */
package com.prironor.libdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * One dialog at a time: a progress or message dialog replaces the one shown before, and
 * dismissDialog closes whichever is current (or nothing).
 */
public class DialogUtil {

    /**
     * Holds the dialog that show stored last; dismissDialog sets it back to null.
     */
    private static Dialog sDialog;

    public static void createProgressDialog(Context context, String title, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        show(context, dialog);
    }

    public static void createMessageDialog(Context context, String msg, String positive, String negative, CallbackMsg callback) {
        // cancelClick is empty by default, so implementers may handle only the positive button.
        showMessage(context, msg, positive, negative, callback::confirmClick, callback::cancelClick);
    }

    public static void createMessageDialog(Context context, String msg, String positive, String negative, CallbackMsg.ClickPositive callback) {
        // onNegative is null, so the negative button only closes the dialog.
        showMessage(context, msg, positive, negative, callback::clickBtnPositiveCallback, null);
    }

    public static void createMessageDialog(Context context, String msg, String positive, String negative, BaseDialog.ClickCallback callback) {
        // The one-element array lets the lambdas reach the dialog that showMessage returns; they
        // run only on a click, which comes after the assignment.
        Dialog[] dialog = new Dialog[1];
        dialog[0] = showMessage(context, msg, positive, negative, () -> callback.ok(dialog[0]), () -> callback.cancel(dialog[0]));
    }

    private static Dialog showMessage(Context context, String msg, String positive, String negative, Runnable onPositive, Runnable onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positive, (d, which) -> {
                    // Dismissing before the callback runs means a dialog the callback shows
                    // through show is stored and not closed right after.
                    dismissDialog();
                    onPositive.run();
                });
        // With no negative text there is no second button, and since the dialog cannot be
        // cancelled, the positive button is the only way to close it.
        if (negative != null) {
            builder.setNegativeButton(negative, (d, which) -> {
                dismissDialog();
                if (onNegative != null) {
                    onNegative.run();
                }
            });
        }
        AlertDialog dialog = builder.create();
        show(context, dialog);
        return dialog;
    }

    /**
     * Writes the picked day into the field as yyyy-MM-dd.
     */
    public static void showDateDialog(Context context, EditText editText) {
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog gives a zero-based month, hence month + 1, so month 0 is written as 01.
        new DatePickerDialog(context, (view, year, month, day) ->
                editText.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void dismissDialog() {
        // The slot is cleared before dismissing, so no stale reference is left if dismiss throws.
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
    }

    private static void show(Context context, Dialog dialog) {
        dismissDialog();
        // A finishing activity gets no new dialog, and sDialog stays null after the dismiss above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = dialog;
        dialog.show();
    }
}
