/*
 * Shows the app's version and three locally stored data versions (department, truck, driver), and
 * lets the user refresh each of them. Row taps go to onClick, which hands the work to
 * UpdatePresenter. showUpDateDialog, the UpdateContract.View callback, receives the server's
 * version data and asks the user to confirm when that version differs. On confirmation, upLoadAPK
 * downloads the package through UpdateAppManager, and the download callbacks drive a horizontal
 * progress dialog. Tapping the toolbar title twice within two seconds makes a base-URL row
 * visible, and that row opens ConfigIpActivity.
 */
package com.prironor.main.modulemain.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironor.main.core.Config;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SettingAccess;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.UpdateContract;
import com.prironor.main.modulemain.dialog.UpdataDialog;
import com.prironor.main.modulemain.entity.CheckUpdateBean;
import com.prironor.main.modulemain.presenter.UpdatePresenter;
import com.prironor.main.modulemain.utils.HProgressDialogUtils;
import com.prironor.main.modulemain.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

public class SystemUpdataActivity extends BaseActivity<UpdatePresenter> implements UpdateContract.View, View.OnClickListener {

    private LinearLayout mDeptNameUpdataLin;
    private TextView mDeptNameUpdataVersionTv;

    private LinearLayout mCarUpdataLin;
    private TextView mCarUpdataVersionTv;

    private LinearLayout mDriverUpdataLin;
    private TextView mDriverUpdataVersionTv;

    private LinearLayout mSystemUpdataLin;
    private TextView mSystemUpdataVersionTv;

    private LinearLayout mBaseUrlUpdataLin;

    /**
     * Created in initView and used only there, to read the stored version of each data table by
     * its key.
     */
    private SettingAccess mSettingAccess;

    @Override
    protected void initPresenter() {
        mPresenter = new UpdatePresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_system_updata;
    }

    @Override
    protected void initView() {

        setToolbarTitle("系统更新");

        mSettingAccess = new SettingAccess(this);

        mSystemUpdataLin = (LinearLayout) findViewById(R.id.main_updata_system_updata_version_lin);
        mSystemUpdataVersionTv = (TextView) findViewById(R.id.main_updata_system_updata_version_tv);

        mDeptNameUpdataLin = (LinearLayout) findViewById(R.id.main_updata_deptname_lin);
        mDeptNameUpdataVersionTv = (TextView) findViewById(R.id.main_updata_deptname_version_tv);

        mCarUpdataLin = (LinearLayout) findViewById(R.id.main_updata_car_lin);
        mCarUpdataVersionTv = (TextView) findViewById(R.id.main_updata_car_version_tv);

        mDriverUpdataLin = (LinearLayout) findViewById(R.id.main_updata_driver_lin);
        mDriverUpdataVersionTv = (TextView) findViewById(R.id.main_updata_driver_version_tv);

        mBaseUrlUpdataLin = (LinearLayout) findViewById(R.id.main_updata_baseUrl_lin);

        // Each data version is read by its table key and shown with a "V" prefix, so a stored
        // value of 3 shows as "V3".
        mDeptNameUpdataVersionTv.setText("V" + mSettingAccess.getVersion("TA_DEPARTMENT"));
        mCarUpdataVersionTv.setText("V" + mSettingAccess.getVersion("TA_TRUCK"));
        mDriverUpdataVersionTv.setText("V" + mSettingAccess.getVersion("TA_DRIVER"));

        // The app row shows the installed versionName from MobileUtil, not the server's version.
        String strVersionName = MobileUtil.getLocalVersionName(this);
        mSystemUpdataVersionTv.setText("V" + strVersionName);

    }

