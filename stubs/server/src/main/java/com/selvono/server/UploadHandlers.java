/*
 * Replacement of the app's backend: the file store that the Qiniu stand-in (stubs/sdk com.qiniu)
 * uploads to. POST /qiniu/upload?key=<key> keeps the body under the key and answers the JSON the
 * Qiniu callback hands on, {"MultimediaPath": <URL>}; GET /qiniu/file?key=<key> serves it back.
 */
package com.selvono.server;

import com.google.gson.Gson;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.Upload;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

final class UploadHandlers {

    private UploadHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/qiniu/upload", UploadHandlers::upload);
        s.route("/qiniu/file", UploadHandlers::file);
    }

    /** Needs an upload token (Authorization: UpToken ...); a key already taken is refused. */
    private static BackendServer.Reply upload(Request r) throws IOException {
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-empty text after "UpToken " passes, because this stub never verifies the token
        // itself, unlike Qiniu, which checks an upload token's signature, scope and deadline and
        // refuses an invalid one with 401.
        if (auth == null || !auth.startsWith("UpToken ") || auth.length() == 8) {
            return answer(r, 401, Map.of("error", "bad token"));
        }
        String key = UserHandlers.empty(r.text("key")) ? UUID.randomUUID().toString() : r.text("key");
        if (r.store.uploads.containsKey(key)) {
            return answer(r, 614, Map.of("error", "file exists"));
        }
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        r.store.uploads.put(key, new Upload(type, r.exchange.getRequestBody().readAllBytes()));
        String url = CircleHandlers.base(r) + "/qiniu/file?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8);
        return answer(r, 200, Map.of("MultimediaPath", url));
    }

    private static BackendServer.Reply answer(Request r, int status, Map<String, String> json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        r.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        r.exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(body);
        }
        return null;
    }

    private static BackendServer.Reply file(Request r) throws IOException {
        Upload upload = r.store.uploads.get(r.text("key"));
        if (upload == null) {
            return answer(r, 404, Map.of("error", "no such file"));
        }
        r.exchange.getResponseHeaders().set("Content-Type",
                upload.type() == null ? "application/octet-stream" : upload.type());
        r.exchange.sendResponseHeaders(200, upload.data().length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(upload.data());
        }
        return null;
    }
}
