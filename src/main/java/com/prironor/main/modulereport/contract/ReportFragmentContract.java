/*
 * Pairs a fragment view that shows the list of queryable report menus with a presenter that
 * fetches it: getReportList is the request and showReportNameList receives the result.
 */
package com.prironor.main.modulereport.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulereport.reportbean.ReportMenuBean;

import java.util.List;

public interface ReportFragmentContract {
    interface View extends IBaseView {

        /**
         * @Description 显示可以查询的报表名字列表
         * @param reportMenuBeans
         */
        void showReportNameList(List<ReportMenuBean> reportMenuBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * @Description: 获取可以查询的报表名字列表
         */
        void getReportList();
    }
}
