package com.selvono.android.common.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Provides utility methods to return information regarding the current
 * network environment.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // This check sits outside the try block, so a null context is not swallowed by the
        // catch-all below.
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo net = manager.getActiveNetworkInfo();
            if (net == null) {
                return false;
            }
            if (net.getType() != ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service the result is false for an active mobile network.
            if (telephonyManager == null) {
                return false;
            }
            // Both connected and disconnected mobile-data states count, so only the remaining data
            // states give false.
            return (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED || telephonyManager
                    .getDataState() == TelephonyManager.DATA_DISCONNECTED)
                    && net != null;
        } catch (Exception e) {
            // A failed lookup is treated as an available network.
            return true;
        }
    }
}
