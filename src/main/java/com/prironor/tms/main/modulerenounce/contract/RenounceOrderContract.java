/*
 * Contract between the detail screen of one renounce application and its presenter. The presenter
 * loads the application by its renounce id and hands it to setViewRenounceOrder. Cancel, reject
 * and audit act on the same id.
 */
package com.prironor.tms.main.modulerenounce.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;

/**
 * One renounce application: load it, cancel, reject with a reason, or audit it.
 */
public interface RenounceOrderContract {

    interface View extends IBaseView {
        void setViewRenounceOrder(RenounceOrderBean renounceOrderBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getRenounceOrder(String renounceId);

        void cancelApply(String renounceId);

        void rejectRenounceOrder(String renounceId, String rejectReason);

        void auditRenounceOrder(String renounceId);
    }
}
