/*
 * Collects results from the scanner result broadcast while registered and rebroadcasts
 * ScanManager.BROADST_SCAN_FINISH after each one. It is the only class shown here whose
 * startScanLine and endScanLine do something: both send the ACTION_BAR_SCANCFG broadcast with a
 * different EXTRA_SCAN_POWER value.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;

public class XdlMT66Scan implements IScan {
    private final String action = "nlscan.action.SCANNER_RESULT";
    private String scanResult = "";

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads "SCAN_BARCODE1" and falls back to "SCAN_BARCODE2" only when that is null or
            // empty. For example, an intent with SCAN_BARCODE1 "" and SCAN_BARCODE2 "A7" stores
            // "A7"; one with neither extra stores null.
            scanResult = intent.getStringExtra("SCAN_BARCODE1");
            if(TextUtils.isEmpty(scanResult)){
                scanResult = intent.getStringExtra("SCAN_BARCODE2");
            }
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
        IntentFilter intFilter = new IntentFilter(action);
        // endScan must later unregister this receiver on the same context.
        context.registerReceiver(mBroadcastReceiver, intFilter);
    }

    @Override
    public void endScan(Context context) {
        //注销扫描结果广播接收器
        context.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

    @Override
    public void startScanLine(Context context) {
        // Sends EXTRA_SCAN_POWER 1, and endScanLine sends 0. Neither depends on the receiver being
        // registered, so they can be called apart from startScan and endScan.
        Intent scanCfg = new Intent("ACTION_BAR_SCANCFG");
        scanCfg.putExtra("EXTRA_SCAN_POWER", 1);
        context.sendBroadcast(scanCfg);
    }

    @Override
    public void endScanLine(Context context) {
        Intent scanCfg = new Intent("ACTION_BAR_SCANCFG");
        scanCfg.putExtra("EXTRA_SCAN_POWER", 0);
        context.sendBroadcast(scanCfg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
