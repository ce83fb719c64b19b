/*
 * Defines the reprint screen contract: the view exposes the order number, the chosen document
 * types, a label index range and the selected bar numbers, while the presenter builds bar number
 * lists, reorders them by a label code and sends print jobs.
 */
package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;

import java.util.List;

/**
 * 查询重打印contract
 */

public interface OrderReprintContract {
    interface View extends IBaseView{
        String getOrderNo();
        boolean isSelectStub();
        boolean isSelectTransport();
        boolean isSelectCustomer();
        int getTotalQty();
        List<String> getSelectOrderBarNoList();
        int lableStartIndex();
        int lableEndIndex();
        void showOrderBarNoList(List<String> orderBarNos);
    }

    interface  Presenter extends IBasePresenter<OrderReprintContract.View>{
        void getOrderBarNoList(String orderNo,int totalQty);
        void print(String orderNo);
        void sortOrderBarNoList(String labelCode, List<String> orderBarNos);
    }
}
