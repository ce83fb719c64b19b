/*
 * Powers a scanner through ScannerInerface and gets its results as SCANRESULT broadcasts.
 * startScan opens the reader, sets output mode 1 and registers the receiver; endScan unregisters
 * it, then closes and drops the reader. Each result's "value" extra is stored and announced by the
 * scan-finish broadcast one second later.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.example.iscandemo.ScannerInerface;

/**
 * Description:iDataScan
 */
public class IDataScan implements IScan {

    private String scanResult = "";
    private ScannerInerface reader;
    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }

    @Override
    public void startScan(Context context) {
        // 上电
        reader = new ScannerInerface(context);
        // reader is kept in a field so endScan can close it.
        reader.open();
        reader.setOutputMode(1);
        // 注册广播接收
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCANRESULT");
        context.registerReceiver(scanReceiver, intentFilter);
    }

    @Override
    public void endScan(Context context) {
        context.unregisterReceiver(scanReceiver);
        if (reader != null) {
            reader.close();
            // Cleared so the next startScan builds a fresh reader.
            reader = null;
        }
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

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            scanResult = intent.getStringExtra("value");
            try {
                // A receiver registered this way runs onReceive on the main thread, so this sleep
                // holds that thread for a second. The result is already stored; only the broadcast
                // waits.
                Thread.sleep(1000);
                sendScanFinishBroadcast(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    };
}
