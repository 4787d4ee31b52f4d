/*
 * Stand-in for the AMap location SDK's fix: a Location with its address parts. See
 * LocationManagerProxy for where it comes from.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String adCode;

    AMapLocation(double latitude, double longitude, String province, String city, String district,
                 String street, String adCode) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.adCode = adCode;
    }

    /**
     * The fix the system property "amap.location" gives, as
     * "lat,lng[,province,city,district,street,adCode]"; null when it is not set.
     */
    public static AMapLocation fromSetting() {
        String setting = System.getProperty("amap.location");
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",", -1);
        // Missing address fields become empty strings, e.g. "31.2,121.5" gives a fix with no
        // province or city; the real SDK fills them from its positioning service.
        return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5), part(parts, 6));
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }
}
