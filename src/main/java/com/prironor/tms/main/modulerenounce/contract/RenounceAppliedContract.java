/*
 * Pairs the view and presenter for the applied renounce list. The view supplies the query through
 * getRenounceOrderParam and receives a page with its total via showRenounceOrderList, or just an
 * indicator stop via endRefreshing. The presenter also offers audit and cancel actions that take
 * an id.
 */
package com.prironor.tms.main.modulerenounce.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;
import com.prironor.tms.main.modulerenounce.entity.param.SelectRenounceOrderParam;

import java.util.List;

public interface RenounceAppliedContract {

    interface View extends IBaseView {

        SelectRenounceOrderParam getRenounceOrderParam();

        void showRenounceOrderList(List<RenounceOrderBean> orderList,int total);

        void endRefreshing();
    }

    interface Presenter extends IBasePresenter<View> {
        void getRenounceAppliedOrderList();

        void auditRenounceOrder(String reverseId);

        void cancelApply(String reverseId);
    }
}
