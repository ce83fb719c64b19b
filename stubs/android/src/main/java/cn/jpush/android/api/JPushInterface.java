// Stand-in for JPush (not served by any registry): there is no push service, so nothing is
// registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
