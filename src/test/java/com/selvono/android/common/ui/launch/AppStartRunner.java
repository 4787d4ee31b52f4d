/*
 * Drives the app through Robolectric from LaunchActivity, screen by screen, against a backend
 * replacement running in the same process, and saves a PNG of every screen it reaches. start()
 * loops on Flow.follow, which waits for the next activity the app started and builds it. The loop
 * ends in one of three ways: no screen starts within Flow's bound, MainActivity is reached and its
 * four tabs are saved, or a login screen appears after the one login attempt has been used. logIn
 * puts the user on the server before it fills the form. save numbers each file from the shared
 * shots counter so the files list in the order they were taken.
 */
package com.selvono.android.common.ui.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvono.android.common.model.ServerTarget;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (-Dtest=AppStartRunner), not a test: its name keeps it out of the
 * default test run. It runs the app in its host: starts the backend replacement in-process, lets
 * Robolectric build MyApplication from the manifest, launches LaunchActivity and follows the flow
 * into its first screen, saving a screenshot of each screen reached under target/screens/. With
 * -Dstart.phone=... (and -Dstart.password=..., default "123456") that user, with a circle of their
 * own, is registered on the server and logs in on the login screen, which leads to MainActivity;
 * each of its tabs is saved too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartRunner {

    /**
     * Set at the start of start() and stopped in its finally, so logIn, which reads its store,
     * works only while start() runs.
     */
    private BackendServer server;
    /**
     * Pre-incremented in save, so the first file gets 01. Past 99 the prefix grows to three
     * digits, and 100 then sorts by name before 11.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        server = BackendServer.start(0);
        try {
            // Called before any activity is built, so the app already points at this server when
            // LaunchActivity first runs.
            ServerTarget.use(server);
            // Robolectric only records the activities that LaunchActivity starts; it does not run
            // them, so the loop builds each one through Flow.follow.
            Robolectric.buildActivity(LaunchActivity.class).setup();
            String phone = System.getProperty("start.phone");
            // Each pass builds the next started screen. null ends the loop once Flow's 60-second
            // bound passes with no new start.
            for (Activity screen = Flow.follow(); screen != null; screen = Flow.follow()) {
                // LaunchActivity shows nothing of its own.
                if (((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0) {
                    // An empty suffix gives names such as 02-LoginActivity.png for the second
                    // shot.
                    save(screen, "");
                }
                // Only the first login screen is filled. Clearing phone sends any later login
                // screen, for example after a rejected password, to the last branch, which ends
                // the run instead of trying again.
                if (phone != null && screen instanceof LoginActivity) {
                    logIn(screen, phone, System.getProperty("start.password", "123456"));
                    phone = null;
                } else if (screen instanceof MainActivity) {
                    // Each tab is clicked and then idled so its content can load before it is
                    // drawn. The suffix is the resource entry name, such as -tv_work.
                    int[] tabs = { R.id.tv_message, R.id.tv_work, R.id.tv_i, R.id.tv_circle_group };
                    for (int tab : tabs) {
                        screen.findViewById(tab).performClick();
                        Flow.idle();
                        save(screen, "-" + screen.getResources().getResourceEntryName(tab));
                    }
                    // MainActivity is the last screen wanted; following on would only wait out the
                    // 60-second bound.
                    break;
                } else if (screen instanceof LoginActivity) {
                    break;
                }
            }
        } finally {
            // Runs even when building, following or saving a screen throws.
            server.stop();
        }
    }

    private void logIn(Activity login, String phone, String password) {
        // An existing user is reused. Otherwise a user named after the phone is made, with a
        // circle of their own, so the login can reach a main screen that has a circle. The
        // password is set in both cases, so the given password works for an existing user too.
        Store.User user = server.getStore().userByPhone(phone);
        if (user == null) {
            user = server.getStore().addUser(phone, phone);
            server.getStore().addCircle(phone + "的圈子", user.id);
        }
        user.password = password;
        EditText phoneInput = (EditText) login.findViewById(R.id.editText_regisiterNumber);
        EditText passwordInput = (EditText) login.findViewById(R.id.editText_passWord);
        // The user taps the field and types (Robolectric tracks no focus of its own).
        shadowOf(login).setCurrentFocus(passwordInput);
        phoneInput.setText(phone);
        passwordInput.setText(password);
        // The shot is taken before the click because the click may start the next screen; that
        // screen is picked up by the loop's next Flow.follow.
        save(login, "-filled");
        login.findViewById(R.id.registerBtn).performClick();
    }

    /** Draws the window at its own size (720 x 1280 pixels, from the qualifiers) into a PNG. */
    private void save(Activity activity, String suffix) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs make the layout independent of any earlier pass, so the view tree
        // always matches the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is ignored; if the directory cannot be made, FileOutputStream fails and the
        // error is rethrown as IllegalStateException.
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
