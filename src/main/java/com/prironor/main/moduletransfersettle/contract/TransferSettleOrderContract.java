/*
 * Splits the transfer sign list between view and presenter. The view supplies the query, the
 * selected row and the records. The presenter calls back with showSignOrderList or one of the
 * after-operation hooks once its request succeeds.
 */
package com.prironor.main.moduletransfersettle.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.moduletransfersettle.entity.param.QuerySignOrderParam;

import java.util.List;

/** The transfer sign list: query, cancel a sign, print. */
public interface TransferSettleOrderContract {
    interface View extends IBaseView {
        QuerySignOrderParam getSignOrderParam();

        void showSignOrderList(List<SignOrderBean> rows, int total);

        void afterCancelSignOption();

        void afterSignOption();

        SignOrderBean getSelectSignOrder();

        List<SignOrderBean> getSignOrderList();

        AddSignOrderParam getAddSignOrderParam();
    }

    interface Presenter extends IBasePresenter<View> {
        void getSignOrderList();

        void print();

        /**
         * orderId and signinId go as given into the cancel request; afterCancelSignOption follows
         * only a successful reply.
         */
        void unSign(String orderId, String signinId);
    }
}
