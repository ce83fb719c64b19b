package com.prironor.main.modulenomastergoods.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterClaimApplyParam;

/**
 * Pairs the claim application screen with its presenter.
 */
public interface NoMasterClaimApplyContract {

    interface Presenter extends IBasePresenter<View> {
        /** 申请认领, then the screen closes */
        void claimApply();
    }

    interface View extends IBaseView {
        NoMasterClaimApplyParam getNoMasterClaimApplyParam();
    }
}
