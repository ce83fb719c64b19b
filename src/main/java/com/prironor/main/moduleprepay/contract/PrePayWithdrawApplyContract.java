package com.prironor.main.moduleprepay.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduleprepay.entity.param.PrePayWithdrawApplyParam;

import java.util.List;

/**
 * 提现申请: the banks to choose from and the application sent.
 */
public interface PrePayWithdrawApplyContract {

    interface View extends IBaseView {
        /** true when the application was recorded, false when it was refused. */
        void finishActivity(boolean apply);

        PrePayWithdrawApplyParam getPrePayWithdrawApplyParam();

        void setBankInfo(List<DictionaryBean> bankInfoList);
    }

    interface Presenter extends IBasePresenter<View> {
        void getBankInfo();

        void withdrawApplyCommit();
    }
}
