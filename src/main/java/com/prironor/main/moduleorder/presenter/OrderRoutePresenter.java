/*
 * Loads the route events of one waybill through findFollowUpDtlByOrderNoV1. It uses the view's
 * order number and the shared scheduler and response-result transformers, and registers the
 * subscription with addSubscribe. When the answer carries rows, it hands them to showOrderRoute.
 * OrderRouteFragment calls it on first load and again on resume.
 */
package com.prironor.main.moduleorder.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.contract.OrderRouteContract;
import com.prironor.main.moduleorder.entity.bean.OrderMainRouteBean;

/**
 * 运单路由
 */
public class OrderRoutePresenter extends BasePresenter<OrderRouteContract.View> implements OrderRouteContract.Presenter {

    private OrderRouteContract.View mView;

    public OrderRoutePresenter(OrderRouteContract.View view) {
        this.mView = view;
    }

    @Override
    public void getOrderRoute() {
        // The number comes from the view on every call, so a reload always asks for the fragment's
        // current waybill.
        addSubscribe(RetrofitUtil.init().create(OrderService.class).findFollowUpDtlByOrderNoV1(mView.getOrderNo())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderMainRouteBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<OrderMainRouteBean> response) {
                        // Without rows the view keeps its previous route and spinner.
                        if (response.getRows() != null) {
                            mView.showOrderRoute(response.getRows());
                        }
                    }
                }));
    }
}
