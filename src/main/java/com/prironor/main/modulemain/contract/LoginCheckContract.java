/*
 * Pairs a view that supplies a device login application's fields with a presenter that submits
 * them. The view's fields are read only at submission.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemain.entity.param.LoginCheckParam;

public interface LoginCheckContract {

    interface View extends IBaseView {
        LoginCheckParam getLoginCheckParam();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * 提交设备登录申请
         */
        void loginCkeck();
    }
}
