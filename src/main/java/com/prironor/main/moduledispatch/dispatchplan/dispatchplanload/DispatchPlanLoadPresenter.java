/*
 * Drives the truck-loading screen of one delivery task. Two queries feed the same order list
 * through showList: the task's own orders, fetched by selectDeliveryHdrList with MODULE, and the
 * waiting orders, built from the view's WaitDispatchListParam. DeliveryHdrByDeliverid shows the
 * task and then requests its order list, so the two arrive in that order. loadDeliveryMobile sends
 * order tags or a scanned code while a progress dialog is shown. Success brings a sound, a toast
 * and the afterLoadDeliveryMobile hook; failure brings a message dialog and an error sound.
 * Scanning setup comes from BaseScanPresenter, built with the view's context.
 */
package com.prironor.main.moduledispatch.dispatchplan.dispatchplanload;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.media.Sound;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.moduledispatch.api.DispatchService;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Lists the orders of a delivery task (with those still waiting for one) and loads orders or
 * scanned tags onto its truck.
 */
public class DispatchPlanLoadPresenter extends BaseScanPresenter<DispatchPlanLoadContract.View> implements DispatchPlanLoadContract.Presenter {

    /** Orders that may be added to a delivery: the module the list queries name. */
    static final String MODULE = "deliveryHdrAdd";
    private final DispatchPlanLoadContract.View mView;
    private final Context mContext;

    public DispatchPlanLoadPresenter(DispatchPlanLoadContract.View view, ScanManager scanManager, BroadcastReceiver receiver) {
        super(view.getContext(), scanManager, receiver);
        mView = view;
        mContext = view.getContext();
    }

    /**
     * A new DispatchService client is created on every request rather than kept in a field.
     */
    private static DispatchService service() {
        return RetrofitUtil.init().create(DispatchService.class);
    }

    @Override
    public void selectDeliveryHdrList(String deliveryId) {
        showList(service().selectDeliveryHdrList(deliveryId, MODULE));
    }

    @Override
    public void getWaitDispatchListData() {
        Map<String, String> params;
        try {
            // The param object is turned into a query map field by field; if that conversion
            // throws, a toast is shown and no request is sent.
            params = ConvertMapUtils.objectToMap(mView.getWaitDispatchListParam());
        } catch (Exception e) {
            ToastUtil.showToast("参数异常");
            return;
        }
        showList(service().selectDeliveryOrderHdr(params));
    }

    /**
     * Both list queries end here, so the view cannot tell which query a page came from; it simply
     * gets the rows and the server's total.
     */
    private void showList(Observable<BaseResponse<List<WaitDispatchListBean>>> call) {
        addSubscribe(call.compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<WaitDispatchListBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<WaitDispatchListBean>> response) {
                        mView.showWaitDispatchListData(response.getRows(), response.getTotal());
                    }
                }));
    }

    /** The task as the server now holds it, then its order list again. */
    @Override
    public void DeliveryHdrByDeliverid(String deliveryId) {
        addSubscribe(service().selectDeliveryHdrByDeliverid(deliveryId).compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<DispatchConfirmListBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<DispatchConfirmListBean> response) {
                        mView.showDispatchConfirmListData(response.getRows(), response.getTotal());
                        // This call is chained inside onNext, so the order list is requested only
                        // after the task arrives; a failed task request sends no list request.
                        selectDeliveryHdrList(deliveryId);
                    }
                }));
    }

    /** orderNo: the tags of the chosen orders joined with ",", or one scanned code. */
    @Override
    public void loadDeliveryMobile(String deliveryId, String orderNo) {
        // The progress dialog opens before the request is made, and onNext closes it.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在装车...");
        addSubscribe(service().loadDeliveryMobile(deliveryId, orderNo).compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        DialogUtil.dismissDialog();
                        new Sound(mContext).playSoundSuccess();
                        ToastUtil.showToast("装车成功");
                        mView.afterLoadDeliveryMobile();
                    }

                    @Override
                    public void onError(Throwable e, boolean isSlientTreat) {
                        // Passes true for isSlientTreat whatever flag came in. It then shows the
                        // ExceptionHandle message in a dialog whose confirm callback is empty, and
                        // plays the error sound.
                        super.onError(e, true);
                        DialogUtil.createMessageDialog(mContext, ExceptionHandle.handleException(e).message, "确定", null,
                                (CallbackMsg.ClickPositive) () -> {
                                });
                        new Sound(mContext).playSoundError();
                    }
                }));
    }
}
