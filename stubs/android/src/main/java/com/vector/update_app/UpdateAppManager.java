// Stand-in for update-app (not served by any registry): downloads the APK of an UpdateAppBean through
// its HttpManager into the target path, reports start, size, progress, finish or error on the main
// thread, and then opens the platform's package installer on the file.
package com.vector.update_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.io.File;

/**
 * Downloads the APK to the last URL path segment, or to update.apk when that segment is missing or
 * does not end in .apk. Every callback runs on the main thread, and setMax is called once, before
 * the first progress report. The installer opens only when onFinish returns true and
 * onInstallAppAndAppOnForeground returns false.
 */
public class UpdateAppManager {

    private static final String DEFAULT_FILE_NAME = "update.apk";

    public static void download(final Activity activity, UpdateAppBean updateApp,
                                final DownloadService.DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = DEFAULT_FILE_NAME;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        updateApp.getHttpManager().download(url, updateApp.getTargetPath(), fileName, new HttpManager.FileCallback() {
            private boolean mMaxSent;

            @Override
            public void onBefore() {
                onMain(callback::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                onMain(() -> {
                    if (!mMaxSent) {
                        mMaxSent = true;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onResponse(File file) {
                onMain(() -> {
                    if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(String error) {
                onMain(() -> callback.onError(error));
            }

            private void onMain(Runnable runnable) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run();
                } else {
                    main.post(runnable);
                }
            }
        });
    }
}
