/*
 * Presenter for the renounce list screens. It loads one page and runs cancel or audit on a row. A
 * list query reads the current query from the view, adds the permission's module name, turns it
 * into a string map and posts it. It then hands rows and total back to the view. A status change
 * shares one path, change(). It rejects an empty id, posts the given call, and on success re-runs
 * the list query with whatever query the view holds at that moment. Every request opens the shared
 * progress dialog, and its observer dismisses it.
 */
package com.prironor.tms.main.modulerenounce.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.tms.main.modulerenounce.apis.RenounceService;
import com.prironor.tms.main.modulerenounce.contract.RenounceAppliedContract;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;
import com.prironor.tms.main.modulerenounce.entity.param.SelectRenounceOrderParam;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Presenter of the four renounce lists: one page by status, and cancel or audit from a row, after
 * which the list is queried again.
 */
public class RenounceAppliedPresenter extends BasePresenter<RenounceAppliedContract.View> implements RenounceAppliedContract.Presenter {

    private final RenounceAppliedContract.View mView;
    private final Context mContext;

    public RenounceAppliedPresenter(RenounceAppliedContract.View view) {
        mView = view;
        mContext = view.getContext();
    }

    @Override
    public void getRenounceAppliedOrderList() {
        SelectRenounceOrderParam param = mView.getRenounceOrderParam();
        // module is not taken from the view. It is always replaced by the name of the permission
        // looked up with the RENOUNCE_MANAGE code.
        param.setModule(new PermissionAccess((Context) X.app())
                .getPermissionByCode(MenuPressionStatus.RENOUNCE_MANAGE.toString()).getName());
        Map<String, String> map;
        try {
            // A conversion failure returns before the progress dialog is opened, so nothing is
            // left to dismiss.
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            ToastUtil.showToast("查询参数转换异常");
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        addSubscribe(RetrofitUtil.init().create(RenounceService.class)
                .selectOrderRenounceList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<RenounceOrderBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<RenounceOrderBean>> response) {
                        DialogUtil.dismissDialog();
                        // rows carries the page's beans and total the server-side count, which the
                        // view can use for paging.
                        mView.showRenounceOrderList(response.getRows(), response.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogUtil.dismissDialog();
                        // endRefreshing is called only on failure here. On success the view gets
                        // the list through showRenounceOrderList instead.
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void auditRenounceOrder(String renounceId) {
        change(renounceId, RetrofitUtil.init().create(RenounceService.class).auditOrderRenounce(renounceId), "已成功审核");
    }

    @Override
    public void cancelApply(String renounceId) {
        change(renounceId, RetrofitUtil.init().create(RenounceService.class).cancelOrderRenounce(renounceId), "已撤销申请");
    }

    /** Sends a status change; success toasts and reloads, failure shows the message in a dialog. */
    private void change(String renounceId, Observable<BaseResponse<Object>> call, String done) {
        // The empty-id check comes before the progress dialog, so a rejected call opens nothing.
        if (TextUtils.isEmpty(renounceId)) {
            ToastUtil.showToast("renounceId 为空");
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe(call
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast(done);
                        // Reloading opens its own progress dialog and reads the query from the
                        // view again, so the list keeps its current status and page.
                        getRenounceAppliedOrderList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, true);
                        DialogUtil.dismissDialog();
                        mView.endRefreshing();
                        // The error text stays on screen until the user confirms. The confirm
                        // callback does nothing, so the list stays as it was.
                        DialogUtil.createMessageDialog(mContext, e.getMessage(), "确认", null, (CallbackMsg) () -> {
                        });
                    }
                }));
    }
}