    @Override
    protected void initEvent() {
        mDeptNameUpdataLin.setOnClickListener(this);
        mCarUpdataLin.setOnClickListener(this);
        mDriverUpdataLin.setOnClickListener(this);
        mSystemUpdataLin.setOnClickListener(this);
        mBaseUrlUpdataLin.setOnClickListener(this);
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            // Time of the last tap that showed the prompt. Because it starts at 0, the first tap
            // is always more than 2000 ms after it.
            private long firstTime = 0;
            @Override
            public void onClick(View view) {
                long secondTime = System.currentTimeMillis();
                // Example: a tap at 10000 ms shows the prompt and records the time, and a tap at
                // 11500 ms (gap 1500) reveals the row. The else branch leaves firstTime as it is,
                // so once 2000 ms have passed since the prompt, the next tap prompts again.
                if (secondTime - firstTime > 2000) {
                    ToastUtil.showToast("再按一次进入开发者模式");
                    firstTime = secondTime;
                } else {
                    mBaseUrlUpdataLin.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All five rows share this listener, and the view id decides the action.
        int id = view.getId();
        if (id == R.id.main_updata_system_updata_version_lin) {
            mPresenter.checkUpDateVersion();
        } else if (id == R.id.main_updata_deptname_lin) {
            // Each data refresh is passed to the presenter with the flag true.
            mPresenter.updateDepartment(true);
        } else if (id == R.id.main_updata_car_lin) {
            mPresenter.updateTruck(true);
        } else if (id == R.id.main_updata_driver_lin) {
            mPresenter.updateDriver(true);
        } else if (id == R.id.main_updata_baseUrl_lin) {
            // This row can only be tapped once the toolbar double tap has made it visible.
            Intent intent = new Intent();
            intent.setClass(this, ConfigIpActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showUpDateDialog(final CheckUpdateBean checkUpdateBean) {
        // The codes are compared with equals, so any difference counts as an update, whether the
        // server's code is higher or lower. Matching codes show nothing.
        if(!checkUpdateBean.getVersionCode().equals(MobileUtil.getLocalVersionCode(this))){
            UpdataDialog dialog = new UpdataDialog(this, R.style.dialog, checkUpdateBean.getRemark(), checkUpdateBean.getVersionCode(), false, new UpdataDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Only a confirm starts the download. A cancel does nothing in this listener.
                    if (confirm) {
                        dialog.dismiss();
                        String apkUrl = checkUpdateBean.getApkUrl();
                        upLoadAPK(apkUrl);
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * Builds the download request (URL, save folder, HTTP manager) and starts
     * UpdateAppManager.download.
     */
    private void upLoadAPK(String apkUrl) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        //设置 apk 下载地址
        apkUrl = apkUrl.contains("{IP}") ? apkUrl.replace("{IP}", Config.baseIp) : apkUrl;
        // By this point any "{IP}" placeholder in apkUrl has been replaced with Config.baseIp, and
        // the terminal parameter is then appended. For example, ".../{IP}/app.apk" becomes
        // ".../<baseIp>/app.apk?terminal=Android".
        updateAppBean.setApkFileUrl(apkUrl + "?terminal=Android");
        //设置apk 的保存路径
        String targetPath = "";
        // External storage is used when it is mounted or not removable. Otherwise the app's
        // internal cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)//sd卡可用
                ||
                !Environment.isExternalStorageRemovable()) { //或者sd卡不可被移除
            try {
                // getExternalCacheDir can return null. The exception that follows is caught,
                // targetPath stays empty, and the public Downloads directory is used instead.
                targetPath = getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else {
            targetPath = getCacheDir().getAbsolutePath();
        }
        updateAppBean.setTargetPath(targetPath);

        //实现网络接口，只实现下载就可以
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());

        // The callbacks open the progress dialog on start, update it on progress, and close it on
        // either finish or error, so it does not stay on screen after the download ends.
        UpdateAppManager.download(this, updateAppBean, new DownloadService.DownloadCallback() {

            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(SystemUpdataActivity.this, "下载进度", false);
                Log.d("TAG", "onStart() called");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                // progress is a fraction that is scaled to a percentage, so 0.456 becomes 46.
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


}
