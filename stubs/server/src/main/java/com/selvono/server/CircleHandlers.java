/*
 * Replacement of the app's backend: the circle paths. Circles and their members, join requests and
 * audits, sign-ins, circle groups (部落: circles under a parent circle), posts with their comments,
 * supports, collections and topics, announcements with their read, confirm, comment and support
 * state per user, the colleague-circle paths (create, search, apply, invite by phone, quit) and the
 * work modules, all answered from the Store. A comment, reply or support queues a push notice for
 * the post's author (or the commenter replied to). Join requests that wait for an audit and invites
 * also queue the app's 系统消息 prompt (RC:OrganizeMsg) for the managers or the invitee. Uploads
 * (UploadHandlers) are registered from here.
 */
package com.selvono.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvono.server.BackendServer.Fail;
import com.selvono.server.BackendServer.Reply;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.Circle;
import com.selvono.server.Store.Comment;
import com.selvono.server.Store.Module;
import com.selvono.server.Store.Notice;
import com.selvono.server.Store.Post;
import com.selvono.server.Store.User;
import com.selvono.server.Store.WorkComment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.selvono.server.BackendServer.Reply.map;
import static com.selvono.server.UserHandlers.empty;

final class CircleHandlers {

    /** AddCircle answers: created, no name, the name is taken, the caller made too many circles. */
    static final int CREATED = 0;
    static final int NO_NAME = 1;
    static final int NAME_TAKEN = 6;
    static final int TOO_MANY = 7;
    static final int MAX_CREATED = 5;
    /** 系统消息 prompts: a join request, an invite; the sender of a circle's prompts. */
    static final int JOIN_REQUEST = 1;
    static final int INVITE = 2;
    static final int SYSTEM_SENDER = 100004;

    private static final Gson GSON = new Gson();
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");

    private CircleHandlers() {
    }

