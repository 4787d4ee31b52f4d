/*
 * Stand-in for a ShareSDK platform (QQ, Weibo, WeChat, ...). There is no such service here:
 * authorize and showUser complete with the account given by the system property
 * "sharesdk.account" ("userId,token,nickName[,iconUrl[,expiresMillis]]") and report an error when
 * none is set; share completes and logs what would have been shared. Listeners hear the outcome
 * on another thread.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;

public class Platform {

    /** A share type: a link with a title, text and image. */
    public static final int SHARE_WEBPAGE = 1;

    /** The action codes listeners hear. */
    private static final int AUTHORIZE = 1;
    private static final int USER_INFO = 2;
    private static final int SHARE = 3;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** Single sign-on through an installed client; there is none here. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        db.set(null, null, null, null, 0);
    }

    public void authorize() {
        signIn(AUTHORIZE);
    }

    /** The signed-in user's profile; the account argument is ignored (the setting names the user). */
    public void showUser(String account) {
        signIn(USER_INFO);
    }

    public void share(final ShareParams params) {
        later(new Runnable() {
            @Override
            public void run() {
                // Nothing reaches any service and the completion always carries an empty map,
                // whereas the real platform's share posts the content before it reports.
                Log.i("ShareSDK", name + " would share: " + params);
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private void signIn(final int action) {
        later(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                // The property is read on every sign-in, so changing it between calls changes the
                // account; the real SDK signs in through the platform's own login page or client.
                String setting = System.getProperty("sharesdk.account");
                if (setting == null || setting.trim().isEmpty()) {
                    if (l != null) {
                        l.onError(Platform.this, action,
                                new IllegalStateException(name + ": no account set (sharesdk.account)"));
                    }
                    return;
                }
                String[] parts = setting.split(",", -1);
                String userId = parts[0].trim();
                String token = parts.length > 1 ? parts[1].trim() : "";
                // With no third field the nickname falls back to the user id, e.g. "u1,t1" signs
                // in u1 named u1 with expiry 0; the real SDK takes these from the platform's
                // reply.
                String nickName = parts.length > 2 ? parts[2].trim() : userId;
                String icon = parts.length > 3 ? parts[3].trim() : "";
                long expires = parts.length > 4 && !parts[4].trim().isEmpty() ? Long.parseLong(parts[4].trim()) : 0;
                db.set(userId, token, nickName, icon, expires);
                HashMap<String, Object> user = new HashMap<String, Object>();
                user.put("id", userId);
                user.put("nickname", nickName);
                user.put("icon", icon);
                if (l != null) {
                    l.onComplete(Platform.this, action, user);
                }
            }
        });
    }

    private static void later(Runnable work) {
        Thread thread = new Thread(work, "ShareSDK");
        thread.setDaemon(true);
        thread.start();
    }

    /** What is shared; each platform's ShareParams uses the fields it needs. */
    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public Bitmap imageData;
        public String url;
        public String site;
        public String siteUrl;
        public String comment;
        public String address;
        public int shareType;

        /** The fields that are set, e.g. {text=..., imageUrl=...}. */
        @Override
        public String toString() {
            StringBuilder text = new StringBuilder("{");
            for (Field field : ShareParams.class.getFields()) {
                try {
                    Object value = field.get(this);
                    if (value != null && !Integer.valueOf(0).equals(value)) {
                        text.append(text.length() > 1 ? ", " : "").append(field.getName()).append('=').append(value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return text.append('}').toString();
        }
    }
}
