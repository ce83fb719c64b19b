/*
 * Splash screen that navigates to the login route one second after each onStart and then finishes
 * itself. Key presses are consumed, and back exits the app. onDestroy cancels any pending
 * navigation.
 */
package com.prironor.main.modulemain.ui;

import android.os.Handler;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.SplashContract;
import com.prironor.main.modulemain.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    private Handler mHandler;

    @Override
    protected void initPresenter() {
        mPresenter = new SplashPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void initView() {
        // Creates a new SplashPresenter, replacing the one set in initPresenter.
        mPresenter = new SplashPresenter(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run more than once. Clearing earlier callbacks ensures only one delayed
        // navigation is pending at a time.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    finish();
                }
                , 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitApp();
        }
        // Returns true for every key, so no key press reaches the default handling.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops a destroyed splash from opening the login screen later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

}