    static void register(BackendServer s) {
        UploadHandlers.register(s);
        String c = "/api/v1/Circle/";
        s.route("/API/V2/Circle/GetCircleAttention", CircleHandlers::myCircles);
        s.route(c + "GetCircleDetail", r -> Reply.ok(detail(r, circle(r, "circleId"), r.me())));
        s.route(c + "GetCircleMember", CircleHandlers::members);
        s.route(c + "GetCircleGroupMember", CircleHandlers::members);
        s.route(c + "CircleAttentionStatus", CircleHandlers::attention);
        s.route(c + "CircleSign", CircleHandlers::sign);
        s.route(c + "CircleBannerClose", r -> {
            r.me().closedBanners.add(r.integer("BannerId"));
            return Reply.ok();
        });
        s.route(c + "CircleIconChange", CircleHandlers::changeIcon);
        s.route(c + "CircleDetailChange", CircleHandlers::changeDetail);
        s.route(c + "CircleInviteTypeChange", r -> edit(r, x -> x.inviteType = r.integer("InviteType")));
        s.route(c + "CircleGroupEdit", CircleHandlers::editGroup);
        s.route(c + "CircleSwitch", CircleHandlers::switchCircle);
        s.route(c + "KickCircle", CircleHandlers::kick);
        s.route(c + "CircleGroupKick", CircleHandlers::kick);
        s.route(c + "CircleManagerHandle", CircleHandlers::setManager);
        s.route(c + "CircleGroupManagerHandle", CircleHandlers::setManager);
        s.route(c + "CircleApplyJoinAudit", CircleHandlers::audit);
        s.route(c + "CircleGroupApplyJoinAudit", CircleHandlers::audit);
        s.route(c + "CircleTransfer", r -> Reply.ok(detail(r, transfer(r), r.me())));
        s.route(c + "CircleGroupTransfer", r -> Reply.ok(group(r, transfer(r), r.me(), true)));
        s.route(c + "CircleHotTopicGet", r -> topics(r, ""));
        s.route(c + "CircleTopicSearch", r -> topics(r, r.text("Keyword")));
        s.route(c + "GetMyCircleGroupList", CircleHandlers::myGroups);
        s.route(c + "CircleGroupSearch", CircleHandlers::searchGroups);
        s.route(c + "circleGroupDetail", r -> Reply.ok(group(r, circle(r, "circleId"), r.me(), true)));
        s.route(c + "CircleGroupAdd", CircleHandlers::addGroup);
        s.route(c + "CircleGroupInviteJoin", CircleHandlers::inviteUsers);
        s.route(c + "CircleGroupInviteNew", CircleHandlers::invitePhone);
        s.route(c + "CircleGroupExit", CircleHandlers::quit);
        s.route(c + "QuitCircle", CircleHandlers::quit);
        s.route(c + "CircleGroupApplyJoin", CircleHandlers::apply);
        s.route(c + "CircleApplyJoin", CircleHandlers::apply);
        s.route(c + "GetCircleGroupInviteContent", CircleHandlers::inviteContent);
        s.route(c + "AddCircle", CircleHandlers::addCircle);
        s.route(c + "PhoneInvite", CircleHandlers::phoneInvite);
        s.route(c + "CircleGroupInviteJoinAudit", CircleHandlers::answerInvite);
        s.route(c + "CircleSearch", CircleHandlers::searchCircles);
        String d = "/api/v1/CircleDynamic/";
        s.route("/api/v2/CircleDynamic/CircleDynamicGet_TB", CircleHandlers::feed);
        s.route(d + "CircleDynamicPublishGet", CircleHandlers::userPosts);
        s.route(d + "CircleDynamicDetail", r -> Reply.ok(post(r, visiblePost(r, "dynamicId"), r.me())));
        s.route(d + "CircleDynamicDetail_TB", r -> Reply.ok(post(r, visiblePost(r, "dynamicId"), r.me())));
        s.route(d + "CircleDynamicAdd", CircleHandlers::addPost);
        s.route(d + "CircleDynamicEdit", CircleHandlers::editPost);
        s.route(d + "CircleDynamicDelete", CircleHandlers::deletePost);
        s.route(d + "CircleDynamicHide", CircleHandlers::hidePost);
        s.route(d + "CircleDynamicSupportNew", CircleHandlers::supportPost);
        s.route(d + "CircleDynamicCommentAdd", CircleHandlers::addComment);
        s.route(d + "CircleDynamicCommentDelete", CircleHandlers::deleteComment);
        s.route(d + "CircleDynamicReport", CircleHandlers::reportPost);
        s.route(d + "DynamicReportTypeGet", UserHandlers::reportTypes);
        s.route(d + "getmlink", r -> Reply.ok(shareUrl(r, visiblePost(r, "dynamicId"))));
        s.route(d + "CircleDynamicCollection", CircleHandlers::collect);
        s.route(d + "CircleDynamicCollectionGet", CircleHandlers::collections);
        String a = "/api/v1/CircleAnnouncement/";
        s.route(a + "CircleAnnouncementListGet", CircleHandlers::notices);
        s.route(a + "CircleAnnouncementDetailGet", CircleHandlers::noticeDetail);
        s.route(a + "CircleAnnouncementAdd", CircleHandlers::addNotice);
        s.route(a + "CircleAnnouncementDelete", CircleHandlers::deleteNotice);
        s.route(a + "CircleAnnouncementGroupGet", CircleHandlers::noticeGroups);
        s.route(a + "CircleAnnouncementConfirm", CircleHandlers::confirmNotice);
        s.route(a + "CircleAnnouncementCommentAdd", CircleHandlers::commentNotice);
        s.route(a + "CircleAnnouncementSupport", CircleHandlers::supportNotice);
        s.route("/api/v1/WorkModule/GetWorkModule", CircleHandlers::modules);
        s.route("/api/v1/WorkModule/WorkModuleSupport", CircleHandlers::supportModule);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- circles and members ----

    static Circle circle(Request r, String key) {
        Circle c = r.store.circle(r.integer(key));
        if (c == null) {
            throw new Fail("圈子不存在");
        }
        return c;
    }

    static Circle memberCircle(Request r, String key, User me) {
        Circle c = circle(r, key);
        if (!c.members.containsKey(me.id)) {
            throw new Fail("你还不是该圈子的成员");
        }
        return c;
    }

    /** The creator or a manager of the circle, or of the circle a group belongs to. */
    static boolean manages(Store store, Circle c, int userId) {
        if (c.members.getOrDefault(userId, 0) > 0) {
            return true;
        }
        Circle parent = c.parentId == 0 ? null : store.circle(c.parentId);
        return parent != null && manages(store, parent, userId);
    }

    static Circle managedCircle(Request r, String key, User me) {
        Circle c = circle(r, key);
        if (!manages(r.store, c, me.id)) {
            throw new Fail("只有管理员可以这样做");
        }
        return c;
    }

    static User user(Request r, int id) {
        User u = r.store.user(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** 0 not joined, 1 joined, 2 waiting for an audit. */
    static int joinState(Circle c, int userId) {
        return c.members.containsKey(userId) ? 1 : c.applicants.contains(userId) ? 2 : 0;
    }

    /** A join waits for an audit: in a circle whose invite type asks for one, in a secret group. */
    static boolean auditNeeded(Circle c) {
        return c.parentId == 0 ? c.inviteType == 1 : c.secret;
    }

    /** A post is the circle's it is filed under, and a group's it is shown to (not one it is kept from, Visible 3). */
    static boolean belongsTo(Post p, Circle c) {
        return p.circleId == c.id || p.visible != 3 && p.visibleGroups.contains(c.id);
    }

    /** The posts of the circle (or those shown to a group), newest first. */
    static List<Post> postsOf(Request r, Circle c) {
        List<Post> list = new ArrayList<Post>();
        for (Post p : r.store.posts.values()) {
            if (belongsTo(p, c)) {
                list.add(0, p);
            }
        }
        return list;
    }

    static Map<String, Object> circleJson(Request r, Circle c, User me) {
        List<Post> posts = postsOf(r, c);
        long today = now() - now() % 86400;
        int todayCount = 0;
        for (Post p : posts) {
            todayCount += p.addTime >= today ? 1 : 0;
        }
        User creator = r.store.user(c.creatorId());
        return map("CircleId", c.id, "CircleName", c.name, "Icon", c.icon, "Description", c.description,
                "LastDynamic", posts.isEmpty() ? null : posts.get(0).title, "TodayDynamicCount", todayCount,
                "IsAttention", c.members.containsKey(me.id) || c.followers.contains(me.id),
                "IsManager", manages(r.store, c, me.id), "Creator", creator == null ? null : creator.nickName,
                "AddTime", c.addTime, "CreatorName", creator == null ? null : creator.nickName);
    }

    static Map<String, Object> detail(Request r, Circle c, User me) {
        Set<Long> days = c.signs.getOrDefault(me.id, Set.of());
        User creator = r.store.user(c.creatorId());
        boolean manager = manages(r.store, c, me.id);
        return map("Id", c.id, "CircleName", c.name, "Icon", c.icon, "Description", c.description,
                "AttentionNum", c.members.size() + c.followers.size(), "DynamicNum", postsOf(r, c).size(),
                "IsJoin", joinState(c, me.id), "InviteType", c.inviteType,
                "UnAuditMemberCount", manager ? c.applicants.size() : 0,
                "UserType", c.members.getOrDefault(me.id, 0),
                "IsAttention", c.members.containsKey(me.id) || c.followers.contains(me.id),
                "IsSign", days.contains(now() / 86400), "ContinueSign", signDays(days),
                "CreatorName", creator == null ? null : creator.nickName, "CreatorId", c.creatorId(),
                "Labels", List.of());
    }

    static Map<String, Object> member(Request r, Circle c, int userId) {
        User u = r.store.user(userId);
        int posts = 0;
        for (Post p : r.store.posts.values()) {
            posts += p.circleId == c.id && p.userId == userId ? 1 : 0;
        }
        return map("Id", userId, "UserId", userId, "NickName", u.nickName, "UserName", u.nickName, "Icon", u.icon,
                "Phone", u.phone, "Email", u.email, "Post", u.post, "CircleId", String.valueOf(c.id),
                "Type", c.members.getOrDefault(userId, 0), "AddTime", c.joined.getOrDefault(userId, c.addTime),
                "DynamicCount", posts, "Description", u.signature);
    }

    static List<Map<String, Object>> memberList(Request r, Circle c, Iterable<Integer> ids, String keyword) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int id : ids) {
            User u = r.store.user(id);
            if (empty(keyword) || (u.nickName != null && u.nickName.contains(keyword))
                    || (u.phone != null && u.phone.contains(keyword))) {
                list.add(member(r, c, id));
            }
        }
        return list;
    }

    static Reply myCircles(Request r) {
        User me = r.me();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Integer current = r.store.currentCircles.get(me.id);
        for (Circle c : r.store.circles()) {
            if (c.parentId == 0 && (c.members.containsKey(me.id) || c.followers.contains(me.id))) {
                list.add(current != null && current == c.id ? 0 : list.size(), circleJson(r, c, me));
            }
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    /** Status 2 lists the users waiting for an audit (managers only); any other value the members. */
    static Reply members(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        if (r.integer("Status") != 2) {
            List<Map<String, Object>> list = memberList(r, c, c.members.keySet(), r.text("keyword"));
            return Reply.ok(list).with("totalsize", list.size());
        }
        if (!manages(r.store, c, me.id)) {
            throw new Fail("只有管理员可以审核");
        }
        List<Map<String, Object>> list = memberList(r, c, c.applicants, r.text("keyword"));
        return Reply.ok(list).with("totalsize", list.size());
    }

    static Reply attention(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        if (r.integer("Status") == 1) {
            if (!c.members.containsKey(me.id)) {
                c.followers.add(me.id);
            }
        } else {
            c.followers.remove(me.id);
        }
        return Reply.ok();
    }

    /** The days signed in a row, ending today or yesterday. */
    static int signDays(Set<Long> days) {
        long day = now() / 86400;
        if (!days.contains(day)) {
            day--;
        }
        int count = 0;
        while (days.contains(day - count)) {
            count++;
        }
        return count;
    }

    static Reply sign(Request r) {
        User me = r.me();
        Circle c = memberCircle(r, "CircleId", me);
        Set<Long> days = c.signs.computeIfAbsent(me.id, k -> new LinkedHashSet<Long>());
        days.add(now() / 86400);
        return Reply.ok(signDays(days));
    }

    static Reply changeIcon(Request r) {
        Circle c = managedCircle(r, "CircleId", r.me());
        c.icon = r.text("Icon");
        return Reply.ok(circleJson(r, c, r.me()));
    }

    static Reply changeDetail(Request r) {
        if (empty(r.text("CircleName"))) {
            throw new Fail("名称不能为空");
        }
        return edit(r, c -> {
            c.name = r.text("CircleName");
            c.description = r.text("Description");
        });
    }

    static Reply edit(Request r, Consumer<Circle> change) {
        change.accept(managedCircle(r, "CircleId", r.me()));
        return Reply.ok();
    }

    static Reply editGroup(Request r) {
        if (empty(r.text("circleName"))) {
            throw new Fail("名称不能为空");
        }
        return edit(r, c -> {
            c.name = r.text("circleName");
            c.secret = r.integer("isSecret") == 1;
            c.description = r.text("description");
            c.inviteType = r.integer("inviteType");
            if (!empty(r.text("Icon"))) {
                c.icon = r.text("Icon");
            }
        });
    }

    static Reply switchCircle(Request r) {
        User me = r.me();
        r.store.currentCircles.put(me.id, memberCircle(r, "CircleId", me).id);
        return Reply.ok();
    }

    /** A manager removes a member; the creator stays. */
    static Reply kick(Request r) {
        Circle c = managedCircle(r, "CircleId", r.me());
        int userId = r.integer("UserId");
        if (!c.members.containsKey(userId)) {
            throw new Fail("该用户不是成员");
        }
        if (userId == c.creatorId()) {
            throw new Fail("不能移除创建者");
        }
        c.members.remove(userId);
        return Reply.ok();
    }

    /** The creator makes a member a manager (Status 1) or a plain member again (0). */
    static Reply setManager(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        if (c.creatorId() != me.id) {
            throw new Fail("只有创建者可以设置管理员");
        }
        int userId = r.integer("UserId");
        if (!c.members.containsKey(userId) || userId == me.id) {
            throw new Fail("该用户不是成员");
        }
        c.members.put(userId, r.integer("Status") == 1 ? 2 : 0);
        return Reply.ok();
    }

    /** Status 1 lets the applicant in; 0 or 2 turns the request down. */
    static Reply audit(Request r) {
        Circle c = managedCircle(r, "CircleId", r.me());
        int userId = r.integer("UserId");
        if (!c.applicants.contains(userId)) {
            throw new Fail("没有该用户的申请");
        }
        if (r.integer("Status") == 1) {
            c.join(userId, 0);
        } else {
            c.applicants.remove(userId);
        }
        return Reply.ok();
    }

    /** The creator hands the circle to a member and stays on as a manager. */
    static Circle transfer(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        int userId = r.integer("UserId");
        if (c.creatorId() != me.id) {
            throw new Fail("只有创建者可以转让");
        }
        if (!c.members.containsKey(userId) || userId == me.id) {
            throw new Fail("该用户不是成员");
        }
        c.members.put(me.id, 2);
        c.members.put(userId, 1);
        return c;
    }

    /** Members join at once, or wait for an audit where the circle asks for one. */
    static Reply apply(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        if (c.members.containsKey(me.id)) {
            throw new Fail("你已经是成员了");
        }
        if (auditNeeded(c)) {
            c.applicants.add(me.id);
            // The managers hear of it: the circle's, and for a group also its own.
            Set<Integer> told = new LinkedHashSet<Integer>(c.members.keySet());
            if (c.parentId != 0) {
                told.addAll(r.store.circle(c.parentId).members.keySet());
            }
            for (int manager : told) {
                if (manages(r.store, c, manager)) {
                    organize(r, c, JOIN_REQUEST, me, manager, me.nickName + "申请加入" + c.name);
                }
            }
        } else {
            c.join(me.id, 0);
        }
        return Reply.ok();
    }

    /**
     * Queues the 系统消息 prompt (RC:OrganizeMsg) about a join request (type 1) or an invite (2) for a
     * user; the actor is the applicant or the inviter. A circle's comes from the system sender 100004,
     * which the app lists among the circle messages; a group's from the actor, listed among the group
     * messages.
     */
    static void organize(Request r, Circle c, int type, User actor, int to, String content) {
        Circle circle = c.parentId == 0 ? c : r.store.circle(c.parentId);
        User creator = r.store.user(circle.creatorId());
        User groupCreator = r.store.user(c.creatorId());
        boolean group = circle != c;
        Map<String, Object> msg = map("Type", type, "Status", 0, "UserId", actor.id,
                "Icon", actor.icon == null ? "" : actor.icon, "NickName", actor.nickName,
                "Phone", actor.phone == null ? "" : actor.phone, "Email", actor.email == null ? "" : actor.email,
                "CircleId", circle.id, "CircleName", circle.name,
                "CircleCreater", creator == null ? "" : creator.nickName, "CircleMemberCount", circle.members.size(),
                "CircleGroupId", group ? c.id : 0, "CircleGroupName", group ? c.name : "",
                "CircleGroupCreater", group && groupCreator != null ? groupCreator.nickName : "",
                "CircleGroupMemberCount", group ? c.members.size() : 0, "Content", content);
        int sender = group ? actor.id : SYSTEM_SENDER;
        r.store.queueIm(to, new Store.ImMessage("PRIVATE", String.valueOf(sender), sender, "RC:OrganizeMsg",
                Base64.getEncoder().encodeToString(GSON.toJson(msg).getBytes(StandardCharsets.UTF_8)),
                System.currentTimeMillis()));
    }

    static Reply quit(Request r) {
        User me = r.me();
        Circle c = memberCircle(r, "CircleId", me);
        if (c.creatorId() == me.id) {
            throw new Fail("创建者不能退出，请先转让");
        }
        c.members.remove(me.id);
        c.followers.remove(me.id);
        r.store.currentCircles.remove(me.id, c.id);
        return Reply.ok();
    }

    /** Users the caller may add: any member where the invite type is 0, else managers only. */
    static void checkInviter(Request r, Circle c, User me) {
        if (!c.members.containsKey(me.id) || (c.inviteType == 1 && !manages(r.store, c, me.id))) {
            throw new Fail("只有管理员可以邀请");
        }
    }

    /** UserId holds the invited user ids joined by commas; they become members. */
    static Reply inviteUsers(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        checkInviter(r, c, me);
        List<Integer> ids = ids(r.text("UserId"));
        if (ids.isEmpty()) {
            throw new Fail("请选择成员");
        }
        for (int id : ids) {
            user(r, id);
            if (!c.members.containsKey(id)) {
                c.join(id, 0);
                organize(r, c, INVITE, me, id, me.nickName + "邀请你加入" + c.name);
            }
        }
        return Reply.ok();
    }

    /** The user with the phone becomes a member; a phone with no account is kept as an invite. */
    static boolean invite(Request r, Circle c, String phone, String name) {
        User u = r.store.userByPhone(phone);
        if (u != null && c.members.containsKey(u.id) || u == null && c.phoneInvites.containsKey(phone)) {
            return false;
        }
        if (u != null) {
            c.join(u.id, 0);
            organize(r, c, INVITE, r.me(), u.id, r.me().nickName + "邀请你加入" + c.name);
        } else {
            c.phoneInvites.put(phone, name);
        }
        return true;
    }

    static Reply invitePhone(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        checkInviter(r, c, me);
        if (empty(r.text("Phone"))) {
            throw new Fail("请输入手机号");
        }
        if (!invite(r, c, r.text("Phone"), r.text("NickName"))) {
            throw new Fail("已邀请");
        }
        return Reply.ok();
    }

    /** NamePhone is "name-phone;name-phone"; Status 0 some were invited, 1 all were invited before. */
    static Reply phoneInvite(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        checkInviter(r, c, me);
        List<String> done = new ArrayList<String>();
        for (String entry : (r.text("NamePhone") == null ? "" : r.text("NamePhone")).split(";")) {
            int dash = entry.lastIndexOf('-');
            String phone = entry.substring(dash + 1).trim();
            if (!phone.isEmpty() && invite(r, c, phone, dash < 0 ? "" : entry.substring(0, dash).trim())) {
                done.add(phone);
            }
        }
        return Reply.ok(map("SucPhone", String.join(";", done), "Status", done.isEmpty() ? 1 : 0));
    }

    /** The invited user takes (Status 1) or declines an invite the app received as a message. */
    static Reply answerInvite(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        if (r.integer("UserId") != me.id) {
            throw new Fail("只能处理自己的邀请");
        }
        c.phoneInvites.remove(me.phone);
        if (r.integer("Status") == 1 && !c.members.containsKey(me.id)) {
            c.join(me.id, 0);
        }
        return Reply.ok();
    }

    /**
     * The invite card of a circle, a circle group or a chat group, for anyone who may view it. Its URL
     * carries what the app's scanner reads: iscircle 1 a circle; iscircle 0 with ischat 0 a circle
     * group, with ischat 1 a chat group; circleid its id.
     */
    static Reply inviteContent(Request r) {
        User me = r.me();
        Store.ChatGroup g = r.store.chatGroup(r.text("CircleId"));
        if (g != null) {
            return Reply.ok(map("Content", me.nickName + "邀请你加入群聊「" + g.name + "」", "NickName", me.nickName,
                    "MemberCount", g.members.size(), "InviteUrl",
                    base(r) + "/API/v1/Group/GetChatGroupInfo?GroupId=" + g.id + "&iscircle=0&ischat=1&circleid=" + g.id));
        }
        Circle c = circle(r, "CircleId");
        int isCircle = c.parentId == 0 ? 1 : 0;
        return Reply.ok(map("Content", me.nickName + "邀请你加入「" + c.name + "」", "NickName", me.nickName,
                "CircleIcon", c.icon, "MemberCount", c.members.size(),
                "InviteUrl", base(r) + "/api/v1/Circle/circleGroupDetail?circleId=" + c.id
                        + "&iscircle=" + isCircle + "&ischat=" + (isCircle == 1 ? 2 : 0) + "&circleid=" + c.id));
    }

    static Reply addCircle(Request r) {
        User me = r.me();
        String name = r.text("CircleName") == null ? "" : r.text("CircleName").trim();
        int status = CREATED;
        int made = 0;
        for (Circle c : r.store.circles()) {
            if (c.parentId == 0 && c.name.equals(name)) {
                status = NAME_TAKEN;
            }
            made += c.parentId == 0 && c.creatorId() == me.id ? 1 : 0;
        }
        status = name.isEmpty() ? NO_NAME : status == CREATED && made >= MAX_CREATED ? TOO_MANY : status;
        if (status != CREATED) {
            return Reply.ok(map("CircleId", 0, "Status", status));
        }
        Circle c = r.store.addCircle(name, me.id);
        r.store.currentCircles.put(me.id, c.id);
        return Reply.ok(map("CircleId", c.id, "Status", CREATED));
    }

    /** Circles by name, newest first, after the cursor (LastTime, LastId) of the previous page. */
    static Reply searchCircles(Request r) {
        User me = r.me();
        String keyword = r.text("keyword");
        List<Circle> found = new ArrayList<Circle>();
        for (Circle c : r.store.circles()) {
            if (c.parentId == 0 && (empty(keyword) || c.name.contains(keyword))) {
                found.add(c);
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Circle c : page(found, x -> x.addTime, x -> x.id, r.integer("LastId"), r.number("LastTime"),
                r.integer("PageSize"))) {
            list.add(circleJson(r, c, me));
        }
        return Reply.ok(list).with("totalsize", found.size());
    }

    /**
     * Sorts newest first (time, then id) and returns at most size items after the cursor, the
     * (time, id) of the last item of the previous page; a zero cursor gives the first page.
     */
    static <T> List<T> page(List<T> all, ToLongFunction<T> time, ToLongFunction<T> id, int lastId, double lastTime,
            int size) {
        List<T> sorted = new ArrayList<T>(all);
        sorted.sort(Comparator.comparingLong(time).thenComparingLong(id).reversed());
        List<T> page = new ArrayList<T>();
        for (T t : sorted) {
            boolean after = lastId == 0 && lastTime == 0 || time.applyAsLong(t) < lastTime
                    || time.applyAsLong(t) == lastTime && id.applyAsLong(t) < lastId;
            if (after && page.size() < (size > 0 ? size : 10)) {
                page.add(t);
            }
        }
        return page;
    }

    // ---- circle groups ----

    static Map<String, Object> group(Request r, Circle c, User me, boolean withMembers) {
        List<Post> posts = postsOf(r, c);
        User creator = r.store.user(c.creatorId());
        User lastAuthor = posts.isEmpty() ? null : r.store.user(posts.get(0).userId);
        return map("CircleId", c.id, "CircleName", c.name, "IsSecret", c.secret, "IsJoin", joinState(c, me.id),
                "MemberCount", c.members.size(), "TotalDynamicCount", posts.size(), "DynamicCount", posts.size(),
                "LastDynamic", posts.isEmpty() ? null : posts.get(0).title,
                "LastDynamicNick", lastAuthor == null ? null : lastAuthor.nickName,
                "LastDynamicTime", posts.isEmpty() ? 0 : posts.get(0).addTime,
                "UserType", c.members.getOrDefault(me.id, 0), "Icon", c.icon,
                "Members", withMembers ? memberList(r, c, c.members.keySet(), null) : null,
                "Description", c.description,
                "UnAuditMemberCount", manages(r.store, c, me.id) ? c.applicants.size() : 0,
                "UserId", c.creatorId(), "NickName", creator == null ? null : creator.nickName,
                "InviteType", c.inviteType);
    }

    static Reply groups(Request r, List<Circle> groups, User me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Circle c : groups) {
            list.add(group(r, c, me, false));
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    /** The groups of the parent circle that the caller belongs to. */
    static Reply myGroups(Request r) {
        User me = r.me();
        int parent = r.integer("ParentId");
        List<Circle> list = new ArrayList<Circle>();
        for (Circle c : r.store.circles()) {
            if (c.parentId != 0 && c.parentId == parent && c.members.containsKey(me.id)) {
                list.add(c);
            }
        }
        return groups(r, list, me);
    }

    /** The groups of the parent circle shown to the caller by name, after the group LastId. */
    static Reply searchGroups(Request r) {
        User me = r.me();
        String keyword = r.text("keyword");
        int size = r.integer("PageSize") > 0 ? r.integer("PageSize") : 10;
        List<Circle> list = new ArrayList<Circle>();
        for (Circle c : r.store.circles()) {
            if (c.parentId != 0 && c.parentId == r.integer("parentId") && c.id > r.integer("LastId")
                    && (c.shown || c.members.containsKey(me.id)) && (empty(keyword) || c.name.contains(keyword))
                    && list.size() < size) {
                list.add(c);
            }
        }
        return groups(r, list, me);
    }

    static Reply addGroup(Request r) {
        User me = r.me();
        Circle parent = memberCircle(r, "ParentId", me);
        if (empty(r.text("CircleName"))) {
            throw new Fail("名称不能为空");
        }
        Circle c = r.store.addCircle(r.text("CircleName"), me.id);
        c.parentId = parent.id;
        c.secret = r.integer("IsSecret") == 1;
        c.shown = r.integer("IsShow") != 0;
        return Reply.ok(group(r, c, me, true));
    }

    // ---- posts ----

    /**
     * Members see every post of the circle, others its public ones; a hidden or private (Visible 1) post only its
     * author and managers. With groups, Visible 3 leaves their members out, any other shows it to them alone.
     */
    static boolean sees(Request r, Post p, User me) {
        Circle c = r.store.circle(p.circleId);
        boolean member = c != null && c.members.containsKey(me.id);
        if (p.userId == me.id || c != null && manages(r.store, c, me.id)) {
            return true;
        }
        if (p.hidden || p.visible == 1 || !member && !p.isPublic) {
            return false;
        }
        if (p.visibleGroups.isEmpty() || p.remindUsers.contains(me.id)) {
            return true;
        }
        for (int g : p.visibleGroups) {
            Circle group = r.store.circle(g);
            if (group != null && group.members.containsKey(me.id)) {
                return p.visible != 3;
            }
        }
        return p.visible == 3;
    }

    static Post postOf(Request r, int id) {
        Post p = r.store.posts.get(id);
        if (p == null) {
            throw new Fail("动态不存在");
        }
        return p;
    }

    static Post visiblePost(Request r, String key) {
        Post p = postOf(r, r.integer(key));
        if (!sees(r, p, r.me())) {
            throw new Fail("没有权限查看该动态");
        }
        return p;
    }

    static String base(Request r) {
        return "http://127.0.0.1:" + r.exchange.getLocalAddress().getPort();
    }

    static String shareUrl(Request r, Post p) {
        return base(r) + "/api/v1/CircleDynamic/CircleDynamicDetail?dynamicId=" + p.id;
    }

    static Map<String, Object> comment(Request r, Comment cm) {
        User u = r.store.user(cm.userId());
        Comment ref = null;
        for (Comment other : postOf(r, cm.postId()).comments) {
            ref = other.id() == cm.refId() ? other : ref;
        }
        User refUser = ref == null ? null : r.store.user(ref.userId());
        return map("Id", cm.id(), "DynamicId", cm.postId(), "Floor", cm.floor(), "UserId", u.id,
                "NickName", u.nickName, "Icon", u.icon, "Comment", cm.text(), "Images", cm.images(),
                "AddTime", cm.time(), "RefId", cm.refId(), "RefUserId", refUser == null ? 0 : refUser.id,
                "RefNickName", refUser == null ? null : refUser.nickName);
    }

    static List<Map<String, Object>> supporters(Request r, Post p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Integer, Long> e : p.supports.entrySet()) {
            User u = r.store.user(e.getKey());
            list.add(map("Id", u.id, "UserId", u.id, "NickName", u.nickName, "Icon", u.icon, "AddTime", e.getValue()));
        }
        return list;
    }

    static Map<String, Object> post(Request r, Post p, User me) {
        Circle c = r.store.circle(p.circleId);
        User u = r.store.user(p.userId);
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> image : p.images) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(image);
            copy.put("DynamicId", p.id);
            images.add(copy);
        }
        List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
        for (Comment cm : p.comments) {
            comments.add(comment(r, cm));
        }
        List<Map<String, Object>> reminded = new ArrayList<Map<String, Object>>();
        for (int id : p.remindUsers) {
            reminded.add(member(r, c, id));
        }
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        for (int id : p.visibleGroups) {
            Circle g = r.store.circle(id);
            groups.add(map("CircleId", id, "CircleName", g == null ? null : g.name));
        }
        return map("Id", p.id, "CircleId", p.circleId, "CircleName", c.name, "UserId", u.id, "NickName", u.nickName,
                "Icon", u.icon, "Title", p.title, "Content", p.content, "Abstract", p.content, "AddTime", p.addTime,
                "LastCommentId", p.lastCommentId, "LastCommentTime", p.lastCommentTime, "LabelId", p.labelId,
                "CommentNum", p.comments.size(), "SupportNum", p.supports.size(),
                "IsSupport", p.supports.containsKey(me.id), "IsCollection", p.collectors.containsKey(me.id),
                "IsPic", !p.images.isEmpty(), "IsPublic", p.isPublic, "IsHide", p.hidden,
                "IsMentionAll", p.mentionAll, "Visible", p.visible, "Location", p.location,
                "ShareUrl", shareUrl(r, p), "Images", images, "Comments", comments, "Supports", supporters(r, p),
                "RemindUsers", reminded, "VisibleCircleGroups", groups, "ContentActions", contentActions(r, p));
    }

    /**
     * The links in a post's text the app draws: each #topic# and each @name of a mentioned user,
     * placed in the text as the app shows it (trimmed).
     */
    static List<Map<String, Object>> contentActions(Request r, Post p) {
        List<Map<String, Object>> actions = new ArrayList<Map<String, Object>>();
        String text = p.content == null ? "" : p.content.trim();
        Matcher m = TOPIC.matcher(text);
        while (m.find()) {
            actions.add(map("Start", m.start(), "Length", m.end() - m.start(),
                    "Action", "Topic://topic?Name=" + URLEncoder.encode(m.group(), StandardCharsets.UTF_8)));
        }
        for (int id : p.mentionUsers) {
            User u = r.store.user(id);
            int at = u == null ? -1 : text.indexOf("@" + u.nickName);
            if (at >= 0) {
                actions.add(map("Start", at, "Length", u.nickName.length() + 1, "Action", "AtUser://user?UserId=" + id
                        + "&NickName=" + URLEncoder.encode(u.nickName, StandardCharsets.UTF_8)));
            }
        }
        return actions;
    }

    static Reply posts(Request r, List<Post> all, ToLongFunction<Post> time, User me) {
        return Reply.ok(postList(r, all, time, me)).with("totalsize", all.size());
    }

    /** The page of the posts after the cursor (LastId, LastTime, PageSize), as the app reads posts. */
    static List<Map<String, Object>> postList(Request r, List<Post> all, ToLongFunction<Post> time, User me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Post p : page(all, time, p -> p.id, r.integer("LastId"), r.number("LastTime"), r.integer("PageSize"))) {
            list.add(post(r, p, me));
        }
        return list;
    }

    /**
     * A circle's posts (with IsPublic=1 also the public posts of other circles) that hold the
     * keyword, the last commented first; the cursor is the last item's LastCommentTime and Id.
     */
    static Reply feed(Request r) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        boolean others = r.integer("IsPublic") == 1;
        String keyword = r.text("Keyword");
        List<Post> all = new ArrayList<Post>();
        for (Post p : r.store.posts.values()) {
            if ((belongsTo(p, c) || others && p.isPublic) && sees(r, p, me)
                    && (empty(keyword) || (p.title + " " + p.content).contains(keyword))
                    && (r.integer("LabelId") == 0 || p.labelId == r.integer("LabelId"))) {
                all.add(p);
            }
        }
        return posts(r, all, p -> p.lastCommentTime, me);
    }

