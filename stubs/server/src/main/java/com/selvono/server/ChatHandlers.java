/*
 * Replacement of the app's backend: the chat paths. The /API/v1/Group/* paths (create, info, list,
 * join, kick, quit, rename) answered from the chat groups in the Store; and the IM queues that the
 * io.rong stand-in in stubs/sdk talks to under /im/ (connect with the IM token, send, poll): a
 * private message waits for its target, a group message for every other member of the group, a
 * message in a CUSTOMER_SERVICE_<id> conversation for the staff (IsKF) and that user. Group
 * changes also queue an "RC:ChatGroupPromt" message to the members concerned, which the app turns
 * into a hint in the group and an update of its stored group. A connect signs out the user's
 * earlier IM client: its next poll is told so.
 */
package com.selvono.server;

import com.google.gson.Gson;
import com.selvono.server.BackendServer.Fail;
import com.selvono.server.BackendServer.Reply;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.ChatGroup;
import com.selvono.server.Store.ImMessage;
import com.selvono.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.selvono.server.BackendServer.Reply.map;

final class ChatHandlers {

    static final int MAX_MEMBERS = 100;
    /** Group prompt types: created, members invited, members removed, member quit. */
    static final int CREATED = 1;
    static final int INVITED = 2;
    static final int KICKED = 4;
    static final int QUIT = 5;
    /** The group id of a user's conversation with the customer service, before the user's id. */
    static final String CUSTOMER_SERVICE = "CUSTOMER_SERVICE_";
    /** /im/poll status for a client that another client of the same user has replaced. */
    static final int OTHER_CLIENT = 2;

    private static final Gson GSON = new Gson();

