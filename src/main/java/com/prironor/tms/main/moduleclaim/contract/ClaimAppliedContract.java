/*
 * MVP contract for the applied-claims list. The presenter reads the query from
 * selectClaimOrderListParam and answers with showReverseOrderList, passing the rows and the total,
 * or with endRefreshing.
 */
package com.prironor.tms.main.moduleclaim.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.SelectClaimOrderListParam;

import java.util.List;

public interface ClaimAppliedContract {
    interface View extends IBaseView {
        void showReverseOrderList(List<ClaimOrderBean> rows, int total);

        void endRefreshing();

        SelectClaimOrderListParam selectClaimOrderListParam();
    }

    interface Presenter extends IBasePresenter<View> {

        void selectClaimOrderList();
    }
}
