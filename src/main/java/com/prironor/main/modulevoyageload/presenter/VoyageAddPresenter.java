/*
 * Drives the add-voyage screen: autocomplete lookups against the local department, truck and
 * driver caches, and the create request itself. addVoyage reads the form from the view, checks
 * required inputs, resolves the destination department name and driver name into IDs, converts the
 * parameter object to a string map and posts it. On success it closes this screen and opens
 * VoyageLoadingActivity with the created voyage. Each lookup method returns at once on empty
 * input, and list lookups update the view only when at least one match was found. Scanner wiring
 * is passed through to BaseScanPresenter.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageAddContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.AddVoyageParam;
import com.prironor.main.modulevoyageload.ui.VoyageLoadingActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

public class VoyageAddPresenter extends BaseScanPresenter<VoyageAddContract.View> implements VoyageAddContract.Presenter {

    private final String TAG = VoyageAddPresenter.class.getName();

    private VoyageAddContract.View mView;
    private Context mContext;

    public VoyageAddPresenter(VoyageAddContract.View view, ScanManager mScanManager, BroadcastReceiver mScanReceiver) {
        // The scan manager and receiver go straight to the base class; the context comes from the
        // view, so the view must already have one.
        super(view.getContext(), mScanManager, mScanReceiver);
        this.mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void addVoyage() {
        AddVoyageParam addVoyageParam = mView.addVoyageParam();

        // Required fields are checked first so an incomplete form stops before any cache lookup or
        // request.
        boolean is = checkAddVoyage(addVoyageParam);
        if (!is) {
            return;
        }
        // 查询部门ID
        addVoyageParam.setDiscPlaceId(
                new DepartmentAccess(mContext).queryByDeptName(addVoyageParam.getDiscPlaceName()).getDeptId()
        );
        // getDriverID returns an empty string for an empty name, which the check below turns into
        // a toast.
        addVoyageParam.setDriverId1(getDriverID(addVoyageParam.getDriverName1()));

        // 判断部门和司机是否存在
        if (TextUtils.isEmpty(addVoyageParam.getDiscPlaceId())) {
            ToastUtil.showToast("运达部门不存在或未更新部门信息");
            return;
        }
        if (TextUtils.isEmpty(addVoyageParam.getDriverId1())) {
            ToastUtil.showToast("驾驶员在系统中不存在");
            return;
        }
        Map<String, String> addVoyageMap = null;
        try {
            // A conversion failure is reported to Bugly and stops the call, so no request goes out
            // with a missing map.
            addVoyageMap = ConvertMapUtils.objectToMap(addVoyageParam);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("参数异常");
            CrashReport.postCatchedException(e);
            return;
        }

        addSubscribe(
                RetrofitUtil.init().create(VoyageLoadService.class).addVoyage(addVoyageMap)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(new BaseObserver<BaseResponse<VoyageLoadBean>>(mView) {
                            @Override
                            public void onNext(BaseResponse<VoyageLoadBean> response) {
                                ToastUtil.showToast("创建成功");
                                // The created voyage is forwarded to the loading screen under the
                                // key VoyageLoadBean's class name, which that screen must use to
                                // read it back.
                                mView.finishThis();
                                Intent intent = new Intent(mContext, VoyageLoadingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(VoyageLoadBean.class.getName(), response.getRows());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        })
        );
    }

    @Override
    public void getDeptNameByQry(String qry) {
        if (TextUtils.isEmpty(qry)) {
            return;
        }
        // Matches partial text against the local department cache; an empty or null result leaves
        // the view's current suggestions untouched.
        List<String> depts = new DepartmentAccess(mContext).queryDeptNameByQry(qry);
        if (depts != null && depts.size() > 0) {
            mView.setViewDiscDeptName(depts);
        }
    }

    @Override
    public void getTruckCodeByCode(String truckCode) {
        if (TextUtils.isEmpty(truckCode)) {
            return;
        }
        List<String> truckCodes = new TruckAccess(mContext).queryTruckCodeList(truckCode);
        if (truckCodes != null && truckCodes.size() > 0) {
            mView.setViewTruckCode(truckCodes);
        }
    }

    @Override
    public void getDriverAndDriverMobileByTruckCode(String truckCode) {
        if (TextUtils.isEmpty(truckCode)) {
            return;
        }
        // Fills driver name and phone from the truck record found for this plate.
        TruckBean truckBean = new TruckAccess(X.app()).queryTruckByTruckCode(truckCode);
        mView.setViewDriverAndDriverMobile(truckBean.getDriverName(), truckBean.getDriverMobile());
    }

    @Override
    public void getDriverNameByCode(String driverMobile1) {
        if (TextUtils.isEmpty(driverMobile1)) {
            return;
        }
        // The returned list is passed to setViewDriverName, so it feeds driver-name suggestions
        // even though the argument is named for a phone.
        List<String> driverMobiles = new DriverAccess(mContext).queryDriverName(driverMobile1);
        if (driverMobiles != null && driverMobiles.size() > 0) {
            mView.setViewDriverName(driverMobiles);
        }
    }

    @Override
    public void getDriverMobile(String driverName1) {
        if (TextUtils.isEmpty(driverName1)) {
            return;
        }
        // Passes the whole driver record to the view, which takes the phone from it.
        DriverBean driverBean = new DriverAccess(mContext).getDriverByName(driverName1);
        mView.setViewDriverMobile(driverBean);
    }

    /**
     * Resolves a driver name to an ID: the truck record for that driver wins, and the driver table
     * is consulted only when that record has an empty ID. Example: if the truck lookup for name A
     * gives no ID, the ID from DriverAccess.getDriverIdByName(A) is returned.
     */
    private String getDriverID(String driverName1){
        if (TextUtils.isEmpty(driverName1)){
            return "";
        }
        TruckBean truckBean = new TruckAccess(X.app()).queryTruckByDriverName(driverName1);
        if (!TextUtils.isEmpty(truckBean.getDriverId())){
            return truckBean.getDriverId();
        }else{
            DriverBean driverBean = new DriverAccess(mContext).getDriverIdByName(driverName1);
            return driverBean.getDriverId();
        }
    }

    /**
     * Checks destination department, plate, phone and driver name in that order and toasts only
     * the first empty one, so the user fixes one field per attempt.
     */
    private boolean checkAddVoyage(AddVoyageParam addVoyageParam) {
        // 检查所需单据信息
        if (TextUtils.isEmpty(addVoyageParam.getDiscPlaceName())) {
            ToastUtil.showToast("请输入运达部门");
            return false;
        }
        if (TextUtils.isEmpty(addVoyageParam.getTruckCode())) {
            ToastUtil.showToast("请输入车牌号");
            return false;
        }
        if (TextUtils.isEmpty(addVoyageParam.getDriverMobile1())) {
            ToastUtil.showToast("请输入联系电话");
            return false;
        }
        if (TextUtils.isEmpty(addVoyageParam.getDriverName1())) {
            ToastUtil.showToast("请输入驾驶员");
            return false;
        }
        return true;
    }

}
