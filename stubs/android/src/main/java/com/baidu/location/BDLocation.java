// Stand-in for Baidu Location's BDLocation (not served by any registry): one location fix.
package com.baidu.location;

public class BDLocation {

    /** Fix kinds a client can report; the stand-in's fixed place is a GPS fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, String city, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    /** A fixed place is exact: radius 0 metres. */
    public float getRadius() {
        return 0f;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
