/*
 * Runs a barcode module through BarcodeAPI. startScan opens the module and gives it mHandler, and
 * onKeyDown fires scans from certain keys. Each decode comes back as message 10 on the main
 * looper, where its text becomes the result and a scan-finish broadcast tells listeners to call
 * getScanResult. endScan detaches the handler before closing the module.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.android.dev.BarcodeAPI;

public class C40Scan implements IScan{

    private String scanResult = "";
    private int test_ts =0;
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 10){
                test_ts ++;
                // Every 15th message clears the count, and scanResult is set from msg.obj just
                // after in either case.
                if(test_ts == 15)
                {
                    scanResult = "";
                    test_ts =0;
                }
                scanResult = String.valueOf(msg.obj);
                // Uses the context saved by the latest startScan.
                sendScanFinishBroadcast(mContext);
            }
        }
    };

    @Override
    public void startScan(Context context) {
        mContext = context;
        BarcodeAPI.getInstance().open();
        BarcodeAPI.getInstance().m_handler = mHandler;
    }

    @Override
    public void endScan(Context context) {
        BarcodeAPI.getInstance().m_handler = null;
        BarcodeAPI.getInstance().close();
    }

    @Override
    public String getScanResult() {
        return this.scanResult;
    }

    @Override
    public void startScanLine(Context context) {

    }

    @Override
    public void endScanLine(Context context) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == 165 || keyCode ==91){
            // Only the first press triggers a scan; repeats while the key is held are still
            // consumed.
            if(event.getRepeatCount() ==0)
            {
                BarcodeAPI.getInstance().scan();

            }
            return true;
        }
        return false;
    }

    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }
}
