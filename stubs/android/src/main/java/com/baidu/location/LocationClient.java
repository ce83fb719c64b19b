// Stand-in for Baidu Location's LocationClient (not served by any registry): start() answers one
// fixed place taken from the system properties baidu.location.latitude / .longitude / .city /
// .describe (defaults 0, 0, "", "").
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerNotifyLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** The stand-in reports once, in start(), so nothing keeps running to be stopped. */
    public void stop() {
    }

    public void start() {
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.latitude", "0")),
                Double.parseDouble(System.getProperty("baidu.location.longitude", "0")),
                option.needAddress ? System.getProperty("baidu.location.city", "") : null,
                option.needLocationDescribe ? System.getProperty("baidu.location.describe", "") : null);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
