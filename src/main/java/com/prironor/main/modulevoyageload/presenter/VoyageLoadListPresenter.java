/*
 * Drives the list of voyages being loaded: queries voyages by the view's filter, deletes a
 * selected voyage, offers destination department suggestions, and finds voyages from a scanned
 * transport number or truck unique mark. Both list queries fill the filter the same way: the
 * module name from the local permission entry for VOYAGE_LOAD_OUT, the user's department as
 * loading place, and the destination ID looked up from its name, then convert it to a string map.
 * Remote calls run through the shared scheduler transformer and are registered with addSubscribe.
 * The truck-mark search chains two requests and filters the second one's rows against the truck
 * found by the first, keeping that truck in a field.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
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
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageLoadListContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoyageLoadListPresenter extends BaseScanPresenter<VoyageLoadListContract.View>
        implements VoyageLoadListContract.Presenter {

    private VoyageLoadListContract.View mView;
    private Context mContext;
    /**
     * Result buffer for the truck-mark search; cleared on each response, and this same list
     * instance is handed to the view.
     */
    private List<VoyageLoadBean> mVoyageLoadBeans;
    /**
     * Written by the first request in selectTruckByUniqueMark and read when the voyage list
     * arrives; it keeps its value between searches until overwritten.
     */
    private TruckUniquebean mTruckUniquebean;

    public VoyageLoadListPresenter(VoyageLoadListContract.View mView, ScanManager mScanManager, BroadcastReceiver mScanReceiver) {
        super(mView.getContext(), mScanManager, mScanReceiver);
        this.mView = mView;
        mContext = this.mView.getContext();
        mVoyageLoadBeans = new ArrayList<>();
    }

    @Override
    public void getVoyageLoadList() {
        SelectVoyageByConditions selectVoyageByConditions = mView.getSelectVoyageByConditions();
        Map<String, String> selectVoyageMap = null;
        try {
            // The module name is set before conversion so it ends up in the map; any exception
            // from the permission lookup or the conversion lands in the catch below and stops the
            // query.
            selectVoyageByConditions.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_OUT.toString()).getName());
            selectVoyageMap = ConvertMapUtils.objectToMap(getSelectVoyageByConditions(selectVoyageByConditions));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询车次参数异常");
            return;
        }

        // The progress dialog opens only after the parameters are built, so a failed conversion
        // never leaves a dialog open.
        DialogUtil.createProgressDialog(
                mContext,
                "温馨提示",
                "正在查询..."
        );
        addSubscribe(
                RetrofitUtil.init().create(VoyageLoadService.class).getVoyageLoadList(selectVoyageMap)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                            @Override
                            public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                                DialogUtil.dismissDialog();
                                mView.showVoyageLoadList(response.getRows(), response.getTotal());
                            }

                            // Calls the base handler first, then closes the dialog and ends the
                            // view's refreshing state so the list is not left loading.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                DialogUtil.dismissDialog();
                                mView.endRefreshing();
                            }
                        })
        );
    }

    @Override
    public void deleteVoyageLoad() {
        VoyageLoadBean voyageLoadBean = mView.getSelectVoyageLoad();
        // Deletes only the selected voyage, sent as a one-element ID array; an empty ID stops
        // before any request.
        if (TextUtils.isEmpty(voyageLoadBean.getVoyageId())) {
            ToastUtil.showToast("车次ID为空，请重试");
            return;
        }
        String[] voyageIds = {voyageLoadBean.getVoyageId()};
        addSubscribe(
                RetrofitUtil.init().create(VoyageLoadService.class).deleteVoyageById(voyageIds)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(new BaseObserver<BaseResponse<String[]>>(mView) {
                            @Override
                            public void onNext(BaseResponse<String[]> response) {
                                ToastUtil.showToast("删除成功");
                                // Re-runs the list query with the view's current filter so the
                                // list reflects the deletion.
                                getVoyageLoadList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Uses the two-argument base handler, then shows the error message
                                // in a dialog whose confirm and cancel buttons both just close it.
                                super.onError(e, true);
                                DialogUtil.createMessageDialog(
                                        mContext,
                                        e.getMessage(),
                                        "OK",
                                        null,
                                        new CallbackMsg() {
                                            @Override
                                            public void confirmClick() {
                                                DialogUtil.dismissDialog();
                                            }

                                            @Override
                                            public void cancelClick() {
                                                DialogUtil.dismissDialog();
                                            }
                                        });
                            }
                        })
        );
    }

    @Override
    public void getDiscDeptNameByQry(String discPlaceName) {
        if (TextUtils.isEmpty(discPlaceName)) {
            return;
        }
        // Same partial-name department lookup as on the add screen; the view is updated only when
        // something matched.
        List<String> deptList = new DepartmentAccess(mContext).queryDeptNameByQry(discPlaceName);
        if (deptList != null && deptList.size() > 0) {
            mView.setViewDiscDeptName(deptList);
        }
    }

    @Override
    public void selectVoyageByTransportNo(String scanTransportNo) {
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // The scanned number is sent with a fixed second argument "1", and the returned rows go to
        // the view without filtering.
        addSubscribe(RetrofitUtil.init().create(VoyageLoadService.class).selectVoyageHdrByTransportNo(scanTransportNo,"1")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        DialogUtil.dismissDialog();
                        mView.intentScanVoyage(response.getRows());
                    }
                }));
    }

    @Override
    public void selectTruckByUniqueMark(String uniqueMark) {
        SelectVoyageByConditions selectVoyageByConditions = mView.getSelectVoyageByConditions();
        Map<String, String> selectVoyageMap = null;
        try {
            selectVoyageByConditions.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_OUT.toString()).getName());
            selectVoyageMap = ConvertMapUtils.objectToMap(getSelectVoyageByConditions(selectVoyageByConditions));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询车次参数异常");
            return;
        }

        DialogUtil.createProgressDialog(
                mContext,
                "温馨提示",
                "正在查询..."
        );

        // Building this observable sends nothing; the list request runs only when flatMap returns
        // it after the truck lookup emits, and it reuses the same filter map.
        Observable<BaseResponse<List<VoyageLoadBean>>> getVoyageLoadListObservable = RetrofitUtil.init().create(VoyageLoadService.class).getVoyageLoadList(selectVoyageMap)
                .compose(RxObservableUtil.rxSchedulerHelper());

        // 先按唯一标识查车辆，再查车次列表并按车牌号筛选
        addSubscribe(RetrofitUtil.init().create(VoyageLoadService.class).selectTruckByUniqueMark(uniqueMark)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .flatMap(response -> {
                    // Neither request in this chain goes through handleResponseResult, unlike the
                    // other calls in this class; the truck found is stored for onNext to filter
                    // by.
                    mTruckUniquebean = response.getRows();
                    return getVoyageLoadListObservable;
                })
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        DialogUtil.dismissDialog();
                        // Cleared first so rows from an earlier scan never mix in; if the truck or
                        // the rows are missing, the view receives an empty list.
                        mVoyageLoadBeans.clear();
                        if (mTruckUniquebean != null && response.getRows() != null) {
                        for (VoyageLoadBean voyageLoadBean : response.getRows()){
                            // Keeps only voyages whose plate equals the truck's, compared with
                            // equals; for a truck plate P and rows with plates P, Q, P, two
                            // voyages are passed on.
                            if (mTruckUniquebean.getTruckCode().equals(voyageLoadBean.getTruckCode())) {
                                mVoyageLoadBeans.add(voyageLoadBean);
                            }
                        }
                        }
                        mView.intentScanVoyage(mVoyageLoadBeans);
                    }
                }));
    }

    /**
     * description: 设置查询条件
     **/
    private SelectVoyageByConditions getSelectVoyageByConditions(SelectVoyageByConditions selectVoyageByConditions) {
        // Mutates and returns the same filter object; the loading place is always overwritten with
        // the logged-in user's department, whatever the view set.
        UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        selectVoyageByConditions.setLoadPlaceId(userBean.getDeptId());
        // The destination ID is looked up only when a name was entered; otherwise any discPlaceId
        // already in the filter is kept.
        if (!TextUtils.isEmpty(selectVoyageByConditions.getDiscPlaceName())) {
            selectVoyageByConditions.setDiscPlaceId(departmentAccess.queryByDeptName(selectVoyageByConditions.getDiscPlaceName()).getDeptId());
        }
        return selectVoyageByConditions;
    }

}
