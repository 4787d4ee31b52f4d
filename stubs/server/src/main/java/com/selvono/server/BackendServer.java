/*
 * Replacement of the app's backend: a small HTTP server on 127.0.0.1 that keeps its data in memory
 * (Store) and answers the paths the app calls with the JSON envelope the app parses. Each area's
 * paths live in their own file (UserHandlers, AppHandlers, ...) and are registered below.
 */
package com.selvono.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class BackendServer {

    /** The work of one path: returns the reply, or null when it has answered the exchange itself. */
    public interface Handler {
        Reply handle(Request r) throws IOException;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        UserHandlers.register(this);
        AppHandlers.register(this);
        ChatHandlers.register(this);
        WorkHandlers.register(this);
        CircleHandlers.register(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend replacement listening on " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store getStore() {
        return store;
    }

    /** The captcha that would have gone out by SMS to this phone, or null. */
    public String lastCaptcha(String phone) {
        return store.lastCaptcha(phone);
    }

    /** Paths match without regard to case: the app writes /api/v1, /API/V1, /api/v2 ... */
    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Handler handler = routes.get(exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT));
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Request request = new Request(exchange, store);
            Reply reply;
            synchronized (store) {
                try {
                    reply = handler.handle(request);
                } catch (Fail f) {
                    reply = Reply.error(f.status, f.getMessage());
                }
            }
            if (reply != null) {
                byte[] body = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** A request: its GET query and form body parameters (names without regard to case) and its user. */
    public static final class Request {
        public final HttpExchange exchange;
        public final Store store;
        private final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

        Request(HttpExchange exchange, Store store) throws IOException {
            this.exchange = exchange;
            this.store = store;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** The parameter's text, or null when it was not sent. */
        public String text(String key) {
            return params.get(key);
        }

        /** The parameter as an int; 0 when it is missing or empty. */
        public int integer(String key) {
            String value = text(key);
            try {
                return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误：" + key);
            }
        }

        /** The parameter as a double (Double.toString forms, a comma as decimal separator too); 0 when missing. */
        public double number(String key) {
            String value = text(key);
            try {
                return value == null || value.isEmpty() ? 0 : Double.parseDouble(value.trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误：" + key);
            }
        }

        /** The user named by the Token header, or null. */
        public Store.User viewer() {
            return store.userByToken(exchange.getRequestHeaders().getFirst("Token"));
        }

        /** The user named by the Token header; fails when there is none. */
        public Store.User me() {
            Store.User user = viewer();
            if (user == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return user;
        }

        public String token() {
            return exchange.getRequestHeaders().getFirst("Token");
        }
    }

    /** The envelope {"meta":{"status":0,"msg":"Ok"},"response":...,"totalsize":N}; a refusal has its own status and message. */
    public static final class Reply {
        final Map<String, Object> body = new LinkedHashMap<String, Object>();

        private Reply(int status, String msg, Object response) {
            body.put("meta", map("status", status, "msg", msg));
            body.put("response", response);
            body.put("totalsize", 0);
        }

        public static Reply ok(Object response) {
            return new Reply(0, "Ok", response);
        }

        public static Reply ok() {
            return ok(null);
        }

        public static Reply error(int status, String msg) {
            return new Reply(status, msg, null);
        }

        /** Sets a top-level key, such as totalsize. */
        public Reply with(String key, Object value) {
            body.put(key, value);
            return this;
        }

        /** A JSON object from key, value, key, value ...; null values are left out. */
        public static Map<String, Object> map(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return map;
        }
    }

    /** Thrown by a handler to answer a non-zero meta.status with a plain message. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this(1, msg);
        }
    }
}
