/*
 * Loads a report's detail screen: the rows and the column layout. Both methods take the view's
 * ReportQueryConditions, set the module name and a separate detail list id (each looked up from
 * the report type), flatten the object to a String map and call ReportService.
 * getReportDetalisDate shows a progress dialog and passes the rows, totals row and count to
 * showReportDetalisTableDates. getReportDetailsTitle also sets the current employee id and returns
 * one column configuration string. Both register their Disposable with addSubscribe.
 */
package com.prironor.main.modulereport.presenter;

import android.content.Context;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulereport.activity.ReportDetailsActivity;
import com.prironor.main.modulereport.api.ReportService;
import com.prironor.main.modulereport.contract.ReportDetailsActivityContract;
import com.prironor.main.modulereport.reportbean.ReportTitle;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.rxutills.ReportStringResponse;
import com.prironor.main.modulereport.rxutills.RxReportObservableUtil;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ReportDetailsActivityPresenter extends BasePresenter<ReportDetailsActivityContract.View> implements ReportDetailsActivityContract.Presenter {

    private ReportDetailsActivityContract.View mView;

    private Context mContext;

    /**
     * The activity serves both as the contract view and, by a cast, as the Context for the
     * progress dialog.
     */
    public ReportDetailsActivityPresenter(ReportDetailsActivity reportDetailsActivity) {
        mView = reportDetailsActivity;
        mContext = (Context) reportDetailsActivity;
    }


    @Override
    public void getReportDetalisDate(String reportType) {
        String pressionName = ReportRequstUtils.getPressionName(reportType);
        String detailsPressionName = ReportRequstUtils.getDetailsPressionName(reportType);
        // Rows come from the detail URL, but through the same getReportTableDate call and
        // string-response handling as the list screen.
        String pressionUrl = ReportRequstUtils.getReportRequstDateDetalisUrl(reportType);
        ReportQueryConditions queryConditions = mView.getReportQueryConditions();
        Map<String, String> map;
        try {
            queryConditions.setModule(pressionName);
            queryConditions.setModuleCode(pressionName);
            // The list id comes from getDetailsPressionName for every report type; no type gets
            // special handling here.
            queryConditions.setModuleListId(detailsPressionName);
            // A null conditions object or a failed conversion is caught, reported to the crash
            // reporter and toasted, and the method returns before any dialog opens.
            map = ConvertMapUtils.objectToMap(queryConditions);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询报表参数异常");
            return;
        }
        // The dialog is closed in both onNext and onError below.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportTableDate(pressionUrl, map)
                .compose(RxReportObservableUtil.<ReportStringResponse>rxSchedulerHelper())
                .compose(RxReportObservableUtil.<ReportStringResponse>handleResponseResult())
                .subscribeWith(new BaseObserver<ReportStringResponse>(mView) {
                    @Override
                    public void onNext(ReportStringResponse modelBaseResponse) {
                        DialogUtil.dismissDialog();
                        // Rows, the totals row and the total count are passed to the view
                        // unchanged.
                        mView.showReportDetalisTableDates(modelBaseResponse.getRows(), modelBaseResponse.getTotalInfo(), modelBaseResponse.getTotal());
                    }

                    // A Gson message saying a JsonObject was expected but JsonNull arrived is
                    // shown as a no-data toast; other errors go to BaseObserver, and the dialog
                    // and refresh state end either way.
                    @Override
                    public void onError(Throwable e) {
                        // 取消正在查询弹窗
                        if ("Expected a com.google.gson.JsonObject but was com.google.gson.JsonNull".equals(e.getMessage())) {
                            ToastUtil.showToast("暂无数据！");
                        } else {
                            super.onError(e);
                        }
                        DialogUtil.dismissDialog();
                        mView.endRefreshing();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getReportDetailsTitle(String reportType) {
        String pressionName = ReportRequstUtils.getPressionName(reportType);
        String detailsPressionName = ReportRequstUtils.getDetailsPressionName(reportType);
        ReportQueryConditions queryConditions = mView.getReportQueryConditions();
        Map<String, String> map;
        try {
            queryConditions.setModule(pressionName);
            queryConditions.setModuleCode(pressionName);
            queryConditions.setModuleListId(detailsPressionName);
            // The employee id from the cached user selects whose title layout is returned; a null
            // cached user throws inside the try and ends in the parameter toast.
            queryConditions.setDefineUserId(SharedPreferencesUser.getInstance().getUser(X.app()).getEmpId());
            map = ConvertMapUtils.objectToMap(queryConditions);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询报表参数异常");
            return;
        }

        // No progress dialog is shown for the title request.
        Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportTitle(map)
                .compose(RxObservableUtil.<BaseResponse<List<ReportTitle>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<ReportTitle>>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ReportTitle>>>(mView) {


                    @Override
                    public void onNext(BaseResponse<List<ReportTitle>> modelBaseResponse) {
                        // 判断数据并取手机配置
                        int index = 0;
                        List<ReportTitle> titleList = modelBaseResponse.getRows();
                        // The first row with client type 18302 is chosen; otherwise index stays 0.
                        // For example, types [A, B] give row 0 and [A, 18302] give row 1.
                        for (int i = 0; titleList != null && i < titleList.size(); i++) {
                            if ("18302".equals(titleList.get(i).getClientType())) {
                                index = i;
                                break;
                            }
                        }
                        // An empty or null list produces no callback and no message.
                        if (titleList != null && titleList.size() > 0) {
                            String titleStr = modelBaseResponse.getRows().get(index).getDataListConfig();
                            mView.getReportDetailsTitleSuccess(titleStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only toast: BaseObserver's error handling and endRefreshing are
                        // not called.
                        ToastUtil.showToast("表头获取失败！");
                    }
                });
        addSubscribe(disposable);
    }

}
