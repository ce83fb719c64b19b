/*
 * Drives the truck-loading screen. It looks up voyages by unloading department, by transport
 * number, or by a truck's unique mark. It also fetches the orders and packages waiting for a
 * voyage, loads scanned or selected items, unloads one row and confirms departure. Each request
 * goes through the Retrofit service, the scheduler helper and usually the response-result
 * transformer. Each is registered with addSubscribe, and the results are pushed back to the view.
 * All input is read from the view at call time, so a voyage must be chosen there before loading,
 * unloading or confirming. mLastOrderBarNo, mTruckUniquebean and mVoyageLoadBeans are the only
 * state kept between calls.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.BaseSubscriber;
import com.prironor.main.core.http.rx.RxFlowableUtil;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageLoadingContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.LoadResultBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.entity.param.ConfirmVoyageParam;
import com.prironor.main.modulevoyageload.entity.param.OrderAndPackageForLoadParam;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.prironor.main.modulevoyageload.entity.param.VoyageLoadingParam;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能简介：远程服务调用实现类
 *
 */

public class VoyageLoadingPresenter extends BaseScanPresenter<VoyageLoadingContract.View> implements VoyageLoadingContract.Presenter {

    /**
     * Taken from the view in the constructor and used for toasts, progress and message dialogs,
     * and the department lookup.
     */
    private Context mContext;
    /**
     * Kept here as well as in the base presenter; every request parameter is read from it and
     * every result is written to it.
     */
    private VoyageLoadingContract.View mView;

    //上次被操作的行包标签
    private String mLastOrderBarNo = "";
    /**
     * Voyages whose truck code matches the truck from the latest unique-mark lookup. It is cleared
     * and refilled on each search, and this same list instance is handed to the view.
     */
    private List<VoyageLoadBean> mVoyageLoadBeans;
    /**
     * Truck from the latest unique-mark lookup. It is set inside flatMap before the voyage list
     * arrives and read when that list is filtered.
     */
    private TruckUniquebean mTruckUniquebean;

