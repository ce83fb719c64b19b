/*
 * The view supplies the query parameters and the selected order, and it receives a page of orders
 * with the total page count. The presenter loads orders, cancels signing and prints.
 */
package com.prironor.main.modulecustomersign.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.QuerySignOrderParam;

import java.util.List;

public interface CustomerSignOrderContract {
    interface View extends IBaseView {
        QuerySignOrderParam getSignOrderParam();
        SignOrderBean getSelectSignOrder();
        void showSignOrderList(List<SignOrderBean> data, int totalPage);
    }

    interface Presenter extends IBasePresenter<View> {
        void getSignOrderList();
        /**
         * Takes the same two ids that the cancelSign endpoint posts.
         */
        void unSign(String orderId, String signinId);
        void print();
    }

}
