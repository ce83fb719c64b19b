/*
 * Ties the waybill details screen to its presenter: the view gives the waybill number, and
 * getOrderDetails answers through showOrderDetails.
 */
package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;

/**
 * 运单详情contract
 */
public interface OrderDetailsContract {

    interface View extends IBaseView {
        void showOrderDetails(OrderDetailsBean orderDetails);

        String getOrderNo();
    }

    interface Presenter extends IBasePresenter<OrderDetailsContract.View> {
        void getOrderDetails();
    }
}
