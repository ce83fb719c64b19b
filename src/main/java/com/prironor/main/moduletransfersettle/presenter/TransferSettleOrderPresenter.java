/*
 * Backs the transfer sign list with three actions. getSignOrderList stamps the menu's permission
 * name on the view's query as module, converts the query to a form map and shows the returned page
 * with its total. unSign cancels one sign, shows a toast and tells the view. print hands a reprint
 * of the selected row's delivery slip to PrintManager. The two network calls use the same
 * scheduler and result helpers and reach the view only from onNext.
 */
package com.prironor.main.moduletransfersettle.presenter;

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
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduletransfersettle.apis.TransferSettleService;
import com.prironor.main.moduletransfersettle.contract.TransferSettleOrderContract;
import com.prironor.main.moduletransfersettle.entity.param.QuerySignOrderParam;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

/** The transfer sign list: loads a page, cancels a sign, prints a signed order. */
public class TransferSettleOrderPresenter extends BasePresenter<TransferSettleOrderContract.View>
        implements TransferSettleOrderContract.Presenter {
    private final TransferSettleOrderContract.View mView;

    public TransferSettleOrderPresenter(TransferSettleOrderContract.View view) {
        this.mView = view;
    }

    @Override
    public void getSignOrderList() {
        // The view's param object is changed in place, so the module set here stays on it for
        // later calls.
        QuerySignOrderParam param = mView.getSignOrderParam();
        Map<String, String> params;
        // The permission lookup and the map conversion share one try. Any exception from either is
        // printed, reported to Bugly and shown as a toast, and then no dialog or request follows.
        try {
            param.setModule(new PermissionAccess(X.app())
                    .getPermissionByCode(MenuPressionStatus.TRANSFER_SETTLE_SIGNIN.toString()).getName());
            params = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询参数异常");
            return;
        }
        // The dialog is created only after the parameters are ready, so the early return leaves no
        // dialog open; onNext dismisses it.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在查询中...");
        addSubscribe(RetrofitUtil.init().create(TransferSettleService.class)
                .getSignList(params)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<SignOrderBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<SignOrderBean>> response) {
                        DialogUtil.dismissDialog();
                        mView.showSignOrderList(response.getRows(), response.getTotal());
                    }
                }));
    }

    /** Prints the delivery slip of the row's order again (it has been printed once). */
    @Override
    public void print() {
        // The reprint and delivery-slip flags plus the orderId are all that is sent, so
        // getSelectSignOrder must return a row before print is called.
        PrintBean printBean = new PrintBean();
        printBean.setReprint(true);
        printBean.setPrintDelivery(true);
        printBean.setOrderId(mView.getSelectSignOrder().getOrderId());
        new PrintManager().print(printBean);
    }

    @Override
    public void unSign(String orderId, String signinId) {
        // Unlike the list query, this call opens no progress dialog.
        addSubscribe(RetrofitUtil.init().create(TransferSettleService.class)
                .cancelSign(orderId, signinId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The success toast appears before the view's hook runs.
                        ToastUtil.showToast("取消签收成功");
                        mView.afterCancelSignOption();
                    }
                }));
    }
}
