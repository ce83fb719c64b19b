/*
 * Pairs the prepayment management screen with its presenter. The presenter loads the account
 * figures and, using the view's query parameters, one page of withdrawal applications with its
 * total count.
 */
package com.prironor.main.moduleprepay.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduleprepay.entity.bean.PrePayAccount;
import com.prironor.main.moduleprepay.entity.bean.WithdrawInfo;
import com.prironor.main.moduleprepay.entity.param.PrePayWithdrawInfoParam;

import java.util.List;

/**
 * 预付款管理: the department's account figures and one page of its withdrawal applications.
 */
public interface PrePayManageContract {

    interface View extends IBaseView {
        PrePayWithdrawInfoParam getPrePayWithdrawInfoParam();

        void showWithdrawInfoList(List<WithdrawInfo> withdrawInfoList, int totalCount);

        /**
         * endRefreshing lets the presenter stop the view's pull-to-refresh indicator once a load
         * ends.
         */
        void endRefreshing();

        void showPrePayAccountInfo(PrePayAccount account);
    }

    interface Presenter extends IBasePresenter<View> {
        void getPrePayAccount();

        void getPrePayWithdrawInfo();
    }
}
