/*
 * Stand-in for the Qiniu upload SDK's upload policy (obfuscated name as the app calls it): the
 * token names the scope ("bucket:key") and an expiry one hour ahead, as base64 of the policy JSON.
 * It is not signed: the file store it goes to (stubs/server) only checks that one is sent.
 */
package com.qiniu.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class e {

    private final String scope;

    public e(String scope) {
        this.scope = scope;
    }

    public String a() throws JSONException {
        JSONObject policy = new JSONObject();
        policy.put("scope", scope);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        return Base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
