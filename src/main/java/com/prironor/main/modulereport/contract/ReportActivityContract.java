/*
 * Declares the view and presenter halves of the report screen. The presenter is asked, by report
 * type, for a report's title, its body or its Kptj title. It answers through the view's title
 * callback and table display method, and endRefreshing lets it end the view's refresh state.
 */
package com.prironor.main.modulereport.contract;

import com.google.gson.JsonArray;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;

public interface ReportActivityContract {
    interface View extends IBaseView{
        void endRefreshing();
        /**
         * 显示报表标题
         */
        void getReportTitleSuccess(String responseData);

        /**
         * @param jsonArray 查询出来的报表data
         */
        void showReportTableDates(JsonArray jsonArray, Object reportTitle, int reportType);

        /**
         * Lets code holding this view read the query conditions it currently holds.
         */
        ReportQueryConditions getReportQueryConditions();

    }
    interface Presenter extends IBasePresenter<View>{
        /**
         * 获取报表标题
         * @param reportType 传过来的报表name中文
         */
        void getReportTitle(String reportType);

        /**
         * 获取报表body
         */
        void getReportDate(String reportType);

        /**
         * 获取Kptj报表标题
         */
        void getReportKptjTitle(String reportType);
    }
}
