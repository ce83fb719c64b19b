/*
 * Checks and sends one claim application, then closes the screen. The view's parameter is
 * validated for a waybill number and a reason. It is then converted by NoMasterPresenter.toMap and
 * posted through NoMasterPresenter's service. The success toast and finishThis run only from
 * onNext.
 */
package com.prironor.main.modulenomastergoods.presenter;

import android.text.TextUtils;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulenomastergoods.contract.NoMasterClaimApplyContract;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterClaimApplyParam;

/**
 * Sends a claim on unowned goods.
 */
public class NoMasterClaimApplyPresenter extends BasePresenter<NoMasterClaimApplyContract.View>
        implements NoMasterClaimApplyContract.Presenter {

    private final NoMasterClaimApplyContract.View mView;

    public NoMasterClaimApplyPresenter(NoMasterClaimApplyContract.View view) {
        mView = view;
    }

    @Override
    public void claimApply() {
        NoMasterClaimApplyParam param = mView.getNoMasterClaimApplyParam();
        // Either empty field stops the request, and the waybill is named first. If both are empty
        // the toast is 请输入运单号. Only a filled waybill with an empty reason gives 请输入认领原因.
        if (TextUtils.isEmpty(param.getOrderNo()) || TextUtils.isEmpty(param.getApplyReason())) {
            ToastUtil.showToast(TextUtils.isEmpty(param.getOrderNo()) ? "请输入运单号" : "请输入认领原因");
            return;
        }
        // unownerId and orderBarNo go out as the view set them, with no check here.
        addSubscribe(NoMasterPresenter.service().claimApply(NoMasterPresenter.toMap(param))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("申请成功");
                        mView.finishThis();
                    }
                }));
    }
}
