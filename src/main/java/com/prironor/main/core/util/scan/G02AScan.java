/*
 * Works a scanner through broadcasts. startScan sends KEY_SCAN_UP and listens for
 * DISPLAY_SCAN_RESULT, whose "decode_data" extra becomes the result before the scan-finish
 * broadcast goes out. endScan sends KEY_SCAN_DOWN and unregisters the receiver.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

public class G02AScan implements IScan {
    private final String SCAN_G02A = "techain.intent.action.DISPLAY_SCAN_RESULT";
    /**
     * Starts empty, and becomes null if a result intent lacks "decode_data".
     */
    private String mScanResult = "";
    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }

    @Override
    public void startScan(Context context) {
        Intent intent = new Intent("techain.intent.action.KEY_SCAN_UP");
        context.sendBroadcast(intent);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SCAN_G02A);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void endScan(Context context) {
        Intent intentdown = new Intent("techain.intent.action.KEY_SCAN_DOWN");
        context.sendBroadcast(intentdown);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SCAN_G02A);
        // Throws IllegalArgumentException unless startScan registered this receiver, so endScan
        // must follow startScan.
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return mScanResult;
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
            // The constant is compared first, so an intent with a null action is ignored.
            if(SCAN_G02A.equals(intent.getAction())){
                mScanResult = intent.getStringExtra("decode_data");
                sendScanFinishBroadcast(context);
            }
        }
    };
}
