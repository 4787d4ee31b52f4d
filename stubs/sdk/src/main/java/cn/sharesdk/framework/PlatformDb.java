/*
 * Stand-in for ShareSDK's store of a platform's signed-in account. Filled by Platform.authorize and
 * Platform.showUser from the account setting, emptied by Platform.removeAccount.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String token;
    private String userName;
    private String userIcon;
    private long expiresTime;

    void set(String userId, String token, String userName, String userIcon, long expiresTime) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    /** The platforms here sign in with a token alone. */
    public String getTokenSecret() {
        // Always empty here, whereas the real PlatformDb returns the stored secret.
        return "";
    }

    /** Milliseconds since 1970; 0 when the setting gives none. */
    public long getExpiresTime() {
        return expiresTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }
}
