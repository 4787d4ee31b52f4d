package com.selvono.android.common.ui.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.ServerTarget;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the backend replacement started in-process, the app started at its login
 * screen as a user starts it, and the user's taps and typing on the real views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected BackendServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        // The default bus is static: screens of an earlier test would answer this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        ServerTarget.use(server);
        store = server.getStore();
        // A phone has its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as the launcher does and follows it to its first screen that stays. */
    protected static Activity start() throws InterruptedException {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return Flow.followToScreen();
    }

    /** The user taps the field and types (Robolectric tracks no focus of its own): it must be shown with a size. */
    protected static void type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field + " is not shown", field.isShown());
        assertTrue(field + " has no size", field.getWidth() > 0 && field.getHeight() > 0);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        assertTrue(field + " is below the window", at[1] < field.getRootView().getHeight());
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** Taps a view the user sees: it must be shown with a size of its own. */
    protected static void click(View view) throws InterruptedException {
        Flow.idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Taps the row of the list that shows this text: a row the user sees, with a size of its own. */
    protected static void clickRow(AdapterView<?> list, String text) throws InterruptedException {
        Flow.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                int position = list.getFirstVisiblePosition() + i;
                assertTrue(text + " is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the view, or a view inside it, shows this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view with that id and follows to the screen it opens. */
    protected static Activity open(Activity screen, int id) throws InterruptedException {
        click(screen.findViewById(id));
        return Flow.followToScreen();
    }

    /** Lets the background work run until the condition holds (bounded). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Flow.idle();
        }
        assertTrue("still waiting", condition.getAsBoolean());
    }

    /** A form POST to the backend replacement as another device (or user) sends it, with its session token. */
    protected static String call(String path, String token, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("selvono.server") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("Token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the notification with this title (bounded) and returns it. */
    protected static Notification notification(String title) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 30; i++) {
            for (Notification shown : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shadowOf(shown).getContentTitle().toString())) {
                    return shown;
                }
            }
            Flow.idle();
        }
        throw new AssertionError("no notification " + title);
    }

    /** A screen that finished with a result hands it to the screen that started it. */
    protected static void returnResult(Activity finished, Activity caller) throws InterruptedException {
        Flow.idle();
        assertTrue(finished + " is still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Flow.idle();
    }

    /** OK on the dialog the screen shows (waiting, within bounds, for one that has it). */
    protected static void clickOk() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Flow.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null) {
                dialog.findViewById(R.id.positiveButton).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with an OK button");
    }

    protected static Activity logIn(Activity login, String phone, String password) throws InterruptedException {
        type(login, R.id.editText_regisiterNumber, phone);
        type(login, R.id.editText_passWord, password);
        login.findViewById(R.id.registerBtn).performClick();
        return Flow.followToScreen();
    }

    /** A user with a password on the server. */
    protected Store.User user(String phone, String name, String password) {
        Store.User user = store.addUser(phone, name);
        user.password = password;
        return user;
    }

    /** A user with a password and a circle of their own on the server, logged in from the start. */
    protected Activity logInAsMember(String phone, String password, String circle) throws InterruptedException {
        store.addCircle(circle, user(phone, phone, password).id);
        return logIn(start(), phone, password);
    }
}
