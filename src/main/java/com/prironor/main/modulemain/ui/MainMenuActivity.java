/*
 * Main screen that hosts three fragments (home, report, user) in a NoScrollViewPager, switched by
 * a bottom navigation bar. The navigation listener maps each menu id to a fixed page index. Those
 * indexes must match the order in which initEvent adds the fragments. initView lets the layout
 * draw under the status bar, and back must be pressed twice within 2 seconds to exit.
 */
package com.prironor.main.modulemain.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.adapter.ViewPagerAdapterForFg;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.BottomNavigationViewHelper;
import com.prironor.main.core.view.NoScrollViewPager;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.home.MainHomeFragment;
import com.prironor.main.modulemain.ui.home.UserFragment;
import com.prironor.main.modulereport.fragment.ReportFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/MainMenuActivity")
public class MainMenuActivity extends BaseActivity {
    /**
     * Indexes 0, 1 and 2 must stay aligned with the fragment list built in initEvent. An unknown
     * item id returns false, so that item is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.main_navigation_home) {
                mViewPager.setCurrentItem(0);
                return true;
            } else if (item.getItemId() == R.id.main_navigation_anaysis) {
                mViewPager.setCurrentItem(1);
                return true;
            } else if (item.getItemId() == R.id.main_navigation_personal) {
                mViewPager.setCurrentItem(2);
                return true;
            }
            return false;
        }
    };
    private BottomNavigationView mNavigation;
    private NoScrollViewPager mViewPager;

    @Override
    protected int initLayout() {
        return R.layout.main_activity_main_menu;
    }

    @Override
    protected void initView() {
        // Resets the immersion bar, if the base class created one, before fullScreen applies its
        // own window flags.
        if (mImmersionBar != null) {
            mImmersionBar.reset().init();
        }
        fullScreen(this);
        mNavigation = findViewById(R.id.navigation);
        mViewPager = findViewById(R.id.main_tab_container);
    }

    @Override
    protected void initEvent() {
        // The order of insertion sets the page indexes: home is 0, report is 1 and user is 2.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new MainHomeFragment());
        list.add(new ReportFragment());
        list.add(new UserFragment());
        ViewPagerAdapterForFg adapter = new ViewPagerAdapterForFg(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.disableShiftMode(mNavigation);
    }

    /**
     * This screen creates no presenter.
     */
    @Override
    protected void initPresenter() {

    }

    private void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged. API 21 and later lay content under a
        // transparent status bar, while API 19 and 20 use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Same two-press rule as the login screen: a second back press within 2000 ms of the toast
     * calls exitApp.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                exitApp();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private long firstTime = 0;
}
