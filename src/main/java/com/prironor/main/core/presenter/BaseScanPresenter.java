/*
 * Extends BasePresenter with a scanner session. startScan registers the caller's receiver for the
 * scan-finished broadcast and starts the scanner, endScan undoes both, and key presses are passed
 * to the ScanManager. The two calls must come in pairs.
 */
package com.prironor.main.core.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.scan.ScanManager;

/**
 * A presenter of a scanning screen: while the screen is in front, the receiver hears every code
 * the scanner reads (ScanManager.BROADST_SCAN_FINISH).
 */
public class BaseScanPresenter<V extends IBaseView> extends BasePresenter<V> {

    private final Context mScanContext;
    private final ScanManager mScanManager;
    private final BroadcastReceiver mReceiver;

    public BaseScanPresenter(Context context, ScanManager scanManager, BroadcastReceiver receiver) {
        mScanContext = context;
        mScanManager = scanManager;
        mReceiver = receiver;
    }

    public void startScan() {
        mScanContext.registerReceiver(mReceiver, new IntentFilter(ScanManager.BROADST_SCAN_FINISH));
        mScanManager.startScan(mScanContext);
    }

    public void endScan() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so calling endScan without an earlier startScan fails.
        mScanContext.unregisterReceiver(mReceiver);
        mScanManager.endScan(mScanContext);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns whether the scan manager consumed the key.
        return mScanManager.onKeyDown(keyCode, event);
    }
}
