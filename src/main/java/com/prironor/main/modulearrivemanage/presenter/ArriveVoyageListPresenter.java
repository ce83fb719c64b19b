/*
 * Turns the view's filters into form maps for ArriveVoyageService calls and hands the results back
 * to the view. Each request is subscribed through addSubscribe with the same scheduler and
 * response-check transformers, using a BaseObserver bound to the view. listParam fills in the
 * user's department and this menu's module name, and getVoyageList and selectTruckByUniqueMark
 * stop when it yields null. Confirm and unseal act on the voyage the view reports as selected,
 * then reload the list after success. The truck lookup stores the found truck in a field, and the
 * following list response is filtered against it.
 */
package com.prironor.main.modulearrivemanage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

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
import com.prironor.main.modulearrivemanage.api.ArriveVoyageService;
import com.prironor.main.modulearrivemanage.contract.ArriveVoyageListContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the voyages bound for the user's department, finds one by scanned transport number or
 * truck mark, confirms a voyage's arrival and unseals it.
 */
public class ArriveVoyageListPresenter extends BaseScanPresenter<ArriveVoyageListContract.View>
        implements ArriveVoyageListContract.Presenter {

    /**
     * The view is kept here as well as passed to the base class. The context is taken from it
     * once, for the progress dialogs and the department lookup.
     */
    private ArriveVoyageListContract.View mView;
    private Context mContext;
    /**
     * Written by the truck lookup's flatMap and read in the same chain's onNext. It holds the last
     * truck found.
     */
    private TruckUniquebean mTruckUniquebean;

    public ArriveVoyageListPresenter(ArriveVoyageListContract.View view, ScanManager scanManager, BroadcastReceiver receiver) {
        super(view.getContext(), scanManager, receiver);
        mView = view;
        mContext = view.getContext();
    }

    /**
     * A blank query returns at once. Names come from the local department table, and a null or
     * empty result leaves the view's suggestions untouched.
     */
    @Override
    public void getLoadDeptNameByQry(String loadDeptNameQry) {
        if (TextUtils.isEmpty(loadDeptNameQry)) {
            return;
        }
        List<String> deptList = new DepartmentAccess(mContext).queryDeptNameByQry(loadDeptNameQry);
        if (deptList != null && deptList.size() > 0) {
            mView.setViewLoadDeptName(deptList);
        }
    }

    /**
     * Shows a progress dialog, then lists voyages with the filter from listParam. onNext closes
     * the dialog and passes the rows along with the server's total. onError lets the base observer
     * run first and then ends the view's refreshing state.
     */
    @Override
    public void getVoyageList() {
        Map<String, String> map = listParam();
        if (map == null) {
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).getArriveVoyageList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        DialogUtil.dismissDialog();
                        mView.showVoyageLoadList(response.getRows(), response.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    /**
     * Looks voyages up directly by the scanned transport number and passes every returned row to
     * intentScanVoyage. It does not call listParam, so no department or module filter is added
     * here.
     */
    @Override
    public void selectVoyageByTransportNo(String transportNo) {
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).selectVoyageHdrByTransportNo(transportNo, "2")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        DialogUtil.dismissDialog();
                        mView.intentScanVoyage(response.getRows());
                    }
                }));
    }

    /** Looks the truck up by its mark, then keeps the listed voyages of that truck. */
    @Override
    public void selectTruckByUniqueMark(String truckUniqueMark) {
        Map<String, String> map = listParam();
        if (map == null) {
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // The list request is built before the truck lookup, but it is only subscribed when the
        // flatMap returns it. It therefore runs after the truck has been stored.
        ArriveVoyageService service = RetrofitUtil.init().create(ArriveVoyageService.class);
        Observable<BaseResponse<List<ArriveVoyageBean>>> voyages = service.getArriveVoyageList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult());
        addSubscribe(service.selectTruckByUniqueMark(truckUniqueMark)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .flatMap(response -> {
                    mTruckUniquebean = response.getRows();
                    return voyages;
                })
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        DialogUtil.dismissDialog();
                        List<ArriveVoyageBean> truckVoyages = new ArrayList<>();
                        // Keeps the rows whose truckCode equals the found truck's code. For
                        // example, truck code A with rows A, B, A yields the two A rows. An empty
                        // result is still passed to the view.
                        for (ArriveVoyageBean bean : response.getRows()) {
                            if (mTruckUniquebean.getTruckCode().equals(bean.getTruckCode())) {
                                truckVoyages.add(bean);
                            }
                        }
                        mView.intentScanVoyage(truckVoyages);
                    }
                }));
    }

    @Override
    public void arriveVoyageConfirm() {
        // The service takes an array of ids, so the selected voyage's single id is wrapped in a
        // one-element array.
        String[] voyageIds = {mView.getSelectVoyage().getVoyageId()};
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).arriveVoyageConfirm(voyageIds)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        ToastUtil.showToast("到车确认成功");
                        // Reloading through getVoyageList repeats the query with the current
                        // filter, so the list shows the server's data after the confirmation.
                        getVoyageList();
                    }
                }));
    }

    @Override
    public void unSealArriveVoyage() {
        // Follows the same steps as the confirm call: one selected id, a toast on success, then a
        // reload with the current filter.
        String[] voyageIds = {mView.getSelectVoyage().getVoyageId()};
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).unSealArriveVoyage(voyageIds)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        ToastUtil.showToast("解封成功");
                        getVoyageList();
                    }
                }));
    }

    /** The view's filter for the user's department (discPlaceId) and this menu (module), as a form map. */
    private Map<String, String> listParam() {
        // Sets fields on the parameter object the view returns, then converts it with
        // ConvertMapUtils. Any exception from reading the user, the permission or the conversion
        // is caught, logged and shown as a toast. The method then returns null, which makes the
        // callers skip their request.
        ArriveVoyageListParm parm = mView.getArriveVoyageList();
        try {
            parm.setDiscPlaceId(SharedPreferencesUser.getInstance().getUser(X.app()).getDeptId());
            parm.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.ARRIVAL_MANAGE.toString()).getName());
            return ConvertMapUtils.objectToMap(parm);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询车次参数异常");
            return null;
        }
    }
}
