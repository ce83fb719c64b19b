/*
 * Drives the login screen. It checks the typed account and password and posts them, with location,
 * terminal and device code, to the token login endpoint. On success it stores the token and user,
 * asks the view to refresh configuration, opens the main menu and starts a print template update.
 * It also requests the current mobile version and passes the result to the view's update dialog.
 * The view is captured in the constructor, and its context is used for the progress dialog and the
 * device code.
 */
package com.prironor.main.modulemain.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.LoginContract;
import com.prironor.main.modulemain.entity.CheckUpdateBean;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginContract.View mView;
    private Context mContext;
    /**
     * Location sent with each login; it is filled with defaults on the first attempt if it is
     * still null.
     */
    private BdLocation bdLocation;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void tmsLogin() {
        final UserBean bean = mView.getUserInput();
        // Stops with a toast when either field is empty, before any dialog or request is started.
        if (!checkUserInput(bean)) return;

        // When no location is held, zero coordinates and a fixed city text are substituted and
        // kept in the field, so later attempts reuse the same object.
        if (bdLocation==null){
            bdLocation = new BdLocation();
            bdLocation.setLongitude(0);
            bdLocation.setLatitude(0);
            bdLocation.setCity("无");
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在登陆...");
        // Sends terminal "Android", empty ipAddress and ipHost, and the device code from
        // MobileUtil.getIemiNo as machineCode.
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .loginAndToken(bean.getLoginCode(), bean.getLoginPassword(), "Android", bdLocation.getLongitude(), bdLocation.getLatitude(), bdLocation.getCity(), "", "", MobileUtil.getIemiNo(mContext))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<UserBean>>(mView){
                    @Override
                    public void onNext(BaseResponse<UserBean> response) {
                        // Closes the progress dialog opened before the request, ahead of any
                        // storage or navigation.
                        DialogUtil.dismissDialog();
                        // 获取Token后保存
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(X.app());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Stored under the key "token" in the app's default SharedPreferences;
                        // apply updates the in-memory value at once and writes it to disk in the
                        // background.
                        editor.putString("token", response.getRows().getToken());
                        editor.apply();

                        //更新系统配置
                        LoginPresenter.this.mView.updateConfigData();

                        /**************登陆成功、用户信息保存 start *******************/
                        UserBean userBean = response.getRows();
                        // When the password is to be remembered, the typed password is copied onto
                        // the user returned by the server before it is saved. Otherwise the user
                        // is saved first and the stored password is cleared afterwards.
                        if (bean.isSavePassword()){
                            userBean.setLoginPassword(bean.getLoginPassword());
                            userBean.setSavePassword(true);
                            SharedPreferencesUser.getInstance().saveUser(X.app(), userBean);
                        }else {
                            SharedPreferencesUser.getInstance().saveUser(X.app(), userBean);
                            SharedPreferencesUser.getInstance().clearPassword(X.app());
                        }

                        /**************登陆成功、用户信息保存 end *******************/

                        //跳转主页
                        ARouter.getInstance().build("/main/MainMenuActivity").navigation();
                        // 开始更新打印模板
                        new PrintTemplatePresenter().updatePrintTemplate();
                    }
                }));
    }

    @Override
    public void checkUpDateVersion() {
        // Runs without a progress dialog; the response rows, a CheckUpdateBean, go straight to
        // showUpDateDialog.
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .checkUpDateVersion()
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<CheckUpdateBean>>(mView){
                    @Override
                    public void onNext(BaseResponse<CheckUpdateBean> checkUpdateBeanBaseResponse) {
                        //显示更新对话框
                        LoginPresenter.this.mView.showUpDateDialog(checkUpdateBeanBaseResponse.getRows());
                    }
                }));
    }

    /**
     * 验证用户输入数据是否合规
     * @param bean
     * @return
     */
    private boolean checkUserInput(UserBean bean){
        // The bean must not be null, since it is dereferenced directly. The account is checked
        // before the password, so when both are empty only the account prompt is shown.
        if (TextUtils.isEmpty(bean.getLoginCode())) {
            ToastUtil.showToast("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(bean.getLoginPassword())) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        return true;
    }
}
