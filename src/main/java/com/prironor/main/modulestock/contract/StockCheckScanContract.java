/*
 * Pairs the view and presenter of the scan screen. The presenter pages through one check's orders
 * by stockId, runs scans and finishes the check. The view supplies the scan parameters and its
 * currently held order list, and shows each loaded page with a total count.
 */
package com.prironor.main.modulestock.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulestock.entity.StockOrderBean;
import com.prironor.main.modulestock.entity.param.StockCheckScanParam;

import java.util.List;

public interface StockCheckScanContract {

    interface View extends IBaseView {

        void showStockOrderList(List<StockOrderBean> stockOrderBeanList,int total);

        StockCheckScanParam getStockScanParam();

        List<StockOrderBean> getStockOrderList();
    }

    interface Presenter extends IBasePresenter<View> {

        void getStockOrderList(String stockId, int pageNum, int pageSize);

        void stockCheckScan();

        void stockFinish(String stockId);
    }
}
