package com.prironor.main.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.util.X;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Keeps the open screens, so that the app can close them all, and sets up the libraries every
 * screen relies on.
 */
public class BaseApplication extends Application {

    private final List<Activity> mActivities = new ArrayList<>();
    private RefWatcher mRefWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        X.init(this);
        ARouter.init(this);
        // The crash service's app id comes from the manifest's BUGLY_APPID meta-data.
        CrashReport.initCrashReport(this);
        mRefWatcher = LeakCanary.install(this);
        // Requests subscribed without an error consumer (uploads, dictionaries) must not crash.
        RxJavaPlugins.setErrorHandler(e -> Log.w("BaseApplication", "undelivered error", e));
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static RefWatcher getRefWatcher(Context context) {
        return ((BaseApplication) context.getApplicationContext()).mRefWatcher;
    }
}
