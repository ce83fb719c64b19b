/*
 * MVP contract for submitting a claim: on claimApply, the presenter pulls the form from the view
 * as a ClaimApplyParam.
 */
package com.prironor.tms.main.moduleclaim.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;

public interface ClaimApplyContract {
    interface View extends IBaseView {
        ClaimApplyParam claimApplyParam();
    }

    interface Presenter extends IBasePresenter<View> {
        void claimApply();
    }
}
