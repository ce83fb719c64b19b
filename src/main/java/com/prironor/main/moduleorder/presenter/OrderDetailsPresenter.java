/*
 * Loads the details of one waybill for the details screen. getOrderDetails asks OrderService for
 * the number the view reports, runs the call through the shared scheduler and response-result
 * transformers, and registers it with addSubscribe. When the answer carries rows, the view
 * receives them through showOrderDetails.
 */
package com.prironor.main.moduleorder.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.contract.OrderDetailsContract;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

/**
 * 运单详情
 */
public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {

    private OrderDetailsContract.View mView;

    public OrderDetailsPresenter(OrderDetailsContract.View view) {
        this.mView = view;
    }

    @Override
    public void getOrderDetails() {
        // The order number is read from the view at request time, not stored here.
        addSubscribe(RetrofitUtil.init().create(OrderService.class).getOrderDetails(mView.getOrderNo())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderDetailsBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<OrderDetailsBean> response) {
                        // An answer without rows leaves the view as it was; showOrderDetails is
                        // never called with null.
                        if (response.getRows() != null) {
                            mView.showOrderDetails(response.getRows());
                        }
                    }
                }));
    }
}
