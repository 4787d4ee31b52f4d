/*
 * Stand-in for the Getui push SDK's PushManager. There is no push service here: starting it gives
 * this install a client id and hands it to the app the way the SDK does, as a broadcast with
 * action "com.igexin.sdk.action." + the package name and the extras action = 10002 and clientid.
 * It then polls the backend replacement (stubs/server, POST /push/poll with the client id, through
 * RongIMClient.call) for the notices waiting for the user who registered that id, and hands each to
 * the app as the SDK's payload broadcast (action = 10001, payload = the notice's bytes), until
 * stopService. The server's address is the system property "selvono.server", default
 * http://127.0.0.1:8089.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final long POLL_MILLIS = 300;

    /**
     * A new id each time the process starts, unlike Getui, which keeps one client id for the
     * install.
     */
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private boolean polling;
    private Thread poller;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
        synchronized (this) {
            polling = true;
            if (poller == null) {
                poller = new Thread("PushManager-poll") {
                    @Override
                    public void run() {
                        poll(app);
                    }
                };
                poller.setDaemon(true);
                poller.start();
            }
        }
    }

    public synchronized void stopService(Context context) {
        polling = false;
    }

    /** Fetches the waiting notices and broadcasts each on the main thread, as the SDK delivers them. */
    private void poll(final Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        while (true) {
            synchronized (this) {
                if (!polling) {
                    poller = null;
                    return;
                }
            }
            try {
                JSONArray notices = RongIMClient.call("/push/poll", "clientid", clientId).optJSONArray("response");
                for (int i = 0; notices != null && i < notices.length(); i++) {
                    final byte[] payload = notices.getString(i).getBytes(StandardCharsets.UTF_8);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName());
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("action", 10001);
                            intent.putExtra("payload", payload);
                            context.sendBroadcast(intent);
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                // The server is not reachable now: the notices wait there for the next poll.
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
