/*
 * Sorts scanned barcodes into kinds by their prefix, and builds or strips the three-digit
 * sub-order suffix on order numbers. barcodeType and subOrderBarNo both treat empty input as
 * neutral, returning 0 and "" respectively. subOrderBarNo reads the shared Config.ORDER_NO_LENGTH
 * and may also write it.
 */
package com.prironor.main.modulebase.entity.dicts;

import android.text.TextUtils;

import com.prironor.main.core.Config;

/**
 * 条形码类型
 */
public class BarcodeType {
    public static final int ORDER = 1; //订单条形码
    public static final int PACKAGE = 2; //包条形码
    public static final int TRANSPORT_NO = 3; //配载条形码
    public static final int TRUCK = 4; //车辆条形码
    public static final int LINE_CODE = 5;//线路条形码
    public static final int TRUCK_CODE = 6;//车辆条形码
    /**
     * 判断条形码类型
     * @param barcode
     * @return
     */
    public static int barcodeType(String barcode) {
        // Returns 0, which is none of the declared kinds. The prefixes are then tested in order,
        // and anything unrecognised counts as ORDER, so PACKAGE is never returned here.
        if(TextUtils.isEmpty(barcode)) return 0;
        // Example: "TN0815" skips the SNT test and returns TRUCK (4); "XLM7" returns LINE_CODE
        // (5).
        if(barcode.startsWith("SNT")) {
            return TRANSPORT_NO;
        } else if (barcode.startsWith("TN")){
            return TRUCK;
        } else if (barcode.startsWith("XLM")) {
            return LINE_CODE;
        }else if (barcode.startsWith("CPM")) {
            return TRUCK_CODE;
        }
        return ORDER;
    }

    /**
     * 修改订单号，去掉后面三个子单号
     * @param orderNo
     * @return
     */
    public static String subOrderBarNo(String orderNo) {
        if(TextUtils.isEmpty(orderNo)) return "";
        if(orderNo.startsWith("YF") || orderNo.startsWith("HD")){
            return orderNo;
        }
        // A zero length is replaced by 11 in the shared Config field itself, so later readers also
        // see 11.
        if (Config.ORDER_NO_LENGTH==0){
            Config.ORDER_NO_LENGTH = 11;
        }
        if(orderNo.length()>Config.ORDER_NO_LENGTH) {
            // Only numbers longer than the limit lose their last three characters: with a limit of
            // 11, "12345678901002" (14 characters) becomes "12345678901", while an 11-character
            // number is returned unchanged.
            orderNo = orderNo.substring(0,orderNo.length()-3);
        }
        return orderNo;
    }

    /**
     * 格式化子单号
     * @param index
     * @return
     */
    public static String formatOrderBarNoByIndex(int index) {
        // Left-pads to three digits: 7 gives "007" and 42 gives "042"; values above 99, such as
        // 123, are returned as they are.
        String orderNoIndex = index + "";
        if (index <= 9) {
            orderNoIndex= "00"+index;
        } else if (index <= 99) {
            orderNoIndex= "0"+index;
        }
        return orderNoIndex;
    }
}
