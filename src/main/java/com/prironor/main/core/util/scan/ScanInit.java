/*
 * Wraps one IScan and forwards every call to it unchanged, so ScanManager can hold whichever
 * device-specific implementation it picked as a single type; nothing here checks for null, so the
 * IScan passed in must be non-null.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.view.KeyEvent;

public class ScanInit {

    private IScan mScan;

    public ScanInit(IScan scan){
        mScan = scan;
    }

    public void startScan(Context context){
        mScan.startScan(context);
    }

    public void endScan(Context context){
        mScan.endScan(context);
    }

    public String getScanResult(){
        return mScan.getScanResult();
    }

    public void startScanLine(Context context){
        mScan.startScanLine(context);
    }

    public void endScanLine(Context context){
        mScan.endScanLine(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return mScan.onKeyDown(keyCode, event);
    }
}
