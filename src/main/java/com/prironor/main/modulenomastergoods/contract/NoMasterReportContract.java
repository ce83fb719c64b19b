package com.prironor.main.modulenomastergoods.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterReportParam;

import java.util.List;

/**
 * Pairs the report (and modify) screen of unowned goods with its presenter.
 */
public interface NoMasterReportContract {

    interface Presenter extends IBasePresenter<View> {
        /** 包装方式 */
        void getPackDateList();

        /** 上报, or 修改 when the report has an id */
        void submitReport();
    }

    interface View extends IBaseView {
        NoMasterReportParam getNoMasterReportParam();

        void showSuccessDate();

        void showPackList(List<DictionaryBean> packList);
    }
}
