/*
 * Reads facts about the running app from Android's PackageManager and ActivityManager, and maps an
 * update entity's flag to an update type.
 */
package com.selvono.android.common.model.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selvono.android.common.model.entity.UpdateEntity;

public final class AppInfo {

    public static String getVersionTag(Context context) {
        return "TSQ_Android_Ver.".concat(getVersionName(context));
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 1);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        // A missing package or a null versionName both end in a RuntimeException with no message,
        // so this method never returns null.
        if (versionName == null) {
            throw new RuntimeException();
        } else {
            return versionName;
        }
    }

    public static String getCurrentProcessName(Context context) {
        int targetPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid equals this process's pid; when none
        // matches, null is returned.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == targetPid)
                return processInfo.processName;
        }
        return null;
    }

    public static int getUpdateType(Context context, UpdateEntity entity) {
        // Only the values 2 and 1 pass through; any other value, such as 0 or 3, becomes 0.
        return entity.getUpdate() == 2 ? 2 : entity.getUpdate() == 1 ? 1 : 0;
    }
}
