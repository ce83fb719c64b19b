/*
 * Presenter for the detail screen of one renounce application. getRenounceOrder fetches the
 * application and passes the single bean to setViewRenounceOrder. Cancel, reject and audit each
 * build their service call and hand it to change(), which rejects an empty id before any dialog or
 * request. The screen closes after any status change, whether it succeeds or fails. On failure it
 * closes once the user confirms the message dialog.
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
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.tms.main.modulerenounce.apis.RenounceService;
import com.prironor.tms.main.modulerenounce.contract.RenounceOrderContract;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;

import io.reactivex.Observable;

/**
 * Presenter of one renounce application. A status change closes the screen, after a toast on
 * success or once the user confirms the error message.
 */
public class RenounceOrderPresenter extends BasePresenter<RenounceOrderContract.View> implements RenounceOrderContract.Presenter {

    private final RenounceOrderContract.View mView;
    private final Context mContext;

    public RenounceOrderPresenter(RenounceOrderContract.View view) {
        mView = view;
        mContext = view.getContext();
    }

    @Override
    public void getRenounceOrder(String renounceId) {
        if (TextUtils.isEmpty(renounceId)) {
            ToastUtil.showToast("renounceId为空");
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe(RetrofitUtil.init().create(RenounceService.class)
                .selectOrderRenounce(renounceId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<RenounceOrderBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<RenounceOrderBean> response) {
                        DialogUtil.dismissDialog();
                        // For this endpoint getRows holds one RenounceOrderBean, not a list.
                        mView.setViewRenounceOrder(response.getRows());
                    }
                }));
    }

    @Override
    public void cancelApply(String renounceId) {
        change(renounceId, service().cancelOrderRenounce(renounceId), "已撤销申请");
    }

    @Override
    public void rejectRenounceOrder(String renounceId, String rejectReason) {
        change(renounceId, service().rejectOrderRenounce(renounceId, rejectReason), "已驳回申请");
    }

    @Override
    public void auditRenounceOrder(String renounceId) {
        change(renounceId, service().auditOrderRenounce(renounceId), "已成功审核");
    }

    /**
     * Builds a fresh service for each action through RetrofitUtil.init().
     */
    private static RenounceService service() {
        return RetrofitUtil.init().create(RenounceService.class);
    }

    private void change(String renounceId, Observable<BaseResponse<Object>> call, String done) {
        if (TextUtils.isEmpty(renounceId)) {
            ToastUtil.showToast("renounceId为空");
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe(call
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Unlike the list presenter, success does not reload; it closes the screen
                        // after the toast.
                        ToastUtil.showToast(done);
                        DialogUtil.dismissDialog();
                        mView.finishThis();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, true);
                        DialogUtil.dismissDialog();
                        // ClickPositive is bound to finishThis, so confirming the error also
                        // closes the screen. The detail is then not left showing a state the
                        // server refused to change.
                        DialogUtil.createMessageDialog(mContext, e.getMessage(), "确认", null,
                                (CallbackMsg.ClickPositive) mView::finishThis);
                    }
                }));
    }
}
