/*
 * Drives Bluetooth printing through the HPRT TSPL helper for each PrintBean that BasePrint hands
 * over. performPrintOrder opens PrintConfig.ADDRESS_ORDER and prints the requested order
 * documents; performPrintLabel opens PrintConfig.ADDRESS_LABEL and prints the selected labels.
 * Both report a failed open through mHandler, close the port in a finally block once printing
 * starts, and call addPrintRecord only if every print returned normally.
 */
package com.prironor.main.moduleprint.hd100;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印
 * 添加HD100打印机需配套
 */
public class BluePrintHD100 extends BasePrint {

    public BluePrintHD100(List<PrintBean> printlist) {
        super(printlist);
    }

    @Override
    protected void performPrintOrder(PrintBean printBean, BluetoothAdapter mBluetoothAdapter,
                                     BluetoothDevice mBluetoothDevice) throws Exception {
        // openReturn starts at 0, so a port that is already open counts as success; otherwise the
        // open is tried twice before giving up.
        int openReturn = 0;
        if (!HPRTPrinterHelper.IsOpened()) {
            openReturn = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            if (openReturn != 0) {
                openReturn = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            }
        }
        // On failure a what = 1 message goes to mHandler, and the method returns without printing,
        // closing the port or recording anything.
        if (openReturn != 0) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = "打开打印机失败!" + '\n' + "1.请重启打印机" + '\n' + "2.请解绑后重新配对蓝牙打印，" + '\n' + "3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(msg);
            return;
        }

        BluePrintConentHD100 blueForHD100 = new BluePrintConentHD100();
        try {
            // Documents print in a fixed order of customer, stub, then delivery; the delivery
            // template also serves the dispatch flag and runs only once when both flags are set.
            if (printBean.isPrintCustomer()) {
                IPrintContent printContent = blueForHD100.new PrintOrderCustomer();
                printContent.print(printBean.getOrderPrintBean());
            }
            if (printBean.isPrintSutb()) {
                IPrintContent printContent = blueForHD100.new PrintOrderStub();
                printContent.print(printBean.getOrderPrintBean());
            }
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                IPrintContent printContent = blueForHD100.new PrintOrderDelivery();
                printContent.print(printBean.getOrderPrintBean());
            }
        } finally {
            // This runs even when a print throws; the exception then propagates, so addPrintRecord
            // below is reached only after every print has succeeded.
            HPRTPrinterHelper.PortClose();
        }
        addPrintRecord(printBean, null);
    }

    @Override
    protected void performPrintLabel(PrintBean printBean, BluetoothAdapter mBluetoothAdapter, BluetoothDevice mBluetoothDevice)
            throws Exception {

        // Returns before touching the port when no labels are requested.
        if (!printBean.isPrintLabel()) {
            return;
        }
        int openReturn = 0;
        if (!HPRTPrinterHelper.IsOpened()) {
            openReturn = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            if (openReturn != 0) {
                openReturn = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            }
        }

        if (openReturn != 0) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = "打开打印机失败!" + '\n' + "1.请重启打印机" + '\n' + "2.请解绑后重新配对蓝牙打印，" + '\n' + "3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(msg);
            return;
        }

        BluePrintConentHD100 blueForHD100 = new BluePrintConentHD100();
        IPrintContent printContent = blueForHD100.new PrintLabel();
        List<String> barNoList = printBean.getOrderBarNoList();
        List<String> successBarNoList = new ArrayList<>();
        OrderPrintBean itemPrintBean = printBean.getOrderPrintBean();
        try {
            // With no explicit bar numbers, every index from startLabel to endLabel inclusive
            // prints, so a start of 3 and an end of 5 print three labels; if start exceeds end,
            // nothing prints and an empty list is recorded.
            if (barNoList == null || barNoList.size() == 0) {
                //按标签号区间打印
                for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                    // itemPrintBean is shared across iterations, so curQty and orderBarNo are
                    // overwritten before each print to make the template read the current label.
                    itemPrintBean.setCurQty(i);
                    itemPrintBean.setOrderBarNo(itemPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    printContent.print(itemPrintBean);
                    successBarNoList.add(itemPrintBean.getOrderBarNo());
                }
            } else {
                //只打印指定的标签号
                for (int i = 1; i <= itemPrintBean.getItemQty(); i++) {
                    itemPrintBean.setCurQty(i);
                    itemPrintBean.setOrderBarNo(itemPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    for (String barNo: barNoList) {
                        if (barNo.equals(itemPrintBean.getOrderBarNo())) {
                            printContent.print(itemPrintBean);
                            successBarNoList.add(itemPrintBean.getOrderBarNo());
                        }
                    }
                }
            }
        } finally {
            HPRTPrinterHelper.PortClose();
        }
        addPrintRecord(printBean, successBarNoList);
    }
}
