/*
 * Ties the add-route screen to its presenter: the view supplies the route param, addOrderRoure
 * sends it, and showOrderAddRoute is the view's hook for the result.
 */
package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.param.OrderAddRouteParam;

/**
 * 添加运单路由contract
 */
public interface OrderAddRouteContract {

    interface View extends IBaseView {
        void showOrderAddRoute();

        OrderAddRouteParam getOrderAddRouteParam();
    }

    interface Presenter extends IBasePresenter<OrderAddRouteContract.View> {
        void addOrderRoure();
    }
}
