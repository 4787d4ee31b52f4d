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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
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
        /** Seconds since 1970; a day before 1900 (the app shows it as unset) until the user sets one. */
        public double birthday = -2240524800d;
        /** Getui client id, sent by AddIgetuiClientId. */
        public String clientId;
        /** The IM (RongCloud) token of this user. */
        public final String imToken;
        /** The IM client that connected last; an earlier one is signed out by it. */
        public String imClient;
        /** Attendance reminder: 0 off, 1 on; times joined by "$&$"; repeat days ("" = 31). */
        public int punchStatus;
        public String punchTime = "";
        public String punchDay = "";
        /** Third accounts by type (1 QQ, 2 Weibo, 3 WeChat); the phone (type 0) is {@link #phone}. */
        public final Map<Integer, Account> accounts = new TreeMap<Integer, Account>();
        /** Remark names this user gave to others, by their user id. */
        public final Map<Integer, String> remarks = new HashMap<Integer, String>();
        /** Customer service staff (IsKF): they get every user's CUSTOMER_SERVICE_<id> conversation. */
        public boolean kf;
        /** The circle header banners this user closed (CircleBannerClose). */
        public final Set<Integer> closedBanners = new TreeSet<Integer>();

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

    /**
     * A circle, or a circle group (部落) when parentId names the circle it belongs to, and its
     * members: user id → type (0 member, 1 creator, 2 manager).
     */
    public static final class Circle {
        public final int id;
        public String name;
        public final Map<Integer, Integer> members = new LinkedHashMap<Integer, Integer>();
        public int parentId;
        public String icon;
        public String description = "";
        /** 0 every member may invite and anyone may join; 1 only managers invite and joins wait for an audit. */
        public int inviteType;
        /** A secret group: joins wait for an audit. */
        public boolean secret;
        public boolean shown = true;
        public final long addTime = System.currentTimeMillis() / 1000;
        /** When each member joined. */
        public final Map<Integer, Long> joined = new HashMap<Integer, Long>();
        /** Users whose join waits for an audit. */
        public final Set<Integer> applicants = new LinkedHashSet<Integer>();
        /** Users who follow the circle without being members. */
        public final Set<Integer> followers = new LinkedHashSet<Integer>();
        /** Phones invited before their owner has an account: phone → name. */
        public final Map<String, String> phoneInvites = new LinkedHashMap<String, String>();
        /** The days (epoch days) each user signed in. */
        public final Map<Integer, Set<Long>> signs = new HashMap<Integer, Set<Long>>();

        Circle(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public void join(int userId, int type) {
            members.put(userId, type);
            joined.put(userId, System.currentTimeMillis() / 1000);
            applicants.remove(userId);
        }

        /** The creator (type 1), or 0. */
        public int creatorId() {
            for (Map.Entry<Integer, Integer> e : members.entrySet()) {
                if (e.getValue() == 1) {
                    return e.getKey();
                }
            }
            return 0;
        }
    }

    /** A post (dynamic) in a circle, with its comments and supports (user → time). */
    public static final class Post {
        public final int id;
        public final int circleId;
        public final int userId;
        public String title;
        public String content;
        public final long addTime = System.currentTimeMillis() / 1000;
        public long lastCommentTime = addTime;
        public int lastCommentId;
        public boolean isPublic;
        public boolean hidden;
        public boolean mentionAll;
        public int type;
        public int labelId;
        public int visible;
        public String location;
        public List<Integer> visibleGroups = new ArrayList<Integer>();
        public List<Integer> remindUsers = new ArrayList<Integer>();
        /** Users named with @ in the text (MentionUserIds). */
        public List<Integer> mentionUsers = new ArrayList<Integer>();
        /** {ImageUrl, ImageHeight, ImageWidth} as the app sent them. */
        public List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        public final List<Comment> comments = new ArrayList<Comment>();
        public final Map<Integer, Long> supports = new LinkedHashMap<Integer, Long>();
        /** Users who collected (follow) the post → the last comment id they have seen. */
        public final Map<Integer, Integer> collectors = new LinkedHashMap<Integer, Integer>();

        public Post(int id, int circleId, int userId) {
            this.id = id;
            this.circleId = circleId;
            this.userId = userId;
        }
    }

    public record Comment(int id, int postId, int floor, int userId, int refId, String text,
            List<Map<String, Object>> images, long time) {
    }

    /** A report on a post or comment (Type), with the reason ids and the text. */
    public record PostReport(int reporterId, int type, int relateId, String reasons, String description) {
    }

    /** An announcement of a circle: who read it (user → time), confirmed it, supported it (user → time). */
    public static final class Notice {
        public final int id;
        public final int circleId;
        public final int creatorId;
        public String title;
        public String content;
        public String voice;
        public boolean urgent;
        public boolean needConfirm;
        public List<Integer> visibleGroups = new ArrayList<Integer>();
        public List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        public final long addTime = System.currentTimeMillis() / 1000;
        public final Map<Integer, Long> reads = new LinkedHashMap<Integer, Long>();
        public final Set<Integer> confirms = new HashSet<Integer>();
        public final List<WorkComment> comments = new ArrayList<WorkComment>();
        public final Map<Integer, Long> supports = new LinkedHashMap<Integer, Long>();

        public Notice(int id, int circleId, int creatorId) {
            this.id = id;
            this.circleId = circleId;
            this.creatorId = creatorId;
        }
    }

    /** A work module the circles offer (ModuleType as the app knows it), published or still to come, and who supported it. */
    public record Module(int id, String name, String type, boolean published, Set<Integer> supporters) {
    }

    /** An uploaded file, served back by its key. */
    public record Upload(String type, byte[] data) {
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

    public synchronized List<User> users() {
        return new ArrayList<User>(users.values());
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

    /** Circles, circle groups and chat groups take their ids from one count: the app sends any of them as a CircleId. */
    private int groupIds;

    public synchronized Circle addCircle(String name, int creatorId) {
        Circle circle = new Circle(++groupIds, name);
        circle.join(creatorId, 1);
        circles.put(circle.id, circle);
        return circle;
    }

    public synchronized Circle circle(int id) {
        return circles.get(id);
    }

    public final Map<Integer, Post> posts = new LinkedHashMap<Integer, Post>();
    public final Map<Integer, Notice> notices = new LinkedHashMap<Integer, Notice>();
    public final List<PostReport> postReports = new ArrayList<PostReport>();
    /** The circle each user switched to last. */
    public final Map<Integer, Integer> currentCircles = new HashMap<Integer, Integer>();
    public final Map<String, Upload> uploads = new HashMap<String, Upload>();
    /** Ids 1-7 are the application types of the same ids; modules still to come are added unpublished. */
    public final List<Module> modules = new ArrayList<Module>(List.of(new Module(1, "请假", "qingjia", true, new HashSet<Integer>()),
            new Module(2, "加班", "jiaban", true, new HashSet<Integer>()), new Module(3, "外勤", "waiqin", true, new HashSet<Integer>()),
            new Module(4, "出差", "chuchai", true, new HashSet<Integer>()), new Module(5, "报销", "baoxiao", true, new HashSet<Integer>()),
            new Module(6, "采购", "caigou", true, new HashSet<Integer>()), new Module(7, "自定义", "zidingyi", true, new HashSet<Integer>()),
            new Module(8, "公告", "gonggao", true, new HashSet<Integer>()), new Module(9, "日报周报", "zhouribao", true, new HashSet<Integer>()),
            new Module(10, "考勤", "kaoqin", true, new HashSet<Integer>())));
    private int circleIds;

    /** A new id for a post, comment or announcement. */
    public synchronized int nextCircleId() {
        return ++circleIds;
    }

    /** All circles and groups, in the order they were made. */
    public synchronized List<Circle> circles() {
        return new ArrayList<Circle>(circles.values());
    }

    /** An application (1 leave, 2 overtime, 3 field work, 4 trip, 5 expenses, 6 purchase, 7 other) and its approvers. */
    public static final class Application {
        public final int id;
        public final int userId;
        public final int circleId;
        public final int typeId;
        public final String content;
        public final float totalAmount;
        public final long addTime;
        /** 1 waiting for the approver at {@link #level}, 3 rejected, 4 passed. */
        public int state = 1;
        /** The level whose approver decides now; levels run 1 .. totalLevel. */
        public int level = 1;
        public final int totalLevel;
        /** In level order; a delegate is added right after the approver who handed on. */
        public final List<Approval> approvals = new ArrayList<Approval>();
        public final List<Integer> remindUserIds;
        /** ApplyDetails and ApplyImages as the app sent them (JSON objects), with their ids set. */
        public final List<Map<String, Object>> details;
        public final List<Map<String, Object>> images;
        /** Users who opened the detail. */
        public final Set<Integer> readers = new HashSet<Integer>();

        public Application(int id, int userId, int circleId, int typeId, String content, float totalAmount,
                int totalLevel, List<Integer> remindUserIds, List<Map<String, Object>> details,
                List<Map<String, Object>> images) {
            this.id = id;
            this.userId = userId;
            this.circleId = circleId;
            this.typeId = typeId;
            this.content = content;
            this.totalAmount = totalAmount;
            this.addTime = System.currentTimeMillis() / 1000;
            this.totalLevel = totalLevel;
            this.remindUserIds = remindUserIds;
            this.details = details;
            this.images = images;
        }
    }

    /** One approver's step: state 1 waiting, 2 handed on to authUserId, 3 rejected, 4 agreed. */
    public static final class Approval {
        public final int id;
        public final int userId;
        public final int level;
        public int state = 1;
        public long time;
        public String remark = "";
        public int authUserId;

        public Approval(int id, int userId, int level) {
            this.id = id;
            this.userId = userId;
            this.level = level;
        }
    }

    /** A work report (type 1 daily, 2 weekly, 3 monthly); visible 1 circle, 2 only me, 3 only the groups in range, 4 all but them. */
    public static final class Report {
        public final int id;
        public final int userId;
        public int circleId;
        public double startTime;
        public double endTime;
        public String summary;
        public String plan;
        public String sentiment;
        public int typeId;
        public int visible;
        public List<Integer> remindUserIds;
        public List<Integer> range;
        public final long addTime;
        public final Set<Integer> readers = new HashSet<Integer>();
        /** Supporter → time. */
        public final Map<Integer, Long> supports = new LinkedHashMap<Integer, Long>();
        public final List<WorkComment> comments = new ArrayList<WorkComment>();

        public Report(int id, int userId) {
            this.id = id;
            this.userId = userId;
            this.addTime = System.currentTimeMillis() / 1000;
        }
    }

    public record WorkComment(int id, int reportId, int userId, int refId, String text, long time) {
    }

    /** One attendance punch; status 0 until its address is known, then 1 normal. */
    public static final class Punch {
        public final int id;
        public final int circleId;
        public final int userId;
        public final long time;
        public String address = "";
        public double lat;
        public double lng;
        public int status;
        public String content = "";
        public List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();

        public Punch(int id, int circleId, int userId) {
            this.id = id;
            this.circleId = circleId;
            this.userId = userId;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    public final Map<Integer, Application> applications = new LinkedHashMap<Integer, Application>();
    public final Map<Integer, Report> reports = new LinkedHashMap<Integer, Report>();
    public final Map<Integer, Punch> punches = new LinkedHashMap<Integer, Punch>();
    /** The kinds an application type offers (ApplyTypeList), by type: the kinds of leave. */
    public final Map<Integer, List<ReportType>> applyKinds = new HashMap<Integer, List<ReportType>>(Map.of(
            1, List.of(new ReportType(1, "事假"), new ReportType(2, "病假"), new ReportType(3, "年假"),
                    new ReportType(4, "调休"), new ReportType(5, "婚假"), new ReportType(6, "产假"))));
    private int workIds;

    /** A new id for an application, approval, report, comment, punch, image or detail. */
    public synchronized int nextWorkId() {
        return ++workIds;
    }

    /** A chat group of a circle: its members in the order they joined; the owner may remove others. */
    public static final class ChatGroup {
        public final String id;
        public final int circleId;
        public int ownerId;
        public String name = "";
        public final long addTime = System.currentTimeMillis() / 1000;
        public final List<Integer> members = new ArrayList<Integer>();

        ChatGroup(String id, int circleId, int ownerId) {
            this.id = id;
            this.circleId = circleId;
            this.ownerId = ownerId;
        }
    }

    /**
     * An IM message waiting for its receiver: the conversation (PRIVATE or GROUP) and its target as
     * the receiver sees it (the sender, or the group), the type's tag and the encoded content.
     */
    public record ImMessage(String type, String targetId, int senderId, String tag, String content, long sentTime) {
    }

    private final Map<String, ChatGroup> chatGroups = new LinkedHashMap<String, ChatGroup>();
    private final Map<Integer, List<ImMessage>> imQueues = new HashMap<Integer, List<ImMessage>>();

    /** The user whose IM token this is, or null. */
    public synchronized User userByImToken(String imToken) {
        for (User user : users.values()) {
            if (user.imToken.equals(imToken)) {
                return user;
            }
        }
        return null;
    }

    public synchronized ChatGroup addChatGroup(int circleId, int ownerId) {
        ChatGroup group = new ChatGroup(String.valueOf(++groupIds), circleId, ownerId);
        chatGroups.put(group.id, group);
        return group;
    }

    public synchronized ChatGroup chatGroup(String id) {
        return id == null ? null : chatGroups.get(id);
    }

    public synchronized List<ChatGroup> chatGroups() {
        return new ArrayList<ChatGroup>(chatGroups.values());
    }

    public synchronized void removeChatGroup(String id) {
        chatGroups.remove(id);
    }

    public synchronized void queueIm(int userId, ImMessage message) {
        imQueues.computeIfAbsent(userId, k -> new ArrayList<ImMessage>()).add(message);
    }

    /** The messages waiting for the user, oldest first; they stay queued. */
    public synchronized List<ImMessage> pendingIm(int userId) {
        return new ArrayList<ImMessage>(imQueues.getOrDefault(userId, List.of()));
    }

    /** The messages waiting for the user, oldest first; the queue is emptied. */
    public synchronized List<ImMessage> takeIm(int userId) {
        List<ImMessage> queue = imQueues.remove(userId);
        return queue == null ? new ArrayList<ImMessage>() : queue;
    }

    /** Push notices (the JSON payloads the app's push receiver reads) waiting per user. */
    private final Map<Integer, List<String>> pushQueues = new HashMap<Integer, List<String>>();

    public synchronized void queuePush(int userId, String payload) {
        pushQueues.computeIfAbsent(userId, k -> new ArrayList<String>()).add(payload);
    }

    /** The notices waiting for the user whose device registered this push client id, oldest first; taken. */
    public synchronized List<String> takePush(String clientId) {
        for (User user : users.values()) {
            if (clientId != null && clientId.equals(user.clientId)) {
                List<String> queue = pushQueues.remove(user.id);
                return queue == null ? new ArrayList<String>() : queue;
            }
        }
        return new ArrayList<String>();
    }
}
