package com.prironor.tms.main.moduleclaim.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

import java.util.List;

/**
 * 理赔MVP契约
 */
interface ClaimOrderContract {
    /**
     * Package-private, so only types in this package can implement it.
     */
    interface View extends IBaseView {
        void showReverseOrderList(List<ClaimOrderBean> rows, int total);

        void endRefreshing();
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * claimId identifies the single claim to load.
         */
        void selectClaimOrder(String claimId);
    }
}
