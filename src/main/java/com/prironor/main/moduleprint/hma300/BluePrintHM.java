/*
 * Prints order labels and order slips on a Bluetooth printer through the static HPRTPrinterHelper
 * API, as the label and order steps that BasePrint calls. Both print methods follow the same path:
 * open the port for the configured address, build the content with an inner class of
 * BluePrintConentHM, and wrap each page between a start and an end helper. The port is then closed
 * and the print is recorded. If the port cannot be opened, no page is printed and an error message
 * is posted to mHandler instead.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;

public class BluePrintHM extends BasePrint {

    public BluePrintHM(List<PrintBean> printBeans) {
        super(printBeans);
    }

    /**
     * Prints one label per barcode and records the barcodes that were actually printed; it does
     * nothing when the bean does not ask for labels.
     */
    @Override
    protected void performPrintLabel(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) throws Exception {
        if (!printBean.isPrintLabel()) {
            return;
        }
        // The new instance is not kept; every later call goes through static HPRTPrinterHelper
        // methods, so this constructor call has to come before them.
        new HPRTPrinterHelper(X.app(), HPRTPrinterHelper.PRINT_NAME_A388);
        boolean isOpen = HPRTPrinterHelper.IsOpened();
        // state starts at 0, so a port that is already open counts as success and no open attempt
        // is made.
        int state = 0;
        if (!isOpen) {
            state = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            // A failed open is retried once; a second non-zero result falls through to the error
            // message below.
            if (state != 0) {
                state = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            }
        }
        LogUtils.i("打开标签打印机：" + state);
        if (state == 0) {
            BluePrintConentHM bluePrintConent = new BluePrintConentHM();
            IPrintContent iPrintContent = bluePrintConent.new PrintLabel();
            List<String> barNoList = printBean.getOrderBarNoList();
            // 已打印的条码（可能有一个或多个）
            List<String> printBarNoList = new ArrayList<>();
            OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
            try {
            // With no barcode list, labels are printed for the inclusive range from start to end
            // label, e.g. start 2 and end 4 print three labels with current quantity 2, 3 and 4.
            if (barNoList == null || barNoList.size() == 0) {// 只能按着开始和结束标签号打印
                for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                    // The same OrderPrintBean is changed for every label, so current quantity and
                    // barcode must be set before the content is printed.
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    // 打印标签
                    startLabel();
                    iPrintContent.print(orderPrintBean);
                    endLabel();
                    printBarNoList.add(orderPrintBean.getOrderBarNo());
                }
            } else {
                // Here every index from 1 to the item quantity is turned into its barcode, and
                // only barcodes found in barNoList are printed; a listed code that matches no
                // index is never printed, and a code listed twice is printed twice.
                for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                    // 依次判断每一个条码是否在列表中，如果在列表中进行打印
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    for (String barNo : barNoList) {
                        if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                            // 打印标签
                            startLabel();
                            iPrintContent.print(orderPrintBean);
                            endLabel();
                            printBarNoList.add(orderPrintBean.getOrderBarNo());
                        }
                    }
                }
            }
            } finally {
                // The port is closed even when printing throws; the exception still propagates, so
                // no print record is added in that case.
                HPRTPrinterHelper.PortClose();
            }
            addPrintRecord(printBean, printBarNoList);
        } else {
            // The failure path sends what = 1 with a user-facing text and records nothing.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(message);
        }
    }

    /**
     * Prints the customer copy and the delivery pages for one order on the order printer, each
     * page with its own print area height.
     */
    @Override
    protected void performPrintOrder(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) throws Exception {
        new HPRTPrinterHelper(X.app(), HPRTPrinterHelper.PRINT_NAME_A388);
        boolean isOpen = HPRTPrinterHelper.IsOpened();
        int state = 0;
        if (!isOpen) {
            state = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            if (state != 0) {
                state = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            }
        }
        LogUtils.i("打开票据打印机：" + state);
        if (state == 0) {
            BluePrintConentHM bluePrintConent = new BluePrintConentHM();
            try {
            if (printBean.isPrintCustomer()) {
                startPrintOrder(1500);
                IPrintContent iPrintContentCustomer = bluePrintConent.new PrintOrderCustomer();
                iPrintContentCustomer.print(printBean.getOrderPrintBean());
                endPrintOrder();
            }
            printBean.isPrintSutb();
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                // The contract number is passed through judgmentTxtValue before the comparison,
                // and the result selects the pair of delivery templates and their heights (1200
                // and 1200 for this value, 1500 and 1300 otherwise).
                if ((CommonUtil.judgmentTxtValue(printBean.getOrderPrintBean().getContractNo())).equals("X0006")) {
                    startPrintOrder(1200);
                    IPrintContent iPrintContentDelivery = bluePrintConent.new PrintOrderDeliveryLingZhi();
                    iPrintContentDelivery.print(printBean.getOrderPrintBean());
                    endPrintOrder();
                    startPrintOrder(1200);
                    IPrintContent iPrintContentSub = bluePrintConent.new PrintOrderDeliverySubLingZhI();
                    iPrintContentSub.print(printBean.getOrderPrintBean());
                    endPrintOrder();
                } else {
                    startPrintOrder(1500);
                    IPrintContent iPrintContentDelivery = bluePrintConent.new PrintOrderDelivery();
                    iPrintContentDelivery.print(printBean.getOrderPrintBean());
                    endPrintOrder();
                    startPrintOrder(1300);
                    IPrintContent iPrintContentSub = bluePrintConent.new PrintOrderDeliverySub();
                    iPrintContentSub.print(printBean.getOrderPrintBean());
                    endPrintOrder();
                }

            }
            } finally {
                HPRTPrinterHelper.PortClose();
            }
            // Order prints add a record with no barcode list.
            addPrintRecord(printBean, null);
        } else {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(message);
        }
    }

    /**
     * 开始标签打印
     */
    private void startLabel() throws Exception {
        // Called before each label's content, because the area and the GBK text encoding must be
        // set before any field is drawn.
        HPRTPrinterHelper.printAreaSize("0", "700", "600", "450", "1");
        //设置编码库
        HPRTPrinterHelper.LanguageEncode = "GBK";
    }

    /**
     * 结束标签打印
     */
    private void endLabel() throws Exception {
        // Form closes the page that was laid out and Print then sends it, so the two calls must
        // stay in this order.
        HPRTPrinterHelper.Form();
        HPRTPrinterHelper.Print();
    }

    /**
     * 开始打印票据
     */
    private void startPrintOrder(int height) throws Exception {
        // The given height is passed as both height arguments, so each order page type sets its
        // own page length.
        HPRTPrinterHelper.printAreaSize("0", "800", String.valueOf(height), String.valueOf(height), "1");
        HPRTPrinterHelper.LanguageEncode = "GBK";
        HPRTPrinterHelper.Align(HPRTPrinterHelper.LEFT);
        HPRTPrinterHelper.Contrast("1");
    }

    /**
     * 结束打印票据
     */
    private void endPrintOrder() throws Exception {
        HPRTPrinterHelper.Print();
    }

}
