/*
 * Stand-in for the Qiniu upload SDK's callback (obfuscated name as the app calls it): the failure,
 * the JSON answer of the upload, and the progress in bytes. The uploader calls it on its own thread.
 */
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class d {

    public abstract void a(Exception e);

    public abstract void a(JSONObject json);

    public void a(long current, long total) {
    }
}
