/*
 * Reads device identity from the platform: the Build device name, the telephony device ID and the
 * Wi-Fi MAC address. Both context-based methods reject a null context with a NullPointerException
 * up front. Neither catches errors from the system services, so those reach the caller.
 */
package com.selvono.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceUtils {
    public static String getDeviceModel()
    {
    	// Build.DEVICE is the device name, which need not match the marketed model name.
    	String model = android.os.Build.DEVICE;
        return model;
    }
    public static String getDeviceId2(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        TelephonyManager phoneMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getDeviceId();
        
    }
    public static String getMacAddress2(Context context)
    {
    	if(context == null)
    	{
            throw new NullPointerException("context == null");
    	}
    	
    	WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wifi.getConnectionInfo();
    	return info.getMacAddress();
    }
    
}
