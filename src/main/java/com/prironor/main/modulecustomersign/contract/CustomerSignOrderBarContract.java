/*
 * Pairs a view that supplies the list of AddSignOrderParam entries with a presenter whose
 * signGroup can throw a checked Exception, which callers must handle.
 */
package com.prironor.main.modulecustomersign.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;

import java.util.List;

public interface CustomerSignOrderBarContract {
    interface View extends IBaseView {
        List<AddSignOrderParam> getListSignOrderParams();
    }

    interface Presenter extends IBasePresenter<View> {
        void signGroup() throws Exception;
    }

}
