/*
 * Lets the presenter pull the sign records from the view with getListSignOrderParams and send them
 * all in signGroup. It then calls afterSignOption once the server has accepted them.
 * getAddSignOrderParam offers a single record as well.
 */
package com.prironor.main.moduletransfersettle.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;

import java.util.List;

/** Signing transferred orders in one batch. */
public interface TransferSettleOrderBarContract {
    interface View extends IBaseView {
        void afterSignOption();

        List<AddSignOrderParam> getListSignOrderParams();

        AddSignOrderParam getAddSignOrderParam();
    }

    interface Presenter extends IBasePresenter<View> {
        void signGroup();
    }
}
