package com.selvono.android.common.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.selvono.android.common.model.entity.AttendanceAlarmProperty;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.receiver.AttendanceAlarmReceiver;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZzProbeReceiversTmpTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ServerTarget.use(server);
        Store store = server.getStore();
        Store.User alice = store.addUser("13700000001", "Alice");
        alice.password = "alice-pw";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        AppModel.getInstance().getUserApi().loginWithPassword(activity, login, alice.phone, "alice-pw");
        login.await();
    }

    @After
    public void tearDown() {
        AppModel.getInstance().getProviderDao().disconnect();
        server.stop();
    }

    @Test
    public void chatReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> r = app.getPackageManager().queryBroadcastReceivers(new Intent("COLLEAGUE_ACTION_NAME_IM"), 0);
        System.out.println("PROBE resolve IM: " + r.size() + " " + (r.isEmpty() ? "" : r.get(0).activityInfo.name));
        Chat chat = new Chat();
        chat.setContentType(1);
        chat.setContent("hello");
        chat.setSenderId(2);
        chat.setSenderName("Bob");
        Intent intent = new Intent("COLLEAGUE_ACTION_NAME_IM");
        intent.putExtra("COLLEAGUE_EXTRA_CHAT", chat);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("PROBE IM notifications: " + shadowOf(nm).getAllNotifications().size());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void alarmReceiver() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> r = app.getPackageManager().queryBroadcastReceivers(new Intent("ATTENDANCE_ALARM_ALERT"), 0);
        System.out.println("PROBE resolve alarm: " + r.size());
        AttendanceAlarmProperty p = new AttendanceAlarmProperty();
        p.setId(3);
        p.setLabel("打卡提醒");
        p.setTime(System.currentTimeMillis());
        Intent intent = new Intent(app, AttendanceAlarmReceiver.class).setAction("ATTENDANCE_ALARM_ALERT");
        intent.putExtra("intent.extra.alarm", p);
        intent.putExtra("alarm_killed_timeout", 10);
        android.app.PendingIntent.getBroadcast(app, 1, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT).send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("PROBE alarm notifications: " + shadowOf(nm).getAllNotifications().size());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
