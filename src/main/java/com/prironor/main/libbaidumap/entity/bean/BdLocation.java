/*
 * Holds one located place as plain get/set pairs: latitude and longitude as doubles, with the city
 * and address as text. The doubles read 0.0 and the strings null until they are set.
 */
package com.prironor.main.libbaidumap.entity.bean;

/**
 * A located place (BD09LL coordinates).
 */
public class BdLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String address;

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }
}
