/*
 * Ties the route screen to its presenter: the view gives the waybill number, and getOrderRoute
 * answers through showOrderRoute with the whole route bean.
 */
package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.bean.OrderMainRouteBean;

/**
 * 运单路由contract
 */
public interface OrderRouteContract {

    interface View extends IBaseView {
        String getOrderNo();

        void showOrderRoute(OrderMainRouteBean route);
    }

    interface Presenter extends IBasePresenter<OrderRouteContract.View> {
        void getOrderRoute();
    }
}
