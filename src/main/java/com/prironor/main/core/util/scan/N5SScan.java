/*
 * Reads the built-in scanner through ScannerManager. The constructor fetches the manager and its
 * decoder type. startScan connects the decoder service and registers a listener that stores each
 * decoded string and sends the scan-finish broadcast through the context given to startScan.
 * endScan removes that listener and disconnects.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.zltd.industry.ScannerManager;

/**
 * Description: n5s自带扫描
 */
public class N5SScan implements IScan {

    private final String TAG  = N5SScan.class.getName();

    /**
     * Static, so every instance returns the last result any of them received.
     */
    private static String scanResult = "";
    private ScannerManager mScannerManager;
    private int decoderType;
    private ScannerManager.IScannerStatusListener mStatusListener;

    public N5SScan(){
        mScannerManager = ScannerManager.getInstance();
        decoderType = mScannerManager.getDecoderType();

    }

    @Override
    public void startScan(final Context context) {
        mScannerManager.connectDecoderSRV();
        // The listener is kept so endScan can remove that same object.
        mScannerManager.addScannerStatusListener(mStatusListener = new ScannerManager.IScannerStatusListener() {
            @Override
            public void onScannerResultChanage(byte[] bytes) {
                // 解码处理
                scanResult = new String(bytes);
                Log.i(TAG, "---startScan scanResult:" + scanResult);
                // Uses the context captured when startScan was called.
                sendScanFinishBroadcast(context);
            }

            @Override
            public void onScannerStatusChanage(int i) {
            }
        });
    }

    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }

    @Override
    public void endScan(final Context context) {
        // The null check lets endScan run when no listener is held; the decoder service is
        // disconnected either way.
        if (mStatusListener != null) {
            mScannerManager.removeScannerStatusListener(mStatusListener);
            mStatusListener = null;
        }
        mScannerManager.disconnectDecoderSRV();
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
}
