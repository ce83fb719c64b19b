package com.prironor.main.core.util.log;

import android.os.Environment;

public class FileUtil {

    /** Root of the external storage, or null when it is not mounted. */
    public static String getSdcardDir() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }
}