    private ChatHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/API/v1/Group/CreateChatGroup", ChatHandlers::create);
        s.route("/API/v1/Group/GetChatGroupInfo", r -> Reply.ok(info(r.store, group(r), r.viewer())));
        s.route("/API/v1/Group/GetChatGroupList", ChatHandlers::list);
        s.route("/API/v1/Group/JoinChatGroup", ChatHandlers::join);
        s.route("/API/v1/Group/KickChatGroup", ChatHandlers::kick);
        s.route("/API/v1/Group/QuitChatGroup", ChatHandlers::quit);
        s.route("/API/v1/Group/ModifyGroupName", ChatHandlers::rename);
        s.route("/im/connect", ChatHandlers::connect);
        s.route("/im/send", ChatHandlers::send);
        s.route("/im/poll", ChatHandlers::poll);
    }

    private static ChatGroup group(Request r) {
        ChatGroup group = r.store.chatGroup(r.text("GroupId"));
        if (group == null) {
            throw new Fail("群聊不存在");
        }
        return group;
    }

    private static void requireMember(ChatGroup group, User u) {
        if (!group.members.contains(u.id)) {
            throw new Fail("你不在该群聊中");
        }
    }

    /** UserIds: user ids joined by commas; each must be a user. */
    private static Set<Integer> userIds(Request r) {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        String text = r.text("UserIds");
        for (String part : (text == null ? "" : text).split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误：UserIds");
            }
            if (r.store.user(id) == null) {
                throw new Fail("用户不存在");
            }
            ids.add(id);
        }
        return ids;
    }

    /** ChatGroupInfo as the app reads it; IsJoin and the remark names are the viewer's. */
    static Map<String, Object> info(Store store, ChatGroup g, User viewer) {
        return map("GroupId", g.id, "UserId", g.ownerId, "CircleId", g.circleId, "GroupName", g.name,
                "MaxMember", MAX_MEMBERS, "CurMember", g.members.size(), "OwnerUId", g.ownerId,
                "AddTime", g.addTime, "IsJoin", viewer != null && g.members.contains(viewer.id),
                "GroupMembers", members(store, g, g.members, viewer));
    }

    private static List<Map<String, Object>> members(Store store, ChatGroup g, Iterable<Integer> ids, User viewer) {
        List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
        for (int id : ids) {
            User u = store.user(id);
            members.add(map("GroupId", Integer.parseInt(g.id), "UserId", id, "NickName", u.nickName,
                    "GroupNickName", "", "RemarkName", viewer == null ? null : viewer.remarks.get(id), "Icon", u.icon));
        }
        return members;
    }

    private static Reply create(Request r) {
        User me = r.me();
        Set<Integer> invited = userIds(r);
        invited.remove(me.id);
        if (invited.isEmpty()) {
            throw new Fail("请选择群聊成员");
        }
        if (invited.size() + 1 > MAX_MEMBERS) {
            throw new Fail("群聊人数已达上限");
        }
        ChatGroup g = r.store.addChatGroup(r.integer("CircleId"), me.id);
        g.members.add(me.id);
        g.members.addAll(invited);
        // The app takes a created group's member list from the prompt's TargetMembers: all of them.
        prompt(r.store, g, me, CREATED, new LinkedHashSet<Integer>(g.members), g.members,
                names(r.store, me, invited) + "加入了群聊");
        return Reply.ok(info(r.store, g, me));
    }

    private static Reply list(Request r) {
        User me = r.me();
        int circleId = r.integer("CircleId");
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        for (ChatGroup g : r.store.chatGroups()) {
            if (g.circleId == circleId && g.members.contains(me.id)) {
                groups.add(info(r.store, g, me));
            }
        }
        return Reply.ok(groups).with("totalsize", groups.size());
    }

    /** A member adds others; anyone may add only himself (joining a group he was shown). */
    private static Reply join(Request r) {
        User me = r.me();
        ChatGroup g = group(r);
        Set<Integer> ids = userIds(r);
        if (!g.members.contains(me.id) && !ids.equals(Set.of(me.id))) {
            throw new Fail("你不在该群聊中");
        }
        ids.removeAll(g.members);
        if (g.members.size() + ids.size() > MAX_MEMBERS) {
            throw new Fail("群聊人数已达上限");
        }
        g.members.addAll(ids);
        if (!ids.isEmpty()) {
            String text = ids.equals(Set.of(me.id)) ? nick(me) + "加入了群聊" : names(r.store, me, ids) + "加入了群聊";
            prompt(r.store, g, me, INVITED, ids, g.members, text);
        }
        return Reply.ok(info(r.store, g, me));
    }

    private static Reply kick(Request r) {
        User me = r.me();
        ChatGroup g = group(r);
        if (g.ownerId != me.id) {
            throw new Fail("只有群主可以移出成员");
        }
        Set<Integer> ids = userIds(r);
        ids.remove(me.id);
        ids.retainAll(g.members);
        if (ids.isEmpty()) {
            throw new Fail("该用户不在群聊中");
        }
        Set<Integer> told = new LinkedHashSet<Integer>(g.members);
        g.members.removeAll(ids);
        prompt(r.store, g, me, KICKED, ids, told, nick(me) + "将" + names(r.store, null, ids) + "移出了群聊");
        return Reply.ok();
    }

    /** The owner's place goes to the member who joined next; the last one out ends the group. */
    private static Reply quit(Request r) {
        User me = r.me();
        ChatGroup g = group(r);
        requireMember(g, me);
        Set<Integer> told = new LinkedHashSet<Integer>(g.members);
        g.members.remove(Integer.valueOf(me.id));
        if (g.members.isEmpty()) {
            r.store.removeChatGroup(g.id);
        } else if (g.ownerId == me.id) {
            g.ownerId = g.members.get(0);
        }
        prompt(r.store, g, me, QUIT, Set.of(me.id), told, nick(me) + "退出了群聊");
        return Reply.ok();
    }

    private static Reply rename(Request r) {
        User me = r.me();
        ChatGroup g = group(r);
        requireMember(g, me);
        String name = r.text("GroupName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("群聊名称不能为空");
        }
        g.name = name.trim();
        return Reply.ok();
    }

    private static String nick(User u) {
        return u.nickName == null ? "" : u.nickName;
    }

    /** "A邀请B、C" when an inviter is given, else "B、C". */
    private static String names(Store store, User inviter, Set<Integer> ids) {
        StringBuilder text = new StringBuilder(inviter == null ? "" : nick(inviter) + "邀请");
        int i = 0;
        for (int id : ids) {
            text.append(i++ > 0 ? "、" : "").append(nick(store.user(id)));
        }
        return text.toString();
    }

    /**
     * Queues the group prompt, as a private message from the actor, to each user told. The app adds
     * an invite's TargetMembers to the group it already holds, so the actor and those who were in
     * the group get it as it was before; the users it adds get it as it is now.
     */
    private static void prompt(Store store, ChatGroup g, User actor, int type, Set<Integer> targets,
                               Iterable<Integer> told, String text) {
        long now = System.currentTimeMillis();
        for (int id : told) {
            User u = store.user(id);
            Map<String, Object> group = info(store, g, u);
            if (type == INVITED && (id == actor.id || !targets.contains(id))) {
                List<Integer> before = new ArrayList<Integer>(g.members);
                before.removeAll(targets);
                group.put("CurMember", before.size());
                group.put("GroupMembers", members(store, g, before, u));
            }
            Map<String, Object> payload = map("SourceUserId", actor.id, "SourceUserName", nick(actor), "Type", type,
                    "TargetMembers", GSON.toJson(members(store, g, targets, u)),
                    "GroupInfo", GSON.toJson(group), "Content", text, "GroupId", g.id,
                    "CircleId", g.circleId);
            store.queueIm(id, new ImMessage("PRIVATE", String.valueOf(actor.id), actor.id, "RC:ChatGroupPromt",
                    encode(GSON.toJson(payload)), now));
        }
    }

    private static String encode(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** The user whose IM token the stand-in sends. */
    private static User imUser(Request r) {
        User u = r.store.userByImToken(r.text("token"));
        if (u == null) {
            throw new Fail("IM token 无效");
        }
        return u;
    }

    private static Reply send(Request r) {
        User sender = imUser(r);
        String target = r.text("target");
        long now = System.currentTimeMillis();
        if ("PRIVATE".equals(r.text("type"))) {
            User receiver;
            try {
                receiver = r.store.user(Integer.parseInt(target));
            } catch (NumberFormatException e) {
                receiver = null;
            }
            if (receiver == null) {
                throw new Fail("用户不存在");
            }
            r.store.queueIm(receiver.id, new ImMessage("PRIVATE", String.valueOf(sender.id), sender.id,
                    r.text("tag"), r.text("content"), now));
        } else if ("GROUP".equals(r.text("type")) && target.startsWith(CUSTOMER_SERVICE)) {
            // A user's conversation with the customer service waits for every staff user, and a
            // staff reply for that user too.
            String customer = target.substring(CUSTOMER_SERVICE.length());
            if (!sender.kf && !customer.equals(String.valueOf(sender.id))) {
                throw new Fail("你不在该群聊中");
            }
            for (User u : r.store.users()) {
                if (u.id != sender.id && (u.kf || customer.equals(String.valueOf(u.id)))) {
                    r.store.queueIm(u.id, new ImMessage("GROUP", target, sender.id, r.text("tag"), r.text("content"), now));
                }
            }
        } else if ("GROUP".equals(r.text("type"))) {
            ChatGroup g = r.store.chatGroup(target);
            if (g == null) {
                throw new Fail("群聊不存在");
            }
            requireMember(g, sender);
            for (int id : g.members) {
                if (id != sender.id) {
                    r.store.queueIm(id, new ImMessage("GROUP", g.id, sender.id, r.text("tag"), r.text("content"), now));
                }
            }
        } else {
            throw new Fail("参数格式错误：type");
        }
        return Reply.ok();
    }

    /** A second connect of the same user signs the first client out (it hears so at its next poll). */
    private static Reply connect(Request r) {
        User u = imUser(r);
        u.imClient = r.text("client");
        return Reply.ok(String.valueOf(u.id));
    }

    private static Reply poll(Request r) {
        User u = imUser(r);
        if (u.imClient != null && !u.imClient.equals(r.text("client"))) {
            return Reply.error(OTHER_CLIENT, "该账号已在其他设备登录");
        }
        List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        for (ImMessage m : r.store.takeIm(u.id)) {
            messages.add(map("Type", m.type(), "TargetId", m.targetId(), "SenderUserId", String.valueOf(m.senderId()),
                    "Tag", m.tag(), "Content", m.content(), "SentTime", m.sentTime()));
        }
        return Reply.ok(messages);
    }
}
