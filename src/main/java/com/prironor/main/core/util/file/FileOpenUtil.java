package com.prironor.main.core.util.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.prironor.main.core.util.X;

import java.io.File;
import java.net.URLConnection;

public class FileOpenUtil {

    /**
     * Folder for Luban's compressed pictures, "luban" in the app's external cache (or internal
     * cache when there is no external storage). It is created if missing.
     */
    public static String getLubanPath() {
        File base = X.app().getExternalCacheDir();
        File dir = new File(base == null ? X.app().getCacheDir() : base, "luban");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Opens a local file (a picture here) in a viewer. From Android 7 the file goes out through
     * the FileProvider whose authority is the package name (the one Matisse's CaptureStrategy
     * names), with read permission granted.
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        intent.setDataAndType(uri, type == null ? "image/*" : type);
        context.startActivity(intent);
    }
}
