package com.selvono.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selvono.android.common.model.ServerTarget;
import com.selvono.android.common.ui.launch.LaunchActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (-Dtest=AppStartRunner), not a test; its name keeps it out of the
 * default test run: runs the app in its host. It starts the backend
 * replacement in-process, builds MyApplication from the manifest, launches LaunchActivity and
 * follows the flow into its first screen, saving a screenshot of each screen reached under
 * target/screens/. With -Dstart.phone=... (and -Dstart.password=..., default "123456") the user is
 * registered on the server first and logged in on the login screen, which leads to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {

    private int shots;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            ServerTarget.use(server);
            Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            String phone = System.getProperty("start.phone");
            for (int i = 0; i < 10; i++) {
                Activity next = follow(screen);
                if (next == null) {
                    break;
                }
                screen = next;
                System.out.println("DBG reached " + screen.getClass().getSimpleName() + " finishing=" + screen.isFinishing());
                if (!screen.isFinishing()) {
                    save(screen);
                }
                if (phone != null && screen.findViewById(R.id.registerBtn) != null
                        && screen.findViewById(R.id.editText_passWord) != null) {
                    String password = System.getProperty("start.password", "123456");
                    Store.User user = server.getStore().userByPhone(phone);
                    if (user == null) {
                        user = server.getStore().addUser(phone, phone);
                        server.getStore().addCircle(phone + "的圈子", user.id);
                    }
                    user.password = password;
                    screen.findViewById(R.id.editText_regisiterNumber).requestFocus();
                    ((EditText) screen.findViewById(R.id.editText_regisiterNumber)).setText(phone);
                    ((EditText) screen.findViewById(R.id.editText_passWord)).setText(password);
                    screen.findViewById(R.id.registerBtn).performClick();
                    phone = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Waits, within bounds, for the screen to start the next one and builds it. */
    private Activity follow(Activity from) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(from).getNextStartedActivity();
            }
            if (next != null) {
                System.out.println("DBG intent " + next + " " + next.getExtras() + " from " + from.getClass().getSimpleName() + " i=" + i);
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    return Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
