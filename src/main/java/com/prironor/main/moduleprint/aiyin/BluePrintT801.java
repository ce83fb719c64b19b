/*
 * Prints the order copies for a list of PrintBean entries on a Bluetooth printer. printOrder asks
 * BluePrintUtil.checkPrinter for the device at the order printer address. It then builds a
 * BluetoothPrinter, points its status messages at bHandler and opens the connection. Printing
 * happens later on the main thread, when bHandler gets the connected message. It prints the
 * requested copies of every bean through BluePrintContentT801, records each bean that printed
 * without error, and closes the connection. bPrinter is the state shared between the connect
 * callback and that handler.
 */
package com.prironor.main.moduleprint.aiyin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.iprt.android_print_sdk.BluetoothPrinter;
import com.iprt.android_print_sdk.PrinterType;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.Callback;
import com.prironor.main.moduleprint.IPrint;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * @description 艾印T801
 */
public class BluePrintT801 extends BasePrint implements IPrint {
    private final String TAG = BluePrintT801.class.getName();
    /**
     * Same list passed to BasePrint; it is read when the connected message arrives, not at
     * construction.
     */
    private List<PrintBean> mList;
    /**
     * Created in printOrder's success callback and used later by bHandler; each printOrder call
     * replaces it.
     */
    private BluetoothPrinter bPrinter;
    private static final int ERROR = 1;

    public BluePrintT801(List<PrintBean> list) {
        super(list);
        mList = list;
    }

    /**
     * Handles the printer's connection status messages; the four codes are told apart here only by
     * the toast each shows (connecting, connected, failed, closed).
     */
    private final Handler bHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "msg.what is : " + msg.what);
            switch (msg.what) {
                case 100:
                    Toast.makeText(X.app(), "蓝牙打印机连接中", Toast.LENGTH_SHORT).show();
                    break;
                // Connected: the whole list is printed in this one pass, on the main thread.
                case 101:
                    Toast.makeText(X.app(), "蓝牙打印机已成功连接", Toast.LENGTH_SHORT).show();
                    for (PrintBean printBean : mList) {
                        // Each bean has its own try, so a failure is logged and the loop goes on
                        // to the next bean; addPrintRecord runs only when every requested copy of
                        // that bean printed.
                        try {
                            // A fresh content object per bean, bound to the current bPrinter.
                            BluePrintContentT801 printContentT801 = new BluePrintContentT801(bPrinter);
                            if (printBean.isPrintCustomer()) {
                                printContentT801.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
                            }
                            if (printBean.isPrintSutb()) {
                                printContentT801.new PrintOrderStub().print(printBean.getOrderPrintBean());
                            }
                            // Delivery and dispatch share one layout, so a bean with both flags
                            // set gets a single delivery copy.
                            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                                printContentT801.new PrintOrderDelivery().print(printBean.getOrderPrintBean());
                            }
                            addPrintRecord(printBean, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Closed once after the whole list, whether or not any bean failed.
                    bPrinter.closeConnection();
                    break;
                case 102:
                    Toast.makeText(X.app(), "蓝牙打印机连接失败", Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    Toast.makeText(X.app(), "蓝牙打印机已关闭", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    public void printOrder() {
        LogUtils.i("---printOrder");
        BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER, new Callback<BluetoothAdapter, BluetoothDevice>() {
            @Override
            public void onSuccess(BluetoothAdapter adapter, BluetoothDevice device) {
                try {
                    // The handler is attached before openConnection so status messages from
                    // connecting can reach bHandler.
                    bPrinter = new BluetoothPrinter(device);
                    bPrinter.setCurrentPrintType(PrinterType.M21);
                    bPrinter.setHandler(bHandler);
                    bPrinter.openConnection();
                    // Any failure in these setup steps is logged and reported through CrashReport
                    // instead of being thrown to the caller.
                    bPrinter.setEncoding("GBK");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void printLabel() {
        LogUtils.i("---printLabel");
        BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER, new Callback<BluetoothAdapter, BluetoothDevice>() {
            @Override
            public void onSuccess(BluetoothAdapter adapter, BluetoothDevice device) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void performPrintLabel(PrintBean printBean, BluetoothAdapter adapter, BluetoothDevice device) throws Exception {

    }

    @Override
    protected void performPrintOrder(PrintBean printBean, BluetoothAdapter adapter, BluetoothDevice device) throws Exception {

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ERROR) {
                ToastUtil.showToast(msg.obj.toString());
            }
        }
    };
}
