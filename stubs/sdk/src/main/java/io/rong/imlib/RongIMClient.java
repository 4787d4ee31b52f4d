/*
 * Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), with the members the app calls.
 * There is no IM cloud here: the backend replacement (stubs/server, ChatHandlers) keeps the message
 * queues. connect checks the token there and reports the user id; sendMessage hands the encoded
 * content, its @MessageTag name and the conversation to it; a poll thread takes the messages waiting
 * for this user, rebuilds each registered type through its (byte[], Message) constructor and calls
 * the OnReceiveMessageListener. Connection changes reach the ConnectionStatusListener; a client whose
 * user connected again from another device hears KICKED_OFFLINE_BY_OTHER_CLIENT and stops. The server's
 * address is the system property "selvono.server" (the setting the app's ServerConfig reads in its
 * test branch), default http://127.0.0.1:8089.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class RongIMClient {

    static final String SERVER_PROPERTY = "selvono.server";
    private static final long POLL_MILLIS = 300;
    /** The server's poll status for a client that another client of the same user replaced. */
    private static final int OTHER_CLIENT = 2;

    private static final Map<String, Class<? extends MessageContent>> TYPES =
            new HashMap<String, Class<? extends MessageContent>>();
    /** The live connection of each token: a second connect with the same token replaces the first. */
    private static final Map<String, RongIMClient> CLIENTS = new HashMap<String, RongIMClient>();
    private static final AtomicInteger MESSAGE_IDS = new AtomicInteger();
    private static volatile ConnectionStatusListener statusListener;

    private final String token;
    /** Names this connection to the server, which keeps only the user's last one. */
    private final String session = UUID.randomUUID().toString();
    private volatile OnReceiveMessageListener receiveListener;
    private volatile boolean running = true;

    private RongIMClient(String token) {
        this.token = token;
    }

    public static void init(Context context) {
    }

    /** Starts connecting and returns at once; the callback hears the result on another thread. */
    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final RongIMClient client = new RongIMClient(token);
        synchronized (CLIENTS) {
            RongIMClient old = CLIENTS.put(token, client);
            if (old != null) {
                old.disconnect();
            }
        }
        start(new Thread("RongIMClient-connect") {
            @Override
            public void run() {
                client.open(callback);
            }
        });
        return client;
    }

    public static void registerMessageType(Class<? extends MessageContent> type)
            throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (TYPES) {
            TYPES.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    /** Stops the poll thread; messages sent to this user wait on the server until the next connect. */
    public void disconnect() {
        running = false;
        synchronized (CLIENTS) {
            if (CLIENTS.get(token) == this) {
                CLIENTS.remove(token);
            }
        }
    }

    /** Posts the message on another thread; the callback hears the outcome there. */
    public void sendMessage(final ConversationType type, final String targetId, final MessageContent content,
                            final SendMessageCallback callback) {
        final int messageId = MESSAGE_IDS.incrementAndGet();
        start(new Thread("RongIMClient-send") {
            @Override
            public void run() {
                try {
                    MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
                    byte[] data = content.encode();
                    JSONObject reply = call("/im/send", "token", token, "type", type.name(),
                            "target", targetId, "tag", tag == null ? "" : tag.value(),
                            "content", Base64.encodeToString(data == null ? new byte[0] : data, Base64.NO_WRAP));
                    if (status(reply) == 0) {
                        callback.onProgress(messageId, 100);
                        callback.onSuccess(messageId);
                    } else {
                        callback.onError(messageId, SendMessageCallback.ErrorCode.REJECTED);
                    }
                } catch (IOException e) {
                    callback.onError(messageId, SendMessageCallback.ErrorCode.NETWORK_UNAVAILABLE);
                }
            }
        });
    }

    private static void start(Thread thread) {
        thread.setDaemon(true);
        thread.start();
    }

    private void open(ConnectCallback callback) {
        report(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        String userId;
        try {
            JSONObject reply = call("/im/connect", "token", token, "client", session);
            if (status(reply) != 0) {
                running = false;
                callback.onError(ConnectCallback.ErrorCode.TOKEN_INCORRECT);
                return;
            }
            userId = reply.optString("response");
        } catch (IOException e) {
            running = false;
            report(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            callback.onError(ConnectCallback.ErrorCode.SERVER_UNAVAILABLE);
            return;
        }
        report(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
        poll();
    }

    /** Fetches the waiting messages while a receive listener is set, until disconnect. */
    private void poll() {
        boolean online = true;
        while (running) {
            OnReceiveMessageListener listener = receiveListener;
            if (listener != null) {
                try {
                    JSONObject reply = call("/im/poll", "token", token, "client", session);
                    if (status(reply) == OTHER_CLIENT && running) {
                        disconnect();
                        report(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        return;
                    }
                    if (!online) {
                        online = true;
                        report(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    }
                    JSONArray list = reply.optJSONArray("response");
                    for (int i = 0; list != null && i < list.length() && running; i++) {
                        Message message = rebuild(list.getJSONObject(i));
                        if (message != null) {
                            deliver(listener, message, list.length() - 1 - i);
                        }
                    }
                } catch (IOException e) {
                    if (online) {
                        online = false;
                        report(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    }
                } catch (JSONException e) {
                    report(ConnectionStatusListener.ConnectionStatus.UNKNOWN);
                }
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A listener's failure on one message is logged; the next messages still arrive. */
    private static void deliver(OnReceiveMessageListener listener, Message message, int left) {
        try {
            listener.onReceived(message, left);
        } catch (RuntimeException e) {
            Log.e("RongIMClient", "receive listener failed", e);
        }
    }

    /** The message in the form the app reads; null for a type nobody registered. */
    private static Message rebuild(JSONObject item) throws JSONException {
        Class<? extends MessageContent> type;
        synchronized (TYPES) {
            type = TYPES.get(item.getString("Tag"));
        }
        if (type == null) {
            return null;
        }
        Message message = new Message(ConversationType.valueOf(item.getString("Type")),
                item.getString("TargetId"), item.getString("SenderUserId"), item.getLong("SentTime"));
        byte[] data = Base64.decode(item.getString("Content"), Base64.NO_WRAP);
        try {
            message.content = type.getConstructor(byte[].class, Message.class).newInstance(data, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " has no (byte[], Message) constructor", e);
        }
        return message;
    }

    private static void report(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    private static int status(JSONObject reply) {
        JSONObject meta = reply.optJSONObject("meta");
        return meta == null ? -1 : meta.optInt("status", -1);
    }

    /** A form POST to the backend replacement; the reply's JSON envelope. The push stand-in polls through it too. */
    public static JSONObject call(String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        String base = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8089");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException("not JSON: " + path, e);
        } finally {
            connection.disconnect();
        }
    }

    public enum ConversationType {
        PRIVATE, GROUP
    }

    /** A message's content; each type is named by its @MessageTag and has a (byte[], Message) constructor. */
    public abstract static class MessageContent implements Parcelable {

        public abstract byte[] encode();
    }

    public static class Message {
        private final ConversationType conversationType;
        private final String targetId;
        private final String senderUserId;
        private final long sentTime;
        MessageContent content;

        Message(ConversationType conversationType, String targetId, String senderUserId, long sentTime) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.sentTime = sentTime;
        }

        public ConversationType getConversationType() {
            return conversationType;
        }

        /** The group for a group message; the other user for a private one. */
        public String getTargetId() {
            return targetId;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        /** Milliseconds since 1970. */
        public long getSentTime() {
            return sentTime;
        }

        public MessageContent getContent() {
            return content;
        }
    }

    /** A user as an IM friend list names one (only the type is used). */
    public static class UserInfo {
    }

    public interface OnReceiveMessageListener {
        /** left: how many of the fetched messages are still to come after this one. */
        void onReceived(Message message, int left);
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        enum ErrorCode {
            TOKEN_INCORRECT, SERVER_UNAVAILABLE
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNKNOWN, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT, LOGIN_ON_WEB
        }
    }

    public interface SendMessageCallback {
        void onProgress(int messageId, int percent);

        void onSuccess(int messageId);

        void onError(int messageId, ErrorCode errorCode);

        enum ErrorCode {
            /** The server refused it: an unknown target, or a group the sender is not in. */
            REJECTED, NETWORK_UNAVAILABLE
        }
    }
}