    /** A user's posts in the circle (with IsPublic=1 only the public ones), newest first by AddTime. */
    static Reply userPosts(Request r) {
        User me = r.me();
        return posts(r, postsBy(r, me), p -> p.addTime, me);
    }

    /** The posts of UserId in CircleId (0: any; with IsPublic=1 only the public ones) that the viewer sees. */
    static List<Post> postsBy(Request r, User me) {
        int userId = r.integer("UserId");
        boolean publicOnly = r.integer("IsPublic") == 1;
        List<Post> all = new ArrayList<Post>();
        for (Post p : r.store.posts.values()) {
            if (p.userId == userId && (r.integer("CircleId") == 0 || p.circleId == r.integer("CircleId"))
                    && (!publicOnly || p.isPublic) && sees(r, p, me)) {
                all.add(p);
            }
        }
        return all;
    }

    static List<Map<String, Object>> images(String json) {
        if (empty(json)) {
            return new ArrayList<Map<String, Object>>();
        }
        try {
            List<Map<String, Object>> list = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return list == null ? new ArrayList<Map<String, Object>>() : list;
        } catch (RuntimeException e) {
            throw new Fail("图片格式错误");
        }
    }

    /** Ids joined by commas (other separators are taken too); empty parts are skipped. */
    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String part : (text == null ? "" : text).split("[^0-9]+")) {
            if (!part.isEmpty()) {
                ids.add(Integer.parseInt(part));
            }
        }
        return ids;
    }

    static Reply addPost(Request r) {
        User me = r.me();
        Circle c = memberCircle(r, "CircleId", me);
        List<Map<String, Object>> images = images(r.text("Images"));
        if (empty(r.text("Title")) && empty(r.text("Content")) && images.isEmpty()) {
            throw new Fail("内容不能为空");
        }
        Post p = new Post(r.store.nextCircleId(), c.id, me.id);
        p.title = r.text("Title");
        p.content = r.text("Content");
        p.images = images;
        p.isPublic = r.integer("IsPublic") == 1;
        p.type = r.integer("Type");
        p.labelId = r.integer("LabelId");
        p.visible = r.integer("Visible");
        p.location = r.text("Location");
        p.visibleGroups = ids(r.text("VisibleCircleIds"));
        p.remindUsers = ids(r.text("RemindUserIds"));
        p.mentionUsers = ids(r.text("MentionUserIds"));
        p.mentionAll = r.integer("IsMentionAll") == 1;
        r.store.posts.put(p.id, p);
        return Reply.ok(post(r, p, me));
    }

    static Post ownPost(Request r, User me) {
        Post p = postOf(r, r.integer("DynamicId"));
        Circle c = r.store.circle(p.circleId);
        if (p.userId != me.id && (c == null || !manages(r.store, c, me.id))) {
            throw new Fail("没有权限");
        }
        return p;
    }

    static Reply editPost(Request r) {
        User me = r.me();
        Post p = postOf(r, r.integer("DynamicId"));
        if (p.userId != me.id) {
            throw new Fail("只能编辑自己的动态");
        }
        p.title = r.text("Title");
        p.content = r.text("Content");
        return Reply.ok();
    }

    static Reply deletePost(Request r) {
        r.store.posts.remove(ownPost(r, r.me()).id);
        return Reply.ok();
    }

    /** A manager hides a post from the other members (Status 1) or shows it again (0). */
    static Reply hidePost(Request r) {
        User me = r.me();
        Post p = postOf(r, r.integer("DynamicId"));
        if (!manages(r.store, r.store.circle(p.circleId), me.id)) {
            throw new Fail("只有管理员可以这样做");
        }
        p.hidden = r.integer("Status") == 1;
        return Reply.ok();
    }

    /** status 1 supports the post, 0 takes the support back; answers the supporters. */
    static Reply supportPost(Request r) {
        User me = r.me();
        Post p = visiblePost(r, "DynamicId");
        if (r.integer("status") == 1) {
            if (p.supports.putIfAbsent(me.id, now()) == null) {
                notice(r, p, me, p.userId, 2, "赞了你的动态");
            }
        } else {
            p.supports.remove(me.id);
        }
        return Reply.ok(supporters(r, p)).with("totalsize", p.supports.size());
    }

    static Reply addComment(Request r) {
        User me = r.me();
        Post p = visiblePost(r, "DynamicId");
        List<Map<String, Object>> images = images(r.text("Images"));
        if (empty(r.text("Comment")) && images.isEmpty()) {
            throw new Fail("评论不能为空");
        }
        int floor = p.comments.isEmpty() ? 1 : p.comments.get(p.comments.size() - 1).floor() + 1;
        Comment cm = new Comment(r.store.nextCircleId(), p.id, floor, me.id, r.integer("RefId"), r.text("Comment"),
                images, now());
        p.comments.add(cm);
        p.lastCommentId = cm.id();
        p.lastCommentTime = cm.time();
        notice(r, p, me, p.userId, 1, "评论了你：" + cm.text());
        for (Comment ref : p.comments) {
            if (ref.id() == cm.refId() && ref.userId() != p.userId) {
                notice(r, p, me, ref.userId(), 3, "回复了你：" + cm.text());
            }
        }
        return Reply.ok(comment(r, cm));
    }

    /**
     * Queues for a post's author, or the commenter replied to, the push notice of what a user did
     * (Type 1 comment, 2 support, 3 reply): a MsgType 12 chat, the post in its ContentExtra.
     */
    static void notice(Request r, Post p, User from, int to, int type, String content) {
        if (to == from.id) {
            return;
        }
        Object image = p.images.isEmpty() ? null : p.images.get(0).get("ImageUrl");
        String extra = GSON.toJson(map("Type", type, "DynamicId", p.id, "DynamicContent", p.content,
                "DynamicImage", image));
        r.store.queuePush(to, GSON.toJson(map("MsgType", 12, "ContentType", 1, "SenderId", from.id,
                "SenderName", from.nickName, "SenderIcon", from.icon, "ReceiverId", to, "ForumId", p.circleId,
                "SendTime", now(), "Content", content, "ContentExtra", extra)));
    }

    /** The comment's author, the post's author or a manager removes a comment. */
    static Reply deleteComment(Request r) {
        User me = r.me();
        int id = r.integer("CommentId");
        for (Post p : r.store.posts.values()) {
            for (Comment cm : p.comments) {
                if (cm.id() == id) {
                    Circle c = r.store.circle(p.circleId);
                    if (cm.userId() != me.id && p.userId != me.id && !manages(r.store, c, me.id)) {
                        throw new Fail("没有权限");
                    }
                    p.comments.remove(cm);
                    return Reply.ok();
                }
            }
        }
        throw new Fail("评论不存在");
    }

    static Reply reportPost(Request r) {
        User me = r.me();
        if (empty(r.text("Reason"))) {
            throw new Fail("请选择举报原因");
        }
        r.store.postReports.add(new Store.PostReport(me.id, r.integer("Type"), r.integer("RelateId"),
                r.text("Reason"), r.text("Description")));
        return Reply.ok();
    }

    /** Status 1 collects the post, remembering the comment seen last (CommentId); 0 drops it. */
    static Reply collect(Request r) {
        User me = r.me();
        Post p = visiblePost(r, "DynamicId");
        if (r.integer("Status") == 1) {
            p.collectors.put(me.id, r.integer("CommentId"));
        } else {
            p.collectors.remove(me.id);
        }
        return Reply.ok();
    }

    /** The caller's collected posts in the circle (0 = any), newest first, after the post lastId. */
    static Reply collections(Request r) {
        User me = r.me();
        int size = r.integer("pageSize") > 0 ? r.integer("pageSize") : 10;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<Post> all = new ArrayList<Post>(r.store.posts.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            Post p = all.get(i);
            if (p.collectors.containsKey(me.id) && (r.integer("circleId") == 0 || p.circleId == r.integer("circleId"))
                    && (r.integer("lastId") == 0 || p.id < r.integer("lastId"))) {
                User u = r.store.user(p.userId);
                list.add(map("Id", p.id, "Title", empty(p.title) ? p.content : p.title, "NickName", u.nickName, "userid", u.id,
                        "LastCommentId", p.collectors.get(me.id), "NewLastCommentId", p.lastCommentId,
                        "CommentNum", p.comments.size(), "time", p.lastCommentTime,
                        "circlename", r.store.circle(p.circleId).name));
            }
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    /** The topics (#topic#) of the circle's posts that hold the keyword, the most used first. */
    static Reply topics(Request r, String keyword) {
        User me = r.me();
        Circle c = circle(r, "CircleId");
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (Post p : postsOf(r, c)) {
            if (sees(r, p, me)) {
                Matcher m = TOPIC.matcher(p.title + " " + p.content);
                while (m.find()) {
                    if (!m.group(1).trim().isEmpty()) {
                        counts.merge("#" + m.group(1).trim() + "#", 1, Integer::sum);
                    }
                }
            }
        }
        List<String> list = new ArrayList<String>();
        counts.entrySet().stream().filter(e -> empty(keyword) || e.getKey().contains(keyword))
                .sorted((x, y) -> y.getValue() - x.getValue())
                .limit(r.integer("PageSize") > 0 ? r.integer("PageSize") : 10).forEach(e -> list.add(e.getKey()));
        return Reply.ok(list).with("totalsize", list.size());
    }

    // ---- announcements ----

    /** The creator, the circle's managers and, by the groups it was sent to, its members see an announcement. */
    static boolean sees(Request r, Notice n, User me) {
        Circle c = r.store.circle(n.circleId);
        if (n.creatorId == me.id || manages(r.store, c, me.id)) {
            return true;
        }
        if (!c.members.containsKey(me.id)) {
            return false;
        }
        for (int g : n.visibleGroups) {
            Circle group = r.store.circle(g);
            if (group != null && group.members.containsKey(me.id)) {
                return true;
            }
        }
        return n.visibleGroups.isEmpty();
    }

    static Notice notice(Request r) {
        Notice n = r.store.notices.get(r.integer("AnnouncementId"));
        if (n == null || !sees(r, n, r.me())) {
            throw new Fail("公告不存在");
        }
        return n;
    }

    static Map<String, Object> workComment(Request r, WorkComment cm, Notice n) {
        User u = r.store.user(cm.userId());
        WorkComment ref = null;
        for (WorkComment other : n.comments) {
            ref = other.id() == cm.refId() ? other : ref;
        }
        User refUser = ref == null ? null : r.store.user(ref.userId());
        return map("CommentId", cm.id(), "AnnouncementId", n.id, "UserId", u.id, "NickName", u.nickName,
                "Icon", u.icon, "RefId", cm.refId(), "RefUserId", refUser == null ? 0 : refUser.id,
                "RefNickName", refUser == null ? null : refUser.nickName, "Comment", cm.text(), "AddTime", cm.time());
    }

    static List<Map<String, Object>> noticeSupports(Request r, Notice n) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Integer, Long> e : n.supports.entrySet()) {
            User u = r.store.user(e.getKey());
            list.add(map("SupportId", u.id, "AnnouncementId", n.id, "UserId", u.id, "NickName", u.nickName,
                    "Icon", u.icon, "AddTime", e.getValue()));
        }
        return list;
    }

    static Map<String, Object> noticeJson(Request r, Notice n, User me, boolean full) {
        Circle c = r.store.circle(n.circleId);
        User creator = r.store.user(n.creatorId);
        List<String> groups = new ArrayList<String>();
        for (int g : n.visibleGroups) {
            groups.add(r.store.circle(g).name);
        }
        int audience = 0;
        List<Map<String, Object>> readers = new ArrayList<Map<String, Object>>();
        for (int id : c.members.keySet()) {
            User u = r.store.user(id);
            if (id != n.creatorId && sees(r, n, u)) {
                audience++;
                if (full) {
                    readers.add(map("UserId", id, "NickName", u.nickName, "Icon", u.icon,
                            "IsConfirm", n.confirms.contains(id), "ReadTime", n.reads.getOrDefault(id, 0L),
                            "Status", n.reads.containsKey(id) ? 1 : 0));
                }
            }
        }
        List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
        for (WorkComment cm : n.comments) {
            comments.add(workComment(r, cm, n));
        }
        int read = 0;
        for (int id : n.reads.keySet()) {
            read += id != n.creatorId ? 1 : 0;
        }
        return map("Id", n.id, "Title", n.title, "Content", n.content, "VisibleCircleGroups", groups,
                "Images", n.images, "Voice", n.voice, "IsUrgent", n.urgent, "CreatorId", n.creatorId,
                "CreatorName", creator.nickName, "CreatorIcon", creator.icon, "ReadNum", read,
                "UnReadNum", Math.max(0, audience - read), "AddTime", n.addTime,
                "IsRead", n.reads.containsKey(me.id) || n.creatorId == me.id, "IsNeedConfirm", n.needConfirm,
                "IsConfirm", n.confirms.contains(me.id), "CommentNum", n.comments.size(),
                "SupportNum", n.supports.size(), "IsSupport", n.supports.containsKey(me.id),
                "ReadUserList", full ? readers : null, "CommentList", full ? comments : null,
                "SupportList", full ? noticeSupports(r, n) : null);
    }

    /** The announcements of the circle the caller sees, newest first, by 1-based page. */
    static Reply notices(Request r) {
        User me = r.me();
        Circle c = memberCircle(r, "CircleId", me);
        List<Notice> all = new ArrayList<Notice>();
        for (Notice n : r.store.notices.values()) {
            if (n.circleId == c.id && sees(r, n, me)) {
                all.add(0, n);
            }
        }
        int size = r.integer("PageSize") > 0 ? r.integer("PageSize") : 10;
        int from = Math.max(0, r.integer("PageIndex") - 1) * size;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(noticeJson(r, all.get(i), me, false));
        }
        return Reply.ok(list).with("totalsize", all.size());
    }

    /** Opening an announcement marks it read for the caller. */
    static Reply noticeDetail(Request r) {
        User me = r.me();
        Notice n = notice(r);
        n.reads.putIfAbsent(me.id, now());
        return Reply.ok(noticeJson(r, n, me, true));
    }

    /** Managers publish to the circle (ParentId), or only to the groups in VisibleCircleIds. */
    static Reply addNotice(Request r) {
        User me = r.me();
        Circle c = managedCircle(r, "ParentId", me);
        if (empty(r.text("Title")) || empty(r.text("Content"))) {
            throw new Fail("标题和内容不能为空");
        }
        Notice n = new Notice(r.store.nextCircleId(), c.id, me.id);
        n.title = r.text("Title");
        n.content = r.text("Content");
        n.voice = r.text("Voice");
        n.urgent = r.integer("IsUrgent") == 1;
        n.needConfirm = r.integer("IsNeedConfirm") == 1;
        n.images = images(r.text("Images"));
        for (int g : ids(r.text("VisibleCircleIds"))) {
            if (g == c.id) {
                continue; // the whole circle: no group limits who sees it
            }
            Circle group = r.store.circle(g);
            if (group == null || group.parentId != c.id) {
                throw new Fail("部落不存在");
            }
            n.visibleGroups.add(g);
        }
        r.store.notices.put(n.id, n);
        return Reply.ok(noticeJson(r, n, me, true));
    }

    static Reply deleteNotice(Request r) {
        User me = r.me();
        Notice n = notice(r);
        if (n.creatorId != me.id && !manages(r.store, r.store.circle(n.circleId), me.id)) {
            throw new Fail("没有权限");
        }
        r.store.notices.remove(n.id);
        return Reply.ok();
    }

    /** Where an announcement can go: first the whole circle (IsAll), then each of its groups. */
    static Reply noticeGroups(Request r) {
        User me = r.me();
        Circle parent = memberCircle(r, "CircleId", me);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(map("CircleId", parent.id, "CircleName", "全部", "IsAll", 1));
        for (Circle c : r.store.circles()) {
            if (c.parentId == parent.id) {
                list.add(group(r, c, me, false));
            }
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    static Reply confirmNotice(Request r) {
        User me = r.me();
        Notice n = notice(r);
        n.reads.putIfAbsent(me.id, now());
        n.confirms.add(me.id);
        return Reply.ok();
    }

    static Reply commentNotice(Request r) {
        User me = r.me();
        Notice n = notice(r);
        if (empty(r.text("Comment"))) {
            throw new Fail("评论不能为空");
        }
        WorkComment cm = new WorkComment(r.store.nextCircleId(), n.id, me.id, r.integer("RefId"), r.text("Comment"),
                now());
        n.comments.add(cm);
        return Reply.ok(workComment(r, cm, n));
    }

    /** Status 1 supports the announcement, 0 takes it back; answers the supporters. */
    static Reply supportNotice(Request r) {
        User me = r.me();
        Notice n = notice(r);
        if (r.integer("Status") == 1) {
            n.supports.putIfAbsent(me.id, now());
        } else {
            n.supports.remove(me.id);
        }
        return Reply.ok(noticeSupports(r, n)).with("totalsize", n.supports.size());
    }

    // ---- work modules ----

    static Map<String, Object> moduleJson(Module m, User me) {
        return map("ModuleId", m.id(), "ModuleName", m.name(), "ModuleType", m.type(), "IsEnable", 1,
                "IsDefault", 1, "IsPublish", m.published(), "SupportNum", m.supporters().size(),
                "IsSupport", m.supporters().contains(me.id));
    }

    /** IsPublish 1: the modules the circle has; 0: those still to come. */
    static Reply modules(Request r) {
        User me = r.me();
        memberCircle(r, "CircleId", me);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Module m : r.store.modules) {
            if (m.published() == (r.integer("IsPublish") == 1)) {
                list.add(moduleJson(m, me));
            }
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    /** Supports the module; a second call takes the support back. */
    static Reply supportModule(Request r) {
        User me = r.me();
        for (Module m : r.store.modules) {
            if (m.id() == r.integer("ModuleId")) {
                if (!m.supporters().remove(me.id)) {
                    m.supporters().add(me.id);
                }
                return Reply.ok();
            }
        }
        throw new Fail("模块不存在");
    }
}
