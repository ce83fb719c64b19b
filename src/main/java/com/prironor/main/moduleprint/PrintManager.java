/*
 * Entry point for printing. The constructor copies the saved printer settings into the static
 * PrintConfig fields that every print path reads. print, printOrders and printTransport first pass
 * checkPrint, then fetch data through PrintService and fill PrintBeans from the reply. They then
 * build one InitPrint for the ticket printer and one for the label printer, so the two can be
 * different devices. Each InitPrint gets the printer name looked up by address in mAddressMap.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintManager {

    /**
     * Built once per manager, so printers paired after construction are not found until a new
     * PrintManager is made.
     */
    private Map<String, String> mAddressMap;

    /**
     * Wi-Fi is applied after Bluetooth, so if both are saved as enabled, Wi-Fi wins. If neither
     * is, PrintConfig keeps whatever values it already held.
     */
    public PrintManager() {
        Printer printer = SharedPreferencesPrinter.getInstance().getPrint(X.app());

        if (printer.isBlueEnable()) {
            PrintConfig.IS_BLUE_ENABLE = true;
            PrintConfig.IS_WIFI_ENABLE = false;
            PrintConfig.ADDRESS_ORDER = printer.getBlueOrderAddress();
            PrintConfig.ADDRESS_LABEL = printer.getBlueLabelAddress();
        }

        if (printer.isWifiEnabel()) {
            PrintConfig.IS_BLUE_ENABLE = false;
            PrintConfig.IS_WIFI_ENABLE = true;
            PrintConfig.ADDRESS_ORDER = printer.getWifiOrderAddress();
            PrintConfig.ADDRESS_LABEL = printer.getWifiLabelAddress();
        }

        // Maps a Bluetooth printer address to its name, and InitPrint picks the driver from that
        // name. A missing entry means no Bluetooth printing.
        mAddressMap = BluePrintUtil.getAddressMap();
    }

    /**
     * Prints one order: loads its print data by id, completes the bean, then sends tickets and
     * labels to their own printers.
     */
    public void print(PrintBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getOrderId())) {
            ToastUtil.showToast("打印运单ID不存在");
            return;
        }

        // Stops before any request when no mode is enabled or no address is set.
        if (!checkPrint())
            return;

        PrintService service = RetrofitUtil.init().create(PrintService.class);
        service.getPrintOrder(bean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<OrderPrintBean> response) {
                        OrderPrintBean orderPrintBean = response.getRows();

                        // Zero means the range was not given, so the default is every label. For
                        // example, itemQty 5 gives labels 1 to 5, while a caller's own start of 3
                        // is kept.
                        if (bean.getStartLabel() == 0)
                            bean.setStartLabel(1);
                        if (bean.getEndLabel() == 0)
                            bean.setEndLabel(orderPrintBean.getItemQty());
                        // Only the fetched order data is marked as a reprint; the bean's own flag
                        // stays as it was.
                        if (bean.isReprint()) {
                            orderPrintBean.setReprint("补打");
                        }
                        bean.setOrderNo(orderPrintBean.getOrderNo());
                        bean.setOrderPrintBean(orderPrintBean);
                        List<PrintBean> list = new ArrayList<>();
                        list.add(bean);
                        // Transport is not checked here, so a bean flagged only for transport
                        // prints no ticket from this method.
                        if (bean.isPrintCustomer() || bean.isPrintSutb() ||
                                bean.isPrintDelivery() || bean.isPrintDispath()) {
                            // A missing map entry gives a null name, and InitPrint then prints
                            // nothing in Bluetooth mode.
                            new InitPrint(list, mAddressMap.get(PrintConfig.ADDRESS_ORDER)).printOrder();
                        }
                        if (bean.isPrintLabel()) {
                            new InitPrint(list, mAddressMap.get(PrintConfig.ADDRESS_LABEL)).printLabel();
                        }
                    }
                });
    }

    /**
     * Prints every order the server returns for bean's id string, each as a copy of bean.
     */
    public void printOrders(PrintBean bean) {
        if (!checkPrint())
            return;

        PrintService service = RetrofitUtil.init().create(PrintService.class);
        service.getPrintOrders(bean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<OrderPrintBean>>>(null) {
                    @Override
                    public void onNext(BaseResponse<List<OrderPrintBean>> response) {
                        List<PrintBean> list = new ArrayList<>();
                        for (OrderPrintBean orderPrintBean : response.getRows()) {
                            // Each order gets its own copy of the caller's bean, with its own id,
                            // number and label range 1 to itemQty.
                            PrintBean item = new Gson().fromJson(new Gson().toJson(bean), PrintBean.class);
                            item.setOrderId(orderPrintBean.getOrderId());
                            item.setOrderNo(orderPrintBean.getOrderNo());
                            item.setStartLabel(1);
                            item.setEndLabel(orderPrintBean.getItemQty());
                            // The reprint marker depends on the caller's bean, so it applies to
                            // every order in the batch alike.
                            if (bean.isReprint()) {
                                orderPrintBean.setReprint("补打");
                            }
                            item.setOrderPrintBean(orderPrintBean);
                            list.add(item);
                        }
                        // An empty reply prints nothing and shows no message.
                        if (list.isEmpty())
                            return;
                        // The flags are read from the caller's bean, which every copy shares, so
                        // all orders go to the same printers.
                        if (bean.isPrintCustomer() || bean.isPrintSutb() ||
                                bean.isPrintDelivery() || bean.isPrintDispath()) {
                            new InitPrint(list, mAddressMap.get(PrintConfig.ADDRESS_ORDER)).printOrder();
                        }
                        if (bean.isPrintLabel()) {
                            new InitPrint(list, mAddressMap.get(PrintConfig.ADDRESS_LABEL)).printLabel();
                        }
                    }
                });
    }

    /**
     * Prints a voyage's detail list as a single transport ticket on the order printer. The sort
     * JSON asks for details by order number, ascending.
     */
    public void printTransport(String voyageId) {
        if (TextUtils.isEmpty(voyageId)) {
            ToastUtil.showToast("打印车次ID不存在");
            return;
        }
        if (!checkPrint()) {
            return;
        }
        PrintService service = RetrofitUtil.init().create(PrintService.class);
        service.selectShortBargeVoyageDtlList(voyageId,
                "[{\"prop\":\"orderNo\",\"label\":\"运单号升序\",\"sortType\":\"asc\",\"tmsSort\":1}]")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<VoyageDtlPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<VoyageDtlPrintBean> response) {
                        List<PrintBean> list = new ArrayList<>();
                        // A fresh bean with only the transport flag set, which printOrder accepts
                        // even though no other ticket flag is on.
                        PrintBean bean = new PrintBean();
                        bean.setVoyageDtlPrintBean(response.getRows());
                        bean.setPrintTransport(true);
                        list.add(bean);
                        new InitPrint(list, mAddressMap.get(PrintConfig.ADDRESS_ORDER)).printOrder();
                    }
                });
    }

    /**
     * Passes when either mode is on and at least one address is set. An empty label address still
     * passes if the order address is set.
     */
    private boolean checkPrint() {
        if (!PrintConfig.IS_BLUE_ENABLE && !PrintConfig.IS_WIFI_ENABLE) {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
            return false;
        }

        if (PrintConfig.ADDRESS_ORDER.isEmpty() && PrintConfig.ADDRESS_LABEL.isEmpty()) {
            ToastUtil.showToast("请设置打印机地址");
            return false;
        }

        return true;
    }

}
