/*
 * Loads the claim list for the list screen. It takes the query from the view, sets its module from
 * the claim-manage permission's name, converts it to a form-field map and posts it through
 * selectOrderClaimList. A progress dialog opens only after a successful conversion and is
 * dismissed in both onNext and onError. On error the view gets only endRefreshing, never
 * showReverseOrderList. The subscription goes through addSubscribe, so the base presenter holds
 * it.
 */
package com.prironor.tms.main.moduleclaim.presenter;

import android.content.Context;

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
import com.prironor.tms.main.moduleclaim.api.ClaimService;
import com.prironor.tms.main.moduleclaim.contract.ClaimAppliedContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.SelectClaimOrderListParam;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ClaimAppliedPresenter extends BasePresenter<ClaimAppliedContract.View> implements ClaimAppliedContract.Presenter {
    private ClaimAppliedContract.View mView;
    private Context mContext;

    public ClaimAppliedPresenter(ClaimAppliedContract.View view) {
        mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void selectClaimOrderList() {
        SelectClaimOrderListParam param = mView.selectClaimOrderListParam();
        //查询模块取自权限名称
        param.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.CLAIM_MANAGE.toString()).getName());
        // If conversion throws, the exception is reported to Bugly, a toast is shown and no
        // request is sent; the dialog has not been opened yet, so there is nothing to dismiss.
        Map<String, String> map;
        try {
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast("查询参数转换异常");
            return;
        }
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        addSubscribe((Disposable) RetrofitUtil.init().create(ClaimService.class).selectOrderClaimList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ClaimOrderBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ClaimOrderBean>> baseResponse) {
                        DialogUtil.dismissDialog();
                        // Rows and total are passed through from the response as they are.
                        ClaimAppliedPresenter.this.mView.showReverseOrderList(baseResponse.getRows(), baseResponse.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first; then the dialog is closed
                        // and the view's refresh indicator is stopped.
                        super.onError(e);
                        DialogUtil.dismissDialog();
                        ClaimAppliedPresenter.this.mView.endRefreshing();
                    }
                }));
    }
}
