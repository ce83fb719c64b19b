package com.prironor.main.modulenomastergoods.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterAudtingParam;

import java.util.List;

/**
 * Pairs the details and audit screens of unowned goods with their presenter.
 */
public interface NoMasterAudtingContract {

    interface Presenter extends IBasePresenter<View> {
        /** the applicants of the goods */
        void getReportUserList();

        /** 审批认领: approves or rejects one claim, then the screen closes */
        void auditReport();
    }

    interface View extends IBaseView {
        String getUnownerId();

        NoMasterAudtingParam getNoMasterAudtingParam();

        void showReportUserList(List<NoMasterAdutingBean.OrderUnownerDtlListBean> data);
    }
}
