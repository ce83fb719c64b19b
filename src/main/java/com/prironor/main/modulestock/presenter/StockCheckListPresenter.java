/*
 * Loads a paged list of stock checks, ends a check and creates a new one, each through one
 * StockService request built with RetrofitUtil. Every request shows a progress dialog first, is
 * composed with RxObservableUtil's scheduler and response-result transformers, and is subscribed
 * with a BaseObserver tied to the view. Each Disposable is handed to addSubscribe. The view
 * supplies the query parameters and receives the results. Creating a check ends by opening
 * StockCheckScanActivity with the header the server returned.
 */
package com.prironor.main.modulestock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulestock.apis.StockService;
import com.prironor.main.modulestock.contract.StockCheckListContract;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.param.StockCheckHdr;
import com.prironor.main.modulestock.entity.param.StockCheckListParam;
import com.prironor.main.modulestock.ui.StockCheckScanActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class StockCheckListPresenter extends BasePresenter<StockCheckListContract.View> implements StockCheckListContract.Presenter {
    /**
     * Taken from the view once, in the constructor, and used for progress dialogs and for starting
     * the scan screen.
     */
    private Context mContext;
    private StockCheckListContract.View mView;

    /**
     * The view must already be able to return its context here, because getContext is called
     * during construction.
     */
    public StockCheckListPresenter(StockCheckListContract.View view) {
        mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void getStockCheckList() {
        // The view builds a fresh parameter object on each call, holding the stock type and the
        // current page number and page size.
        StockCheckListParam param = mView.getStockCheckListParam();

        // Stops before any request is made. For example, the list activity leaves its stock type
        // null when its "code" extra matches neither known menu code.
        if (TextUtils.isEmpty(param.getStockType())) {
            ToastUtil.showToast("盘点类型为空");
            return;
        }

        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        // The module sent is the name of the STOCK_SEND permission entry, whichever stock type is
        // being queried.
        param.setModule(permissionAccess.getPermissionByCode(MenuPressionStatus.STOCK_SEND.toString()).getName());

        // If the conversion throws, the exception is only printed and map stays null, and that
        // null is still passed on to selectStockCheckList.
        Map<String, String> map = null;
        try {
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown before the request is built. Only the success path below dismisses it.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        Observable<BaseResponse<List<StockCheckBean>>> checkListObservable = RetrofitUtil.init().create(StockService.class)
                .selectStockCheckList(map);
        Disposable disposable = checkListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<StockCheckBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<StockCheckBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // The activity compares the loaded row count with this total to decide
                        // whether pull-up can fetch another page.
                        mView.showStockCheckList(listBaseResponse.getRows(), listBaseResponse.getTotal());
                    }
                });
        // Registered with the base presenter so the subscription is kept with this presenter's
        // others.
        addSubscribe(disposable);
    }

    @Override
    public void stockFinish(StockCheckBean bean) {
        // 结束盘点
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在结束盘点...");
        // The response body is unused here; the list is loaded again from page 1.
        Observable<BaseResponse<List<StockCheckBean>>> orderListObservable = RetrofitUtil.init().create(StockService.class)
                .finishStockCheck(bean.getStockId());
        Disposable disposable = orderListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<StockCheckBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<StockCheckBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // The activity resets its loaded-row count as well as its page number
                        // before it queries again.
                        mView.reloadStockCheckList();
                    }
                });
        addSubscribe(disposable);

    }

    @Override
    public void createStockCheck(String stockType) {
        if (TextUtils.isEmpty(stockType)) {
            ToastUtil.showToast("盘点类型不可为空");
            return;
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在创建盘点...");

        // 创建盘点
        Observable<BaseResponse<StockCheckHdr>> orderListObservable = RetrofitUtil.init().create(StockService.class)
                .addStockCheck(stockType, MobileUtil.getIemiNo(mContext));
        Disposable disposable = orderListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<StockCheckHdr>>(mView) {
                    @Override
                    public void onNext(BaseResponse<StockCheckHdr> headBaseResponse) {

                        DialogUtil.dismissDialog();
                        Intent intent = new Intent(mContext, StockCheckScanActivity.class);
                        Bundle bundle = new Bundle();
                        // Stored under the StockCheckBean class name. The list screen uses the
                        // same key when it opens an existing check, so the scan screen finds
                        // either bean by one key.
                        bundle.putSerializable(StockCheckBean.class.getName(), headBaseResponse.getRows().getStockCheckHdr());
                        intent.putExtras(bundle);
                        // mContext is the list activity itself (its getContext returns this), so
                        // no new-task flag is needed to start another activity.
                        mContext.startActivity(intent);
                    }
                });
        addSubscribe(disposable);
    }
}
