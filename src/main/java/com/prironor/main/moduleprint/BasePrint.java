/*
 * Queues print jobs for a list of beans onto one shared executor, while subclasses supply the
 * drawing through performPrintOrder and performPrintLabel. printOrder and printLabel look only at
 * the first bean's flags to decide whether to run. For Bluetooth they resolve the configured
 * address through BluePrintUtil.checkPrinter and submit one task per bean on success; for Wi-Fi
 * they submit tasks at once with a null adapter and device. Every task failure is posted as an
 * ERROR message to a main-thread Handler, which shows it as a long toast.
 */
package com.prironor.main.moduleprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.DefaultThreadFactory;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BasePrint implements IPrint {

    /**
     * Beans printed in list order; only element 0 decides whether printing runs, so an empty list
     * throws at get(0).
     */
    protected List<PrintBean> mList;

    /**
     * Message code that mHandler turns into a toast; messages with any other code are passed to
     * the superclass and show nothing.
     */
    protected static final int ERROR = 1;
    /**
     * One worker and an unbounded queue, shared by every print, make jobs run strictly in
     * submission order, so tickets and labels never interleave on a printer.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), new DefaultThreadFactory());
    /**
     * Bound to the main looper, so worker threads and checkPrinter callbacks can raise toasts by
     * sending it a message.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == ERROR) {
                Toast.makeText(X.app(), msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

    public BasePrint(List<PrintBean> list) {
        this.mList = list;
    }

    @Override
    public void printOrder() {
        LogUtils.i("---printOrder");
        // The first bean stands for the whole list, so mixed flags across beans are not honoured
        // here.
        final PrintBean printBean = mList.get(0);
        ThreadPoolExecutor pool = POOL;

        // Returns when none of the five ticket flags is set; a bean flagged only for labels leaves
        // this method at once.
        if (!printBean.isPrintCustomer() && !printBean.isPrintSutb() &&
                !printBean.isPrintDelivery() && !printBean.isPrintDispath() &&
                !printBean.isPrintTransport())
            return;
        if (PrintConfig.IS_BLUE_ENABLE) {
            // The adapter and device passed to onSuccess are shared by every task submitted for
            // this list.
            BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER, new Callback<BluetoothAdapter, BluetoothDevice>() {
                @Override
                public void onSuccess(BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) {
                    for (PrintBean printBean : mList) {
                        pool.submit(new PrintOrderTask(printBean, bluetoothAdapter, bluetoothDevice));
                    }
                }

                @Override
                public void onError(String msg) {
                    // Failure to reach the printer goes through the Handler so the toast is shown
                    // on the main thread.
                    Message message = Message.obtain();
                    message.what = ERROR;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            for (PrintBean item : mList) {
                // Wi-Fi tasks get null for both Bluetooth arguments, so performPrintOrder must not
                // rely on them in this mode.
                pool.submit(new PrintOrderTask(item, null, null));
            }
        }
    }

    @Override
    public void printLabel() {
        LogUtils.i("---printLabel");
        final PrintBean printBean = mList.get(0);

        // When tickets are requested and both addresses match, PrintOrderTask already prints the
        // label right after the ticket. For example, with ADDRESS_ORDER equal to ADDRESS_LABEL and
        // customer plus label set, this returns and each label comes out once, from the order
        // task.
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb() || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && PrintConfig.ADDRESS_ORDER.equals(PrintConfig.ADDRESS_LABEL))
            return;

        if (!printBean.isPrintLabel())
            return;

        ThreadPoolExecutor pool = POOL;

        if (PrintConfig.IS_BLUE_ENABLE) {
            BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL, new Callback<BluetoothAdapter, BluetoothDevice>() {
                @Override
                public void onSuccess(BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) {
                    for (PrintBean printBean : mList) {
                        pool.submit(new PrintLabelTask(printBean, bluetoothAdapter, bluetoothDevice));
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
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            for (PrintBean item : mList) {
                pool.submit(new PrintLabelTask(item, null, null));
            }
        }

    }

    /**
     * Builds a print record from the bean's flags, marking each printed part with "print", and
     * sends it through PrintTemplatePresenter. Delivery and dispatch share the takeUnion field,
     * and tag ids are set only when labels are flagged and a list is given.
     */
    protected void addPrintRecord(PrintBean printBean, List<String> list) {
        final BatchAddPrintRecordParam param = new BatchAddPrintRecordParam();
        if (printBean.isPrintCustomer()) {
            param.setCustomerUnion("print");
        }
        if (printBean.isPrintSutb()) {
            param.setStubCouplet("print");
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            param.setTakeUnion("print");
        }
        if (printBean.isPrintLabel() && list != null) {
            param.setTagIds(CommonUtil.list2String(list));
        }
        printBean.isReprint();
        // The record is tied to the order by both its id and its number, taken from the bean.
        param.setPrintRefId(printBean.getOrderId());
        param.setPrintRefNo(printBean.getOrderNo());

        final PrintTemplatePresenter presenter = new PrintTemplatePresenter();
        presenter.batchAddPrintRecord(param);
    }

    /**
     * Any exception thrown here is caught by PrintOrderTask, reported, and shown as a toast.
     */
    protected abstract void performPrintOrder(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) throws Exception;

    /**
     * Called from PrintLabelTask, and from PrintOrderTask when ticket and label share one address.
     */
    protected abstract void performPrintLabel(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) throws Exception;

    /**
     * Runs on the single pool thread; the returned bean is ignored by the submit calls above.
     */
    private class PrintOrderTask implements Callable<PrintBean> {
        private PrintBean printBean;
        private BluetoothAdapter bluetoothAdapter;
        private BluetoothDevice bluetoothDevice;

        PrintOrderTask(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) {
            this.printBean = printBean;
            this.bluetoothAdapter = bluetoothAdapter;
            this.bluetoothDevice = bluetoothDevice;
        }

        @Override
        public PrintBean call() {
            try {
                performPrintOrder(printBean, bluetoothAdapter, bluetoothDevice);

                // Prints the label on the same device straight after the ticket; if the ticket
                // throws, this label is skipped too.
                if ((printBean.isPrintLabel() && PrintConfig.ADDRESS_ORDER.equals(PrintConfig.ADDRESS_LABEL))) {
                    performPrintLabel(printBean, bluetoothAdapter, bluetoothDevice);
                }
            } catch (Exception e) {
                // The failure is logged, sent to the crash reporter, and then shown to the user
                // with a ticket-failure prefix.
                e.printStackTrace();
                CrashReport.postCatchedException(e);

                Message message = Message.obtain();
                message.what = ERROR;
                message.obj = "打印票据失败" + e.getMessage();
                mHandler.sendMessage(message);
            }
            return printBean;
        }
    }

    /**
     * Prints one bean's labels; a failure here does not affect other queued tasks, which still run
     * in order.
     */
    private class PrintLabelTask implements Callable<PrintBean> {
        private PrintBean printBean;
        private BluetoothAdapter bluetoothAdapter;
        private BluetoothDevice bluetoothDevice;

        PrintLabelTask(PrintBean printBean, BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice) {
            this.printBean = printBean;
            this.bluetoothAdapter = bluetoothAdapter;
            this.bluetoothDevice = bluetoothDevice;
        }

        @Override
        public PrintBean call() {
            try {
                performPrintLabel(printBean, bluetoothAdapter, bluetoothDevice);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);

                Message message = Message.obtain();
                message.what = ERROR;
                // The label-failure prefix is joined with the exception message, which reads
                // "null" when the exception has none.
                message.obj = "打印标签失败" + e.getMessage();
                mHandler.sendMessage(message);
            }
            return printBean;
        }
    }

}
