/*
 * Stand-in for the Qiniu upload SDK's uploader (obfuscated names as the app calls them). It posts
 * the file to the file store of the backend replacement (stubs/server, POST /qiniu/upload), whose
 * base URL comes from the system property selvono.server, the setting the app's test server reads
 * too, and hands its JSON answer ({"MultimediaPath": <URL>}) to the callback. The upload runs on
 * a thread of its own; the answer is given once the calling thread waits, as the app's QiNiu does
 * right after the call.
 */
package com.qiniu.a;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class a {

    static final String SERVER_PROPERTY = "selvono.server";
    /** How long an answer waits for the calling thread to start waiting. */
    private static final long WAIT_MILLIS = 10000;

    private interface Source {
        InputStream open() throws IOException;
    }

    /** A new key for an object to upload. */
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void a(String upToken, String key, File file, d extra, com.qiniu.auth.d callback) {
        upload(upToken, key, () -> new FileInputStream(file), extra, callback);
    }

    /** A content:// Uri is read through the context; a file:// Uri or a plain path from the file. */
    public static void a(Context context, String upToken, String key, Uri uri, d extra, com.qiniu.auth.d callback) {
        upload(upToken, key, () -> uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri), extra, callback);
    }

    private static void upload(String upToken, String key, Source source, d extra, com.qiniu.auth.d callback) {
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            JSONObject answer = null;
            Exception error = null;
            try {
                answer = post(upToken, key, source, extra, callback);
            } catch (Exception e) {
                error = e;
            }
            long until = System.currentTimeMillis() + WAIT_MILLIS;
            while (caller.isAlive() && caller.getState() != Thread.State.WAITING
                    && caller.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < until) {
                Thread.yield();
            }
            if (error != null) {
                callback.a(error);
            } else {
                callback.a(answer);
            }
        }, "qiniu-upload").start();
    }

    private static JSONObject post(String upToken, String key, Source source, d extra, com.qiniu.auth.d callback)
            throws Exception {
        byte[] data;
        try (InputStream in = source.open()) {
            data = in.readAllBytes();
        }
        StringBuilder url = new StringBuilder(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8089"))
                .append("/qiniu/upload?key=").append(URLEncoder.encode(key, "UTF-8"));
        if (extra != null && extra.a != null) {
            for (Map.Entry<String, String> e : extra.a.entrySet()) {
                url.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(data.length);
        connection.setRequestProperty("Authorization", "UpToken " + upToken);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = connection.getOutputStream()) {
            for (int done = 0; done < data.length; ) {
                int n = Math.min(8192, data.length - done);
                out.write(data, done, n);
                done += n;
                callback.a(done, data.length);
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String body = in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (status != 200) {
            throw new IOException("upload failed: HTTP " + status + " " + body);
        }
        return new JSONObject(body);
    }
}
