/*
 * Methods each scanner class implements to start and stop scanning, read its last result and take
 * key presses.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.view.KeyEvent;

interface IScan {
    void startScan(Context context);
    void endScan(Context context);
    String getScanResult();
    void startScanLine(Context context);
    void endScanLine(Context context);
    boolean onKeyDown(int keyCode, KeyEvent event);
}
