/*
 * Replacement of the app's backend: the data it keeps, in memory. The server holds this object's
 * lock while a handler runs, so handlers use it freely; other callers take the lock through the
 * synchronized methods.
 */
package com.selvono.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class Store {

    public static final class User {
        public final int id;
        public String phone;
        public String password;
        public String nickName;
        public String icon;
        public String sex;
        public String signature;
        public String dept;
        public String post;
        public String contact;
        public String email;
        public String area;
        public String background;
        public double birthday;
        /** Getui client id, sent by AddIgetuiClientId. */
        public String clientId;
        /** The IM (RongCloud) token of this user. */
        public final String imToken;
        /** Attendance reminder: 0 off, 1 on; times joined by "$&$"; repeat days ("" = 31). */
        public int punchStatus;
        public String punchTime = "";
        public String punchDay = "";
        /** Third accounts by type (1 QQ, 2 Weibo, 3 WeChat); the phone (type 0) is {@link #phone}. */
        public final Map<Integer, Account> accounts = new TreeMap<Integer, Account>();
        /** Remark names this user gave to others, by their user id. */
        public final Map<Integer, String> remarks = new HashMap<Integer, String>();

        User(int id) {
            this.id = id;
            this.imToken = "im-" + id + "-" + UUID.randomUUID();
        }

        /** The accounts a user can sign in with: the phone and the third accounts. */
        public int accountCount() {
            return (phone == null ? 0 : 1) + accounts.size();
        }
    }

    public record Account(int type, String account, String accessToken, String accessTokenSecret, double expireTime) {
    }

    /** A circle and its members: user id → type (0 member, 1 creator, 2 manager). */
    public static final class Circle {
        public final int id;
        public String name;
        public final Map<Integer, Integer> members = new LinkedHashMap<Integer, Integer>();

        Circle(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public record Feedback(int userId, String content, long time) {
    }

    /** A report on a user (UserReport): the reporter, the user, the type ids and the text. */
    public record Complaint(int reporterId, int userId, List<Integer> typeIds, String description, long time) {
    }

    public record ReportType(int id, String name) {
    }

    /** The latest published app version; forced = the user must update. */
    public record Release(String version, String url, String changeLog, boolean forced) {
    }

    public record Share(String content, String downloadUrl, String logo) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Set<String> captchaTokens = new HashSet<String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Map<String, String> sentCaptchas = new HashMap<String, String>();
    private final Map<Integer, Circle> circles = new LinkedHashMap<Integer, Circle>();
    public final List<Feedback> feedback = new ArrayList<Feedback>();
    public final List<Complaint> complaints = new ArrayList<Complaint>();
    public final List<ReportType> reportTypes = new ArrayList<ReportType>(Arrays.asList(
            new ReportType(1, "色情低俗"), new ReportType(2, "广告骚扰"), new ReportType(3, "诈骗"),
            new ReportType(4, "侮辱谩骂"), new ReportType(5, "其他")));
    public Release release = new Release("1.0", "", "", false);
    public Share share = new Share("我在用同事圈，和同事一起交流工作，快来加入吧！", "", "");

    public synchronized User addUser(String phone, String nickName) {
        User user = new User(users.size() + 1);
        user.phone = phone;
        user.nickName = nickName;
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user with this third account (type 1-3), or null. */
    public synchronized User userByAccount(int type, String account) {
        for (User user : users.values()) {
            Account bound = user.accounts.get(type);
            if (bound != null && bound.account().equals(account)) {
                return user;
            }
        }
        return null;
    }

    /** Hands out a new session token; byCaptcha marks a session opened with an SMS captcha. */
    public synchronized String newToken(User user, boolean byCaptcha) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        if (byCaptcha) {
            captchaTokens.add(token);
        }
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized boolean openedByCaptcha(String token) {
        return captchaTokens.contains(token);
    }

    /** Makes a 6-digit captcha for the phone; it would go out by SMS, so it is printed. */
    public synchronized String newCaptcha(String phone) {
        String captcha = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, captcha);
        sentCaptchas.put(phone, captcha);
        System.out.println("SMS captcha for " + phone + ": " + captcha);
        return captcha;
    }

    /** The phone's captcha while it is still good for a login, registration or bind. */
    public synchronized String captcha(String phone) {
        return captchas.get(phone);
    }

    /** The last captcha sent to the phone, used or not. */
    public synchronized String lastCaptcha(String phone) {
        return sentCaptchas.get(phone);
    }

    public synchronized void useCaptcha(String phone) {
        captchas.remove(phone);
    }

    public synchronized Circle addCircle(String name, int creatorId) {
        Circle circle = new Circle(circles.size() + 1, name);
        circle.members.put(creatorId, 1);
        circles.put(circle.id, circle);
        return circle;
    }

    public synchronized Circle circle(int id) {
        return circles.get(id);
    }
}
