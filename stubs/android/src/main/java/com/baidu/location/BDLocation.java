// Stand-in for Baidu Location's BDLocation (not served by any registry): one location fix.
package com.baidu.location;

public class BDLocation {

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

    /** A fixed place is exact: radius 0 metres. */
    public float getRadius() {
        return 0f;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
