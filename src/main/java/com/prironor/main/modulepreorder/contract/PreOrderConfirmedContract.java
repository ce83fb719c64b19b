/*
 * Pairs the confirmed pre-order screen with its presenter. The view supplies the query parameters
 * and its currently selected rows. The presenter loads one page and returns it with the server's
 * total, and it prints the customer copy and/or the labels according to its two flags.
 */
package com.prironor.main.modulepreorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

import java.util.List;

/**
 * Pairs the confirmed pre-order screen with its presenter.
 */
public interface PreOrderConfirmedContract {

    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取 已确认预订单列表
         */
        void getConfirmedPreOrderList();

        /**
         * 打印选中的运单和/或标签
         */
        void print(boolean printCustomer, boolean printLabel);
    }

    /**
     * getSelectPreOrderList reports the rows the user has ticked, for the print request.
     */
    interface View extends IBaseView {
        QueryPreOrderParam getQueryConfirmedPreOrderParam();

        void showConfirmedPreOrderList(List<PreOrderBean> confirmedList, int total);

        List<PreOrderBean> getSelectPreOrderList();
    }
}
