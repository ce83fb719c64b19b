/*
 * Presents the confirmed pre-order list and prints the orders the user selects. To load, it turns
 * the view's query object into a string map, requests the list from PreOrderService, and hands the
 * rows and the total back to the view. Printing reads the selection from the view, chooses between
 * one job for a single order and one combined job for several orders, and wraps the work in a
 * progress dialog. Network subscriptions are registered with BasePresenter through addSubscribe.
 */
package com.prironor.main.modulepreorder.presenter;

import android.content.Context;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulepreorder.apis.PreOrderService;
import com.prironor.main.modulepreorder.contract.PreOrderConfirmedContract;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreOrderConfirmedPresenter extends BasePresenter<PreOrderConfirmedContract.View> implements PreOrderConfirmedContract.Presenter {

    private PreOrderConfirmedContract.View mView;
    private Context mContext;

    public PreOrderConfirmedPresenter(PreOrderConfirmedContract.View view) {
        this.mView = view;
        // The context comes from the view and is used only for the print progress dialog.
        mContext = mView.getContext();
    }

    @Override
    public void getConfirmedPreOrderList() {
        QueryPreOrderParam param = mView.getQueryConfirmedPreOrderParam();
        Map<String, String> map;
        try {
            // The reflection-based conversion can throw. On failure the user sees a toast, the
            // exception is reported to Bugly, and no request is sent.
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            CrashReport.postCatchedException(e);
            return;
        }

        // The response first passes through the shared scheduler helper and then through
        // response-result handling. Only onNext is overridden, so error display is left to
        // BaseObserver.
        addSubscribe(RetrofitUtil.init().create(PreOrderService.class).getPreOrderList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PreOrderBean>>>(mView) {

                    @Override
                    public void onNext(BaseResponse<List<PreOrderBean>> response) {
                        mView.showConfirmedPreOrderList(response.getRows(), response.getTotal());
                    }
                }));
    }

    @Override
    public void print(boolean printCustomer, boolean printLabel) {
        List<PreOrderBean> preOrderList = mView.getSelectPreOrderList();
        PrintManager printManager = new PrintManager();
        // If neither flag is set, nothing is printed and no dialog appears, but the dismiss call
        // after the branch still runs.
        if (printCustomer || printLabel) {
            //添加加载中动画
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在打印...");
            // With exactly one selected order, the loop runs once and prints labels 1 through the
            // item quantity; for example, an order with 3 items prints labels 1 to 3. Any other
            // count, including zero, takes the batch branch.
            if (preOrderList.size() == 1) {
                for (PreOrderBean orderBean : preOrderList) {
                    PrintBean printBean = new PrintBean();
                    printBean.setOrderId(orderBean.getOrderId());
                    printBean.setPrintCustomer(printCustomer);
                    printBean.setPrintLabel(printLabel);
                    printBean.setStartLabel(1);
                    printBean.setEndLabel(orderBean.getItemQty());
                    printManager.print(printBean);
                }
            } else {
                // The order ids are joined by CommonUtil.list2String into one bean, and
                // printOrders is called without a label range.
                List<String> orderIds = new ArrayList<>();
                PrintBean printBean = new PrintBean();
                for (PreOrderBean orderBean : preOrderList) {
                    orderIds.add(orderBean.getOrderId());
                }
                printBean.setOrderId(CommonUtil.list2String(orderIds));
                printBean.setPrintCustomer(printCustomer);
                printBean.setPrintLabel(printLabel);
                printManager.printOrders(printBean);
            }
        }
        // The dialog is dismissed as soon as the print calls return.
        DialogUtil.dismissDialog();
    }
}
