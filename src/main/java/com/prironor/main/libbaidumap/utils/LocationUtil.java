/*
 * Wraps the location SDK: initSDK prepares the map SDK, and each initLocation variant builds a
 * LocationClient, registers a result listener, applies the shared options from initSetting and
 * then starts the client. Accepted fixes are converted into a BdLocation holding latitude,
 * longitude and city. That result is kept in static state that isGetLocation() and ismLocation()
 * read. The callback variant also reports each fix or failure and replaces the client held in
 * sLocationClient. The callback-free variant keeps no reference to its client.
 */
package com.prironor.main.libbaidumap.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.prironor.main.libbaidumap.api.Callback;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;

public class LocationUtil {

    private final static String TAG = LocationUtil.class.getCanonicalName();

    /**
     * Set to true once any listener stores a converted result; nothing in this class sets it back
     * to false.
     */
    private static boolean isGetLocation = false;
    /**
     * Latest converted result, null until the first result is stored; only latitude, longitude and
     * city are filled in.
     */
    private static BdLocation mLocation;
    /**
     * Client started by the latest initLocation(Context, Callback) call.
     */
    private static LocationClient sLocationClient;

    /**
     * 百度SDK初始化
     */
    public static void initSDK(Context context) {
        SDKInitializer.initialize(context);
    }

    public static boolean isGetLocation() {
        return isGetLocation;
    }

    /**
     * Returns mLocation, which stays null until a listener has stored a result.
     */
    public static BdLocation ismLocation() {
        return mLocation;
    }

    /**
     * 开启百度定位
     *
     * @param callback 定位结果回调
     */
    public static void initLocation(Context context, Callback<BdLocation> callback) {
        // Each call creates and starts a new client that keeps reporting. The client from the
        // previous call is stopped, so only the latest callback runs.
        if (sLocationClient != null) {
            sLocationClient.stop();
        }
        final LocationClient locationClient = new LocationClient(context);
        sLocationClient = locationClient;
        locationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only GPS, network and offline result types count as a fix. For any other type,
                // the numeric code goes to callback.onError, and isGetLocation and mLocation keep
                // their previous values.
                int locType = location.getLocType();
                if (locType != BDLocation.TypeGpsLocation
                        && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation) {
                    callback.onError("locType: " + locType);
                    Log.i(TAG, "---定位失败:" + locType);
                    return;
                }
                // Log-only summary; radius and location description are logged but not copied into
                // the BdLocation.
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ").append(location.getLatitude());
                sb.append("\nlontitude : ").append(location.getLongitude());
                sb.append("\ncity:").append(location.getCity());
                sb.append("\nradius : ").append(location.getRadius());
                sb.append("\nlocationdescribe : ").append(location.getLocationDescribe());
                Log.i(TAG, "---定位成功:" + sb.toString());

                BdLocation bdLocation = new BdLocation();
                bdLocation.setLatitude(location.getLatitude());
                bdLocation.setLongitude(location.getLongitude());
                bdLocation.setCity(location.getCity());
                // The callback runs before the static fields are updated, so a callback that reads
                // ismLocation() sees the previous result, or null on the first fix.
                callback.onSuccess(bdLocation);
                isGetLocation = true;
                mLocation = bdLocation;
            }

            // Hotspot connection state only; not a location result.
            public void onConnectHotSpotMessage(String message, int code) {
                Log.i(TAG, "---定位失败:" + message);
            }
        });
        // Options are applied before start so the first request already uses them.
        initSetting(locationClient);
        locationClient.start();
    }

    /**
     * 开启百度定位
     */
    public static void initLocation(Context context) {
        final LocationClient locationClient = new LocationClient(context);
        locationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // This listener has no locType check, so every delivered result, failed types
                // included, is stored and marks isGetLocation true.
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ").append(location.getLatitude());
                sb.append("\nlontitude : ").append(location.getLongitude());
                sb.append("\ncity:").append(location.getCity());
                sb.append("\nradius : ").append(location.getRadius());
                sb.append("\nlocationdescribe : ").append(location.getLocationDescribe());
                Log.i(TAG, "---定位成功:" + sb.toString());

                BdLocation bdLocation = new BdLocation();
                bdLocation.setLatitude(location.getLatitude());
                bdLocation.setLongitude(location.getLongitude());
                bdLocation.setCity(location.getCity());
                isGetLocation = true;
                mLocation = bdLocation;
            }

            public void onConnectHotSpotMessage(String message, int code) {
                Log.i(TAG, "---定位失败:" + message);
            }
        });
        initSetting(locationClient);
        locationClient.start();
    }

    /**
     * 设置定位相关参数
     */
    private static void initSetting(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // This coordinate type matches BNRoutePlanNode.CoordinateType.BD09LL, which
        // NaviSetting.routePlanToNavi uses when it builds route nodes from BdLocation values.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        // 1000 * 60 * 60 = 3,600,000 ms, so after start the listener keeps getting a new result
        // about every hour until the client is stopped.
        option.setScanSpan(1000 * 60 * 60);//设置发起定位请求的间隔，一小时
        option.setIsNeedAddress(true);//设置需要地址信息

        option.setOpenGps(true);//设置使用gps

        option.setLocationNotify(false);//设置不按照1S1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);//设置在stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);//设置收集CRASH信息

        option.setEnableSimulateGps(false);//设置过滤gps仿真结果

        locationClient.setLocOption(option);

    }
}
