/*
 * Pairs a view interface and a presenter interface for the arriving-voyage list. Presenter methods
 * without arguments depend on View getters for their input, and results flow back through the
 * View's show, set and intent methods.
 */
package com.prironor.main.modulearrivemanage.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;

import java.util.List;

/**
 * describe：运输模块-到达运量列表-接口
 */

public interface ArriveVoyageListContract {
    interface View extends IBaseView {
        void setViewLoadDeptName(List<String> loadDeptIdList);

        /**
         * Despite its name, returns the ArriveVoyageListParm query object, not a list of voyages.
         */
        ArriveVoyageListParm getArriveVoyageList();

        void showVoyageLoadList(List<ArriveVoyageBean> voyageList, int pageSize);

        void endRefreshing();

        void intentScanVoyage(List<ArriveVoyageBean> scanBarList);

        ArriveVoyageBean getSelectVoyage();
    }

    interface Presenter extends IBasePresenter<View> {
        void getLoadDeptNameByQry(String loadDeptNameQry);

        void getVoyageList();

        void selectVoyageByTransportNo(String orderBarNo);

        void selectTruckByUniqueMark(String truckUniqueMark);

        void arriveVoyageConfirm();


        void unSealArriveVoyage();
    }
}
