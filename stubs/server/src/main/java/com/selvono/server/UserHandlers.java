/*
 * Replacement of the app's backend: the user paths (login, captcha, registration, accounts,
 * profile, remarks and reports on users), answered from the Store, and the push notices that the
 * push stand-in polls for its client id (/push/poll).
 */
package com.selvono.server;

import com.selvono.server.BackendServer.Fail;
import com.selvono.server.BackendServer.Reply;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.Account;
import com.selvono.server.Store.Circle;
import com.selvono.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Function;

import static com.selvono.server.BackendServer.Reply.map;

/**
 * Binds the user request paths to handlers that read and change the in-memory Store, and also
 * exposes push notices to poll and the distinct departments and posts of a circle's members;
 * register hands each path and its handler to s.route. Handlers find the caller through r.me() or
 * r.viewer() and the named user through target, which reads UserId; a refusal is thrown as Fail,
 * while the phone check and an unknown third account answer with the error codes defined here.
 * Logins go through login, which asks the Store for a new session token and marks tokens opened by
 * captcha, so changePassword can skip the old password for them. A captcha is consumed by
 * useCaptcha only after it matches, so CaptchaConfirm can check one without using it up.
 */
final class UserHandlers {

    /** CheckPhoneExists: the phone is not registered / is registered. */
    static final int PHONE_NEW = 1000101;
    static final int PHONE_EXISTS = 1000107;
    /** ThirdAccountLogin: no user has this third account. */
    static final int ACCOUNT_UNKNOWN = 111;

    private UserHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/api/v1/User/UserLogin", UserHandlers::passwordLogin);
        s.route("/api/v1/user/GenerateCaptcha", UserHandlers::generateCaptcha);
        s.route("/api/v2/User/CaptchaConfirm", r -> Reply.ok(captchaMatches(r, r.text("Phone"))));
        s.route("/api/v1/User/PhoneLoginWithCaptcha", UserHandlers::captchaLogin);
        s.route("/api/v1/User/PhoneRegister", UserHandlers::phoneRegister);
        s.route("/api/v1/User/CheckPhoneExists", UserHandlers::checkPhoneExists);
        s.route("/api/v1/user/PasswordIsNull", r -> Reply.ok(empty(r.me().password)));
        s.route("/api/v1/user/ChangePassword", UserHandlers::changePassword);
        s.route("/api/v1/User/UserBind", UserHandlers::bind);
        s.route("/api/v1/user/ThirdAccountLogin", UserHandlers::thirdAccountLogin);
        s.route("/api/v1/User/ThirdAcountRegister", UserHandlers::thirdAccountRegister);
        s.route("/api/v1/User/UserDetail", UserHandlers::detail);
        s.route("/api/v1/User/GetUserInfo", UserHandlers::detail);
        s.route("/api/v1/user/GetUserSimpleInfo", UserHandlers::simpleInfo);
        s.route("/api/v1/user/GetRongCloudToken", r -> Reply.ok(r.me().imToken));
        s.route("/api/v1/user/AddIgetuiClientId", r -> change(r, u -> u.clientId = r.text("ClientId")));
        s.route("/api/v1/user/RemoveIgetuiClientId", UserHandlers::removeClientId);
        s.route("/push/poll", r -> Reply.ok(r.store.takePush(r.text("clientid"))));
        s.route("/api/v1/User/AddFeedback", UserHandlers::addFeedback);
        s.route("/api/v1/User/UserBackgroundChange", r -> change(r, u -> u.background = r.text("Background")));
        s.route("/api/v1/User/UserRemarkNameSet", UserHandlers::setRemarkName);
        s.route("/api/v1/User/UserReportTypeGet", UserHandlers::reportTypes);
        s.route("/api/v1/User/UserReport", UserHandlers::reportUser);
        s.route("/api/v2/User/UserIsManagerCheck", UserHandlers::managerCheck);
        s.route("/api/v1/User/UserSexChange", r -> change(r, u -> u.sex = r.text("Sex")));
        s.route("/api/v1/User/UserSignatureChange", r -> change(r, u -> u.signature = r.text("Signature")));
        s.route("/api/v1/User/UserIconChange", r -> change(r, u -> u.icon = r.text("Icon")));
        s.route("/api/v1/User/UserDeptChange", r -> change(r, u -> u.dept = r.text("Dept")));
        s.route("/api/v1/User/UserPostChange", r -> change(r, u -> u.post = r.text("Post")));
        s.route("/api/v1/User/UserContactChange", r -> change(r, u -> u.contact = r.text("Contact")));
        s.route("/api/v1/User/UserEmailChange", r -> change(r, u -> u.email = r.text("Email")));
        s.route("/api/v1/User/UserNicknameChange", UserHandlers::changeNickName);
        s.route("/api/v1/User/UserAreaChange", r -> change(r, u -> u.area = r.text("Area")));
        s.route("/api/v1/User/UserBirthdayChange", r -> change(r, u -> u.birthday = r.number("Birthday")));
        s.route("/api/v1/Circle/CircleDeptListGet", r -> memberValues(r, u -> u.dept));
        s.route("/api/v1/Circle/CirclePostListGet", r -> memberValues(r, u -> u.post));
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** Opens a session for the user and answers the Login the app stores. */
    private static Reply login(Request r, User u, boolean byCaptcha) {
        return Reply.ok(map("UserId", u.id, "Token", r.store.newToken(u, byCaptcha), "NickName", u.nickName,
                "Icon", u.icon, "Phone", u.phone, "Background", u.background, "RongCloudToken", u.imToken,
                "IsKF", u.kf, "PunchInOutStatus", u.punchStatus, "PunchInOutTime", u.punchTime,
                "PunchInOutDay", u.punchDay));
    }

