/*
 * Splits one order's delivery detail between a view that renders a DispatchOrderBean and a
 * presenter. The presenter fetches that detail by delivery id and order id, and posts file ids for
 * the given orders of a delivery.
 */
package com.prironor.main.moduledispatch.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;

/** The delivery detail of one order, and its sign photos. */
public interface DispatchOrderContract {

    interface View extends IBaseView {
        void setViewDispatchOrder(DispatchOrderBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void selectDispatchOrder(String deliveryId, String orderId);

        void uploadImage(String deliveryId, String orderIds, String fileIds);
    }
}
