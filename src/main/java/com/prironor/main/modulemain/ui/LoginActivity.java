/*
 * Login screen that requests runtime permissions, shows the app version and pre-fills saved
 * credentials. It forwards login clicks to LoginPresenter and, through UpdatePresenter, refreshes
 * cached reference data. The activity implements both LoginContract.View and UpdateContract.View,
 * so a single instance serves as the view for both presenters. The version check is started
 * through LoginPresenter, while updateConfigData drives UpdatePresenter's four table refreshes.
 * When an update is confirmed, the APK URL is built from Config.baseIp and downloaded with
 * UpdateAppManager into a cache directory, with a progress dialog. Pressing back twice within 2
 * seconds exits the app.
 */
package com.prironor.main.modulemain.ui;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.Config;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.LoginContract;
import com.prironor.main.modulemain.contract.UpdateContract;
import com.prironor.main.modulemain.dialog.UpdataDialog;
import com.prironor.main.modulemain.entity.CheckUpdateBean;
import com.prironor.main.modulemain.presenter.LoginPresenter;
import com.prironor.main.modulemain.presenter.UpdatePresenter;
import com.prironor.main.modulemain.utils.HProgressDialogUtils;
import com.prironor.main.modulemain.utils.UpdateAppHttpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, UpdateContract.View {

    private EditText mLoginAccountTv;
    private EditText mLoginPwdTv;
    private CheckBox mLoginRememberPwdCbx;
    private Button mLoginBtn;
    /**
     * A second presenter next to mPresenter, used only by updateConfigData.
     */
    private UpdateContract.Presenter mUpdatePresenter;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this);
        // Built with this activity as its view; the UpdatePresenter constructor immediately calls
        // getContext on it.
        mUpdatePresenter = new UpdatePresenter(this);
        // The version check starts as soon as the presenters exist, before the layout's listeners
        // are set in initEvent.
        mPresenter.checkUpDateVersion();
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_login;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.main_login_title_bar));
        mLoginAccountTv = findViewById(R.id.login_account_edit);
        mLoginPwdTv = findViewById(R.id.login_pwd_edit);
        mLoginRememberPwdCbx = findViewById(R.id.login_remember_pwd_cbx);
        mLoginBtn = findViewById(R.id.login_btn);
        TextView version = findViewById(R.id.login_vrsion_tv);
        RxPermissions rxPermissions = new RxPermissions(this);
        // All five permissions are requested together. RxPermissions emits false unless every one
        // is granted, so denying any of them exits the app. The subscription is held in
        // compositeDisposable.
        compositeDisposable.add
                (rxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (!aBoolean) {
                                exitApp();
                            }

                        }));
        version.setText(String.valueOf("版本号:V" + MobileUtil.getLocalVersionName(getContext())));//显示软件版本号
        UserBean mUser = SharedPreferencesUser.getInstance().getUser(this);
        // Fields are pre-filled only when a saved user exists and its savePassword flag is set.
        // Otherwise the inputs stay empty.
        if (mUser != null && mUser.isSavePassword()) {//判断是否需要将记录记住密码打勾
            mLoginAccountTv.setText(mUser.getLoginCode());//账号
            mLoginPwdTv.setText(mUser.getLoginPassword());//密码
            mLoginRememberPwdCbx.setChecked(mUser.isSavePassword());//保存密码
        }
    }

    @Override
    protected void initEvent() {
        // The click only notifies the presenter; the presenter reads the form through
        // getUserInput.
        mLoginBtn.setOnClickListener(v -> mPresenter.tmsLogin());
    }

    @Override
    public UserBean getUserInput() {
        // Each call also saves the current input to SharedPreferencesUser, including the password
        // and the checkbox state. The next launch's pre-fill in initView depends on that saved
        // flag.
        UserBean userBean = new UserBean();
        userBean.setLoginCode(mLoginAccountTv.getText().toString());//登录账号
        userBean.setLoginPassword(mLoginPwdTv.getText().toString());//密码
        userBean.setSavePassword(mLoginRememberPwdCbx.isChecked());//记住密码状态
        userBean.setMachineCode(MobileUtil.getIemiNo(this));
        SharedPreferencesUser.getInstance().saveUser(X.app(), userBean);
        return userBean;
    }

    @Override
    public void showUpDateDialog(final CheckUpdateBean checkUpdateBean) {
        // Uses equals between the server and local version codes, so any mismatch, not only a
        // higher server code, shows the dialog. An equal code shows nothing.
        if (checkUpdateBean.getVersionCode().equals(MobileUtil.getLocalVersionCode(this))) {
            return;
        }
        new UpdataDialog(LoginActivity.this, R.style.dialog, checkUpdateBean.getRemark(), checkUpdateBean.getVersionCode(), false, new UpdataDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm triggers the download; any other choice does nothing in this
                // listener.
                if (confirm) {
                    dialog.dismiss();
                    upLoadAPK(checkUpdateBean.getApkUrl());
                }
            }
        }).show();
    }

    @Override
    public void updateConfigData() {
        // All four refreshes pass false, so no progress dialogs appear. They are issued back to
        // back and finish independently.
        mUpdatePresenter.updateConfigSystem();//更新系统参数
        mUpdatePresenter.updateDepartment(false);
        mUpdatePresenter.updateDriver(false);//更新驾驶员信息
        mUpdatePresenter.updateTruck(false);//更新车辆信息
    }

    /**
     * 下载最新版本
     */
    private void upLoadAPK(String apkUrl) {
        UpdateAppBean file = new UpdateAppBean();
        // A URL such as "{IP}/app.apk" has the placeholder replaced by Config.baseIp. Any other
        // value, such as "/files/app.apk", gets baseIp prepended. In both cases
        // "?terminal=Android" is appended next.
        if (apkUrl.contains("{IP}"))
            apkUrl = apkUrl.replace("{IP}", Config.baseIp);
        else
            apkUrl = Config.baseIp + apkUrl;
        file.setApkFileUrl(apkUrl + "?terminal=Android");
        String targetPath = "";
        // The internal cache is used only when external storage is both unmounted and removable.
        // Otherwise the external cache is tried, falling back to the public Downloads directory.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                Environment.isExternalStorageRemovable()) {
            //获取缓存路径不需要权限
            targetPath = getCacheDir().getAbsolutePath();
        } else {
            try {
                // If getExternalCacheDir yields null, the exception is caught and targetPath stays
                // empty, which triggers the Downloads fallback below.
                targetPath = getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }
        file.setTargetPath(targetPath);
        //必须设置，实现httpManager接口的对象
        file.setHttpManager(new UpdateAppHttpUtil());
        UpdateAppManager.download(this, file,
                new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(LoginActivity.this, "下载进度", false);
                        Log.d("TAG", "onStart() called");
                    }

                    @Override
                    public void onProgress(float progress, long totalSize) {
                        // The float progress is scaled to a whole percent, so 0.427 becomes 43.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        Log.d("TAG", "onProgress() called with: progress = [" + progress + "], totalSize = [" + totalSize + "]");
                    }

                    @Override
                    public void setMax(long totalSize) {
                        Log.d("TAG", "setMax() called with: totalSize = [" + totalSize + "]");
                    }

                    @Override
                    public boolean onFinish(File file) {
                        HProgressDialogUtils.cancel();
                        Log.d("TAG", "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        HProgressDialogUtils.cancel();
                        Log.e("TAG", "onError() called with: msg = [" + msg + "]");
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        Log.d("TAG", "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                        return false;
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Double-back exit: firstTime starts at 0, so the first press always shows the toast and
        // records its time. A second press within 2000 ms calls exitApp. For example, presses at
        // 10000 and 11500 exit, but 10000 and 12500 only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                // After exitApp, control still falls through to super.onKeyUp.
                exitApp();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Time of the last back press that showed the exit toast. It is used only by onKeyUp.
     */
    private long firstTime = 0;
}
