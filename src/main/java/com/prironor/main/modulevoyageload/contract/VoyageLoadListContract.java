/*
 * Declares the view and presenter for the voyage list screen. The presenter takes filter
 * conditions from getSelectVoyageByConditions, pushes matching VoyageLoadBean rows to
 * showVoyageLoadList, and calls endRefreshing when a refresh ends. Lookups by unique mark or
 * transport number can hand beans to intentScanVoyage instead.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;

import java.util.List;

public interface VoyageLoadListContract {
    interface View extends IBaseView {
        SelectVoyageByConditions getSelectVoyageByConditions();
        VoyageLoadBean getSelectVoyageLoad();
        /**
         * scrollTo lets the caller choose which row the list moves to after it is redrawn.
         */
        void showVoyageLoadList(List<VoyageLoadBean> loadBeans, int scrollTo);
        void setViewDiscDeptName(List<String> data);
        void intentScanVoyage(List<VoyageLoadBean> loadBeans);
        void endRefreshing();
    }
    interface Presenter extends IBasePresenter<VoyageLoadListContract.View> {
        void getDiscDeptNameByQry(String discDeptName);
        void getVoyageLoadList();
        void selectTruckByUniqueMark(String uniqueMark);
        /**
         * Takes no argument; getSelectVoyageLoad is the view method that returns the currently
         * selected row.
         */
        void deleteVoyageLoad();
        void selectVoyageByTransportNo(String transportNo);
    }
}
