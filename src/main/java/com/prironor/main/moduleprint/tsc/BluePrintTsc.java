/*
 * Drives TSC printers for orders and labels: each perform method opens a port on the configured
 * order or label address, prints through inner classes of BluePrintContentTsc that share one
 * TSCActivity, closes the port in a finally block, then calls addPrintRecord. When openport does
 * not return "1", nothing is printed and a message with what = 1 goes to the inherited mHandler
 * instead. Label printing mutates the bean's OrderPrintBean for each label, so the content classes
 * read the current sequence number and bar number from it.
 */
package com.prironor.main.moduleprint.tsc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.example.tscdll.TSCActivity;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;

public class BluePrintTsc extends BasePrint {

    public BluePrintTsc(List<PrintBean> printBeans) {
        super(printBeans);
    }

    @Override
    protected void performPrintOrder(PrintBean printBean,BluetoothAdapter bluetoothAdapter,BluetoothDevice device) throws Exception {
        TSCActivity tsc = new TSCActivity();
        String state = tsc.openport(PrintConfig.ADDRESS_ORDER);
        LogUtils.i("打开打印机" +state);
        BluePrintContentTsc blueContent = new BluePrintContentTsc();
        // Only the result "1" leads to printing; any other value, null included, takes the else
        // branch.
        if ("1".equals(state)) {
            try {
            if (printBean.isPrintCustomer()) {
                blueContent.new PrintOrderCustomer(tsc).print(printBean.getOrderPrintBean());
            }
            if (printBean.isPrintSutb()) {
                blueContent.new PrintOrderStub(tsc).print(printBean.getOrderPrintBean());
            }
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                blueContent.new PrintOrderDelivery(tsc).print(printBean.getOrderPrintBean());
            }
            } finally {
            // 关闭流连接，释放资源
            tsc.closeport();
            }
            // Reached only if every print call returned normally; an exception still closes the
            // port in finally but propagates past this record, which passes null where the label
            // path passes its printed bar numbers.
            addPrintRecord(printBean,null);
        }else {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开票据打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(message);
        }
    }

    @Override
    protected void performPrintLabel(PrintBean printBean,BluetoothAdapter bluetoothAdapter,BluetoothDevice device) throws Exception {
        // Returns before opening any port when labels are not requested.
        if (!printBean.isPrintLabel()) {
            return;
        }
        TSCActivity tsc = new TSCActivity();
        String state = tsc.openport(PrintConfig.ADDRESS_LABEL);
        LogUtils.i("打开标签打印机" +state);
        if ("1".equals(state)) {
            BluePrintContentTsc blueContent = new BluePrintContentTsc();
            IPrintContent printLabel = blueContent.new PrintLabel(tsc);
            List<String> pOrderBarNoList = printBean.getOrderBarNoList();
            List<String> printedBarNoList = new ArrayList<>();
            OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
            try {
            // A non-empty bar-number list selects reprinting of matching labels only; a null or
            // empty list falls back to printing the start-to-end range.
            if (pOrderBarNoList != null && pOrderBarNoList.size() != 0) {
                // Every index from 1 to itemQty is tried and its bar number rebuilt as orderNo
                // plus formatOrderBarNoByIndex(i); with itemQty 3 and a list holding only the bar
                // number for index 2, a single label prints. A bar number listed twice prints
                // twice, and entries matching no index are ignored.
                for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                    //设置序号
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    for (String orderBarNo : pOrderBarNoList) {
                        if (orderBarNo.equals(orderPrintBean.getOrderBarNo())) {
                            printLabel.print(orderPrintBean);
                            printedBarNoList.add(orderPrintBean.getOrderBarNo());
                        }
                    }
                }
            }else {
                // The range is inclusive; if startLabel exceeds endLabel nothing prints, yet the
                // record is still added with an empty list.
                for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                    //设置序号
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    printLabel.print(orderPrintBean);
                    printedBarNoList.add(orderPrintBean.getOrderBarNo());
                }
            }
            } finally {
            // 关闭流连接，释放资源
            tsc.closeport();
            }
            // The list holds bar numbers in print order, while the shared bean keeps the sequence
            // number and bar number of the last index tried.
            addPrintRecord(printBean,printedBarNoList);
        }else {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "打开标签打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!";
            mHandler.sendMessage(message);
        }
    }

}
