/*
 * Base activity for presenter-driven screens. onCreate runs a fixed setup sequence: presenter
 * creation, layout, status bar tint, toolbar lookup, then the subclass's view and event setup. It
 * then registers the activity with BaseApplication. The toolbar helpers only act when the layout
 * contains the expected toolbar views. onDestroy undoes the setup by detaching the presenter,
 * disposing subscriptions and unregistering the activity.
 */
package com.prironor.main.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.BaseApplication;
import com.prironor.main.core.R;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.util.CleanLeakUtil;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<T extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Subscriptions added here are disposed in onDestroy; anything added after that is disposed at
     * once.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set by subclasses in initPresenter; it may stay null when a screen has no presenter.
     */
    public T mPresenter;
    protected ImmersionBar mImmersionBar;
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    protected TextView mToolbarOptionTv;
    protected ImageView mToolbarOptionIv;
    private BaseApplication mBaseApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must run first so that mPresenter exists before attachView.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        //移除window原有的背景,避免window背景和布局背景的重叠,减少了绘制,从而减少了GPU过度绘制
        getWindow().setBackgroundDrawable(null);
        // The soft keyboard starts hidden, and the window pans rather than resizes when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The layout must be set before getToolbar, which looks up its views by id.
        setContentView(initLayout());

        initStatusBar(R.color.color_navigation);
        getToolbar();
        initView();
        initEvent();
        // The cast requires the application class to be a BaseApplication.
        mBaseApplication = (BaseApplication) getApplication();
        mBaseApplication.addActivity(this);
    }

    /**
     * Tints the status bar only on API 19 and 20; on other versions mImmersionBar stays null,
     * which is why onDestroy checks it.
     */
    private void initStatusBar(int color) {
        // 仅在 KitKat 上使用 ImmersionBar 着色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(true).statusBarColor(color).init();
        }
    }

    /**
     * 初始化Toolbar样式
     */
    public Toolbar getToolbar() {
        // Once found, the toolbar and its title and option views are cached, so later calls just
        // return mToolbar. If the layout has no toolbar, the lookup repeats on every call and the
        // title and option setters do nothing.
        if (mToolbar == null) {
            mToolbar = findViewById(R.id.toolbar);
            if (mToolbar != null) {
                Drawable navigationIcon = mToolbar.getNavigationIcon();
                if (navigationIcon != null) {
                    // The default navigation icon is tinted white; setBackIconVisible later
                    // recolors it black.
                    navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                mToolbarTitle = findViewById(R.id.toolbar_titleTv);
                mToolbarOptionTv = findViewById(R.id.toolbar_optionTv);
                mToolbarOptionIv = findViewById(R.id.toolbar_optionIv);
                setSupportActionBar(mToolbar);
                initActionBar();
                navigationListener();
            }
        }
        return mToolbar;
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //使用自定义的标题(toolbar_titleTv),所以不使用默认的title
            actionBar.setTitle("");
        }
    }

    protected void setToolbarTitle(@StringRes int resId) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(resId);
        }
    }

    protected void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    protected void setToolbarOptionTv(@StringRes int resId) {
        if (mToolbarOptionTv != null) {
            mToolbarOptionTv.setText(resId);
        }
    }

    protected void setToolbarOptionTv(String optionTv) {
        if (mToolbarOptionTv != null) {
            mToolbarOptionTv.setText(optionTv);
        }
    }

    protected void navigationListener() {
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(view -> finish());
        }
    }

    protected void navigationListener(boolean visibility) {
        if (mToolbar != null) {
            if (visibility) {
                navigationListener();
            } else {
                // A no-op listener replaces finish, so a hidden back icon cannot close the screen.
                mToolbar.setNavigationOnClickListener(view -> {
                });
            }
        }
    }

    /**
     * 设置返回按钮是否存在
     *
     * @param visibility false=隐藏,true=显示
     */
    protected void setBackIconVisible(boolean visibility) {
        // Hiding sets the icon's alpha to 0 rather than removing it, so it keeps its place in the
        // toolbar; the click listener is switched to match.
        if (mToolbar != null) {
            Drawable navigationIcon = mToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                if (visibility) {
                    navigationIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    navigationIcon.setAlpha(255);
                } else {
                    navigationIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    navigationIcon.setAlpha(0);
                }
            }
        }
        navigationListener(visibility);
    }

    @Override
    public void finishThis() {
        finish();
    }

    /**
     * @param v 软键盘获取焦点的View
     */
    protected void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // The window token comes from the given view, so that view must be attached; flag 0
            // hides the keyboard without restriction.
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Disposing rather than clearing means the container cannot be reused once the activity is
        // destroyed.
        compositeDisposable.dispose();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        mBaseApplication.removeActivity(this);
        DialogUtil.dismissDialog();
        // Passes this destroyed activity to the watcher returned by BaseApplication.getRefWatcher.
        BaseApplication.getRefWatcher(getContext()).watch(this);
        CleanLeakUtil.fixInputMethodManagerLeak(this);
    }

    protected void exitApp() {
        mBaseApplication.appExit();
    }

    @Override
    public Context getContext() {
        // The activity is its own context, which BaseObserver uses to show its toasts.
        return this;
    }

    /**
     * 初始化Presenter 若不需要Presenter 可以直接return或者空实现
     */
    protected abstract void initPresenter();

    /**
     * 初始化布局
     */
    protected abstract int initLayout();

    /**
     * 初始化相关View
     */
    protected abstract void initView();

    /**
     * 事件监听
     */
    protected abstract void initEvent();
}
