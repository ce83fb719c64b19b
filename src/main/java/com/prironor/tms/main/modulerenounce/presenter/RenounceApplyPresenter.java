/*
 * Presenter for the renounce application form. It reads the form from the view and checks the
 * order number first, then the reason, stopping with a toast at the first empty one. It then posts
 * both values to addOrderRenounce. On success it toasts, dismisses the progress dialog and closes
 * the screen through finishThis. Errors go only to BaseObserver, which receives the view.
 */
package com.prironor.tms.main.modulerenounce.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.tms.main.modulerenounce.apis.RenounceService;
import com.prironor.tms.main.modulerenounce.contract.RenounceApplyContract;
import com.prironor.tms.main.modulerenounce.entity.param.RenounceApplyParam;

/**
 * Presenter of the renounce application form.
 */
public class RenounceApplyPresenter extends BasePresenter<RenounceApplyContract.View> implements RenounceApplyContract.Presenter {

    private final RenounceApplyContract.View mView;
    private final Context mContext;

    public RenounceApplyPresenter(RenounceApplyContract.View view) {
        mView = view;
        mContext = view.getContext();
    }

    @Override
    public void renounceApply() {
        RenounceApplyParam param = mView.getRenounceApplyParam();
        // TextUtils.isEmpty treats null and "" alike, so an untouched field and a cleared one are
        // both rejected.
        if (TextUtils.isEmpty(param.getOrderNo())) {
            ToastUtil.showToast("请输入运单号");
            return;
        }
        if (TextUtils.isEmpty(param.getApplyReason())) {
            ToastUtil.showToast("请输入申请原因");
            return;
        }
        // The progress dialog opens only once both checks pass.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe(RetrofitUtil.init().create(RenounceService.class)
                .addOrderRenounce(param.getOrderNo(), param.getApplyReason())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("申请成功");
                        DialogUtil.dismissDialog();
                        // Closing the form is the success signal; nothing else is handed back to
                        // the caller here.
                        mView.finishThis();
                    }
                }));
    }
}
