/*
 * Connects the truck-loading screen to its presenter. The view supplies the waiting-order query
 * and receives two kinds of data: order rows with a total, and the task bean with a total.
 * afterLoadDeliveryMobile and clearOrderBarNoEt are hooks the view implements for use around a
 * load.
 */
package com.prironor.main.moduledispatch.dispatchplan.dispatchplanload;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;
import com.prironor.main.moduledispatch.entity.param.WaitDispatchListParam;

import java.util.List;

/** Loading the orders of one delivery task onto its truck. */
public interface DispatchPlanLoadContract {

    interface View extends IBaseView {
        WaitDispatchListParam getWaitDispatchListParam();

        void showWaitDispatchListData(List<WaitDispatchListBean> waitDispatchListBeans, int total);

        void showDispatchConfirmListData(DispatchConfirmListBean dispatchConfirmListBean, int total);

        void afterLoadDeliveryMobile();

        void clearOrderBarNoEt();
    }

    interface Presenter extends IBasePresenter<View> {
        void selectDeliveryHdrList(String deliveryId);

        /**
         * In DispatchPlanLoadPresenter this shows the task first and then reloads the task's order
         * list.
         */
        void DeliveryHdrByDeliverid(String deliveryId);

        void getWaitDispatchListData();

        void loadDeliveryMobile(String deliveryId, String orderNo);
    }
}
