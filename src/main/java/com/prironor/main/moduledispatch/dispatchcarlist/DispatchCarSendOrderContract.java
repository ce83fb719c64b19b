/*
 * Lets a presenter page through delivery tasks and send one out for delivery. The view supplies
 * the query through getDispatchCarHistoryParam and receives each page with the total count.
 * afterOutDeliveryOption is the view's hook to run after outDelivery.
 */
package com.prironor.main.moduledispatch.dispatchcarlist;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;
import com.prironor.main.moduledispatch.entity.param.DispatchCarHistoryParam;

import java.util.List;

/** The delivery tasks (派车任务) and their out-delivery. */
public interface DispatchCarSendOrderContract {

    interface View extends IBaseView {
        DispatchCarHistoryParam getDispatchCarHistoryParam();

        void showDeliveryHdrData(List<DispatchCarHistoryBean> data, int total);

        void afterOutDeliveryOption();
    }

    interface Presenter extends IBasePresenter<View> {
        void selectDeliveryHdr();

        void outDelivery(String deliveryId);
    }
}
