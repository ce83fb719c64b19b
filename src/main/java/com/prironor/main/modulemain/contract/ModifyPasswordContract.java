/*
 * Pairs a password screen, which supplies the old, new and repeated password as one bean, with a
 * presenter that sends them when toModifyPassword is called.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemain.entity.param.ModifyPasswordBean;

public interface ModifyPasswordContract {

    interface View extends IBaseView {
        ModifyPasswordBean getModifyPasswordBeanParam();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * 修改密码
         */
        void toModifyPassword();
    }
}
