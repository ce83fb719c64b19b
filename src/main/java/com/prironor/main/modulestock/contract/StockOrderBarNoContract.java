package com.prironor.main.modulestock.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;
import com.prironor.main.modulestock.entity.param.StockOrderBarNoParam;

import java.util.List;

/**
 * Contract for the barcodes of one order within a stock check: the view supplies the page to load
 * and shows it.
 */
public interface StockOrderBarNoContract {

    interface View extends IBaseView {

        void showStockOrderBarNoList(List<StockOrderBarNoBean> list, int total);

        StockOrderBarNoParam getStockOrderBarNoParam();
    }

    interface Presenter extends IBasePresenter<View> {

        void getStockOrderBarNoList();
    }
}
