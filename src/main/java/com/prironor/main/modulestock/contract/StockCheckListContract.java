/*
 * Pairs the view and presenter of the stock check list screen. The presenter loads, creates and
 * finishes checks. The view supplies the query parameters through getStockCheckListParam, shows
 * each result list with its total count, and can be asked to reload.
 */
package com.prironor.main.modulestock.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.param.StockCheckListParam;

import java.util.List;

public interface StockCheckListContract {

    interface View extends IBaseView {

        void showStockCheckList(List<StockCheckBean> list, int total);

        StockCheckListParam getStockCheckListParam();

        void reloadStockCheckList();

    }

    interface Presenter extends IBasePresenter<View> {

        void getStockCheckList();

        void createStockCheck(String stockType);

        void stockFinish(StockCheckBean stockCheckBean);
    }
}