    /**
     * Hands the view's context, the scan manager and the receiver to the scan base presenter. The
     * voyage list starts empty, so the later clear() never meets null.
     */
    public VoyageLoadingPresenter(VoyageLoadingContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(), scanManager, scanReceiver);
        this.mView = view;
        this.mContext = mView.getContext();
        mVoyageLoadBeans = new ArrayList<>();
    }

    @Override
    public void getVoyageLoadList(String discPlaceName) {
        Map<String, String> map;
        SelectVoyageByConditions selectVoyageByConditions;
        try {
            // Building or converting the conditions can throw, for example when a department or
            // permission lookup fails. Any exception ends in a toast before the progress dialog
            // opens, so no dialog is left showing and no request is sent.
            selectVoyageByConditions = getSelectVoyageByConditions(discPlaceName);
            map = ConvertMapUtils.objectToMap(selectVoyageByConditions);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询车次参数异常");
            return;
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在加载库存...");
        // The response-result transformer runs after the scheduler helper. addSubscribe ties the
        // request to this presenter's subscriptions.
        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .getVoyageLoadList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        // The dialog opened above is closed here; the rows go to the view
                        // unchanged.
                        DialogUtil.dismissDialog();
                        mView.setViewVoyage(response.getRows());
                    }
                })
        );
    }

    @Override
    public void getOrderAndPackageForLoad() {

        // Parameters come fresh from the view on each call; without a voyage id nothing is
        // requested.
        OrderAndPackageForLoadParam orderAndPackageForLoadParam = mView.getOrderAndPackageForLoadParam();
        if (!checkGetOrderParam(orderAndPackageForLoadParam)) return;

        Map<String, String> listMap = null;

        try {
            listMap = ConvertMapUtils.objectToMap(orderAndPackageForLoadParam);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            Toast.makeText(mContext, "查询待配载运单参数异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // Opened once for both branches below; each branch closes it in onNext and onError.
        DialogUtil.createProgressDialog(mContext, "", "正在加载...");

        // Devices whose brand contains either checked spelling, and any device on API level 19 or
        // lower, call the Little endpoint. All other devices call getOrderAndPackageForLoad. Both
        // use the Flowable helpers and the same sorting, so a change to one onNext must be made in
        // the other.
        if (Build.BRAND.contains("Newland")
                || Build.BRAND.contains("NEWLAND")
                || Build.VERSION.SDK_INT <= 19) {

            addSubscribe(RetrofitUtil.init()
                    .create(VoyageLoadService.class)
                    .getOrderAndPackageForLoadLittle(listMap)
                    .compose(RxFlowableUtil.rxSchedulerHelper())
                    .compose(RxFlowableUtil.handleResponseResult())
                    .subscribeWith(new BaseSubscriber<BaseResponse<List<VoyageLoadingItemBean>>>(mView) {
                        @Override
                        public void onNext(BaseResponse<List<VoyageLoadingItemBean>> response) {

                            DialogUtil.dismissDialog();

                            List<VoyageLoadingItemBean> readyLoadList = response.getRows();
                            // The three groups are sized to the row count, so adding never grows
                            // them.
                            List<VoyageLoadingItemBean> noLoadMatchList = new ArrayList<>(readyLoadList.size());
                            List<VoyageLoadingItemBean> hasLoadedList = new ArrayList<>(readyLoadList.size());
                            List<VoyageLoadingItemBean> unReadList = new ArrayList<>(readyLoadList.size());

                            // Rows with selectQty above 0 and localQty above 0 go first, rows with
                            // selectQty 0 go second, and all others last (selectQty above 0 with
                            // localQty 0 or less, or a negative selectQty). Example: A(select 0),
                            // B(select 2, local 1), C(select 3, local 0) gives B, A, C.
                            for (VoyageLoadingItemBean readyLoadBean : readyLoadList) {
                                if (readyLoadBean.getSelectQty() == 0) {
                                    noLoadMatchList.add(readyLoadBean);
                                } else if (readyLoadBean.getSelectQty() > 0 && readyLoadBean.getLocalQty() > 0) {
                                    hasLoadedList.add(readyLoadBean);
                                } else {
                                    unReadList.add(readyLoadBean);
                                }
                            }

                            // hasLoadedList doubles as the output. Appending keeps the server's
                            // order inside each group.
                            hasLoadedList.addAll(noLoadMatchList);
                            hasLoadedList.addAll(unReadList);

                            // The reordered rows go out together with the server's total count.
                            mView.showVoyageLoadingItemList(hasLoadedList, response.getTotal());
                        }

                        // BaseSubscriber leaves the "正在加载..." dialog open on an error; close it here.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DialogUtil.dismissDialog();
                        }
                    }));

        } else {
            addSubscribe(RetrofitUtil.init()
                    .create(VoyageLoadService.class)
                    .getOrderAndPackageForLoad(listMap)
                    .compose(RxFlowableUtil.rxSchedulerHelper())
                    .compose(RxFlowableUtil.handleResponseResult())
                    .subscribeWith(new BaseSubscriber<BaseResponse<List<VoyageLoadingItemBean>>>(mView) {
                        @Override
                        public void onNext(BaseResponse<List<VoyageLoadingItemBean>> response) {

                            DialogUtil.dismissDialog();

                            List<VoyageLoadingItemBean> readyLoadList = response.getRows();
                            List<VoyageLoadingItemBean> noLoadMatchList = new ArrayList<>(readyLoadList.size());
                            List<VoyageLoadingItemBean> hasLoadedList = new ArrayList<>(readyLoadList.size());
                            List<VoyageLoadingItemBean> unReadList = new ArrayList<>(readyLoadList.size());

                            for (VoyageLoadingItemBean readyLoadBean : readyLoadList) {
                                // Same three-way grouping as the other branch: loaded rows first,
                                // then selectQty 0, then the rest.
                                if (readyLoadBean.getSelectQty() == 0) {
                                    noLoadMatchList.add(readyLoadBean);
                                } else if (readyLoadBean.getSelectQty() > 0 && readyLoadBean.getLocalQty() > 0) {
                                    hasLoadedList.add(readyLoadBean);
                                } else {
                                    unReadList.add(readyLoadBean);
                                }
                            }

                            hasLoadedList.addAll(noLoadMatchList);
                            hasLoadedList.addAll(unReadList);

                            mView.showVoyageLoadingItemList(hasLoadedList, response.getTotal());
                        }

                        // BaseSubscriber leaves the "正在加载..." dialog open on an error; close it here.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DialogUtil.dismissDialog();
                        }
                    }));

        }


    }

    @Override
    public void loadOrderToVoyage() {

        // The parameters, the full list and the selection are all read from the view before any
        // check. The full list is held final so onNext can merge the load result into it.
        final VoyageLoadingParam oldLoadParam = mView.getVoyageLoadingParam();
        final List<VoyageLoadingItemBean> oldLoadList = mView.getLoadingItemList();
        List<VoyageLoadingItemBean> newItemList = mView.getSelectLoadingItemList();

        for (VoyageLoadingItemBean voyageLoadingItemBean : newItemList) {
            // Only logs the selected numbers; it has no effect on the request.
            LogUtils.i("---no:" + voyageLoadingItemBean.getNo());
        }

        // Needs a voyage id plus either a scanned barcode or at least one selected row.
        if (!checkLoadOrderParam(oldLoadParam, newItemList)) return;

        // Fills the arrays on the param object read from the view and returns that same object.
        final VoyageLoadingParam voyageLoadingParam = getVoyageLoadingParam(oldLoadParam, newItemList);

        // mLastOrderBarNo holds the barcode of the load now in flight. Submitting the same barcode
        // again is refused until onNext or onError resets it to "". Example: scan B1, then scan B1
        // before a reply, and you get a toast and no request. Scanning B2 instead replaces the
        // stored value and sends. Loads built from the selection have no barcode, so they skip
        // this guard.
        if (!TextUtils.isEmpty(voyageLoadingParam.getOrderBarNo())) {
            //判断是否重复操作
            if (mLastOrderBarNo.equals(voyageLoadingParam.getOrderBarNo())) {
                Toast.makeText(mContext, "正在执行...请勿重复操作!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                mLastOrderBarNo = voyageLoadingParam.getOrderBarNo();
            }
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在装车...");

        // Sends the voyage id, load type, label array, package array, scan flag and order-number
        // array as separate arguments, all taken from the param filled above.
        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .loadOrderToVoyage(voyageLoadingParam.getVoyageId(),
                        voyageLoadingParam.getLoadType(),
                        voyageLoadingParam.getOrderBarNos(),
                        voyageLoadingParam.getPackageNos(),
                        voyageLoadingParam.getIsScan(),
                        voyageLoadingParam.getOrderNos())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<LoadResultBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<LoadResultBean> baseResponse) {
                        // On success, in order: close the dialog, play the success sound, show a
                        // toast, release the duplicate guard, clear the barcode input, then merge
                        // the result into the list captured at call time.
                        DialogUtil.dismissDialog();
                        mView.playSuccess();
                        Toast.makeText(mContext, "装车成功", Toast.LENGTH_SHORT).show();
                        mLastOrderBarNo = "";
                        mView.clearOrderBarNoEt();
                        // 更新页面数据
                        LoadResultBean loadResultBean = baseResponse.getRows();
                        List<VoyageLoadingItemBean> up = updateLoadItemList(oldLoadList, loadResultBean);
                        // The merged list is shown with a total of 0, unlike the query path, which
                        // passes the server total.
                        mView.showVoyageLoadingItemList(up, 0);
                    }

                    @Override
                    public void onError(Throwable e, boolean isNetWorkError) {
                        // Base handling runs first. Then the progress dialog closes and the error
                        // message appears in a dialog whose buttons both just dismiss it.
                        super.onError(e, true);
                        DialogUtil.dismissDialog();
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        DialogUtil.createMessageDialog(mContext, responeThrowable.message, "OK",
                                null, new CallbackMsg() {
                                    @Override
                                    public void confirmClick() {
                                        DialogUtil.dismissDialog();
                                    }

                                    @Override
                                    public void cancelClick() {
                                        DialogUtil.dismissDialog();
                                    }
                                });
                        // Releasing the guard lets the same barcode be retried after a failure.
                        mLastOrderBarNo = "";
                        mView.playErrorSound();
                    }
                }));

    }

    @Override
    public void unloadOrderFromVoyage(final VoyageLoadingItemBean voyageLoadingItemBean) {

        // Both the voyage id from the view and the row's number must be present; otherwise only a
        // toast is shown.
        final VoyageLoadingParam voyageLoadingParam = mView.getVoyageLoadingParam();
        if (TextUtils.isEmpty(voyageLoadingParam.getVoyageId())) {
            Toast.makeText(mContext, "车次ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(voyageLoadingItemBean.getNo())) {
            Toast.makeText(mContext, "单号为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 根据单号获取行包标签集合
        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .getLoadOrderBarNo(voyageLoadingItemBean.getOrderNo())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<LoadOrderBarNoBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<LoadOrderBarNoBean>> response) {
                        // Unloading takes two requests. The label list for the row's order number
                        // comes back first, and only then is the unload request built from it and
                        // started. Both requests are registered with addSubscribe, and neither
                        // shows a progress dialog.
                        List<LoadOrderBarNoBean> rows = response.getRows();
                        // Writes the arrays into the param object read from the view.
                        VoyageLoadingParam param = getUnloadParam(voyageLoadingParam, voyageLoadingItemBean, rows);
                        // 卸车操作
                        addSubscribe(RetrofitUtil.init()
                                .create(VoyageLoadService.class)
                                .unloadOrderFromVoyage(param.getVoyageId(), param.getPackageNos(),
                                        param.getOrderBarNos())
                                .compose(RxObservableUtil.rxSchedulerHelper())
                                .compose(RxObservableUtil.handleResponseResult())
                                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadingItemBean>>>(mView) {
                                    @Override
                                    public void onNext(BaseResponse<List<VoyageLoadingItemBean>> response) {
                                        Toast.makeText(mContext, "卸载成功", Toast.LENGTH_SHORT).show();
                                        // Only this row is removed from the view; the list is not
                                        // fetched again.
                                        mView.remove(voyageLoadingItemBean);
                                    }
                                }));

                    }
                }));
    }

    @Override
    public void confirmVoyage() {

        // Departure fields are copied from the voyage the view holds. The total amount becomes a
        // string by concatenation with "".
        VoyageLoadBean voyageLoadBean = mView.getVoyageLoadBean();

        ConfirmVoyageParam confirmVoyageParam = new ConfirmVoyageParam();
        confirmVoyageParam.setVoyageId(voyageLoadBean.getVoyageId());
        confirmVoyageParam.setTruckCode(voyageLoadBean.getTruckCode());
        confirmVoyageParam.setDriverId1(voyageLoadBean.getDriverId1());
        confirmVoyageParam.setDriverMobile1(voyageLoadBean.getDriverMobile1());
        confirmVoyageParam.setTotalAmount("" + voyageLoadBean.getTotalAmount());

        List<VoyageLoadingItemBean> voyageLoadingItemBeans = mView.getLoadingItemList();

        // The fully-loaded check below applies only when the splitOrder system parameter is 0.
        int splitOrderCanLoad = new ConfigSystemAccess(X.app()).
                queryParamValue("splitOrder");

        //不支持合单
        if (splitOrderCanLoad == 0) {

            boolean isAllLoad = true;

            // Any row with selectQty above 0 and localQty not 0 blocks departure; the loop runs
            // through every row either way. Example: select 2, local 1 blocks; select 0, local 5
            // is ignored.
            for (VoyageLoadingItemBean voyageLoadingItemBean : voyageLoadingItemBeans) {
                if (voyageLoadingItemBean.getSelectQty() > 0 && voyageLoadingItemBean.getLocalQty() != 0) {
                    //未装完-不可发车
                    isAllLoad = false;
                }
            }

            if (!isAllLoad) {
                Toast.makeText(mContext, "存在未装完的运单，不允许发车!请配载运单或删除车次", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        boolean isLoadNothing = true;
        // At least one row needs selectQty above 0, whatever splitOrder is. An empty list keeps
        // isLoadNothing true, so departure is refused.
        for (VoyageLoadingItemBean voyageLoadingItemBean : voyageLoadingItemBeans) {
            if (voyageLoadingItemBean.getSelectQty() > 0) {
                isLoadNothing = false;
            }
        }

        if (isLoadNothing) {
            Toast.makeText(mContext, "未配载运单，不允许发空车", Toast.LENGTH_SHORT).show();
            return;
        }


        Map<String, String> listMap = null;
        try {
            // The map is logged before sending. A conversion failure is reported to crash
            // reporting and stops the call.
            listMap = ConvertMapUtils.objectToMap(confirmVoyageParam);
            Log.e("TAG", listMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "发车确认参数异常", Toast.LENGTH_SHORT).show();
            CrashReport.postCatchedException(e);
            return;
        }

        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .confrimVoyage(listMap)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<String>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        // On success the view is closed; no progress dialog is used on this path.
                        Toast.makeText(mContext, "发车成功", Toast.LENGTH_SHORT).show();
                        mView.finishThis();
                    }
                }));
    }

    @Override
    public void selectVoyageByTransportNo(String voyageTransportNo) {
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .selectVoyageHdrByTransportNo(voyageTransportNo, "1")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        DialogUtil.dismissDialog();
                        mView.setViewVoyage(response.getRows());
                    }
                })
        );
    }

    @Override
    public void selectTruckByUniqueMark(String uniqueMark) {
        Map<String, String> map;
        SelectVoyageByConditions selectVoyageByConditions;
        try {
            // The conditions are built with an empty department name, so the voyage query has no
            // unloading-place name filter.
            selectVoyageByConditions = getSelectVoyageByConditions("");
            map = ConvertMapUtils.objectToMap(selectVoyageByConditions);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询车次参数异常");
            return;
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // The voyage request is only built here, with the scheduler helper but without the
        // response-result transformer. As a cold Retrofit observable it is sent only when flatMap
        // subscribes to it, after the truck lookup emits.
        Observable<BaseResponse<List<VoyageLoadBean>>> voyageListObservable = RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .getVoyageLoadList(map)
                .compose(RxObservableUtil.rxSchedulerHelper());
        // 先按唯一标识查询车辆，再查询车次并按车牌过滤
        addSubscribe(RetrofitUtil.init()
                .create(VoyageLoadService.class)
                .selectTruckByUniqueMark(uniqueMark)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .flatMap(truckResponse -> {
                    // The truck is kept in the field for onNext; otherwise the truck response is
                    // dropped and the voyage list takes its place in the stream.
                    mTruckUniquebean = truckResponse.getRows();
                    return voyageListObservable;
                })
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        DialogUtil.dismissDialog();

                        // Clearing first drops matches from an earlier search. A voyage is kept
                        // only when its truck code equals the looked-up truck's code; with no
                        // stored truck the list stays empty.
                        mVoyageLoadBeans.clear();
                        for (VoyageLoadBean voyageLoadBean : response.getRows()) {
                            if (mTruckUniquebean != null && mTruckUniquebean.getTruckCode().equals(voyageLoadBean.getTruckCode())) {
                                mVoyageLoadBeans.add(voyageLoadBean);
                            }
                        }
                        mView.setViewVoyage(mVoyageLoadBeans);
                    }
                })
        );
    }

    /**
     * 获取车次查询条件
     */
    private SelectVoyageByConditions getSelectVoyageByConditions(String deptName) {

        // The department name serves both as the name filter and as the key for looking up the
        // unloading place id.
        SelectVoyageByConditions selectVoyageByConditions = new SelectVoyageByConditions();

        UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
        DepartmentAccess departmentAccess = new DepartmentAccess(mContext);

        selectVoyageByConditions.setDiscPlaceName(deptName);

        // The module is the name of the permission stored under the VOYAGE_LOAD_OUT code.
        String module = new PermissionAccess(X.app()).
                getPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_OUT.toString()).getName();
        selectVoyageByConditions.setModule(module);
        selectVoyageByConditions.setDiscPlaceId(departmentAccess.queryByDeptName(deptName).getDeptId());
        // The loading place is the stored user's department.
        selectVoyageByConditions.setLoadPlaceId(userBean.getDeptId());
        // Status filter joins PLANN and STOWAGE with a comma; only the first page of 20 is
        // requested.
        selectVoyageByConditions.setVoyageStatus(VoyageStatus.PLANN.toString() + "," + VoyageStatus.STOWAGE.toString());
        selectVoyageByConditions.setPageSize(20);
        selectVoyageByConditions.setPageNum(1);
        String module1 = new PermissionAccess(X.app()).
                getPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_OUT.toString()).getName();
        selectVoyageByConditions.setModule(module1);

        return selectVoyageByConditions;
    }

    private boolean checkLoadOrderParam(VoyageLoadingParam oldParam,
                                        List<VoyageLoadingItemBean> newList) {
        // Without a voyage id the load is refused.
        if (TextUtils.isEmpty(oldParam.getVoyageId())) {
            Toast.makeText(mContext, "车次编号为空，请选择车次!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A barcode alone, a selection alone, or both pass. With both, getVoyageLoadingParam uses
        // the barcode and ignores the selection.
        if (TextUtils.isEmpty(oldParam.getOrderBarNo()) && newList.size() == 0) {
            Toast.makeText(mContext, "标签号为空，请重试", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 获取卸车参数
     */
    private VoyageLoadingParam getUnloadParam(VoyageLoadingParam voyageLoadingParam, VoyageLoadingItemBean voyageLoadingItemBean,
                                              List<LoadOrderBarNoBean> rows) {
        String[] orderBarNos, packageNos;
        // For a type-1 number, every label of the order whose isLoaded is 1 goes into orderBarNos.
        // Example: L1 (isLoaded 1) and L2 (isLoaded 0) give [L1]. Any other number is sent as a
        // single package with one empty label.
        if (BarcodeType.barcodeType(voyageLoadingItemBean.getNo()) == 1) { // 如果扫描的是运单条码，则将运单包含标签全部卸车
            packageNos = new String[voyageLoadingItemBean.getItemQty() + 1];
            List<String> list = new ArrayList<>();
            for (LoadOrderBarNoBean loadOrderBarNo : rows) {
                if (loadOrderBarNo.getIsLoaded() == 1) {
                    list.add(loadOrderBarNo.getOrderBarNo());
                }
            }
            // Copies the kept labels into an array; if none is loaded the array is empty.
            orderBarNos = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                orderBarNos[i] = list.get(i);
                LogUtils.i("---卸载:" + orderBarNos[i]);
            }
            // The first package slot is set to "" for the type-1 case.
            packageNos[0] = "";
        } else {
            orderBarNos = new String[]{""};
            packageNos = new String[]{voyageLoadingItemBean.getNo()};
        }
        voyageLoadingParam.setOrderBarNos(orderBarNos);
        voyageLoadingParam.setPackageNos(packageNos);
        return voyageLoadingParam;
    }

    /**
     * 获取装车参数
     */
    private VoyageLoadingParam getVoyageLoadingParam(VoyageLoadingParam voyageLoadingParam,
                                                     List<VoyageLoadingItemBean> voyageLoadingItemBeans) {

        // Each array is sent with at least one element; an empty group becomes [""] rather than an
        // empty array.
        String[] orderBarNos, packageNos, orderBarNos1;

        //已扫描单号
        if (!TextUtils.isEmpty(voyageLoadingParam.getOrderBarNo())) {
            orderBarNos = new String[1];
            packageNos = new String[1];

            int type = BarcodeType.barcodeType(voyageLoadingParam.getOrderBarNo());
            if (type == 1) {
                orderBarNos[0] = voyageLoadingParam.getOrderBarNo();
                packageNos[0] = "";
            } else {
                orderBarNos[0] = "";
                packageNos[0] = voyageLoadingParam.getOrderBarNo();
            }
            orderBarNos1 = new String[]{""};
            voyageLoadingParam.setOrderBarNos(orderBarNos);
            voyageLoadingParam.setPackageNos(packageNos);
            voyageLoadingParam.setOrderNos(orderBarNos1);

        } else {

            List<String> list1 = new ArrayList<>(); // 运单条码
            List<String> list2 = new ArrayList<>(); // 行包

            // With no barcode, selected type-1 numbers go to orderNos and the rest go to
            // packageNos, while orderBarNos is [""]. Example: A (type 1) and P give orderNos [A]
            // and packageNos [P].
            for (VoyageLoadingItemBean voyageLoadingItemBean : voyageLoadingItemBeans) {
                if (BarcodeType.barcodeType(voyageLoadingItemBean.getNo()) == 1) {
                    list1.add(voyageLoadingItemBean.getNo());
                } else {
                    list2.add(voyageLoadingItemBean.getNo());
                }
            }

            if (list1.size() == 0) {
                orderBarNos1 = new String[]{""};
            } else {
                orderBarNos1 = new String[list1.size()];
                for (int i = 0; i < list1.size(); i++) {
                    orderBarNos1[i] = list1.get(i);
                }
            }

            if (list2.size() == 0) {
                packageNos = new String[]{""};
            } else {
                packageNos = new String[list2.size()];
                for (int i = 0; i < list2.size(); i++) {
                    packageNos[i] = list2.get(i);
                }
            }

            orderBarNos = new String[]{""};

            voyageLoadingParam.setOrderBarNos(orderBarNos);
            voyageLoadingParam.setOrderNos(orderBarNos1);
            voyageLoadingParam.setPackageNos(packageNos);
        }

        return voyageLoadingParam;
    }

    private boolean checkGetOrderParam(OrderAndPackageForLoadParam orderAndPackageForLoadParam) {
        // Only the voyage id is checked before the pending-order query.
        if (TextUtils.isEmpty(orderAndPackageForLoadParam.getVoyageId())) {
            Toast.makeText(mContext, "车次ID为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private List<VoyageLoadingItemBean> updateLoadItemList(List<VoyageLoadingItemBean> oldLoadList,
                                                           LoadResultBean loadResultBean) {
        // A null result or one with no order rows returns the list untouched, so the view shows it
        // again as it was.
        if (loadResultBean == null || loadResultBean.getOrderHdrInfoList().size() == 0)
            return oldLoadList;

        // A rebuilt row keeps the weight and volume of the row it replaces; only a row that is not
        // in the list yet takes the result's totalKgs and totalCbm, which cover every order of
        // this load.
        for (int i = 0; i < loadResultBean.getOrderHdrInfoList().size(); i++) {
            LoadResultBean.OrderHdrInfoListBean loadedItemBean = loadResultBean.getOrderHdrInfoList().get(i);
            // Each order becomes a fresh row. Both its number and its order number are order_no,
            // and selectQty takes the loaded quantity.
            VoyageLoadingItemBean newLoadItemBean = new VoyageLoadingItemBean();
            newLoadItemBean.setOrderNo(loadedItemBean.getOrder_no());
            newLoadItemBean.setNo(loadedItemBean.getOrder_no());
            newLoadItemBean.setItemDesc(loadedItemBean.getItem_desc());
            newLoadItemBean.setItemQty(loadedItemBean.getItem_qty());
            newLoadItemBean.setLocalQty(loadedItemBean.getLocalQty());
            newLoadItemBean.setSelectQty(loadedItemBean.getLoadedQty());
            newLoadItemBean.setItemKgs(loadResultBean.getTotalKgs());
            newLoadItemBean.setItemCbm(loadResultBean.getTotalCbm());

            // 存储数据
            // 1、如果集合中没找到则直接添加到第一项
            // 2、 集合中有这条数据，则删除再添加至第一项
            if (oldLoadList.size() > 0) {
                int index = -1;
                for (int i1 = 0; i1 < oldLoadList.size(); i1++) {
                    if (oldLoadList.get(i1).getNo().trim().equals(newLoadItemBean.getNo().trim())) {
                        index = i1;
                        break;
                    }
                }
                if (index >= 0) {
                    newLoadItemBean.setItemKgs(oldLoadList.get(index).getItemKgs());
                    newLoadItemBean.setItemCbm(oldLoadList.get(index).getItemCbm());
                    // Removal by int index comes before the insert at 0. The index was found
                    // before removal, so the right row goes.
                    oldLoadList.remove(index);
                    oldLoadList.add(0, newLoadItemBean);
                } else {
                    oldLoadList.add(0, newLoadItemBean);
                }
            } else {
                oldLoadList.add(newLoadItemBean);
            }
        }

        // Returns the same list object that was passed in, now changed in place.
        return oldLoadList;
    }

}