    private static boolean captchaMatches(Request r, String phone) {
        String captcha = r.store.captcha(phone);
        return captcha != null && captcha.equals(r.text("Captcha"));
    }

    private static void useCaptcha(Request r, String phone) {
        if (!captchaMatches(r, phone)) {
            throw new Fail("验证码错误");
        }
        r.store.useCaptcha(phone);
    }

    private static Reply passwordLogin(Request r) {
        User u = r.store.userByPhone(r.text("AccountName"));
        if (u == null) {
            throw new Fail("账号不存在");
        }
        if (empty(u.password) || !u.password.equals(r.text("Password"))) {
            throw new Fail("密码错误");
        }
        return login(r, u, false);
    }

    private static Reply generateCaptcha(Request r) {
        String phone = r.text("Phone");
        if (empty(phone)) {
            throw new Fail("请输入手机号");
        }
        r.store.newCaptcha(phone);
        return Reply.ok();
    }

    /** The account switch: the device named by the user's client id no longer gets this user's pushes. */
    private static Reply removeClientId(Request r) {
        User u = r.store.user(r.integer("UserId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        u.clientId = null;
        return Reply.ok();
    }

    private static Reply captchaLogin(Request r) {
        String phone = r.text("Phone");
        User u = r.store.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        useCaptcha(r, phone);
        return login(r, u, true);
    }

    private static Reply checkPhoneExists(Request r) {
        return r.store.userByPhone(r.text("Phone")) == null
                ? Reply.error(PHONE_NEW, "该手机号未注册")
                : Reply.error(PHONE_EXISTS, "该手机号已注册");
    }

    /**
     * Registers by phone and captcha; a third account sent along (Type 1-3, Account) is bound. With
     * a third account, a registered phone is no refusal: the account is bound to its user, who is
     * logged in (a third-party sign-in that ends at a registered phone).
     */
    private static Reply phoneRegister(Request r) {
        String phone = r.text("Phone");
        if (empty(phone)) {
            throw new Fail("请输入手机号");
        }
        int type = r.integer("Type");
        String account = r.text("Account");
        boolean third = type != 0 && !empty(account);
        User u = r.store.userByPhone(phone);
        if (u != null && !third) {
            throw new Fail("该手机号已注册");
        }
        if (third && r.store.userByAccount(type, account) != null) {
            throw new Fail("该账号已绑定其他用户");
        }
        useCaptcha(r, phone);
        if (u == null) {
            u = r.store.addUser(phone, r.text("NickName"));
            u.password = r.text("Password");
            u.icon = r.text("Icon");
        }
        if (third) {
            u.accounts.put(type, account(r, type, account));
        }
        return login(r, u, true);
    }

    private static Account account(Request r, int type, String account) {
        return new Account(type, account, r.text("AccessToken"), r.text("AccessTokenSecret"), r.number("ExpireTime"));
    }

    /** The old password is checked, unless there is none or the session was opened with a captcha. */
    private static Reply changePassword(Request r) {
        User u = r.me();
        String old = r.text("OldPassword");
        boolean oldNeeded = !empty(u.password) && !(empty(old) && r.store.openedByCaptcha(r.token()));
        if (oldNeeded && !u.password.equals(old)) {
            throw new Fail("原密码错误");
        }
        if (empty(r.text("NewPassword"))) {
            throw new Fail("请输入新密码");
        }
        u.password = r.text("NewPassword");
        return Reply.ok();
    }

    /** Status 1 binds Account (Type 0 = phone, with Captcha and Password; 1-3 = third), 0 unbinds it. */
    private static Reply bind(Request r) {
        User u = r.me();
        int type = r.integer("Type");
        String account = r.text("Account");
        if (empty(account)) {
            throw new Fail("账号不能为空");
        }
        if (r.integer("Status") == 0) {
            boolean bound = type == 0 ? account.equals(u.phone)
                    : u.accounts.containsKey(type) && u.accounts.get(type).account().equals(account);
            if (!bound) {
                throw new Fail("该账号未绑定");
            }
            if (u.accountCount() < 2) {
                throw new Fail("该账号不能取消绑定");
            }
            if (type == 0) {
                u.phone = null;
            } else {
                u.accounts.remove(type);
            }
            return Reply.ok();
        }
        User owner = type == 0 ? r.store.userByPhone(account) : r.store.userByAccount(type, account);
        if (owner != null && owner != u) {
            throw new Fail("该账号已绑定其他用户");
        }
        if (type == 0) {
            useCaptcha(r, account);
            u.phone = account;
            if (!empty(r.text("Password"))) {
                u.password = r.text("Password");
            }
        } else {
            u.accounts.put(type, account(r, type, account));
        }
        return Reply.ok();
    }

    private static Reply thirdAccountLogin(Request r) {
        User u = r.store.userByAccount(r.integer("Type"), r.text("OpenId"));
        if (u == null) {
            return Reply.error(ACCOUNT_UNKNOWN, "该账号尚未注册");
        }
        return login(r, u, false);
    }

    private static Reply thirdAccountRegister(Request r) {
        int type = r.integer("type");
        String openId = r.text("openId");
        if (type < 1 || type > 3 || empty(openId)) {
            throw new Fail("第三方账号无效");
        }
        User u = r.store.userByAccount(type, openId);
        if (u == null) {
            u = r.store.addUser(null, r.text("nickName"));
            u.icon = r.text("Icon");
            u.accounts.put(type, new Account(type, openId, null, null, 0));
        }
        return login(r, u, false);
    }

    private static User target(Request r) {
        User u = r.store.user(r.integer("UserId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** UserDetail / GetUserInfo: the user seen by the caller; UserType is the role in CircleId. */
    private static Reply detail(Request r) {
        User u = target(r);
        User viewer = r.viewer();
        boolean self = viewer == u;
        Circle circle = r.store.circle(r.integer("CircleId"));
        Integer role = circle == null ? null : circle.members.get(u.id);
        List<Map<String, Object>> accounts = new ArrayList<Map<String, Object>>();
        if (self) {
            boolean removable = u.accountCount() > 1;
            if (u.phone != null) {
                accounts.add(map("Account", u.phone, "Type", 0, "CanRemove", removable));
            }
            for (Account a : u.accounts.values()) {
                accounts.add(map("Account", a.account(), "AccessToken", a.accessToken(),
                        "AccessTokenSecret", a.accessTokenSecret(), "ExpireTime", a.expireTime(),
                        "Type", a.type(), "CanRemove", removable));
            }
        }
        return Reply.ok(map("UserID", String.valueOf(u.id), "NickName", u.nickName,
                "RemarkName", viewer == null ? null : viewer.remarks.get(u.id), "Sex", u.sex, "Phone", u.phone,
                "Email", u.email, "Icon", u.icon, "Contact", u.contact, "Dept", u.dept, "Post", u.post,
                "Area", u.area, "Birthday", u.birthday, "Signature", u.signature, "Background", u.background,
                "UserType", role == null ? 0 : role, "IsKF", u.kf,
                "RongCloudToken", self ? u.imToken : null, "BindAccounts", self ? accounts : null,
                "PunchInOutStatus", u.punchStatus, "PunchInOutTime", u.punchTime, "PunchInOutDay", u.punchDay,
                "Dynamics", viewer == null ? null : CircleHandlers.postList(r, CircleHandlers.postsBy(r, viewer),
                        p -> p.addTime, viewer)));
    }

    private static Reply simpleInfo(Request r) {
        User u = target(r);
        return Reply.ok(map("UserId", u.id, "NickName", u.nickName, "Icon", u.icon, "Phone", u.phone,
                "Email", u.email, "Post", u.post));
    }

    private static Reply change(Request r, Consumer<User> change) {
        change.accept(r.me());
        return Reply.ok();
    }

    private static Reply changeNickName(Request r) {
        User u = r.me();
        if (empty(r.text("NickName"))) {
            throw new Fail("昵称不能为空");
        }
        u.nickName = r.text("NickName");
        return Reply.ok();
    }

    private static Reply addFeedback(Request r) {
        User u = r.me();
        if (empty(r.text("content"))) {
            throw new Fail("请输入反馈内容");
        }
        r.store.feedback.add(new Store.Feedback(u.id, r.text("content"), System.currentTimeMillis() / 1000));
        return Reply.ok();
    }

    /** An empty RemarkName clears the remark. */
    private static Reply setRemarkName(Request r) {
        User u = r.me();
        User other = target(r);
        if (empty(r.text("RemarkName"))) {
            u.remarks.remove(other.id);
        } else {
            u.remarks.put(other.id, r.text("RemarkName"));
        }
        return Reply.ok();
    }

    static Reply reportTypes(Request r) {
        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        for (Store.ReportType t : r.store.reportTypes) {
            types.add(map("Id", t.id(), "Type", t.name(), "IsSelect", false));
        }
        return Reply.ok(types).with("totalsize", types.size());
    }

    /** TypeIds is a comma-separated list of report type ids. */
    private static Reply reportUser(Request r) {
        User u = r.me();
        User other = target(r);
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : (r.text("TypeIds") == null ? "" : r.text("TypeIds")).split(",")) {
            for (Store.ReportType t : r.store.reportTypes) {
                if (String.valueOf(t.id()).equals(id.trim())) {
                    ids.add(t.id());
                }
            }
        }
        if (ids.isEmpty()) {
            throw new Fail("请选择举报类型");
        }
        r.store.complaints.add(new Store.Complaint(u.id, other.id, ids, r.text("Description"),
                System.currentTimeMillis() / 1000));
        return Reply.ok();
    }

    private static Circle circle(Request r) {
        Circle circle = r.store.circle(r.integer("CircleId"));
        if (circle == null) {
            throw new Fail("圈子不存在");
        }
        return circle;
    }

    /** The caller's role in the circle: 0 member (or none), 1 creator, 2 manager. */
    private static Reply managerCheck(Request r) {
        Integer role = circle(r).members.get(r.me().id);
        return Reply.ok(role == null ? 0 : role);
    }

    /** The distinct non-empty values (departments, posts) that the circle's members gave. */
    private static Reply memberValues(Request r, Function<User, String> field) {
        TreeSet<String> values = new TreeSet<String>();
        for (int id : circle(r).members.keySet()) {
            String value = field.apply(r.store.user(id));
            if (!empty(value)) {
                values.add(value);
            }
        }
        return Reply.ok(new ArrayList<String>(values)).with("totalsize", values.size());
    }
}
