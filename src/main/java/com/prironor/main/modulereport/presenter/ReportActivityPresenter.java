/*
 * Builds a report query from the view's ReportQueryConditions, sends it through ReportService, and
 * hands the result back to the view as a column layout string or as table rows. The module fields
 * are looked up from the display report type, and the object is flattened to a String map with
 * ConvertMapUtils. getReportKptjTitle loads a title configuration into TitleKeyNameAndCompareUtils
 * and only then calls getReportDate, so rows are requested after the titles are parsed. Each
 * request's Disposable goes to addSubscribe, and the data query opens a progress dialog that both
 * its onNext and onError close.
 */
package com.prironor.main.modulereport.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.Config;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.modulereport.api.ReportService;
import com.prironor.main.modulereport.contract.ReportActivityContract;
import com.prironor.main.modulereport.reportbean.ReportTitle;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.rxutills.ReportJsonResponse;
import com.prironor.main.modulereport.rxutills.ReportStringResponse;
import com.prironor.main.modulereport.rxutills.RxReportObservableUtil;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.prironor.main.modulereport.utills.TitleKeyNameAndCompareUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ReportActivityPresenter extends BasePresenter<ReportActivityContract.View> implements ReportActivityContract.Presenter {

    private ReportActivityContract.View mView;

    private Context mContext;

    /**
     * Keeps the activity both as the contract view and, by a cast, as the Context that DialogUtil
     * needs for the progress dialog.
     */
    public ReportActivityPresenter(ReportActivity reportFragment) {
        mView = reportFragment;
        mContext = (Context) reportFragment;
    }

    @Override
    public void getReportDate(String reportType) {
        // Both values are looked up by the display report type: the name fills module, module code
        // and, for most types, the list id, while the URL picks the data endpoint.
        String pressionName = ReportRequstUtils.getPressionName(reportType);
        String pressionUrl = ReportRequstUtils.getReportRequstDateUrl(reportType);
        // The object the view returns is changed in place by the setters below before being
        // converted.
        ReportQueryConditions queryConditions = mView.getReportQueryConditions();
        Map<String, String> map;
        try {
            queryConditions.setModule(pressionName);
            queryConditions.setModuleCode(pressionName);
            // A null reportType or null conditions object throws a NullPointerException here,
            // which the catch turns into the parameter-error toast and an early return.
            if (reportType.equals("发车统计")) {
                queryConditions.setModuleListId("transportReportHdr");
            } else {
                queryConditions.setModuleListId(pressionName);
            }
            // objectToMap flattens the conditions into the String map sent as request parameters;
            // if it fails, the method returns before any dialog or request.
            map = ConvertMapUtils.objectToMap(queryConditions);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询报表参数异常");
            return;
        }
        // The dialog opens only after the parameters are built, so an early return never leaves it
        // on screen.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // 开票信息统计 is the only type sent through getReportKptjTableDate and
        // handleResponseJsonResult; every other type uses the string-response path, and the two
        // branches otherwise match.
        if (!"开票信息统计".equals(reportType)) {
            Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportTableDate(pressionUrl, map)
                    .compose(RxReportObservableUtil.<ReportStringResponse>rxSchedulerHelper())
                    .compose(RxReportObservableUtil.<ReportStringResponse>handleResponseResult())
                    .subscribeWith(new BaseObserver<ReportStringResponse>(mView) {
                        @Override
                        public void onNext(ReportStringResponse modelBaseResponse) {
                            DialogUtil.dismissDialog();
                            // Rows, the totals row and the total count are passed to the view
                            // unchanged.
                            mView.showReportTableDates(modelBaseResponse.getRows(), modelBaseResponse.getTotalInfo(), modelBaseResponse.getTotal());
                        }

                        // A Gson message saying a JsonObject was expected but JsonNull arrived is
                        // treated as an empty result and shown as a no-data toast; any other error
                        // goes to BaseObserver's handling.
                        @Override
                        public void onError(Throwable e) {
                            // 取消正在查询弹窗
                            if ("Expected a com.google.gson.JsonObject but was com.google.gson.JsonNull".equals(e.getMessage())) {
                                ToastUtil.showToast("暂无数据！");
                            } else {
                                super.onError(e);
                            }
                            DialogUtil.dismissDialog();
                            // endRefreshing runs on every error so the view's refresh state is
                            // ended; the success path here leaves that to showReportTableDates.
                            mView.endRefreshing();
                        }
                    });
            addSubscribe(disposable);
        } else {
            // Same flow as the branch above, only with ReportJsonResponse and the JSON result
            // handler.
            Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportKptjTableDate(pressionUrl, map)
                    .compose(RxReportObservableUtil.<ReportJsonResponse>rxSchedulerHelper())
                    .compose(RxReportObservableUtil.<ReportJsonResponse>handleResponseJsonResult())
                    .subscribeWith(new BaseObserver<ReportJsonResponse>(mView) {
                        @Override
                        public void onNext(ReportJsonResponse modelBaseResponse) {
                            DialogUtil.dismissDialog();
                            mView.showReportTableDates(modelBaseResponse.getRows(), modelBaseResponse.getTotalInfo(), modelBaseResponse.getTotal());
                        }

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

    }

    /*表头*/
    @Override
    public void getReportTitle(String reportType) {
        String pressionName = ReportRequstUtils.getPressionName(reportType);
        ReportQueryConditions queryConditions = mView.getReportQueryConditions();
        Map<String, String> map;
        try {
            // The current employee id from the cached user selects whose title layout is returned;
            // if getUser returns null, the NullPointerException is caught below.
            queryConditions.setDefineUserId(SharedPreferencesUser.getInstance().getUser(X.app()).getEmpId());
            queryConditions.setModule(pressionName);
            queryConditions.setModuleCode(pressionName);
            // 发车统计 uses transportReportHdr as in getReportDate, the four listed types use the
            // literal list id 1, and all others use the module name.
            if (reportType.equals("发车统计")) {
                queryConditions.setModuleListId("transportReportHdr");
            } else if ("账户管理".equals(reportType) || "线路利润分成".equals(reportType) || "仲裁管理".equals(reportType) || "运单回访".equals(reportType)) {
                // 特殊处理报表
                queryConditions.setModuleListId("1");
            } else {
                queryConditions.setModuleListId(pressionName);
            }
            // 报表唯一id标识
            if (ReportRequstUtils.getUsetDefaul(reportType) && Config.REPORT_TITLE) {
                // When getUsetDefaul is true for this type and Config.REPORT_TITLE is set, Mobile
                // is appended to the id chosen above, so transportReportHdr becomes
                // transportReportHdrMobile and 1 becomes 1Mobile.
                queryConditions.setModuleListId(queryConditions.getModuleListId() + "Mobile");
            }
            queryConditions.setDefineUserId(SharedPreferencesUser.getInstance().getUser(X.app()).getEmpId());
            map = ConvertMapUtils.objectToMap(queryConditions);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询报表参数异常");
            return;
        }

        // Unlike the data query, this request opens no progress dialog.
        Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportTitle(map)
                .compose(RxObservableUtil.<BaseResponse<List<ReportTitle>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<ReportTitle>>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ReportTitle>>>(mView) {


                    @Override
                    public void onNext(BaseResponse<List<ReportTitle>> modelBaseResponse) {
                        // 判断数据并取手机配置
                        int index = 0;
                        List<ReportTitle> titleList = modelBaseResponse.getRows();
                        // Picks the first row whose client type is 18302; with no match, or an
                        // empty or null list, index stays 0. For client types [A, 18302, 18302],
                        // index is 1.
                        for (int i = 0; titleList != null && i < titleList.size(); i++) {
                            if ("18302".equals(titleList.get(i).getClientType())) {
                                index = i;
                                break;
                            }
                        }
                        // Only a non-empty list reaches the view; an empty or null list ends with
                        // no callback and no message.
                        if (titleList != null && titleList.size() > 0) {
                            String titleStr = modelBaseResponse.getRows().get(index).getDataListConfig();
                            mView.getReportTitleSuccess(titleStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure becomes the title toast; super.onError is not called and
                        // the refresh state is not ended.
                        ToastUtil.showToast("表头获取失败！");
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getReportKptjTitle(final String reportType) {
        // The conditions are sent as the view holds them, without the module, list id or employee
        // fields that the other two methods set.
        ReportQueryConditions queryConditions = mView.getReportQueryConditions();
        Map<String, String> map;
        try {
            map = ConvertMapUtils.objectToMap(queryConditions);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询报表参数异常");
            return;
        }
        Disposable disposable = RetrofitUtil.init().create(ReportService.class).getReportKptjTitle(map)
                .compose(RxObservableUtil.<BaseResponse<String>>rxSchedulerHelper())
                .compose(RxObservableUtil.<String>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<String>>(mView) {


                    @Override
                    public void onNext(BaseResponse<String> modelBaseResponse) {
                        // A non-empty title string is parsed into TitleKeyNameAndCompareUtils
                        // before getReportDate is called, so the rows request follows only a
                        // successful title load; reportType is final so this callback can pass it
                        // on.
                        if (!TextUtils.isEmpty(modelBaseResponse.getRows())) {
                            TitleKeyNameAndCompareUtils.initTitleDetalis(modelBaseResponse.getRows());
                            getReportDate(reportType);
                        } else {
                            ToastUtil.showToast("表头获取失败！");
                            // An empty title also ends the refresh state, because no data request
                            // follows.
                            mView.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("表头获取失败！");
                        mView.endRefreshing();
                    }
                });
        addSubscribe(disposable);
    }

}
