/*
 * Downloads reference data from the server into local cache tables and checks whether a newer app
 * version exists. Each public method builds a Retrofit call, passes it through the scheduler and
 * response-handling transformers, and registers the subscription with addSubscribe. In onNext,
 * each table refresh first clears its table and then inserts the returned rows. The department,
 * driver and truck refreshes also write a marker row through the shared mSettingAccess. The
 * version check does not write anything; it hands the returned bean to the view's
 * showUpDateDialog.
 */
package com.prironor.main.modulemain.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.SettingAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.param.GetDriverParam;
import com.prironor.main.modulebase.entity.param.GetTruckParam;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.UpdateContract;
import com.prironor.main.modulemain.entity.CheckUpdateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePresenter extends BasePresenter<UpdateContract.View> implements UpdateContract.Presenter {

    /**
     * Created once in the constructor and shared by the department, driver and truck callbacks,
     * each of which writes its own "TA_..." key through it.
     */
    private SettingAccess mSettingAccess;
    private UpdateContract.View mView;
    private Context mContext;


    /**
     * The context is read from the view at construction time, so the view must already be able to
     * return a context when this presenter is created.
     */
    public UpdatePresenter(UpdateContract.View view) {
        mView = view;
        mContext = mView.getContext();
        mSettingAccess = new SettingAccess(X.app(), true);
    }

    @Override
    public void updateConfigSystem() {
        // System parameters are selected by the "systemParameter" condition. Unlike the other
        // refreshes, no progress dialog is involved here.
        addSubscribe(RetrofitUtil.init().create(CommonService.class)
                .selectSystemParamListByConditions("systemParameter")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ConfigSystemBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ConfigSystemBean>> result) {
                        ConfigSystemAccess configSystemAccess = new ConfigSystemAccess(X.app(), true);
                        // The table is cleared before inserting, so it ends up holding only the
                        // latest server list. An empty rows list leaves the table empty.
                        configSystemAccess.clearTable();
                        configSystemAccess.insert(result.getRows());
                    }
                }));
    }

    /**
     * Limits the driver query to records with active set to 1.
     */
    private GetDriverParam getDriverParam() {
        GetDriverParam driverParam = new GetDriverParam();
        driverParam.setActive(1);
        return driverParam;
    }

    private GetTruckParam getTruckParam() {
        GetTruckParam truckParam = new GetTruckParam();
        truckParam.setActive(1);
        return truckParam;
    }

    @Override
    public void updateDepartment(boolean newThread) {
        // A progress dialog is shown only when newThread is true. The login screen passes false,
        // so that refresh runs without a dialog.
        if (newThread) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新部门信息...");
        }
        // An empty map adds no filter, so all departments are requested.
        final Map<String, String> paramsMap = new HashMap<>();
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .selectAllDepartment(paramsMap)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<DepartmentBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DepartmentBean>> result) {
                        DepartmentAccess departmentAccess = new DepartmentAccess(X.app(), true);
                        departmentAccess.clearTable();
                        departmentAccess.insert(result.getRows());
                        // String.valueOf(1.0) stores the text "1.0" under this key once the table
                        // has been rewritten.
                        mSettingAccess.insert("TA_DEPARTMENT", String.valueOf(1.0));
                        DialogUtil.dismissDialog();
                    }
                }));
    }

    /**
     * 更新司机信息
     */
    @Override
    public void updateDriver(boolean newThread) {
        Map<String, String> driverParamMap = null;
        try {
            // If the param object cannot be turned into a map, the method returns before any
            // dialog or request, so nothing is refreshed.
            driverParamMap = ConvertMapUtils.objectToMap(getDriverParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog is opened only after the conversion succeeds, so a failed conversion never
        // leaves a dialog on screen.
        if (newThread) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新驾驶员信息...");
        }
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .selectDrivers(driverParamMap)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<DriverBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DriverBean>> result) {
                        // The dialog is dismissed before the table is rewritten, whereas the
                        // department refresh dismisses it afterwards.
                        DialogUtil.dismissDialog();
                        DriverAccess driverAccess = new DriverAccess(X.app(), true);
                        driverAccess.clearTable();//清空司机信息表
                        driverAccess.insert(result.getRows());//插入查询结果
                        mSettingAccess.insert("TA_DRIVER", String.valueOf(1.0));
                    }
                }));
    }

    @Override
    public void updateTruck(boolean newThread) {
        Map<String, String> truckParamMap = null;
        try {
            truckParamMap = ConvertMapUtils.objectToMap(getTruckParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (newThread) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新车辆信息...");
        }
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .selectTrucks(truckParamMap)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<TruckBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<TruckBean>> result) {
                        DialogUtil.dismissDialog();
                        // Logs the whole response as JSON before it is written to the table.
                        Log.i(TAG, "---insert:" + new Gson().toJson(result));
                        TruckAccess truckAccess = new TruckAccess(X.app(), true);
                        truckAccess.clearTable();//清空车辆信息表
                        truckAccess.insert(result.getRows());
                        mSettingAccess.insert("TA_TRUCK", String.valueOf(1.0));
                    }
                }));
    }

    /**
     * 检查新版本
     */
    @Override
    public void checkUpDateVersion() {
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .checkUpDateVersion()
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<CheckUpdateBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<CheckUpdateBean> response) {
                        // Passes only the rows bean to the view, which decides whether an update
                        // prompt is needed.
                        mView.showUpDateDialog(response.getRows());
                    }
                })
        );
    }
}
