/*
 * Drives the app's chat screens end to end under Robolectric: each test seeds users, chat groups
 * or messages in the server-side Store, logs Ann in through the inherited helpers, walks the
 * screens by resource id, and waits with until or Flow.await before asserting on what a screen
 * shows or on Store state. Messages from other users come in two ways: through a RongIMClient
 * connected with that user's IM token (sendAs), or by queueing an IM message straight into the
 * Store. Texts the app sends are read back from the recipient's pending IM queue and decoded by
 * waitingTexts. Navigation helpers such as myGroupChats and bobsProfile fix the order of taps that
 * the tests rely on.
 */
package com.selvono.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.provider.dao.MyDatabase;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.communicate.ChatGroupListActivity;
import com.selvono.android.common.ui.communicate.CircleMemberActivity;
import com.selvono.android.common.ui.communicate.PubliChatGroupInfoActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.homepage.UserDetailActivity;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.common.ui.message.CustServiceMsgListActivity;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat jobs as the user reaches them from the login screen: contacts and my group chats, group
 * chat info and its members, public groups from their card, a colleague's profile, remark and
 * report, customer service and system messages.
 */
public class ChatScreenJobsTest extends JobTest {

    /** A chat group of the circle on the server, with its owner first. */
    private Store.ChatGroup chatGroup(String name, Store.User... members) {
        // members[0] becomes the owner passed to addChatGroup, so a call with no members throws
        // ArrayIndexOutOfBoundsException. The loop then adds every argument, owner included, in
        // argument order. The tests compare group.members with List.of(...) in that order.
        Store.ChatGroup group = store.addChatGroup(circle.id, members[0].id);
        group.name = name;
        for (Store.User member : members) {
            group.members.add(member.id);
        }
        return group;
    }

    /** 消息 → the contacts icon of the title bar → 我的群聊. */
    private static Activity myGroupChats(Activity main) throws InterruptedException {
        // The contacts icon is opened from the main screen only after switching to the 消息 tab.
        click(main.findViewById(R.id.tv_message));
        Activity contacts = open(main, R.id.lin_header_right2);
        // The actual activity goes into the assertion message, so a wrong turn reports which
        // screen opened instead.
        assertTrue(String.valueOf(contacts), contacts instanceof CircleMemberActivity);
        Activity groups = open(contacts, R.id.rela_mychatgroup);
        assertTrue(String.valueOf(groups), groups instanceof ChatGroupListActivity);
        return groups;
    }

