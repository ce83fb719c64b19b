package com.prironor.main.moduleorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.param.OrderListParam;

import java.util.List;

/**
 * 运单查询条件contract
 */
public interface OrderQueryContract {

    interface View extends IBaseView {
        OrderListParam getOrderListParam();

        void setViewBillDeptName(List<String> deptNames);
    }

    interface Presenter extends IBasePresenter<OrderQueryContract.View> {
        /** Checks the search and opens the list with it. */
        void checkOrderListParam();

        /** Department names matching the typed number, letters or name, from the local cache. */
        void getDeptNameByQry(String qry);
    }
}
