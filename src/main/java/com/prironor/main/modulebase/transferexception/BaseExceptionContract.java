/*
 * Pairs the exception-report screen with its presenter: the view supplies the filled request and
 * receives the exception-type list, while the presenter fetches that list and submits the report.
 */
package com.prironor.main.modulebase.transferexception;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.param.AddOrderErrorParam;

import java.util.List;

public interface BaseExceptionContract {

    interface View extends IBaseView{

        AddOrderErrorParam getAddOrderErrorParam();

        void setExceptionTypeData(List<DictionaryBean> exceptionTypeData);
    }

    interface Presenter extends IBasePresenter<View>{

        void addOrderError();

        void getExceptionType(String exceptionTypeCode);
    }
}
