package com.prironor.tms.main.modulerenounce.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.modulerenounce.entity.param.RenounceApplyParam;

/**
 * The view supplies the application form; the presenter checks and posts it.
 */
public interface RenounceApplyContract {

    interface View extends IBaseView {
        RenounceApplyParam getRenounceApplyParam();
    }

    interface Presenter extends IBasePresenter<View> {
        void renounceApply();
    }
}
