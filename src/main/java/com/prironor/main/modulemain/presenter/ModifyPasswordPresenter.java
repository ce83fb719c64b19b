/*
 * Changes the user's password in one request. It converts the view's ModifyPasswordBean to a form
 * map, opens a progress dialog and posts the map through MainService.modifyPassword, with the
 * scheduler and response-result transformers applied. A reply that reaches onNext closes the
 * dialog, shows the server's message as a toast and finishes the screen.
 */
package com.prironor.main.modulemain.presenter;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.ModifyPasswordContract;

import java.util.Map;

/**
 * Sends the old, new and repeated password; the server checks them and its refusal is shown.
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {

    private final ModifyPasswordContract.View mView;

    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        mView = view;
    }

    @Override
    public void toModifyPassword() {
        Map<String, String> param;
        // A conversion failure only prints its stack trace and returns before the dialog opens, so
        // the screen stays as it was and nothing is sent.
        try {
            param = ConvertMapUtils.objectToMap(mView.getModifyPasswordBeanParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在修改...");
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .modifyPassword(param)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast(response.getMsg());
                        mView.finishThis();
                    }
                }));
    }
}