    /** Waits (bounded) until the screen's conversation list shows this text. */
    private static AdapterView<?> conversations(Activity screen, String text) throws InterruptedException {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.chatList_listView);
        // The await result is passed to assertTrue, so a timeout fails with the missing text named
        // rather than with a later null or index error.
        assertTrue("no conversation shows " + text, Flow.await(() -> shows(list, text)));
        return list;
    }

    /** Taps the conversation row that shows this text and follows to its screen. */
    private static Activity openChat(Activity screen, String text) throws InterruptedException {
        AdapterView<?> list = conversations(screen, text);
        // The index counts the list's laid-out children, not adapter positions. The loop has no
        // upper bound, so it depends on conversations() having just awaited a row showing the
        // text.
        int i = 0;
        while (!shows(list.getChildAt(i), text)) {
            i++;
        }
        // The click goes to the row's layout_item view rather than through the AdapterView's
        // item-click path.
        click(list.getChildAt(i).findViewById(R.id.layout_item));
        return Flow.followToScreen();
    }

    private static String title(Activity screen) {
        // In these tests the title carries a member count for group chats. For example, a group
        // holding Bob and Ann reads "项目一组(2)".
        return ((TextView) screen.findViewById(R.id.header_title)).getText().toString();
    }

    private static void send(Activity chat, String text) throws InterruptedException {
        type(chat, R.id.editext_comment, text);
        click(chat.findViewById(R.id.chatting_comment_send));
        Flow.idle();
    }

    /** The texts waiting on the server for the user, once some wait, as "type target: text". */
    private List<String> waitingTexts(Store.User user) throws Exception {
        // This first waits for at least one message tagged "Text", then reads the queue again;
        // messages with any other tag are skipped. Content is Base64 of a JSON object whose
        // "content" field is the text. For example, a GROUP message to target 42 reading 大家好
        // becomes "GROUP 42: 大家好".
        until(() -> store.pendingIm(user.id).stream().anyMatch(m -> "Text".equals(m.tag())));
        List<String> texts = new ArrayList<String>();
        for (Store.ImMessage m : store.pendingIm(user.id)) {
            if ("Text".equals(m.tag())) {
                // Decoding as UTF-8 keeps the Chinese texts intact. getString throws JSONException
                // if the decoded object has no "content" field.
                String json = new String(Base64.getDecoder().decode(m.content()), StandardCharsets.UTF_8);
                texts.add(m.type() + " " + m.targetId() + ": " + new JSONObject(json).getString("content"));
            }
        }
        return texts;
    }

    /** The user's IM client, as the stand-in connects it with his IM token, sends a text. */
    private static void sendAs(Store.User user, RongIMClient.ConversationType type, String target, String text)
            throws InterruptedException {
        sendAs(user, type, target, new TextMessage(text));
    }

    /** The user's IM client, as the stand-in connects it with his IM token, sends a message. */
    private static void sendAs(Store.User user, RongIMClient.ConversationType type, String target,
            RongIMClient.MessageContent message) throws InterruptedException {
        // The latch is counted down only by the send's onSuccess. Because the connect callbacks do
        // nothing, a failed connect or send shows up as the 10-second await below returning false.
        CountDownLatch sent = new CountDownLatch(1);
        RongIMClient client = RongIMClient.connect(user.imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(ErrorCode errorCode) {
            }
        });
        // The send is issued straight after connect, without waiting for the connect callback.
        client.sendMessage(type, target, message, new RongIMClient.SendMessageCallback() {
            @Override
            public void onProgress(int messageId, int percent) {
            }

            @Override
            public void onSuccess(int messageId) {
                sent.countDown();
            }

            @Override
            public void onError(int messageId, ErrorCode errorCode) {
            }
        });
        assertTrue(message + " was not sent", sent.await(10, TimeUnit.SECONDS));
        // The client is disconnected only after the send has been confirmed. Flow.idle then lets
        // the app's main looper process what arrived.
        client.disconnect();
        Flow.idle();
    }

    @Test
    public void contactsOpenMyGroupChatsAndTheirChat() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity main = annLogsIn(bob);
        // Bob comes first, so he is the owner, and the group's two members give the "(2)" in the
        // title.
        chatGroup("项目一组", bob, ann);
        Activity groups = myGroupChats(main);
        clickRow((AdapterView<?>) groups.findViewById(R.id.lv_chat_groups), "项目一组");
        Activity chat = Flow.followToScreen();
        assertTrue(String.valueOf(chat), chat instanceof ChatCommunicationActivity);
        assertEquals("项目一组(2)", title(chat));
        // A draft left in the group chat is there when the chat opens next.
        type(chat, R.id.editext_comment, "下午三点");
        // Leaving by back keeps the group list screen in place, so the same row can be clicked
        // again to open a new chat screen.
        chat.onBackPressed();
        clickRow((AdapterView<?>) groups.findViewById(R.id.lv_chat_groups), "项目一组");
        Activity again = Flow.followToScreen();
        // The new ChatCommunicationActivity instance must show the text typed into the previous
        // one.
        assertEquals("下午三点", ((TextView) again.findViewById(R.id.editext_comment)).getText().toString());
    }

    @Test
    public void aMemberAddedInChatGroupInfoJoinsTheGroup() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Store.User cat = store.addUser("13900000203", "Cat");
        Activity main = annLogsIn(bob, cat);
        // Bob's group: its id is no circle's, and Ann is not its owner.
        Store.ChatGroup group = chatGroup("项目一组", bob, ann);
        Activity groups = myGroupChats(main);
        clickRow((AdapterView<?>) groups.findViewById(R.id.lv_chat_groups), "项目一组");
        Activity info = open(Flow.followToScreen(), R.id.lin_header_right1);
        AdapterView<?> grid = (AdapterView<?>) info.findViewById(R.id.chatInfo_person);
        // Waits until the members have loaded into the grid, so the last cell is the add cell and
        // not the only cell.
        until(() -> grid.getCount() > 1);
        // The grid's last cell, the "+" after the members.
        tap(grid, grid.getCount() - 1);
        Activity picker = Flow.followToScreen();
        clickRow((AdapterView<?>) picker.findViewById(R.id.friend_list_view), "Cat");
        open(picker, R.id.tv_titlebar_right);
        // The header count rises from 2 to 3 once Cat's addition has gone through.
        until(() -> title(info).equals("聊天信息(3)"));
        assertEquals("聊天信息(3)", title(info));
        // Cat is appended after the existing owner and member.
        assertEquals(List.of(bob.id, ann.id, cat.id), group.members);
    }

    /** A chat opened after a named one: the new group's title and sent chats carry no earlier name. */
    @Test
    public void aNewUnnamedGroupChatShowsItsOwnTitleAndReachesTheMember() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity main = annLogsIn(bob);
        chatGroup("项目一组", bob, ann);
        Activity groups = myGroupChats(main);
        clickRow((AdapterView<?>) groups.findViewById(R.id.lv_chat_groups), "项目一组");
        // The named group's chat is opened and closed first, so a name would be there to leak into
        // the next chat.
        Flow.followToScreen().finish();
        click(main.findViewById(R.id.lin_header_right1));
        // The menu from the main screen's header button appears as the application's latest popup
        // window, and 发起群聊 is one of its rows.
        clickRow((AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发起群聊");
        // A configuration change, such as a new font size, recreates the picker; its choice still counts.
        Activity picker = Robolectric.buildActivity(SelectCircleMemberActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate().get();
        clickRow((AdapterView<?>) picker.findViewById(R.id.friend_list_view), "Bob");
        Activity chat = open(picker, R.id.tv_titlebar_right);
        // The 2 counts Ann, who started the chat, and Bob.
        assertEquals("群聊(2)", title(chat));
        send(chat, "大家好");
        // Index 1, because the group made by chatGroup above is at index 0; this relies on
        // chatGroups() keeping creation order.
        String id = store.chatGroups().get(1).id;
        assertEquals(List.of("GROUP " + id + ": 大家好"), waitingTexts(bob));
    }

    @Test
    public void aScannedPublicGroupCardJoinsTheGroupAndOpensItsChat() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity main = annLogsIn(bob);
        Store.ChatGroup group = chatGroup("公开讨论群", bob);
        // The group's card, as the server gives it to Bob to show.
        String card = new JSONObject(call("/api/v1/Circle/GetCircleGroupInviteContent", store.newToken(bob, false),
                "CircleId", group.id)).getJSONObject("response").getString("InviteUrl");
        Activity info = scanWithTheApp(main, card);
        assertTrue(String.valueOf(info), info instanceof PubliChatGroupInfoActivity);
        // Before joining only 加入 is shown. The chat button appears only after the join.
        until(info.findViewById(R.id.tv_join)::isShown);
        assertFalse(info.findViewById(R.id.tv_chat).isShown());
        click(info.findViewById(R.id.tv_join));
        // Both the button and the server membership are awaited, since either can lag the other.
        until(() -> info.findViewById(R.id.tv_chat).isShown() && group.members.size() == 2);
        // Ann is appended after the owner Bob.
        assertEquals(List.of(bob.id, ann.id), group.members);
        Activity chat = open(info, R.id.tv_chat);
        assertEquals("公开讨论群(2)", title(chat));
    }

    /** 消息 → contacts → Bob: his profile, from which 发消息 opens the chat. */
    private static Activity bobsProfile(Activity main) throws InterruptedException {
        click(main.findViewById(R.id.tv_message));
        Activity contacts = open(main, R.id.lin_header_right2);
        clickRow((AdapterView<?>) contacts.findViewById(R.id.friend_list_view), "Bob");
        Activity profile = Flow.followToScreen();
        assertTrue(String.valueOf(profile), profile instanceof UserDetailActivity);
        // The gallery row becoming visible marks the profile as loaded; the callers tap on from
        // there.
        until(profile.findViewById(R.id.rela_gallery)::isShown);
        return profile;
    }

    @Test
    public void aChatFromAColleaguesProfileReachesHimAndItsPlusShowsThePanel() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity profile = bobsProfile(annLogsIn(bob));
        assertTrue(profile.findViewById(R.id.rela_gallery).isShown());
        Activity chat = open(profile, R.id.tv_sendmessage);
        assertEquals("Bob", title(chat));
        send(chat, "明天九点开会");
        // On Bob's side the private conversation's target is Ann's id, not his own.
        assertEquals(List.of("PRIVATE " + ann.id + ": 明天九点开会"), waitingTexts(bob));
        // A text with a lone "[#" shows whole.
        send(chat, "会议室[#3");
        until(() -> shows(chat.findViewById(R.id.chatCommunication_listview), "会议室[#3"));
        // The + button opens the panel that holds the add-photo row.
        click(chat.findViewById(R.id.chatting_checkIcon_btn));
        assertTrue(chat.findViewById(R.id.lin_add_photo).isShown());
        // 「+」 again closes the panel, and the emoji button then opens the emoji panel.
        click(chat.findViewById(R.id.chatting_checkIcon_btn));
        click(chat.findViewById(R.id.chatting_emoji));
        assertTrue(chat.findViewById(R.id.face_viewpager_block).isShown());
    }

    @Test
    public void aRemarkNameSetInAColleaguesSettingsShowsOnHisProfile() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity profile = bobsProfile(annLogsIn(bob));
        // The profile header's right button opens Bob's settings, and the remark screen opens from
        // there.
        Activity settings = open(profile, R.id.lin_header_right1);
        Activity remark = open(settings, R.id.rela_user_remarkname);
        type(remark, R.id.et_remarkname, "老B");
        click(remark.findViewById(R.id.tv_titlebar_right));
        TextView name = (TextView) profile.findViewById(R.id.tv_useName);
        // The profile is still underneath the settings and must refresh its name after the remark
        // is saved.
        until(() -> name.getText().toString().equals("老B"));
        assertEquals("老B", name.getText().toString());
        // The remark is stored on Ann's side, keyed by Bob's id.
        assertEquals("老B", ann.remarks.get(bob.id));
    }

    @Test
    public void aColleagueReportedFromHisSettingsReachesTheServer() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity profile = bobsProfile(annLogsIn(bob));
        Activity settings = open(profile, R.id.lin_header_right1);
        Activity report = open(settings, R.id.rela_user_complaint);
        clickRow((AdapterView<?>) report.findViewById(R.id.listview_report), "广告骚扰");
        click(report.findViewById(R.id.tv_titlebar_right));
        until(() -> report.isFinishing() && !store.complaints.isEmpty());
        assertEquals(1, store.complaints.size());
        assertEquals(bob.id, store.complaints.get(0).userId());
        // The single type id the server records for the 广告骚扰 row, checked as a one-element list.
        assertEquals(List.of(2), store.complaints.get(0).typeIds());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aUsersCustomerServiceMessageReachesTheStaff() throws Exception {
        Store.User kay = store.addUser("13900000209", "Kay");
        // kf is set before Ann logs in so that Kay's account is in place when the 客服 conversation
        // is used.
        kay.kf = true;
        Activity main = annLogsIn();
        click(main.findViewById(R.id.tv_message));
        Activity chat = openChat(main, "客服");
        assertEquals("客服", title(chat));
        send(chat, "怎么创建圈子？");
        // The customer-service conversation is a GROUP whose target is CUSTOMER_SERVICE_ followed
        // by the user's id. For example, an Ann with id 7 writes to CUSTOMER_SERVICE_7, and the
        // text lands in Kay's pending queue.
        assertEquals(List.of("GROUP CUSTOMER_SERVICE_" + ann.id + ": 怎么创建圈子？"), waitingTexts(kay));
    }

    @Test
    public void theStaffListsAUsersConversationAndTheReplyReachesHim() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        // Kay is made with a password through user(), so she can log in by phone below instead of
        // through annLogsIn.
        Store.User kay = user("13900000209", "Kay", "kay-pw");
        kay.kf = true;
        store.addCircle("客服部", kay.id);
        Activity main = logIn(start(), kay.phone, "kay-pw");
        // Bob writes before Kay opens 消息, so his conversation is already waiting when the staff
        // list loads.
        sendAs(bob, RongIMClient.ConversationType.GROUP, "CUSTOMER_SERVICE_" + bob.id, "我的帖子发不出去");
        click(main.findViewById(R.id.tv_message));
        Activity list = openChat(main, "客服消息");
        assertTrue(String.valueOf(list), list instanceof CustServiceMsgListActivity);
        Activity chat = openChat(list, "我的帖子发不出去");
        send(chat, "请重新登录试试");
        // The reply goes back to the same CUSTOMER_SERVICE_ conversation of Bob and so reaches his
        // pending queue.
        assertEquals(List.of("GROUP CUSTOMER_SERVICE_" + bob.id + ": 请重新登录试试"), waitingTexts(bob));
    }

    /** Bob's text counts as unread; Cat's join request waits under the 系统消息 row, where Ann accepts it. */
    @Test
    public void aTextFromBobCountsUnreadAndTheSystemMessagesRowAcceptsAJoinRequest() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Store.User cat = store.addUser("13900000203", "Cat");
        Activity main = annLogsIn(bob);
        circle.inviteType = 1;
        // Cat's application is made after inviteType is changed to 1, so it is filed under that
        // setting.
        call("/api/v1/Circle/CircleApplyJoin", store.newToken(cat, false), "CircleId", String.valueOf(circle.id));
        notification("Cat申请加入Ann的圈子");
        click(main.findViewById(R.id.tv_message));
        // The customer service's welcome, read.
        openChat(main, "欢迎").finish();
        sendAs(bob, RongIMClient.ConversationType.PRIVATE, String.valueOf(ann.id), "收到");
        conversations(main, "收到");
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_mes)).getText().toString());
        // A text with a lone "[#" is listed with the mark cut off.
        sendAs(bob, RongIMClient.ConversationType.PRIVATE, String.valueOf(ann.id), "会议室[#3");
        // The wait is for 会议室 alone, since the row's text is cut at the "[#" mark.
        conversations(main, "会议室");
        Activity messages = open(main, R.id.sys_message);
        assertTrue(String.valueOf(messages), messages instanceof SystemMsgActivity);
        until(() -> shows(messages.findViewById(R.id.listView), "Cat申请加入Ann的圈子"));
        // The accept button in the request row must make Cat a member of Ann's circle.
        click(messages.findViewById(R.id.tv_ensure));
        until(() -> circle.members.containsKey(cat.id));
    }

    /** Bob's voice message plays when Ann taps it, and the proximity sensor is let go once it has played. */
    @Test
    public void aVoiceFromBobPlaysAndLetsGoOfTheProximitySensorAtItsEnd() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity main = annLogsIn(bob);
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        // A proximity sensor is registered so the player has one to listen to while the voice
        // plays.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // Every media source reports 1000 ms of duration and no preparation delay, so playback
        // ends about a second after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(main.findViewById(R.id.tv_message));
        Uri voice = Uri.fromFile(new File(main.getCacheDir(), "voice.amr"));
        // The voice is declared as lasting 1 second; the chat row shows this as 1”, which is the
        // text used to find the row below.
        sendAs(bob, RongIMClient.ConversationType.PRIVATE, String.valueOf(ann.id), VoiceMessage.obtain(voice, 1));
        Activity chat = openChat(main, "[语音]");
        AdapterView<?> messages = list(chat, R.id.chatCommunication_listview);
        click(row(messages, "1”").findViewById(R.id.recorder_layout));
        // A listener must be registered while playing, and the list must be empty again after the
        // 1000 ms end.
        assertFalse(sensors.getListeners().isEmpty());
        until(() -> sensors.getListeners().isEmpty());
    }

    /** Bob's texts from earlier months, on today's day of the month, show their dates in the chat. */
    @Test
    public void textsFromEarlierMonthsOnTodaysDayShowTheirDates() throws Exception {
        // The database outlives a test here: Ann's phone holds no chats from the tests before.
        MyDatabase.clearTable(Chat.class);
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity main = annLogsIn(bob);
        click(main.findViewById(R.id.tv_message));
        List<Calendar> days = new ArrayList<>();
        // The loop steps back one month at a time and keeps only months where the day of the month
        // survives the shift. Calendar.add clamps, so on a 31st, minus one month can give a 30th,
        // which is skipped. The loop has no bound, but it always finds two matching months within
        // a year.
        for (int back = 1; days.size() < 2; back++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.MONTH, -back);
            if (day.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                // The nearer at 10:00, the one before it at 09:00.
                day.set(Calendar.HOUR_OF_DAY, 10 - days.size());
                day.set(Calendar.MINUTE, 0);
                days.add(day);
            }
        }
        // The oldest first, each once the one before it has come.
        String text = "";
        // Each text names its month number from 1 to 12. The loop waits for each one to reach the
        // list before queueing the next, and it ends with text set to today's message, which is
        // the row opened below.
        for (Calendar day : List.of(days.get(1), days.get(0), Calendar.getInstance())) {
            text = "第" + (day.get(Calendar.MONTH) + 1) + "月";
            String content = Base64.getEncoder().encodeToString(new TextMessage(text).encode());
            store.queueIm(ann.id, new Store.ImMessage("PRIVATE", String.valueOf(bob.id), bob.id, "Text", content, day.getTimeInMillis()));
            conversations(main, text);
        }
        Activity chat = openChat(main, text);
        AdapterView<?> messages = list(chat, R.id.chatCommunication_listview);
        // Dates are written as month-day followed by a space, for example "03-15 ".
        SimpleDateFormat date = new SimpleDateFormat("MM-dd ");
        until(() -> shows(messages, "第" + (days.get(0).get(Calendar.MONTH) + 1) + "月"));
        // The expected forms are: the 09:00 message shows 上午 between its date and time, and the
        // 10:00 message shows its time directly after the date.
        assertTrue(shows(messages, date.format(days.get(1).getTime()) + "上午 09:00"));
        assertTrue(shows(messages, date.format(days.get(0).getTime()) + "10:00"));
    }

    /** The owner of a group of three taps 「−」, then a member, who leaves the group. */
    @Test
    public void theOwnerRemovesAMemberInChatGroupInfo() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Store.User cat = store.addUser("13900000203", "Cat");
        Activity main = annLogsIn(bob, cat);
        // Ann is the owner, so the grid offers her the remove cell as well as the add cell.
        Store.ChatGroup group = chatGroup("项目二组", ann, bob, cat);
        Activity groups = myGroupChats(main);
        clickRow((AdapterView<?>) groups.findViewById(R.id.lv_chat_groups), "项目二组");
        Activity info = open(Flow.followToScreen(), R.id.lin_header_right1);
        AdapterView<?> grid = (AdapterView<?>) info.findViewById(R.id.chatInfo_person);
        // Waits for more than the owner and one member, so that all five cells below are present.
        until(() -> grid.getCount() > 2);
        // Ann, Bob, Cat, 「+」 and 「−」.
        assertEquals(5, grid.getCount());
        // Cell 4 is the remove cell and cell 1 is Bob. Tapping cell 1 in remove mode takes him
        // out, leaving Ann and Cat.
        tap(grid, 4);
        tap(grid, 1);
        until(() -> group.members.size() == 2);
        assertEquals(List.of(ann.id, cat.id), group.members);
    }
}
