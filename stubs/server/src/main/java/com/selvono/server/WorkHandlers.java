/*
 * Replacement of the app's backend: the work paths (applications and their approvals, work reports,
 * attendance), answered from the Store.
 */
package com.selvono.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selvono.server.BackendServer.Fail;
import com.selvono.server.BackendServer.Reply;
import com.selvono.server.BackendServer.Request;
import com.selvono.server.Store.Application;
import com.selvono.server.Store.Approval;
import com.selvono.server.Store.Circle;
import com.selvono.server.Store.Punch;
import com.selvono.server.Store.Report;
import com.selvono.server.Store.User;
import com.selvono.server.Store.WorkComment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.selvono.server.BackendServer.Reply.map;
import static com.selvono.server.UserHandlers.empty;

final class WorkHandlers {

    private static final String[] APPLY_TYPES = {"", "请假", "加班", "外出", "出差", "报销", "采购", "自定义"};
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");

    private WorkHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/API/V1/Apply/ApplyTypeList", WorkHandlers::applyTypes);
        s.route("/API/V1/Apply/ApproveUserList", WorkHandlers::approvers);
        s.route("/API/V1/Apply/AddUserApply", WorkHandlers::addApply);
        s.route("/API/V1/Apply/ApplyDetail", WorkHandlers::applyDetail);
        s.route("/API/V1/Apply/ApproveUserApply", WorkHandlers::approve);
        s.route("/API/V1/Apply/MyApproveApplyList", r -> flows(r, (a, me) -> approverReached(a, me)));
        s.route("/API/V1/Apply/MyApplyList", r -> flows(r, (a, me) -> a.userId == me));
        s.route("/API/V1/Apply/MyRemindApplyList", r -> flows(r, (a, me) -> a.remindUserIds.contains(me)));
        s.route("/API/V1/Report/AddReport", WorkHandlers::addReport);
        s.route("/API/V1/Report/MyReportList", r -> reports(r, (p, me) -> p.userId == me));
        s.route("/API/V1/Report/MyRemindReportList", r -> reports(r, (p, me) -> p.remindUserIds.contains(me)));
        s.route("/API/V1/Report/AllMyVisibleReportList", r -> reports(r, (p, me) -> visible(r.store, p, me)));
        s.route("/API/V1/Report/ReportDetail", WorkHandlers::reportDetail);
        s.route("/API/V1/Report/LastReportPlan", WorkHandlers::lastPlan);
        s.route("/API/V1/Report/AddReportSupport", WorkHandlers::support);
        s.route("/API/V1/Report/AddReportComment", WorkHandlers::addComment);
        s.route("/API/V1/Report/DeleteReportComment", WorkHandlers::deleteComment);
        s.route("/API/V1/Report/DeleteReport", WorkHandlers::deleteReport);
        s.route("/API/V1/Attendance/AddAttendance", WorkHandlers::punch);
        s.route("/API/V1/Attendance/AddAttendanceAddress", WorkHandlers::punchAddress);
        s.route("/API/V1/Attendance/AddAttendanceContent", WorkHandlers::punchNote);
        s.route("/API/V1/Attendance/AttendanceDetail", WorkHandlers::attendanceDay);
        s.route("/API/V1/Attendance/AttendanceList", WorkHandlers::attendanceList);
        s.route("/API/V1/Attendance/CancelAttendance", WorkHandlers::cancelPunch);
        s.route("/API/V1/Attendance/PunchInOutRemindSet", WorkHandlers::remindSet);
    }

    private interface Filter<T> {
        boolean test(T item, int userId);
    }

    /** The circle named by CircleId, of which the caller must be a member. */
    private static Circle memberCircle(Request r, User me) {
        Circle circle = r.store.circle(r.integer("CircleId"));
        if (circle == null) {
            throw new Fail("圈子不存在");
        }
        if (!circle.members.containsKey(me.id)) {
            throw new Fail("你不是该圈子的成员");
        }
        return circle;
    }

    private static User user(Request r, int id) {
        User u = r.store.user(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** Comma-separated user ids; each must be a user. */
    private static List<Integer> userIds(Request r, String text) {
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : (text == null ? "" : text).split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add(user(r, Integer.parseInt(id.trim())).id);
                } catch (NumberFormatException e) {
                    throw new Fail("用户不存在");
                }
            }
        }
        return ids;
    }

    /** A JSON array of objects as the app sends it ("" or missing = none). */
    private static List<Map<String, Object>> objects(Request r, String key) {
        String text = r.text(key);
        if (empty(text)) {
            return new ArrayList<Map<String, Object>>();
        }
        try {
            List<Map<String, Object>> list = new Gson().fromJson(text, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            return list == null ? new ArrayList<Map<String, Object>>() : list;
        } catch (JsonParseException e) {
            throw new Fail("参数格式错误：" + key);
        }
    }

    /** The page (pageIndex from 1) of a list. */
    private static <T> List<T> page(Request r, List<T> all) {
        int size = r.integer("PageSize") > 0 ? r.integer("PageSize") : 10;
        int from = Math.max(0, (Math.max(1, r.integer("PageIndex")) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- applications

    private static Reply applyTypes(Request r) {
        memberCircle(r, r.me());
        List<Map<String, Object>> kinds = new ArrayList<Map<String, Object>>();
        for (Store.ReportType kind : r.store.applyKinds.getOrDefault(r.integer("typeId"), List.of())) {
            kinds.add(map("Id", kind.id(), "Name", kind.name()));
        }
        return Reply.ok(kinds).with("totalsize", kinds.size());
    }

    /** The circle's members other than the caller. */
    private static Reply approvers(Request r) {
        User me = r.me();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int id : memberCircle(r, me).members.keySet()) {
            User u = r.store.user(id);
            if (u != null && id != me.id) {
                list.add(map("UserId", String.valueOf(id), "NickName", u.nickName, "Icon", u.icon, "status", 0));
            }
        }
        return Reply.ok(list).with("totalsize", list.size());
    }

    /** ApproveUsers "12,34": the first approves at level 1, the next at level 2 ... */
    private static Reply addApply(Request r) {
        User me = r.me();
        Circle circle = memberCircle(r, me);
        List<Integer> approvers = userIds(r, r.text("ApproveUsers"));
        if (approvers.isEmpty()) {
            throw new Fail("请选择审批人");
        }
        if (empty(r.text("Content"))) {
            throw new Fail("请填写申请说明");
        }
        float amount;
        try {
            amount = empty(r.text("TotalAmount")) ? 0 : Float.parseFloat(r.text("TotalAmount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        int id = r.store.nextWorkId();
        List<Map<String, Object>> details = objects(r, "ApplyDetails");
        for (Map<String, Object> detail : details) {
            detail.put("Id", r.store.nextWorkId());
            detail.put("ApplyId", id);
        }
        List<Map<String, Object>> images = objects(r, "Images");
        for (Map<String, Object> image : images) {
            image.put("ImageId", r.store.nextWorkId());
            image.put("LeaveId", id);
        }
        Application a = new Application(id, me.id, circle.id, r.integer("TypeId"), r.text("Content"), amount,
                approvers.size(), userIds(r, r.text("RemindUsers")), details, images);
        for (int level = 1; level <= approvers.size(); level++) {
            a.approvals.add(new Approval(r.store.nextWorkId(), approvers.get(level - 1), level));
        }
        r.store.applications.put(id, a);
        return Reply.ok();
    }

    /** The step waiting at the application's current level, or null when it is decided. */
    private static Approval current(Application a) {
        for (Approval step : a.approvals) {
            if (a.state == 1 && step.level == a.level && step.state == 1) {
                return step;
            }
        }
        return null;
    }

    /** The user is an approver whose level the application has reached. */
    private static boolean approverReached(Application a, int userId) {
        for (Approval step : a.approvals) {
            if (step.userId == userId && step.level <= a.level) {
                return true;
            }
        }
        return false;
    }

    private static Application application(Request r, int id, User me) {
        Application a = r.store.applications.get(id);
        if (a == null) {
            throw new Fail("申请不存在");
        }
        if (a.userId != me.id && !approverReached(a, me.id) && !a.remindUserIds.contains(me.id)) {
            throw new Fail("你无权查看该申请");
        }
        return a;
    }

    private static Reply applyDetail(Request r) {
        User me = r.me();
        Application a = application(r, r.integer("applyId"), me);
        a.readers.add(me.id);
        User applicant = r.store.user(a.userId);
        Approval step = current(a);
        List<Map<String, Object>> approves = new ArrayList<Map<String, Object>>();
        for (Approval s : a.approvals) {
            User u = r.store.user(s.userId);
            User auth = r.store.user(s.authUserId);
            approves.add(map("Id", s.id, "LeaveId", a.id, "ApproveUserId", s.userId, "NickName", u.nickName,
                    "Icon", u.icon, "ApproveTime", s.time, "Remark", s.remark, "ApproveState", s.state,
                    "ApproveLevel", s.level, "AuthUserId", s.authUserId,
                    "AuthNickName", auth == null ? null : auth.nickName));
        }
        List<Map<String, Object>> remind = new ArrayList<Map<String, Object>>();
        StringBuilder remindIds = new StringBuilder();
        for (int id : a.remindUserIds) {
            User u = r.store.user(id);
            remind.add(map("ApplyId", String.valueOf(a.id), "UserId", String.valueOf(id), "NickName", u.nickName,
                    "Icon", u.icon));
            remindIds.append(remindIds.length() == 0 ? "" : ",").append(id);
        }
        return Reply.ok(map("ApplyId", a.id, "UserID", a.userId, "TypeId", a.typeId,
                "TypeName", a.typeId > 0 && a.typeId < APPLY_TYPES.length ? APPLY_TYPES[a.typeId] : "",
                "ApproveState", a.state, "ApproveLevel", a.level, "TotalLevel", a.totalLevel, "Content", a.content,
                "TotalAmount", a.totalAmount, "AddTime", a.addTime,
                "ApproveUserId", step == null ? 0 : step.userId,
                "ApproveNickName", step == null ? null : r.store.user(step.userId).nickName,
                "NickName", applicant.nickName, "Icon", applicant.icon, "CircleId", a.circleId,
                "RemindUsers", remindIds.toString(), "RemindUserList", remind, "ApplyApproves", approves,
                "ApplyDetails", a.details, "ApplyImages", a.images));
    }

    /** ApproveState 4 agrees (next level, or passed after the last), 3 rejects, 2 hands on to AuthUserId. */
    private static Reply approve(Request r) {
        User me = r.me();
        Application a = r.store.applications.get(r.integer("ApplyId"));
        if (a == null) {
            throw new Fail("申请不存在");
        }
        Approval step = current(a);
        if (step == null) {
            throw new Fail("该申请已处理完毕");
        }
        if (step.userId != me.id) {
            throw new Fail("你不是该申请当前的审批人");
        }
        int state = r.integer("ApproveState");
        if (state == 2) {
            User auth = user(r, r.integer("AuthUserId"));
            if (auth.id == me.id) {
                throw new Fail("不能授权给自己");
            }
            step.authUserId = auth.id;
            a.approvals.add(a.approvals.indexOf(step) + 1, new Approval(r.store.nextWorkId(), auth.id, step.level));
        } else if (state == 4) {
            if (a.level == a.totalLevel) {
                a.state = 4;
            } else {
                a.level++;
            }
        } else if (state == 3) {
            a.state = 3;
        } else {
            throw new Fail("审批状态错误");
        }
        step.state = state;
        step.time = System.currentTimeMillis() / 1000;
        step.remark = r.text("Remark") == null ? "" : r.text("Remark");
        return Reply.ok();
    }

    /** A list of the caller's applications in the circle (0 = any) of the type (0 = any), newest first. */
    private static Reply flows(Request r, Filter<Application> filter) {
        User me = r.me();
        int circleId = r.integer("CircleId");
        int typeId = r.integer("TypeId");
        List<Application> all = new ArrayList<Application>();
        for (Application a : r.store.applications.values()) {
            if (filter.test(a, me.id) && (circleId == 0 || a.circleId == circleId)
                    && (typeId == 0 || a.typeId == typeId)) {
                all.add(a);
            }
        }
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Application a : page(r, all)) {
            User applicant = r.store.user(a.userId);
            Approval step = current(a);
            list.add(map("ApplyId", a.id, "TypeId", a.typeId, "NickName", applicant.nickName,
                    "Icon", applicant.icon, "ApproveState", a.state, "AddTime", a.addTime,
                    "ApproveNickName", step == null ? null : r.store.user(step.userId).nickName,
                    "ApproveUserId", step == null ? 0 : step.userId, "IsRead", a.readers.contains(me.id),
                    "UnMessageNum", 0));
        }
        return Reply.ok(list).with("totalsize", all.size());
    }

    // ---- reports

    /** The author, reminded users and, by the report's visibility, the circle's members see a report. */
    private static boolean visible(Store store, Report p, int userId) {
        if (p.userId == userId || p.remindUserIds.contains(userId)) {
            return true;
        }
        Circle circle = store.circle(p.circleId);
        if (circle == null || !circle.members.containsKey(userId)) {
            return false;
        }
        boolean inRange = false;
        for (int groupId : p.range) {
            Circle group = store.circle(groupId);
            inRange |= group != null && group.members.containsKey(userId);
        }
        switch (p.visible) {
            case 2:
                return false;
            case 3:
                return inRange;
            case 4:
                return !inRange;
            default:
                return true;
        }
    }

    private static Report report(Request r, int id, User me) {
        Report p = r.store.reports.get(id);
        if (p == null) {
            throw new Fail("报告不存在");
        }
        if (!visible(r.store, p, me.id)) {
            throw new Fail("你无权查看该报告");
        }
        return p;
    }

    /** Id 0 adds a report; another Id edits the caller's own report. */
    private static Reply addReport(Request r) {
        User me = r.me();
        Circle circle = memberCircle(r, me);
        if (empty(r.text("Summary")) && empty(r.text("Plan"))) {
            throw new Fail("请填写报告内容");
        }
        Report p;
        if (r.integer("Id") == 0) {
            p = new Report(r.store.nextWorkId(), me.id);
        } else {
            p = r.store.reports.get(r.integer("Id"));
            if (p == null || p.userId != me.id) {
                throw new Fail("报告不存在");
            }
        }
        p.circleId = circle.id;
        p.startTime = r.number("StartTime");
        p.endTime = r.number("EndTime");
        p.summary = r.text("Summary");
        p.plan = r.text("Plan");
        p.sentiment = r.text("Sentiment");
        p.typeId = r.integer("TypeId");
        p.visible = r.integer("Visible");
        p.remindUserIds = userIds(r, r.text("RemindUsers"));
        p.range = new ArrayList<Integer>();
        for (String id : (r.text("CanSeeRange") == null ? "" : r.text("CanSeeRange")).split(",")) {
            if (id.trim().matches("\\d+")) {
                p.range.add(Integer.parseInt(id.trim()));
            }
        }
        r.store.reports.put(p.id, p);
        return Reply.ok();
    }

    private static Map<String, Object> comment(Store store, WorkComment c) {
        User u = store.user(c.userId());
        WorkComment ref = null;
        Report p = store.reports.get(c.reportId());
        for (WorkComment other : p.comments) {
            ref = other.id() == c.refId() ? other : ref;
        }
        User refUser = ref == null ? null : store.user(ref.userId());
        return map("CommentId", c.id(), "ReportId", c.reportId(), "UserId", u.id, "NickName", u.nickName,
                "Icon", u.icon, "RefId", c.refId(), "RefUserId", refUser == null ? 0 : refUser.id,
                "RefNickName", refUser == null ? null : refUser.nickName, "Comment", c.text(), "AddTime", c.time());
    }

    private static List<Map<String, Object>> supports(Store store, Report p) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Integer, Long> s : p.supports.entrySet()) {
            User u = store.user(s.getKey());
            list.add(map("SupportId", s.getKey(), "ReportId", p.id, "UserId", u.id, "NickName", u.nickName,
                    "Icon", u.icon, "AddTime", s.getValue()));
        }
        return list;
    }

    private static Map<String, Object> reportJson(Store store, Report p, int viewer, boolean full) {
        User u = store.user(p.userId);
        List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
        for (WorkComment c : full ? p.comments : List.<WorkComment>of()) {
            comments.add(comment(store, c));
        }
        StringBuilder range = new StringBuilder();
        for (int id : p.range) {
            range.append(range.length() == 0 ? "" : ",").append(id);
        }
        return map("Id", p.id, "CircleId", p.circleId, "UserId", p.userId, "NickName", u.nickName, "Icon", u.icon,
                "StartTime", p.startTime, "EndTime", p.endTime, "Summary", p.summary, "Plan", p.plan,
                "Sentiment", p.sentiment, "TypeId", p.typeId, "ReadNum", p.readers.size(),
                "SupportNum", p.supports.size(), "CommentNum", p.comments.size(), "UnMessageNum", 0,
                "Visible", p.visible, "AddTime", p.addTime, "IsRead", p.userId == viewer || p.readers.contains(viewer),
                "IsSupport", p.supports.containsKey(viewer), "CanSeeRange", range.toString(),
                "CommentList", full ? comments : null, "SupportList", full ? supports(store, p) : null);
    }

    /** The circle's reports that pass the filter, newest first. */
    private static Reply reports(Request r, Filter<Report> filter) {
        User me = r.me();
        Circle circle = memberCircle(r, me);
        List<Report> all = new ArrayList<Report>();
        for (Report p : r.store.reports.values()) {
            if (p.circleId == circle.id && filter.test(p, me.id)) {
                all.add(p);
            }
        }
        Collections.reverse(all);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Report p : page(r, all)) {
            list.add(reportJson(r.store, p, me.id, false));
        }
        return Reply.ok(list).with("totalsize", all.size());
    }

    private static Reply reportDetail(Request r) {
        User me = r.me();
        Report p = report(r, r.integer("reportId"), me);
        if (p.userId != me.id) {
            p.readers.add(me.id);
        }
        return Reply.ok(reportJson(r.store, p, me.id, true));
    }

    /** The plan of the caller's latest report in the circle, "" when there is none. */
    private static Reply lastPlan(Request r) {
        User me = r.me();
        Circle circle = memberCircle(r, me);
        String plan = "";
        for (Report p : r.store.reports.values()) {
            plan = p.userId == me.id && p.circleId == circle.id && p.plan != null ? p.plan : plan;
        }
        return Reply.ok(plan);
    }

    /** status "Y" supports, "N" takes the support back; answers the supporters. */
    private static Reply support(Request r) {
        User me = r.me();
        Report p = report(r, r.integer("reportId"), me);
        if ("Y".equalsIgnoreCase(r.text("status"))) {
            p.supports.putIfAbsent(me.id, System.currentTimeMillis() / 1000);
        } else {
            p.supports.remove(me.id);
        }
        return Reply.ok(supports(r.store, p));
    }

    /** refId 0 comments the report; another refId replies to that comment. */
    private static Reply addComment(Request r) {
        User me = r.me();
        Report p = report(r, r.integer("reportId"), me);
        if (empty(r.text("comment"))) {
            throw new Fail("请输入评论内容");
        }
        int refId = r.integer("refId");
        if (refId != 0 && p.comments.stream().noneMatch(c -> c.id() == refId)) {
            throw new Fail("评论不存在");
        }
        WorkComment c = new WorkComment(r.store.nextWorkId(), p.id, me.id, refId, r.text("comment"),
                System.currentTimeMillis() / 1000);
        p.comments.add(c);
        return Reply.ok(comment(r.store, c));
    }

    /** The comment's author or the report's author deletes a comment. */
    private static Reply deleteComment(Request r) {
        User me = r.me();
        int id = r.integer("CommentId");
        for (Report p : r.store.reports.values()) {
            for (WorkComment c : p.comments) {
                if (c.id() == id) {
                    if (c.userId() != me.id && p.userId != me.id) {
                        throw new Fail("只能删除自己的评论");
                    }
                    p.comments.remove(c);
                    return Reply.ok();
                }
            }
        }
        throw new Fail("评论不存在");
    }

    private static Reply deleteReport(Request r) {
        User me = r.me();
        Report p = r.store.reports.get(r.integer("ReportId"));
        if (p == null) {
            throw new Fail("报告不存在");
        }
        if (p.userId != me.id) {
            throw new Fail("只能删除自己的报告");
        }
        r.store.reports.remove(p.id);
        return Reply.ok();
    }

    // ---- attendance

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Map<String, Object> punchJson(Store store, Punch p) {
        User u = store.user(p.userId);
        return map("Id", p.id, "CircleId", p.circleId, "UserId", p.userId, "NickName", u.nickName, "Icon", u.icon,
                "Status", p.status, "StatusName", p.status == 1 ? "正常" : "",
                "SigninTime", Instant.ofEpochSecond(p.time).atZone(ZoneId.systemDefault()).format(CLOCK),
                "Address", p.address, "Content", p.content, "AddTime", p.time, "IsCorrect", p.status == 1,
                "ImageList", p.images);
    }

    private static Punch ownPunch(Request r, int id, User me) {
        Punch p = r.store.punches.get(id);
        if (p == null || p.userId != me.id) {
            throw new Fail("打卡记录不存在");
        }
        return p;
    }

    private static Reply punch(Request r) {
        User me = r.me();
        Punch p = new Punch(r.store.nextWorkId(), memberCircle(r, me).id, me.id);
        r.store.punches.put(p.id, p);
        return Reply.ok(punchJson(r.store, p));
    }

    /** Places the punch; Message is its address, or why it could not be placed. */
    private static Reply punchAddress(Request r) {
        Punch p = ownPunch(r, r.integer("Id"), r.me());
        if (empty(r.text("Address"))) {
            return Reply.ok(map("Result", false, "Status", p.status, "Message", "没有获取到打卡地点，请重新打卡"));
        }
        p.address = r.text("Address");
        p.lat = r.number("lat");
        p.lng = r.number("lng");
        p.status = 1;
        return Reply.ok(map("Result", true, "Status", p.status, "Message", p.address));
    }

    /** The note and pictures (JSON [{ImageUrl,ImageHeight,ImageWidth}] or "") of the caller's punch. */
    private static Reply punchNote(Request r) {
        Punch p = ownPunch(r, r.integer("Id"), r.me());
        List<Map<String, Object>> images = objects(r, "Images");
        for (Map<String, Object> image : images) {
            image.put("ImageId", r.store.nextWorkId());
            image.put("AttendanceId", p.id);
        }
        p.content = r.text("Content") == null ? "" : r.text("Content");
        p.images = images;
        return Reply.ok(punchJson(r.store, p));
    }

    /** A user's punches in the circle on the day of Date (seconds; 0 = today), oldest first. */
    private static Reply attendanceDay(Request r) {
        User me = r.me();
        Circle circle = memberCircle(r, me);
        User u = empty(r.text("UserId")) ? me : user(r, r.integer("UserId"));
        if (!circle.members.containsKey(u.id)) {
            throw new Fail("该用户不是圈子的成员");
        }
        long date = r.number("Date") > 0 ? (long) r.number("Date") : System.currentTimeMillis() / 1000;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();
        for (Punch p : r.store.punches.values()) {
            if (p.userId == u.id && p.circleId == circle.id && day(p.time).equals(day(date))) {
                list.add(punchJson(r.store, p));
                if (!p.address.isEmpty()) {
                    places.add(map("RecordTime", list.get(list.size() - 1).get("SigninTime"), "Address", p.address));
                }
            }
        }
        // The attendance times are the user's reminder times as the setting screen stored them ("8:30$&$18:0"),
        // given as HH:mm.
        List<Map<String, Object>> times = new ArrayList<Map<String, Object>>();
        for (String time : u.punchTime.split("\\$&\\$")) {
            if (!time.isEmpty()) {
                String[] hm = time.split(":");
                times.add(map("CircleId", circle.id, "AttendanceTime",
                        String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1]))));
            }
        }
        return Reply.ok(map("List", list, "Location", places, "Date", date, "TimeList", times));
    }

    /** The circle's punches, newest first; Id is the last id the app has (0 = from the start), Keyword matches name or address. */
    private static Reply attendanceList(Request r) {
        Circle circle = memberCircle(r, r.me());
        int before = r.integer("Id");
        String keyword = r.text("Keyword");
        List<Punch> all = new ArrayList<Punch>();
        for (Punch p : r.store.punches.values()) {
            String name = r.store.user(p.userId).nickName;
            if (p.circleId == circle.id && (before == 0 || p.id < before) && (empty(keyword)
                    || (name != null && name.contains(keyword)) || p.address.contains(keyword))) {
                all.add(p);
            }
        }
        all.sort(Comparator.comparingInt((Punch p) -> p.id).reversed());
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Punch p : before == 0 ? page(r, all) : all.subList(0, Math.min(all.size(), Math.max(1, r.integer("PageSize"))))) {
            list.add(punchJson(r.store, p));
        }
        return Reply.ok(list).with("totalsize", all.size());
    }

    /** Only the caller's latest punch in its circle can be taken back. */
    private static Reply cancelPunch(Request r) {
        User me = r.me();
        Punch p = ownPunch(r, r.integer("AttendanceId"), me);
        Predicate<Punch> later = q -> q.userId == me.id && q.circleId == p.circleId && q.id > p.id;
        if (r.store.punches.values().stream().anyMatch(later)) {
            throw new Fail("只能撤销最后一次打卡");
        }
        r.store.punches.remove(p.id);
        return Reply.ok();
    }

    /** Kept in the user's login data (PunchInOutTime, PunchInOutDay, PunchInOutStatus). */
    private static Reply remindSet(Request r) {
        User me = r.me();
        int status = r.integer("PunchInOutStatus");
        if (status != 0 && status != 1) {
            throw new Fail("参数格式错误：PunchInOutStatus");
        }
        me.punchTime = r.text("PunchInOutTime") == null ? "" : r.text("PunchInOutTime");
        me.punchDay = r.text("PunchInOutDay") == null ? "" : r.text("PunchInOutDay");
        me.punchStatus = status;
        return Reply.ok();
    }
}
