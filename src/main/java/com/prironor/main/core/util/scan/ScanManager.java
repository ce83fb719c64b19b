/*
 * Picks one scanner implementation at construction, from the device brand and, for some brands,
 * the model string from MobileUtil.getMobileModel(), and wraps it in a ScanInit. Each public
 * method forwards to that ScanInit only when one was picked. On an unmatched device, the calls do
 * nothing, getScanResult returns an empty string and onKeyDown returns false. The implementations
 * shown here announce each finished scan by broadcasting BROADST_SCAN_FINISH, after which
 * getScanResult holds the new value.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.log.LogUtils;

public class ScanManager {
    /**
     * Assigned only in the constructor; it stays null when no case matched, which is why every
     * method below checks it first.
     */
    private ScanInit mScanInit;

    // Picks the scanner implementation by device brand and model
    public ScanManager() {
        // A String switch compares with equals, so matching is exact and case-sensitive; that is
        // why two spellings of the first brand need separate labels.
        switch (Build.BRAND) {
            case "Newland":
            case "NEWLAND":
                // This inner switch has no default, so a model of this brand that is not listed
                // leaves mScanInit null and disables scanning.
                switch (MobileUtil.getMobileModel()) {
                    case "n5":
                    case "simphone":
                    case "thimfone":
                    case "NLS-MT60":
                        mScanInit = new ScanInit(new XdlScan());
                        break;
                    case "N5":
                        mScanInit = new ScanInit(new XdlN5Scan());
                        break;
                    case "NLS-MT60E":
                        mScanInit = new ScanInit(new XdlMT60EScan());
                        break;
                    case "NLS-MT65":
                    case "NLS-MT66":
                    case "MT65":
                        mScanInit = new ScanInit(new XdlMT66Scan());
                        break;
                    case "N5S":
                        mScanInit = new ScanInit(new N5SScan());
                        break;
                }
                break;
            case "JB":
                mScanInit = new ScanInit(new HtScan());
                break;
            case "JN":
                mScanInit = new ScanInit(new C40Scan());
                break;
            case "alps":
                // The listed label falls through to default, so every model of this brand gets
                // N2Scan; the later branches that end in default work the same way.
                switch (MobileUtil.getMobileModel()) {
                    case "simphone":
                    default:
                        mScanInit = new ScanInit(new N2Scan());
                        break;
                }
                break;
            case "qcom":
                // Only this exact model string gets UbxAndroidScan; every other model of this
                // brand, listed or not, gets UbxScan.
                switch (MobileUtil.getMobileModel()) {
                    case "Android Handheld Terminal":
                        mScanInit = new ScanInit(new UbxAndroidScan());
                        break;
                    case "I6200A":
                    case "i6200S":
                    case "i6200A":
                    default:
                        mScanInit = new ScanInit(new UbxScan());
                        break;
                }
                break;
            case "AUTOID":
                switch (MobileUtil.getMobileModel()) {
                    case "PDT-90F":
                    case "PDT-900":
                    case "PDT-90P":
                    case "msm8610":
                    default:
                        mScanInit = new ScanInit(new DdaScan());
                        break;
                }
                break;
            case "SUPOIN":
                switch (MobileUtil.getMobileModel()) {
                    case "PDA":
                    case "SHT30":
                    case "SHT36":
                    default:
                        mScanInit = new ScanInit(new XbScan());
                        break;
                }
                break;

            default:
                // Brands not matched above are chosen by model alone; any other model is only
                // logged and leaves mScanInit null.
                switch (MobileUtil.getMobileModel()) {
                    case "Android TD":
                    case "Alps Android":
                    case "Android":
                        mScanInit = new ScanInit(new IDataScan());
                        break;
                    case "G02A":
                        mScanInit = new ScanInit(new G02AScan());
                        break;
                    default:
                        LogUtils.i("---ScanManager", "---model:" + MobileUtil.getMobileModel());
                        break;
                }
                break;
        }
    }

    /**
     * Action each implementation shown here broadcasts after it stores a result, so a receiver
     * registered for it can read getScanResult() at that point.
     */
    public final static String BROADST_SCAN_FINISH = "com.prironor.tms.main.main.BROADST_SCAN_FINISH";

    public void startScan(Context context){
        if(mScanInit != null){
            mScanInit.startScan(context);
        }
    }

    public void endScan(Context context){
        if(mScanInit != null){
            mScanInit.endScan(context);
        }
    }

    public String getScanResult(){
        if(mScanInit != null){
            Log.i("扫描结果", "---:" + mScanInit.getScanResult());
            return mScanInit.getScanResult();
        }else {
            // Empty string rather than null when no scanner was picked; an implementation can
            // still return null if its broadcast lacked the extra.
            return "";
        }
    }

    public void startScanLine(Context context){
        if(mScanInit != null){
            mScanInit.startScanLine(context);
        }
    }

    public void endScanLine(Context context){
        if(mScanInit != null){
            mScanInit.endScanLine(context);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(mScanInit != null){
            return mScanInit.onKeyDown(keyCode, event);
        }else {
           return false;
        }
    }
}
