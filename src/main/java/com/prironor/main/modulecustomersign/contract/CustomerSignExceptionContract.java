package com.prironor.main.modulecustomersign.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.List;

/**
 * Normal or exception sign of one order. The presenter fetches the exception types for the view's
 * spinner.
 */
public interface CustomerSignExceptionContract {
    interface View extends IBaseView {
        void showExceptionTypeData(List<DictionaryBean> list);
    }

    interface Presenter extends IBasePresenter<View> {
        void getExceptionTypeData();
    }
}
