/*
 * Prints waybill parts and package labels over Ethernet by building TSC label commands and sending
 * them through a GpDevice port. Each perform method opens the order or label address on port 9100,
 * builds a command buffer per label with startPrintLabel, lets a WifiPrintContentWH inner printer
 * draw into it, and sends it with endPrintLabel, then closes the port in a finally block. mTsc is
 * the buffer shared between these steps, so startPrintLabel must run before a content printer is
 * built with it.
 */
package com.prironor.main.moduleprint.wifiwh;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.gprinterio.GpCom;
import com.gprinterio.GpDevice;
import com.gprinterio.PrinterRecieveListener;
import com.printer.TscCommand;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.WifiSocketUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WifiPrintWH extends BasePrint {

    /**
     * Command buffer for the label being built; each startPrintLabel call replaces it, so a
     * content printer created before that call would hold the previous buffer.
     */
    private TscCommand mTsc;
    /**
     * One device handle per instance, reused for every port the perform methods open; its listener
     * is registered once, in the constructor.
     */
    private GpDevice mGpDevice = new GpDevice();

    public WifiPrintWH(List<PrintBean> list) {
        super(list);
        // 注册实时状态查询监听
        mGpDevice.registerCallback(new PrinterRecieveListener() {
            @Override
            public GpCom.ERROR_CODE ReceiveData(Vector<Byte> data) {
                return null;
            }
        });
    }

    @Override
    protected void performPrintOrder(PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        // Order parts go to the order printer address on port 9100. The port is opened once per
        // bean and closed after all parts are sent.
        mGpDevice.openEthernetPort(PrintConfig.ADDRESS_ORDER, 9100);
        try {
        WifiPrintContentWH printContentWH = new WifiPrintContentWH();
        if (printBean.isPrintCustomer()) {
            startPrintLabel();
            // Built after startPrintLabel so it draws into the fresh buffer that endPrintLabel
            // then sends.
            printContentWH
                    .new PrintOrderCustomer(mTsc)
                    .print(printBean.getOrderPrintBean());
            endPrintLabel();
        }
        if (printBean.isPrintSutb()) {
            startPrintLabel();
            endPrintLabel();
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            startPrintLabel();
            endPrintLabel();
        }
        } finally {
            mGpDevice.closePort();
        }
        // Skipped when any send throws, because the exception leaves the method right after the
        // port is closed.
        addPrintRecord(printBean, null);
    }

    @Override
    protected void performPrintLabel(PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        mGpDevice.openEthernetPort(PrintConfig.ADDRESS_LABEL, 9100);
        List<String> printStatusList = new ArrayList<>();
        try {
        List<String> barList = printBean.getOrderBarNoList();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // A non-empty bar list selects labels by their generated numbers; a null or empty list
        // falls back to the inclusive start..end range.
        if (barList != null && barList.size() != 0) {
            // Indexes run 1..itemQty; each gets the bar number orderNo plus its formatted suffix,
            // and prints only if that number is in the list. With itemQty 3 and a list naming only
            // index 2's number, one label prints; a list entry repeated twice prints that label
            // twice.
            for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                //判断当前需要打印的标签是否被选中
                for (String barNo : barList) {
                    if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                        startPrintLabel();
                        WifiPrintContentWH printContentWH = new WifiPrintContentWH();
                        printContentWH
                                .new PrintLabel(mTsc)
                                .print(orderPrintBean);
                        endPrintLabel();
                        printStatusList.add(orderPrintBean.getOrderBarNo());
                    }
                }
            }
        } else {
            // If startLabel is greater than endLabel, no label prints and an empty status list is
            // recorded.
            for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                startPrintLabel();
                WifiPrintContentWH printContentWH = new WifiPrintContentWH();
                printContentWH
                        .new PrintLabel(mTsc)
                        .print(orderPrintBean);
                endPrintLabel();
                printStatusList.add(orderPrintBean.getOrderBarNo());
            }
        }
        } finally {
            mGpDevice.closePort();
        }
        // printStatusList holds the printed bar numbers in print order and is passed on as the
        // record's tag ids.
        addPrintRecord(printBean, printStatusList);
    }

    private boolean openPrinter(String ip) {
        if (WifiSocketUtil.OpenPrinter(ip)) {
            return true;
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return openPrinter(ip);
        }
    }

    /**
     * 初始化标签打印参数
     */
    private void startPrintLabel() {
        // A fresh buffer per label, so no commands carry over from the previous one; these header
        // commands and the clear must come before any drawing.
        mTsc = new TscCommand(80, 60, 0);
        mTsc.addReference(0, 10);
        mTsc.addSpeed(TscCommand.SPEED.SPEED1DIV5);
        mTsc.addDensity(TscCommand.DENSITY.DNESITY8);
        mTsc.addDirection(TscCommand.DIRECTION.FORWARD);
        mTsc.addCls();
    }

    /**
     * 结束标签打印
     */
    private void endPrintLabel() {
        // Appends the print and beep commands and sends the whole buffer at once, so the port must
        // already be open.
        mTsc.addPrint(1, 1);
        mTsc.addSound(2, 100);
        Vector<Byte> datas = mTsc.getCommand();
        mGpDevice.sendDataImmediately(datas);
    }
}
