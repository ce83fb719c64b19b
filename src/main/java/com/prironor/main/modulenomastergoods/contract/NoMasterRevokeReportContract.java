package com.prironor.main.modulenomastergoods.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulenomastergoods.entity.NoMasterRevokeReportBean;

/**
 * Pairs the screen that revokes the user's claim with its presenter.
 */
public interface NoMasterRevokeReportContract {

    interface Presenter extends IBasePresenter<View> {
        /** the user's claim on the goods */
        void getRevokeReportData();

        /** 撤销认领, then the screen closes */
        void cancleReport();
    }

    interface View extends IBaseView {
        String getUnownerId();

        String getUnownerDtlId();

        void showReportData(NoMasterRevokeReportBean.OrderUnownerDtlBean orderUnownerDtl);
    }
}
