package com.prironor.main.moduledispatch.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;

import java.util.List;

/** The orders that the user delivers (派车送货), a page at a time. */
public interface DispatchConfirmContract {

    interface View extends IBaseView {
        void showDeliveryDtlList(List<DispatchConfirmListBean.DeliveryDtlListBean> rows, int total);
    }

    interface Presenter extends IBasePresenter<View> {
        void selectDeliveryDtlByEmployeeId(String msg, int pageNum, int pageSize);
    }
}
