// Stand-in for the Baidu Map SDK initializer (not served by any registry): there is no map engine
// to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
