/*
 * Declares the view and presenter for adding a voyage. Each presenter lookup takes one query
 * string, and its results go back to the view through a matching setter: string lists for
 * department, truck code and driver name, a TruckBean or DriverBean for a full record, or a driver
 * name and mobile pair. addVoyage takes no argument; View.addVoyageParam is the view method that
 * returns the voyage parameter.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulevoyageload.entity.param.AddVoyageParam;

import java.util.List;

public interface VoyageAddContract {
    interface View extends IBaseView {
        AddVoyageParam addVoyageParam();

        void setViewDiscDeptName(List<String> data);

        void setViewTruckAndDriver(TruckBean data);

        void setViewDriverMobile(DriverBean data);

        void setViewTruckCode(List<String> data);

        void setViewDriverName(List<String> data);

        void setViewDriverAndDriverMobile(String name, String mobile);
    }

    interface Presenter extends IBasePresenter<VoyageAddContract.View> {

        void getDeptNameByQry(String discDeptName);

        void getTruckCodeByCode(String truckCode);

        void getDriverMobile(String driverName);

        void getDriverNameByCode(String driverCode);

        void addVoyage();

        /**
         * Its counterpart is setViewDriverAndDriverMobile, which takes two plain strings rather
         * than a DriverBean.
         */
        void getDriverAndDriverMobileByTruckCode(String truckCode);
    }
}
