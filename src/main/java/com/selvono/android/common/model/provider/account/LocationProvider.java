/*
 * Implements MarkerApi while only storing the given Context and a LocationEntity made with its
 * no-argument constructor; the class defines no methods beyond its constructor.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.callback.MarkerApi;
import com.selvono.android.common.model.entity.LocationEntity;

public class LocationProvider implements MarkerApi
{

    private LocationEntity location = new LocationEntity();

    private Context context;

    public LocationProvider(Context context)
    {
        this.context = context;
    }



}
