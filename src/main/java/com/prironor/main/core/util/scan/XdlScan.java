/*
 * Between startScan and endScan, receives the scan data broadcast, keeps its
 * "android.intent.extra.SCAN_BROADCAST_DATA" extra as the latest result and rebroadcasts
 * ScanManager.BROADST_SCAN_FINISH. It uses the same action and extra as XdlN5Scan. The line-scan
 * and key methods do nothing.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

public class XdlScan implements IScan{
    private final String action = "android.intent.action.RECEIVE_SCANDATA_BROADCAST";

    private String scanResult = "";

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

    @Override
    public String getScanResult() {
        return scanResult;
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every delivered intent is treated as a scan without checking its action, relying on
            // the single-action filter from startScan. The result is null when the extra is
            // absent.
            scanResult = intent.getStringExtra("android.intent.extra.SCAN_BROADCAST_DATA");
            Log.e("--", String.valueOf(scanResult));
            sendScanFinishBroadcast(context);
        }
    };

    private void sendScanFinishBroadcast(Context context) {
        Intent data = new Intent();
        data.setAction(ScanManager.BROADST_SCAN_FINISH);
        context.sendBroadcast(data);
    }

    @Override
    public void startScan(Context context) {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(action);
        // endScan must unregister this on the same context, and only after this call, because
        // unregisterReceiver throws for a receiver that is not registered.
        context.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    public void endScan(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.unregisterReceiver(mBroadcastReceiver);
    }
}
