/*
 * Stand-in for the AMap search SDK's geocoding result (only the type and its getter are used; the
 * stand-in answers no forward geocoding).
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private List<GeocodeAddress> addresses;

    public List<GeocodeAddress> getGeocodeAddressList() {
        // Always null; nothing here fills the list.
        return addresses;
    }
}
