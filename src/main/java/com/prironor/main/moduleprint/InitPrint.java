/*
 * Chooses one printer driver for a print run and forwards printOrder and printLabel to it. In
 * Bluetooth mode the driver is picked by matching substrings of the printer's name, and Wi-Fi
 * always uses WifiPrintWH. If no driver was chosen, both calls do nothing.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.aiyin.BluePrintT801;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.hd100.BluePrintHD100;
import com.prironor.main.moduleprint.hma300.BluePrintHM;
import com.prironor.main.moduleprint.tsc.BluePrintTsc;
import com.prironor.main.moduleprint.wifiwh.WifiPrintWH;
import com.prironor.main.moduleprint.xt413.BluePrintXT413;
import com.prironor.main.moduleprint.xt423.BluePrintXT423;

import java.util.List;

class InitPrint {

    private IPrint mIPrint;

    /**
     * Matching is case-sensitive and the first match wins, so the order of tests matters: a name
     * containing both "XT413" and "HM" gets BluePrintXT413.
     */
    InitPrint(List<PrintBean> list, String printerName) {
        // A null or empty name means no known Bluetooth printer for the address, and nothing
        // prints. A Wi-Fi printer is not looked up by name.
        if (PrintConfig.IS_BLUE_ENABLE && TextUtils.isEmpty(printerName))
            return;

        if (PrintConfig.IS_BLUE_ENABLE) {
            if (printerName.contains("XT413")) {
                mIPrint = new BluePrintXT413(list);
            } else if (printerName.contains("XT423")) {
                mIPrint = new BluePrintXT423(list);
            } else if (printerName.contains("HM")) {
                mIPrint = new BluePrintHM(list);
            } else if (printerName.contains("BT-SPP") || printerName.contains("BTSPP")) {
                mIPrint = new BluePrintTsc(list);
            } else if (printerName.contains("HD100") || printerName.contains("XD100")) {
                mIPrint = new BluePrintHD100(list);
            } else if (printerName.contains("T801")) {
                mIPrint = new BluePrintT801(list);
            } else {
                // An unrecognised name is shown as a toast and leaves mIPrint null, so later print
                // calls are skipped.
                ToastUtil.showToast(printerName);
            }
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            mIPrint = new WifiPrintWH(list);
        } else {
            mIPrint = null;
            ToastUtil.showToast("请选择蓝牙或者WIFI打印机");
        }
    }

    /**
     * Null when no driver was chosen, so the call does nothing.
     */
    void printOrder() {
        if (mIPrint != null)
            mIPrint.printOrder();
    }

    void printLabel() {
        if (mIPrint != null)
            mIPrint.printLabel();
    }

}
