/*
 * Registers a receiver for the scanner service broadcast in startScan and removes it in endScan.
 * Each matching broadcast replaces mScanResult with its "scannerdata" extra and triggers
 * ScanManager.BROADST_SCAN_FINISH. The line-scan and key methods do nothing.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

public class XbScan implements IScan {

    private String SCAN_XB = "com.android.server.scannerservice.broadcast";
    private String mScanResult = "";

    @Override
    public void startScanLine(Context context) {

    }

    @Override
    public void endScanLine(Context context) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here, although the filter set up in startScan admits
            // only SCAN_XB.
            if (intent.getAction().equals(SCAN_XB)) {
                // Only "scannerdata" is read, with no fallback key; if the extra is absent, the
                // result becomes null.
                mScanResult = intent.getStringExtra("scannerdata");
                Log.i("", "---xb scan:" + mScanResult);
                sendScanFinishBroadcast(context);
            }
        }
    };

    private void sendScanFinishBroadcast(Context context) {
        Intent data = new Intent();
        data.setAction(ScanManager.BROADST_SCAN_FINISH);
        context.sendBroadcast(data);
    }

    @Override
    public void startScan(Context context) {
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction(SCAN_XB);
        // The receiver is active only on this context, and endScan must unregister it on the same
        // context.
        context.registerReceiver(broadcastReceiver, intFilter);
    }

    @Override
    public void endScan(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCAN_XB);
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return mScanResult;
    }
}
