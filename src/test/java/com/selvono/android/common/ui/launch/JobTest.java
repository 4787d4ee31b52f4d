/*
 * Base of the end-to-end tests. Before each test it clears the static event bus, starts a fresh
 * backend replacement and points the app at it; after each test it disconnects the chat client and
 * stops the server. The helpers act as a user does: each wait goes through Flow.await, and each
 * tap or typed text first requires the view to be shown and to have a size. The protected fixtures
 * (the store, Ann, her circle) are filled by annsCircle and the other builders, which subclasses
 * call from their tests or their own @Before methods.
 */
package com.selvono.android.common.ui.launch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.ServerTarget;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Base of the job tests: the backend replacement started in-process, the app started at its login
 * screen as a user starts it, and the user's taps and typing on the real views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected BackendServer server;
    protected Store store;
    protected Store.User ann;
    protected Store.Circle circle;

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
        // The IM client stops polling first: a message it took late would land in the next test's app.
        AppModel.getInstance().getChatManager().disconnect();
        server.stop();
    }

    /** Starts the app as the launcher does and follows it to its first screen that stays. */
    protected static Activity start() throws InterruptedException {
        // Only the activities that LaunchActivity starts are followed; its own controller is not
        // kept.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return Flow.followToScreen();
    }

    /** The user taps the field and types (Robolectric tracks no focus of its own): it must be shown with a size (waited for, within bounds). */
    protected static void type(Activity screen, int id, String text) throws InterruptedException {
        EditText field = (EditText) screen.findViewById(id);
        // The result of the wait is ignored. The asserts that follow report which condition failed
        // once the bound has passed.
        Flow.await(() -> shownWithSize(field));
        assertTrue(field + " is not shown", field.isShown());
        assertTrue(field + " has no size", field.getWidth() > 0 && field.getHeight() > 0);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // The top edge must lie inside the root view's height. For example, with a root 1280
        // pixels high, a field at y 1300 fails, because a user could not tap it.
        assertTrue(field + " is below the window", at[1] < field.getRootView().getHeight());
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** The view inside this one, one without children, that shows this text; null when none does. */
    protected static View find(View view, String text) {
        // Searches depth first in child order and returns only leaves. Because matching uses
        // contains, a label that holds the wanted text inside a longer text also matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return shows(view, text) ? view : null;
    }

    /** The first list inside the view. */
    protected static AdapterView<?> listIn(View view) {
        // Returns the view itself when it is a list; otherwise the first list found depth first,
        // or null.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the entry of the menu the screen shows at its bottom. */
    protected static void menu(String entry) throws InterruptedException {
        // Idles first so the dialog opened by the previous tap exists; the latest dialog must be
        // the menu, whose content holds a list.
        Flow.idle();
        clickRow(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), entry);
    }

    /** Taps an entry of the main screen's "+" menu. */
    protected static Activity mainMenu(Activity main, String entry) throws InterruptedException {
        click(main.findViewById(R.id.lin_header_right1));
        // The popup's content view must itself be the list; the cast fails otherwise.
        clickRow((AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        return Flow.followToScreen();
    }

    /** Opens the scanner from the "+" menu and hands it the decoded text, as its decoder does. */
    protected static Activity scanWithTheApp(Activity main, String text) throws InterruptedException {
        // Every data source gets empty media info, so a MediaPlayer that the scanner sets up does
        // not fail in Robolectric for lack of it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CaptureActivity scanner = (CaptureActivity) mainMenu(main, "扫一扫");
        // Skips the camera: the result has the text but no raw bytes and no result points.
        scanner.handleDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        return Flow.followToScreen();
    }

    /** Taps a view the user sees: it must be shown with a size of its own (waited for, within bounds). */
    protected static void click(View view) throws InterruptedException {
        // Idling first lets pending layout passes and posts run, without which a view just added
        // would still have a width of 0.
        Flow.idle();
        Flow.await(() -> shownWithSize(view));
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Taps the row of the list that shows this text: a row the user sees, with a size of its own (waited for, within bounds). */
    protected static void clickRow(AdapterView<?> list, String text) throws InterruptedException {
        Flow.idle();
        int[] at = new int[1];
        // Both parts are checked again on each round because the list may rebind its rows as data
        // arrives; at[0] keeps the last child index found.
        Flow.await(() -> (at[0] = rowAt(list, text)) >= 0 && shownWithSize(list.getChildAt(at[0])));
        assertTrue("no row shows " + text, at[0] >= 0);
        View row = list.getChildAt(at[0]);
        assertTrue(text + " is not shown", shownWithSize(row));
        // Turns a child index into an adapter position. For example, if the first visible position
        // is 5 and the child index is 2, the position is 7, which is the number performItemClick
        // and getItemIdAtPosition expect.
        int position = list.getFirstVisiblePosition() + at[0];
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The index, among the list's children, of the first row that shows this text; -1 when none does. */
    private static int rowAt(AdapterView<?> list, String text) {
        // Only the rows currently attached as children are searched; rows scrolled out of view are
        // found by scrollTo and row instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the user sees the view: shown, with a size of its own. */
    private static boolean shownWithSize(View view) {
        // Null-safe, so a wait can start before the view exists. ViewGroup.getChildAt returns null
        // for an index out of range.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Taps the cell of a grid or list at this position, a cell the user sees with a size of its own (waited for, within bounds). */
    protected static void tap(AdapterView<?> list, int position) throws InterruptedException {
        Flow.idle();
        // tap does not scroll. While the position is off screen, the child index is out of range
        // and the wait runs until the bound.
        Flow.await(() -> shownWithSize(list.getChildAt(position - list.getFirstVisiblePosition())));
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(cell + " is not shown", shownWithSize(cell));
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
    }

    /** Whether the view, or a view inside it, shows this text. */
    protected static boolean shows(View view, String text) {
        // A group shows the text when any view inside it does. The text is read at the time of the
        // call, so waits see updates.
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
    protected static void until(Flow.Condition condition) throws InterruptedException {
        // The test fails with "still waiting" once the 60-second bound passes.
        assertTrue("still waiting", Flow.await(condition));
    }

    /** A form POST to the backend replacement as another device (or user) sends it, with its session token. */
    protected static String call(String path, String token, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        // Arguments come in key/value pairs; an odd count throws on the missing value. Only values
        // are encoded: for example, "a","1","b","x y" gives a=1&b=x+y.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // The base address is read from the selvono.server system property on every call.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("selvono.server") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("Token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or above, HttpURLConnection throws IOException here instead of
        // returning the error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the notification with this title (bounded) and returns it. */
    protected static Notification notification(String title) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        Flow.await(() -> {
            // Every notification is checked on each round, so the last one with the title wins.
            // Once found is set, it stays set.
            for (Notification shown : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shadowOf(shown).getContentTitle().toString())) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        assertNotNull("no notification " + title, found[0]);
        return found[0];
    }

    /** A screen that finished with a result hands it to the screen that started it. */
    protected static void returnResult(Activity finished, Activity caller) throws InterruptedException {
        // Screens built by Flow are separate controllers, so the result is handed over by hand,
        // with the finished screen's own intent standing as the request.
        assertTrue(finished + " is still open", Flow.await(finished::isFinishing));
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Flow.idle();
    }

    /** Taps OK on the dialog the screen shows (waiting, within bounds, for one that has it): a one-button dialog's only button. */
    protected static void clickOk() throws InterruptedException {
        View[] ok = new View[1];
        Flow.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The positive button is preferred. When it is hidden, the negative button is taken
            // instead, which on a one-button dialog is the visible one.
            ok[0] = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.positiveButton) : null;
            if (ok[0] != null && ok[0].getVisibility() != View.VISIBLE) {
                ok[0] = dialog.findViewById(R.id.negativeButton);
            }
            return ok[0] != null;
        });
        assertNotNull("no dialog with an OK button", ok[0]);
        click(ok[0]);
    }

    /** The list the view is, or holds inside its pull-to-refresh frame. */
    @SuppressWarnings("unchecked")
    protected static <T extends AdapterView<?>> T list(View view) {
        // Any other view is returned as it is. The unchecked cast fails only where the caller uses
        // the result as a list.
        return (T) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
    }

    /** The list a screen shows under this id. */
    protected static <T extends AdapterView<?>> T list(Activity screen, int id) {
        return list(screen.findViewById(id));
    }

    /** The row that shows this text, the list scrolled to it as the user scrolls; null when no row does. */
    protected static View scrollTo(AdapterView<?> list, String text) throws InterruptedException {
        Flow.idle();
        // Selects each position in turn and idles so the list lays out the rows around it, then
        // checks every attached row. It stops at the first match; if none matches, the list is
        // left at its last position.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this text (waited for, within bounds). */
    protected static View row(AdapterView<?> list, String text) throws InterruptedException {
        View[] row = new View[1];
        // Each round restarts from position 0 and begins with a Flow.idle, so a single round can
        // take several seconds.
        Flow.await(() -> (row[0] = scrollTo(list, text)) != null);
        assertNotNull("no row shows " + text, row[0]);
        return row[0];
    }

    /** The text of the QR code the image view shows, read as a scanner reads it. */
    protected static String scan(ImageView view) throws Exception {
        // The image view must hold a BitmapDrawable. The PURE_BARCODE hint tells the reader the
        // image is only the code, not a photo that contains one.
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Ticks the member of the picker that shows this name and confirms. */
    protected static void pick(Activity picker, String name) throws InterruptedException {
        clickRow((AdapterView<?>) picker.findViewById(R.id.friend_list_view), name);
        click(picker.findViewById(R.id.tv_titlebar_right));
    }

    /** Opens a row of the 我 tab. */
    protected static Activity meRow(Activity main, int row) throws InterruptedException {
        click(main.findViewById(R.id.tv_i));
        return open(main, row);
    }

    /** 我 → 设置 → 切换账号, and the other user logs in. */
    protected static Activity switchTo(Activity main, String phone, String password) throws InterruptedException {
        // The chain of taps is the 我 tab, then the settings row, then the change-account row,
        // which leads to the login screen.
        return logIn(open(meRow(main, R.id.rela_me_setting), R.id.rela_change_account), phone, password);
    }

    /**
     * Types the number and the password, taps the login button and returns the screen that stays.
     * Callers check what kind of screen it is.
     */
    protected static Activity logIn(Activity login, String phone, String password) throws InterruptedException {
        type(login, R.id.editText_regisiterNumber, phone);
        type(login, R.id.editText_passWord, password);
        click(login.findViewById(R.id.registerBtn));
        return Flow.followToScreen();
    }

    /** A user with a password on the server. */
    protected Store.User user(String phone, String name, String password) {
        Store.User user = store.addUser(phone, name);
        user.password = password;
        return user;
    }

    /** Ann (password ann-pw) and her circle Ann的圈子, made once; the others join it. */
    protected void annsCircle(Store.User... others) {
        // The null check makes repeat calls within one test only add members to the existing
        // circle.
        if (ann == null) {
            ann = user("13900000201", "Ann", "ann-pw");
            circle = store.addCircle("Ann的圈子", ann.id);
        }
        for (Store.User other : others) {
            circle.join(other.id, 0);
        }
    }

    /** Ann logs in to the main screen of her circle, where the others are members too. */
    protected Activity annLogsIn(Store.User... others) throws InterruptedException {
        annsCircle(others);
        return logIn(start(), ann.phone, "ann-pw");
    }

    /** A post of the author's, with no title, in Ann's circle. */
    protected Store.Post post(Store.User author, String content) {
        // The post's id comes from store.nextCircleId. The title is set to the empty string
        // explicitly.
        Store.Post post = new Store.Post(store.nextCircleId(), circle.id, author.id);
        post.title = "";
        post.content = content;
        store.posts.put(post.id, post);
        return post;
    }

    /** Stores the session as a login does, so that the app's requests carry this user's token. */
    protected void signIn(Context context, Store.User user) throws Exception {
        Login login = new Login();
        login.setUserID(user.id);
        login.setToken(store.newToken(user, false));
        // Written under the key "login" with a new token from the store, so the app acts as this
        // user without going through the login screen.
        new DefaultFileDao(context).writeObject("login", login);
    }

    /** A user with a password and a circle of their own on the server, logged in from the start. */
    protected Activity logInAsMember(String phone, String password, String circle) throws InterruptedException {
        // The user's display name is the phone number, and the circle is owned by that user.
        store.addCircle(circle, user(phone, phone, password).id);
        return logIn(start(), phone, password);
    }
}
