/*
 * Pairs a presenter that fetches the exception types with a view that receives them as
 * DictionaryBean entries. getExceptionTypeData starts the load, and showExceptionTypeData receives
 * the result once it arrives.
 */
package com.prironor.main.moduletransfersettle.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.List;

/** The exception sign screen's exception types. */
public interface TransferSettleExceptionContract {
    interface View extends IBaseView {
        void showExceptionTypeData(List<DictionaryBean> exceptionTypeData);
    }

    interface Presenter extends IBasePresenter<View> {
        void getExceptionTypeData();
    }
}
