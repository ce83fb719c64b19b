// Stand-in for update-app (not served by any registry): the app's own network access, through which
// UpdateAppManager downloads the new APK.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /** Downloads url into the file fileName in the directory path, reporting on callback. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** progress runs from 0 to 1; total is the size in bytes. */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
