/*
 * Stand-in for the Getui push SDK's PushManager. There is no push service here: starting it gives
 * this install a client id and hands it to the app the way the SDK does, as a broadcast with
 * action "com.igexin.sdk.action." + the package name and the extras action = 10002 and clientid.
 * Nothing is ever pushed (no 10001 payloads).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public void stopService(Context context) {
    }
}
