// Stand-in for the iData scanner SDK (not served by any registry): in output mode 1 a code is sent
// as the broadcast "android.intent.action.SCANRESULT" with the text in extra "value".
package com.example.iscandemo;

import android.content.Context;
import android.content.Intent;

public class ScannerInerface {

    /** Scanner service state is device-wide, shared by every ScannerInerface. */
    private static boolean opened;
    private static int outputMode;
    private final Context context;

    public ScannerInerface(Context context) {
        this.context = context;
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    public void setOutputMode(int mode) {
        outputMode = mode;
    }

    /** Sends a scanned code the way the scanner service does in broadcast mode (1). */
    public void deliver(String code) {
        if (!opened || outputMode != 1) {
            return;
        }
        context.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", code));
    }
}
