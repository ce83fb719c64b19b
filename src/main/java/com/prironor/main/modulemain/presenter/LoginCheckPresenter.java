/*
 * Submits a device login application. It reads the view's LoginCheckParam, converts it to a form
 * map, opens a progress dialog and posts the map through MainService.loginCheck, with the
 * scheduler and response-result transformers applied. When a reply reaches onNext, the dialog
 * closes, the server's message is shown and the screen finishes.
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
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.LoginCheckContract;

import java.util.List;
import java.util.Map;

public class LoginCheckPresenter extends BasePresenter<LoginCheckContract.View> implements LoginCheckContract.Presenter {

    private final LoginCheckContract.View mView;

    public LoginCheckPresenter(LoginCheckContract.View view) {
        mView = view;
    }

    @Override
    public void loginCkeck() {
        Map<String, String> param;
        // If the conversion throws, the stack trace is printed and the method returns. No dialog
        // is opened, no request is sent and the user sees no message.
        try {
            param = ConvertMapUtils.objectToMap(mView.getLoginCheckParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Opened before subscribing; it is closed in onNext.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在提交...");
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .loginCheck(param)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<UserBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<UserBean>> response) {
                        // The user list in the reply is not read; only its message is used.
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast(response.getMsg());
                        mView.finishThis();
                    }
                }));
    }
}
