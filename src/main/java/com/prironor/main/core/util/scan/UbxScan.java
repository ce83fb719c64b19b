/*
 * Between startScan and endScan, receives decode broadcasts and stores the barcode from one of two
 * extras. It then rebroadcasts ScanManager.BROADST_SCAN_FINISH so listeners know getScanResult has
 * a fresh value. The line-scan and key methods do nothing.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

public class UbxScan implements IScan{
    private final String TAG = UbxScan.class.getName();

    private static final String SCANACTION = "android.intent.ACTION_DECODE_DATA";

    /**
     * Per-instance, unlike the static field in UbxAndroidScan; it starts empty and each accepted
     * broadcast replaces it.
     */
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

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(SCANACTION)) {
                // Reads "barcode_string" first and tries "scannerdata" only when that is null or
                // empty. For example, an intent carrying only scannerdata "123" stores "123",
                // while one carrying neither stores null.
                scanResult = intent.getStringExtra("barcode_string");
                if(TextUtils.isEmpty(scanResult)){
                    scanResult = intent.getStringExtra("scannerdata");
                }
                Log.i(TAG, "--- scan:" + scanResult);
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
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(SCANACTION);
        // Stays registered until endScan unregisters it on the same context; calling endScan
        // without this first throws.
        context.registerReceiver(broadcastReceiver, ifilter);
    }

    @Override
    public void endScan(Context context) {
        context.unregisterReceiver(broadcastReceiver);
    }
}
