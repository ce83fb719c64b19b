/*
 * Submits a new claim. It reads the form from the view and stops with a toast if the order number
 * or the reason is empty. Otherwise it converts the form to a field map and posts it through
 * addOrderClaim under a progress dialog. On success it shows a toast, dismisses the dialog and
 * tells the view to finish.
 */
package com.prironor.tms.main.moduleclaim.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.tms.main.moduleclaim.api.ClaimService;
import com.prironor.tms.main.moduleclaim.contract.ClaimApplyContract;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ClaimApplyPresenter extends BasePresenter<ClaimApplyContract.View> implements ClaimApplyContract.Presenter {
    private ClaimApplyContract.View mView;
    private Context mContext;

    public ClaimApplyPresenter(ClaimApplyContract.View view) {
        mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void claimApply() {
        ClaimApplyParam claimApplyParam = mView.claimApplyParam();

        /** 验证输入*/
        if (TextUtils.isEmpty(claimApplyParam.getOrderNo())) {
            ToastUtil.showToast("请输入运单号");
            return;
        }

        if (TextUtils.isEmpty(claimApplyParam.getClaimReason())) {
            ToastUtil.showToast("请输入申请原因");
            return;
        }

        Map<String, String> map = null;
        try {
            map = ConvertMapUtils.objectToMap(claimApplyParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe((Disposable) RetrofitUtil.init().create(ClaimService.class).addOrderClaim(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    // The steps run in order: toast, close the dialog, then finishThis, which in
                    // ClaimApplyActivity sets RESULT_OK and closes the screen.
                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        ToastUtil.showToast("申请成功");
                        DialogUtil.dismissDialog();
                        ClaimApplyPresenter.this.mView.finishThis();
                    }
                }));
    }
}
