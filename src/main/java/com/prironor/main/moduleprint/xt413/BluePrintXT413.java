/*
 * Prints waybill parts and package labels on Bluetooth printers through the static zpSDK_2 calls,
 * and reports failures as toasts. printOrder and printLabel first resolve the configured order or
 * label printer through BluePrintUtil.checkPrinter; on success they run the matching perform
 * method for each bean in the list, and on error they show the callback's message. Each perform
 * method opens the connection with one retry, prints its parts, closes in a finally block and,
 * only if nothing threw, sends a print record built by addPrintRecord.
 */
package com.prironor.main.moduleprint.xt413;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.Callback;
import com.prironor.main.moduleprint.IPrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

import zpSDK.zpSDK.zpSDK_2;

public class BluePrintXT413 implements IPrint {

    /**
     * Message code that the handler turns into a toast; every message sent in this class uses it
     * and carries a String in obj.
     */
    private static final int ERROR = 1;

    /**
     * Bound to the main looper, so toasts show on the UI thread whichever thread posts the
     * message; obj must be non-null because toString is called on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ERROR) {
                Toast.makeText(X.app(), msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

    private List<PrintBean> mList;

    public BluePrintXT413(List<PrintBean> list) {
        this.mList = list;
    }

    @Override
    public void printOrder() {
        BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER, new Callback<BluetoothAdapter, BluetoothDevice>() {
            @Override
            public void onSuccess(BluetoothAdapter bluetoothAdapter, BluetoothDevice remoteDevice) {
                // Each bean is tried on its own: an exception becomes a failure toast and the loop
                // goes on to the next bean.
                for (PrintBean printBean : mList) {
                    try {
                        performPrintOrder(printBean, bluetoothAdapter, remoteDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = ERROR;
                        message.obj = "打印失败";
                        mHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Message message = Message.obtain();
                message.what = ERROR;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void printLabel() {
        BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL, new Callback<BluetoothAdapter, BluetoothDevice>() {
            @Override
            public void onSuccess(BluetoothAdapter bluetoothAdapter, BluetoothDevice remoteDevice) {
                // Same per-bean isolation as printOrder; beans without the label flag return early
                // inside performPrintLabel and are not counted as failures.
                for (PrintBean printBean : mList) {
                    try {
                        performPrintLabel(printBean, bluetoothAdapter, remoteDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = Message.obtain();
                        message.what = ERROR;
                        message.obj = "打印失败";
                        mHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Message message = Message.obtain();
                message.what = ERROR;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    private void performPrintOrder(final PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        // Opened up to twice; after a second failure a toast is posted and the bean is skipped
        // with no record, and no exception reaches the caller's loop.
        if (!zpSDK_2.zp_open(bluetoothAdapter, remoteDevice)) {
            if (!zpSDK_2.zp_open(bluetoothAdapter, remoteDevice)) {
                Message message = Message.obtain();
                message.what = ERROR;
                message.obj = "打开票据打印机失败";
                mHandler.sendMessage(message);
                return;
            }
        }
        try {
        BluePrintContentXT413 printContentXT413 = new BluePrintContentXT413();
        // Customer, stub and delivery parts all print with the PrintOrderCustomer layout from the
        // order bean, while the transport part prints from the voyage detail bean.
        if (printBean.isPrintCustomer()) {
            printContentXT413
                    .new PrintOrderCustomer()
                    .print(printBean.getOrderPrintBean());
        }
        if (printBean.isPrintSutb()) {
            printContentXT413
                    .new PrintOrderCustomer()
                    .print(printBean.getOrderPrintBean());
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            printContentXT413
                    .new PrintOrderCustomer()
                    .print(printBean.getOrderPrintBean());
        }
        if (printBean.isPrintTransport()) {
            printContentXT413
                    .new PrintTransport()
                    .print(printBean.getVoyageDtlPrintBean());
        }
        } finally {
            // Runs even when a part throws, so the connection is released before the exception
            // reaches the caller's loop.
            zpSDK_2.zp_close();
        }
        // Reached only when every part printed without throwing; an exception skips the record.
        addPrintRecord(printBean,null);
    }

    private void performPrintLabel(PrintBean printBean, BluetoothAdapter bluetoothAdapter,
        BluetoothDevice remoteDevice) throws Exception {
        // Checked before opening, so unselected beans never touch the printer and get no record.
        if (!printBean.isPrintLabel()) {
            return;
        }
        if (!zpSDK_2.zp_open(bluetoothAdapter, remoteDevice)) {
            if (!zpSDK_2.zp_open(bluetoothAdapter, remoteDevice)) {
                Message message = Message.obtain();
                message.what = ERROR;
                message.obj = "打开标签打印机失败";
                mHandler.sendMessage(message);
                return;
            }
        }
        List<String> printStatusList = new ArrayList<>();
        try {
        BluePrintContentXT413 printContentXT413 = new BluePrintContentXT413();
        // One content printer is reused for every label; the shared orderPrintBean is updated
        // before each print call.
        IPrintContent printLabel = printContentXT413.new PrintLabel();
        List<String> barList = printBean.getOrderBarNoList();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // With a non-empty bar list, only indexes whose generated numbers appear in it print: for
        // itemQty 4 and a list holding index 3's number, only label 3 prints. Either branch leaves
        // orderPrintBean holding the last index's values.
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
            // If startLabel is greater than endLabel, nothing prints and an empty list is
            // recorded.
            for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                printLabel.print(orderPrintBean);
                printStatusList.add(orderPrintBean.getOrderBarNo());
            }
        }
        } finally {
            zpSDK_2.zp_close();
        }
        addPrintRecord(printBean, printStatusList);
    }


    /**
     * Marks each selected part with "print" and, for labels, joins the printed bar numbers into
     * the tag ids, then submits the record through a new PrintTemplatePresenter. performPrintOrder
     * passes null tag ids, so order records carry no tags, and the transport part sets no field
     * here.
     */
    private void addPrintRecord(final PrintBean printBean, List<String> tagIds) {
        BatchAddPrintRecordParam param = new BatchAddPrintRecordParam();
        if (printBean.isPrintCustomer()) {
            param.setCustomerUnion("print");
        }
        if (printBean.isPrintSutb()) {
            param.setStubCouplet("print");
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            param.setTakeUnion("print");
        }
        if (printBean.isPrintLabel() && tagIds != null) {
            param.setTagIds(CommonUtil.list2String(tagIds));
        }
        printBean.isReprint();
        // Both references come from the print bean itself, not from its order print bean.
        param.setPrintRefId(printBean.getOrderId());
        param.setPrintRefNo(printBean.getOrderNo());
        new PrintTemplatePresenter().batchAddPrintRecord(param);
    }
}
