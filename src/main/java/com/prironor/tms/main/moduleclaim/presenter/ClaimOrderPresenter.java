/*
 * Each call builds a fresh ClaimService through service(), shows a progress dialog, applies the
 * scheduler and response-result transformers and registers the subscription with addSubscribe.
 * Cancel and reject check their text first and stop with a toast before any request. The four
 * actions share execute, whose reloadId decides what follows success: accept passes the claim id
 * and reloads the claim, and the others pass null and close the screen through finishThis.
 */
package com.prironor.tms.main.moduleclaim.presenter;

import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.tms.main.moduleclaim.api.ClaimService;
import com.prironor.tms.main.moduleclaim.contract.ClaimOrderContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Loads one claim and runs the actions on it. Cancel, reject and finish close the screen; accept
 * loads the claim again, so that it can be finished.
 */
public class ClaimOrderPresenter extends BasePresenter<ClaimOrderContract.View> implements ClaimOrderContract.Presenter {
    private final ClaimOrderContract.View mView;

    public ClaimOrderPresenter(ClaimOrderContract.View view) {
        mView = view;
    }

    /**
     * Creates a new service from RetrofitUtil for each call.
     */
    private ClaimService service() {
        return RetrofitUtil.init().create(ClaimService.class);
    }

    @Override
    public void selectClaimOrder(String claimId) {
        // The dialog is dismissed only in onNext.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在查询...");
        // The cast hands the returned BaseObserver to addSubscribe as a Disposable.
        addSubscribe((Disposable) service().selectOrderClaim(claimId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<ClaimOrderBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<ClaimOrderBean> baseResponse) {
                        DialogUtil.dismissDialog();
                        mView.showClaimOrder(baseResponse.getRows());
                    }
                }));
    }

    @Override
    public void cancelClaim(String claimId, String revokeReason) {
        // TextUtils.isEmpty rejects null and "", but text made only of spaces passes.
        if (TextUtils.isEmpty(revokeReason)) {
            ToastUtil.showToast("请输入撤销原因");
            return;
        }
        execute(service().cancelClaim(claimId, revokeReason), "撤销成功", null);
    }

    @Override
    public void acceptClaim(String claimId, String acceptRemark) {
        // Accept has no text check, so an empty remark is sent. Passing the claim id as reloadId
        // makes it reload the claim instead of closing the screen.
        execute(service().acceptClaim(claimId, acceptRemark), "受理成功", claimId);
    }

    @Override
    public void rejectClaim(String claimId, String acceptRemark) {
        if (TextUtils.isEmpty(acceptRemark)) {
            ToastUtil.showToast("请输入驳回原因");
            return;
        }
        execute(service().rejectClaim(claimId, acceptRemark), "驳回成功", null);
    }

    @Override
    public void finishClaim(String claimId) {
        execute(service().finishClaim(claimId), "结单成功", null);
    }

    /** Runs an action; on success toasts done, then loads reloadId again or, without one, closes the screen. */
    private void execute(Observable<BaseResponse<Object>> call, String done, String reloadId) {
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在执行...");
        addSubscribe((Disposable) call
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast(done);
                        // E.g. acceptClaim("c1", ...) toasts "受理成功" and calls
                        // selectClaimOrder("c1"), which opens its own "正在查询..." dialog; cancel
                        // toasts and then closes the screen.
                        if (reloadId != null) selectClaimOrder(reloadId);
                        else mView.finishThis();
                    }
                }));
    }
}
