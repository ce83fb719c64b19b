// Stand-in for Matisse (not served by any registry): picks images through the platform's picker
// (Intent.ACTION_GET_CONTENT) and reads the picked paths back from the result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    /** Result extra: a String list of file paths. The picker's Uris are used when it is absent. */
    public static final String EXTRA_RESULT_PATHS = "com.zhihu.matisse.PATHS";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            return paths;
        }
        paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(clip.getItemAt(i).getUri().getPath());
            }
        } else {
            Uri uri = data.getData();
            if (uri != null) {
                paths.add(uri.getPath());
            }
        }
        return paths;
    }
}
