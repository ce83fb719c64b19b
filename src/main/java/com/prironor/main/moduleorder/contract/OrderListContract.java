/*
 * Defines the order-query screen contract: the presenter pulls filter parameters from the view,
 * pushes back the loaded rows with a total count, and after a deletion asks the view to refresh
 * its data.
 */
package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.param.OrderListParam;

import java.util.List;

/**
 * 运单查询contract
 */

public interface OrderListContract {

    interface View extends IBaseView{
        OrderListParam getOrderQueryInfo();
        void showOrderList(List<OrderBean> data,int rows);
        void notifyOrderData();
    }

    interface Presenter extends IBasePresenter<OrderListContract.View>{
        void getOrderList();
        void deleteOrderList(String orderIds,String deleteReason);
    }
}
