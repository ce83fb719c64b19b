package com.prironor.tms.main.moduleclaim.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

/**
 * 理赔MVP契约
 */
public interface ClaimOrderContract {
    /**
     * The detail screen of one claim.
     */
    interface View extends IBaseView {
        void showClaimOrder(ClaimOrderBean claimOrder);
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * claimId identifies the single claim to load.
         */
        void selectClaimOrder(String claimId);

        /** 撤销理赔 (revokeReason required) */
        void cancelClaim(String claimId, String revokeReason);

        /** 受理理赔; the claim is loaded again */
        void acceptClaim(String claimId, String acceptRemark);

        /** 驳回理赔 (reason required) */
        void rejectClaim(String claimId, String acceptRemark);

        /** 结单理赔 */
        void finishClaim(String claimId);
    }
}
