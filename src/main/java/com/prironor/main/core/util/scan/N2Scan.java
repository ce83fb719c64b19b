/*
 * Reads scans through ScannerManager, acting as its status listener. startScan enables the
 * scanner, sets scan mode 1 and transfer type 3, and registers this object. Each decoded byte
 * array then becomes the result and fires the scan-finish broadcast on the context saved there.
 * endScan only removes the listener.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.zltd.industry.ScannerManager;

public class N2Scan implements IScan, ScannerManager.IScannerStatusListener {
    private String scanResult;
    private ScannerManager mScannerManager;
    private Context mContext;
    @Override
    public void onScannerStatusChanage(int status) {
    }

    /**
     * The bytes are decoded with the platform default charset before the broadcast.
     */
    @Override
    public void onScannerResultChanage(byte[] bytes) {
        // 解码处理
        scanResult = new String(bytes);
        sendScanFinishBroadcast(mContext);
    }

    private void sendScanFinishBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("com.prironor.tms.main.main.BROADST_SCAN_FINISH");
        context.sendBroadcast(intent);
    }
    @Override
    public void startScan(Context context) {
        mContext = context;
        if (mScannerManager == null) {
            // Fetched once and reused by later startScan calls.
            mScannerManager = ScannerManager.getInstance();
        }
        mScannerManager.scannerEnable(true);
        mScannerManager.setScanMode(1);
        mScannerManager.setDataTransferType(3);
        mScannerManager.addScannerStatusListener(this);
    }

    @Override
    public void endScan(Context context) {
        // mScannerManager is set only in startScan, so calling endScan before it throws
        // NullPointerException.
        mScannerManager.removeScannerStatusListener(this);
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
