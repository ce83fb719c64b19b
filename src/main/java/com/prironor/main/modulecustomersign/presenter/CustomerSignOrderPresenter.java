/*
 * Drives the signed-order list screen: querying, reprinting one order and cancelling a sign-in.
 * getSignOrderList builds a request map from the view's QuerySignOrderParam, shows a progress
 * dialog, fetches the page and passes its rows and total back to the view. print reprints the
 * delivery document for the order selected in the view. unSign cancels one order's sign-in and, on
 * success, calls getSignOrderList again with the view's current criteria so the list is refreshed.
 */
package com.prironor.main.modulecustomersign.presenter;

import android.content.Context;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulecustomersign.apis.CustomerSignService;
import com.prironor.main.modulecustomersign.contract.CustomerSignOrderContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.QuerySignOrderParam;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

public class CustomerSignOrderPresenter extends BasePresenter<CustomerSignOrderContract.View> implements CustomerSignOrderContract.Presenter {
    private CustomerSignOrderContract.View mView;
    private Context mContext;

    public CustomerSignOrderPresenter(CustomerSignOrderContract.View view) {
        this.mView = view;
        this.mContext = mView.getContext();
    }


    @Override
    public void getSignOrderList() {
        // The view supplies the criteria on every call, so a refresh after unSign uses whatever
        // filters and page are on screen at that moment.
        QuerySignOrderParam signOrderParam = mView.getSignOrderParam();
        Map<String, String> params = null;
        // Any exception thrown while reading the permission entry or converting the object to a
        // map stops the query. The user sees a toast, the exception is reported to Bugly, and no
        // request is sent.
        try {
            signOrderParam.setModule(new PermissionAccess(X.app())
                    .getPermissionByCode(MenuPressionStatus.CUSTOMER_SIGNIN.toString()).getName());
            params = ConvertMapUtils.objectToMap(signOrderParam);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            CrashReport.postCatchedException(e);
            return;
        }

        // The dialog opens only after the parameters are built, so the early return above never
        // leaves a dialog on screen.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询中...");
        addSubscribe(RetrofitUtil.init()
                .create(CustomerSignService.class)
                .getSignList(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<SignOrderBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<SignOrderBean>> loadOrderResponse) {
                        DialogUtil.dismissDialog();
                        // getTotal is passed along with the rows so that the view can page beyond
                        // the rows it has received.
                        mView.showSignOrderList(loadOrderResponse.getRows(),loadOrderResponse.getTotal());
                    }
                }));
    }

    @Override
    public void print() {
        SignOrderBean selectSignOrder = mView.getSelectSignOrder();
        PrintBean prepareInfo = new PrintBean();
        // The reprint flag is set here but not in the batch presenter's first print after sign-in;
        // that is the difference between the two print paths.
        prepareInfo.setReprint(true);
        prepareInfo.setPrintDelivery(true);
        // The view must have a selected order when this runs; only its single orderId is printed.
        prepareInfo.setOrderId(selectSignOrder.getOrderId());

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在打印。。。");
        PrintManager printManager = new PrintManager();
        printManager.print(prepareInfo);
        DialogUtil.dismissDialog();
    }

    @Override
    public void unSign(String orderId, String orderNo) {
        // Sends both the order id and the order number. No progress dialog is shown for this
        // request.
        addSubscribe(RetrofitUtil
                .init()
                .create(CustomerSignService.class)
                .cancelSign(orderId,orderNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        ToastUtil.showToast("取消签收成功");
                        // Reloading the list reruns the full query path, including the module
                        // lookup and the progress dialog.
                        getSignOrderList();
                    }
                }));
    }
}
