/*
 * Declares the view and presenter halves of the report details screen. The presenter fetches a
 * detail title and detail data by report type and returns them through
 * getReportDetailsTitleSuccess and showReportDetalisTableDates. Its shape matches the main report
 * contract but uses separate method names.
 */
package com.prironor.main.modulereport.contract;

import com.google.gson.JsonArray;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;

public interface ReportDetailsActivityContract {
    interface View extends IBaseView{
        void endRefreshing();

        /**
         * 显示报表详细标题
         */
        void getReportDetailsTitleSuccess(String responseData);

        /**
         * @param jsonArray 查询出来的报表data
         */
        void showReportDetalisTableDates(JsonArray jsonArray, Object reportTitle, int reportType);

        /**
         * 获取查询条件对象
         */
        ReportQueryConditions getReportQueryConditions();

    }
    interface Presenter extends IBasePresenter<View>{
        /**
         * 获取报表标题
         * @param reportType 传过来的报表name中文
         */
        void getReportDetailsTitle(String reportType);

        /**
         *获取报表详细信息
         */
        void getReportDetalisDate(String reportType);
    }
}
