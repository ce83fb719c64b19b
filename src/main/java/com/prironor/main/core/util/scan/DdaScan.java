/*
 * Takes results from a scanner service broadcast. startScan registers the receiver and endScan
 * unregisters it, so each endScan must follow a startScan on the same context. Each scan is
 * logged, kept in a static field and announced with the scan-finish broadcast.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

public class DdaScan implements IScan {

    private static final String SCANACTION = "com.android.server.scannerservice.broadcast";
    private static final String TAG = DdaScan.class.getName();
    /**
     * Static, so a result received by one instance is returned by every instance.
     */
    private static String scanResult = "";
    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }

    @Override
    public void startScan(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCANACTION);
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void endScan(Context context) {
        // Throws IllegalArgumentException when this receiver is not registered on the context.
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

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
            if(intent.getAction().equals("com.android.server.scannerservice.broadcast")){
                // Reads "scannerdatact" first and falls back to "scannerdata" when that is null or
                // empty; if both are absent the result becomes null.
                scanResult = intent.getStringExtra("scannerdatact");
                if(TextUtils.isEmpty(scanResult)){
                    scanResult = intent.getStringExtra("scannerdata");
                }
                Log.i(TAG, "--- scan:" + scanResult);
                sendScanFinishBroadcast(context);
            }
        }
    };
}
