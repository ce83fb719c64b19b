/*
 * Shows short toasts from any thread, printing a BadTokenException instead of letting it
 * propagate.
 */
package com.prironor.main.core.util.log;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.prironor.main.core.util.X;

public class ToastUtil {


    private static final String THREAD_MAIN = "main";
    private static Toast mToast;
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("ShowToast")
    public static void showToast (final String text){
        try {
            // On a thread named "main", one Toast is reused with its text swapped, so a new
            // message replaces the one on screen. Any other thread posts a fresh toast to the main
            // looper, which never touches mToast.
            if (THREAD_MAIN.equals(Thread.currentThread().getName())) {
                if (mToast == null) {
                    mToast = Toast.makeText(X.app(), text, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(text);
                }
                mToast.show();
            } else {
                mHandler.post(() -> {
                    Toast.makeText(X.app(), text, Toast.LENGTH_SHORT).show();
                });
            }
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }
    }


}
