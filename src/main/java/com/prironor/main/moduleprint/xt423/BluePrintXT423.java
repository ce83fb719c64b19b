/*
 * Prints waybill parts and package labels on Bluetooth printers through a zpBluetoothPrinter
 * connected by address, with the bean list passed to BasePrint. Each perform method connects to
 * the configured order or label address, prints through BluePrintContentXT423 inner printers that
 * share that printer object, disconnects in a finally block, and records the print only when
 * nothing threw.
 */
package com.prironor.main.moduleprint.xt423;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class BluePrintXT423 extends BasePrint {

    public BluePrintXT423(List<PrintBean> list) {
        super(list);
    }

    @Override
    protected void performPrintOrder(PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        BluePrintContentXT423 printContentXT423 = new BluePrintContentXT423();

        // A new connection object per bean; if connecting fails, a message with what 1 goes to the
        // inherited handler and the bean is skipped with no record.
        zpBluetoothPrinter printer = new zpBluetoothPrinter(X.app());
        if (!printer.connect(PrintConfig.ADDRESS_ORDER)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开运单打印机失败";
            mHandler.sendMessage(message);
            return;
        }
        try {
        // Each part has its own layout class here: customer, stub and delivery.
        if (printBean.isPrintCustomer()) {
            printContentXT423
                    .new PrintOrderCustomer(printer)
                    .print(printBean.getOrderPrintBean());
        }
        if (printBean.isPrintSutb()) {
            printContentXT423
                    .new PrintOrderStub(printer)
                    .print(printBean.getOrderPrintBean());
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            printContentXT423
                    .new PrintOrderDelivery(printer)
                    .print(printBean.getOrderPrintBean());
        }
        } finally {
            // Runs even when a part throws, so the connection is released before the exception
            // reaches the caller.
            printer.disconnect();
        }
        addPrintRecord(printBean, null);
    }

    @Override
    protected void performPrintLabel(PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        // Beans without the label flag return before any connection is made.
        if (!printBean.isPrintLabel()) {
            return;
        }
        List<String> printStatusList = new ArrayList<>();
        BluePrintContentXT423 printContentXT423 = new BluePrintContentXT423();
        zpBluetoothPrinter printer = new zpBluetoothPrinter(X.app());
        if (!printer.connect(PrintConfig.ADDRESS_LABEL)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开标签打印机失败";
            mHandler.sendMessage(message);
            return;
        }
        try {
        // One label printer bound to the open connection is reused for every label.
        IPrintContent printLabel = printContentXT423.new PrintLabel(printer);

        List<String> barList = printBean.getOrderBarNoList();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // A given list selects the matching bar numbers among indexes 1..itemQty; otherwise the
        // inclusive start..end range prints, and each printed number is collected for the record.
        if (barList != null && barList.size() != 0) {
            for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                //判断当前需要打印的标签是否被选中
                for (String barNo : barList) {
                    if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                        printLabel.print(orderPrintBean);
                        printStatusList.add(orderPrintBean.getOrderBarNo());
                    }
                }
            }
        } else {
            for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                printLabel.print(orderPrintBean);
                printStatusList.add(orderPrintBean.getOrderBarNo());
            }
        }
        } finally {
            printer.disconnect();
        }
        // Reached only if every label printed; the collected bar numbers go to addPrintRecord as
        // tag ids.
        addPrintRecord(printBean, printStatusList);
    }
}
