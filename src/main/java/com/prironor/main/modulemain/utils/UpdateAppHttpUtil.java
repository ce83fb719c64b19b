/*
 * Downloads a file for the update library with OkHttp on a new background thread. It streams the
 * response body into fileName inside path and reports progress, the finished file or an error
 * through the library's FileCallback.
 */
package com.prironor.main.modulemain.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update library's network access: downloads the new package into the target folder.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // onBefore runs on the caller's thread before the worker starts; every later callback runs
        // on the worker thread.
        callback.onBefore();
        new Thread(() -> {
            File file = new File(path, fileName);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // An unsuccessful status or a missing body reports the status code and writes no
                // file.
                if (!response.isSuccessful() || body == null) {
                    callback.onError("下载失败(" + response.code() + ")");
                    return;
                }
                // OkHttp gives -1 when the length is unknown.
                long total = body.contentLength();
                long done = 0;
                // Creates the target folder first, so the output stream can open the file.
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Reports the fraction done. For example, 4096 of 16384 bytes gives 0.25.
                        // When the length is unknown or zero, the fraction stays 0.
                        callback.onProgress(total > 0 ? (float) done / total : 0, total);
                    }
                }
                callback.onResponse(file);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text null instead of
                // passing null on.
                callback.onError(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
