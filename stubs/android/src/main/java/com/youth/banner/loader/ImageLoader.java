// Stand-in for the banner library com.youth.banner 1.4.x (not served by any registry): the app's way
// of putting one banner image (a URL, file, resource id ...) into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
