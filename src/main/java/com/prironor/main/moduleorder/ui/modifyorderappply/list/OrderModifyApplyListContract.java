/*
 * Pairs the order-edit application list screen with its presenter. The view supplies the query and
 * audit parameters and receives each page with the server's total. The presenter loads pages,
 * withdraws an application by its editId, and audits with the view's approval fields.
 */
package com.prironor.main.moduleorder.ui.modifyorderappply.list;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleorder.entity.bean.OrderModifyListBean;
import com.prironor.main.moduleorder.entity.param.OrderModifyApplyApproveParam;
import com.prironor.main.moduleorder.entity.param.OrderQueryModifyListParam;

import java.util.List;

/**
 * 改单申请列表contract
 */
public interface OrderModifyApplyListContract {

    interface View extends IBaseView {
        /** One page of applications and the server's total. */
        void setOrderModifyListData(List<OrderModifyListBean> data, int total);

        void refreshListData();

        OrderQueryModifyListParam getOrderQueryModifyListParam();

        /**
         * The approval fields are read from the view each time auditOrderEditApply runs.
         */
        OrderModifyApplyApproveParam getOrderModifyApplyApproveParam();
    }

    interface Presenter extends IBasePresenter<OrderModifyApplyListContract.View> {
        void getOrderModifyApplyList();

        void revertApply(String editId);

        void auditOrderEditApply();
    }
}
