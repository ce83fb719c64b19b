/*
 * Sends a new route event for a waybill or one of its sub-units. addOrderRoure reads the view's
 * parameters, stops with a toast when a check or the map conversion fails, and then opens a
 * progress dialog. Only after that does it post the map to addOrderRoute. On success onNext closes
 * the dialog and tells the view through showOrderAddRoute. The subscription goes through
 * addSubscribe, so the base presenter holds it.
 */
package com.prironor.main.moduleorder.presenter;

import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.contract.OrderAddRouteContract;
import com.prironor.main.moduleorder.entity.param.OrderAddRouteParam;

import java.util.Map;

/**
 * 添加运单路由
 */
public class OrderAddRoutePresenter extends BasePresenter<OrderAddRouteContract.View> implements OrderAddRouteContract.Presenter {

    /**
     * This is the view given to the constructor; every call and callback here goes through this
     * reference.
     */
    private OrderAddRouteContract.View mView;

    public OrderAddRoutePresenter(OrderAddRouteContract.View view) {
        this.mView = view;
    }

    /**
     * The event needs the waybill or sub-unit number (the sub-unit list's first row, "请选择子单",
     * leaves it empty) and a text.
     */
    @Override
    public void addOrderRoure() {
        // The parameters are taken fresh from the view on each call, so they reflect the form at
        // the moment of submission.
        OrderAddRouteParam param = mView.getOrderAddRouteParam();
        if (TextUtils.isEmpty(param.getEventNo())) {
            ToastUtil.showToast("请选择子单");
            return;
        }
        if (TextUtils.isEmpty(param.getEventLog())) {
            ToastUtil.showToast("请输入路由信息");
            return;
        }
        // A failed conversion returns before the dialog opens, so no progress dialog is left
        // showing on that path.
        Map<String, String> map;
        try {
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("参数异常");
            return;
        }
        // The dialog opens only after every check has passed; onNext is the place shown here that
        // closes it.
        DialogUtil.createProgressDialog(mView.getContext(), "", "正在提交...");
        addSubscribe(RetrofitUtil.init().create(OrderService.class).addOrderRoute(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    // The result body is not used; reaching onNext after handleResponseResult is
                    // what counts as success.
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        DialogUtil.dismissDialog();
                        mView.showOrderAddRoute();
                    }
                }));
    }
}
