// Stand-in for the Baidu location SDK (com.baidu.location; no reachable registry serves it): one location fix.
package com.baidu.location;

public class BDLocation {

    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String province;
    private String city;
    private String district;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        locType = other.locType;
        latitude = other.latitude;
        longitude = other.longitude;
        province = other.province;
        city = other.city;
        district = other.district;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /** Province, city and district joined, or null when none is known. */
    public String getAddrStr() {
        // Joins only province, city and district, whereas the real SDK's address string also
        // includes the street when it is known.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
