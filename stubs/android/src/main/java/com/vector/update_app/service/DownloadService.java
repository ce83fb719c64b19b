// Stand-in for update-app (not served by any registry): holds the callback through which
// UpdateAppManager.download reports the APK download.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Returns true to go on to installing the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Returns true when the app installs the file itself, false to let the library do it. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
