/*
 * Backs the withdrawal application form. One call fetches the bank names for the view. The other
 * converts the form to a map, posts it and reports the outcome through finishActivity with a
 * success flag. Each request goes through a newly built PrePayService, rxSchedulerHelper and
 * addSubscribe, and BaseObserver receives the view.
 */
package com.prironor.main.moduleprepay.presenter;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprepay.apis.PrePayService;
import com.prironor.main.moduleprepay.config.KeyString;
import com.prironor.main.moduleprepay.contract.PrePayWithdrawApplyContract;
import com.prironor.main.moduleprepay.entity.bean.Bank;

import java.util.Collections;
import java.util.Map;

/**
 * 提现申请: loads the banks (dictionary type BankName) and sends the application.
 */
public class PrePayWithdrawApplyPresenter extends BasePresenter<PrePayWithdrawApplyContract.View> implements PrePayWithdrawApplyContract.Presenter {

    private final PrePayWithdrawApplyContract.View mView;

    public PrePayWithdrawApplyPresenter(PrePayWithdrawApplyContract.View view) {
        this.mView = view;
    }

    private static PrePayService service() {
        return RetrofitUtil.init().create(PrePayService.class);
    }

    @Override
    public void getBankInfo() {
        // The dictionary request carries one field, typeCodes, set to KeyString.BankInfos.
        addSubscribe(service().getBankInfo(Collections.singletonMap("typeCodes", KeyString.BankInfos))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<Bank>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Bank> response) {
                        // A response with no rows hands null to setBankInfo instead of failing, so
                        // the view must accept null; otherwise the rows object's getBankName
                        // result is passed on.
                        mView.setBankInfo(response.getRows() == null ? null : response.getRows().getBankName());
                    }
                }));
    }

    /** A recorded application closes the screen; a refused one shows why and keeps the form. */
    @Override
    public void withdrawApplyCommit() {
        Map<String, String> map;
        try {
            // A form that can't be converted is never sent: the trace is printed and
            // finishActivity(false) reports failure at once, before any dialog opens.
            map = ConvertMapUtils.objectToMap(mView.getPrePayWithdrawApplyParam());
        } catch (Exception e) {
            e.printStackTrace();
            mView.finishActivity(false);
            return;
        }
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在执行...");
        addSubscribe(service().withdrawApplyCommit(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<String[]>>(mView) {
                    @Override
                    public void onNext(BaseResponse<String[]> response) {
                        // Any response that reaches onNext counts as success: the dialog closes, a
                        // toast confirms and finishActivity(true) is called; the String[] rows are
                        // not read.
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast("申请成功");
                        mView.finishActivity(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After BaseObserver's own error handling, finishActivity(false) tells the
                        // view that the application was not recorded.
                        super.onError(e);
                        mView.finishActivity(false);
                    }
                }));
    }
}
