/*
 * Connects the new-plan screen and its presenter. loadChoices leads to the view receiving four
 * lists through showOrders, showTrucks, showDrivers and showDeliverers. createDeliveryerTask takes
 * the map of ids the view assembled and ends in afterCreate.
 */
package com.prironor.main.moduledispatch.dispatchplan.disptach1;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.moduledispatch.entity.bean.DispatcherBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;

import java.util.List;
import java.util.Map;

/** A new delivery plan: waiting orders, a truck, its driver and the deliverers. */
public interface DispatchAddNewPlanContract {

    interface View extends IBaseView {
        void showOrders(List<WaitDispatchListBean> orders);

        void showTrucks(List<TruckBean> trucks);

        void showDrivers(List<DriverBean> drivers);

        void showDeliverers(List<DispatcherBean> deliverers);

        void afterCreate();
    }

    interface Presenter extends IBasePresenter<View> {
        void loadChoices();

        /**
         * The view fills the keys orderIds, deliveryerIds, truckCode and driverId.
         */
        void createDeliveryerTask(Map<String, String> params);
    }
}
