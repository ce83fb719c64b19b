/*
 * Talks to a scanner service only through broadcasts. startScan and endScan register and
 * unregister a receiver for GET_SCANDATA, whose "data" extra becomes the result and triggers the
 * scan-finish broadcast. startScanLine and endScanLine send SCAN_SWITCH with "extra" set to 1 or
 * 0.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Description: ht
 */
public class HtScan implements IScan {

    private final String HT_SCAN = "com.jb.action.SCAN_SWITCH";
    private final String KEY = "extra";
    /**
     * Null until the first result arrives, so getScanResult can return null.
     */
    private String mScanResult;

    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }
    @Override
    public void startScan(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jb.action.GET_SCANDATA");
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void endScan(Context context) {
        // Throws IllegalArgumentException unless startScan registered the receiver on this
        // context.
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return mScanResult;
    }

    @Override
    public void startScanLine(Context context) {
        Intent scanner = new Intent();
        scanner.setAction(HT_SCAN);
        scanner.putExtra(KEY, 1);
        context.sendBroadcast(scanner);
    }

    @Override
    public void endScanLine(Context context) {
        Intent scanner = new Intent();
        scanner.setAction(HT_SCAN);
        scanner.putExtra(KEY, 0);
        context.sendBroadcast(scanner);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("", "---ht scan:" + 11111);
            // The filter passes only GET_SCANDATA, so this check matches every delivered intent; a
            // missing "data" extra stores null.
            if (intent.getAction().equals("com.jb.action.GET_SCANDATA")) {
                mScanResult = intent.getStringExtra("data");
                Log.i("", "---ht scan:" + mScanResult);
                sendScanFinishBroadcast(context);
            }
        }
    };
}
