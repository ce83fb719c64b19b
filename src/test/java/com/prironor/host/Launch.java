/*
 * Runs the app in Robolectric through splash, then login, then, when credentials are given, the
 * screen that opens after login. For each screen it prints the visible texts and writes a PNG.
 * Robolectric records started activities instead of launching them, so each next activity is built
 * by hand from the intent its predecessor started.
 */
package com.prironor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.SplashActivity;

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
 * Starts the app from its launcher against a running server stand-in, prints what each screen
 * shows and saves a picture of it under app/target/screens. Not a test: run it by name (README).
 * -Dlaunch.server=http://127.0.0.1:6640/tms-example/ [-Dlaunch.user=admin -Dlaunch.password=123456]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        // Runs before any activity is built; the default address is used when launch.server is not
        // set.
        RetrofitUtil.changeApiBaseUrl(System.getProperty("launch.server", "http://127.0.0.1:6640/tms-example/"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // Runs main-looper tasks that fall due within one virtual second. Any activity the splash
        // starts in that time is then read back from the application's recorded intents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Ui.grantPermissions();
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        StubServerRule.await(() -> true);
        show("login", login);
        String user = System.getProperty("launch.user");
        if (user == null) {
            return;
        }
        Ui.type(login, R.id.login_account_edit, user);
        // When the password property is absent, an empty string is typed.
        Ui.type(login, R.id.login_pwd_edit, System.getProperty("launch.password", ""));
        login.findViewById(R.id.login_btn).performClick();
        // The lambda below stores its result in a one-element array, because a lambda can capture
        // only effectively final locals.
        Intent[] menu = new Intent[1];
        // Each check also takes the next recorded intent off the queue, so the wait ends at the
        // first activity started after the click.
        StubServerRule.await(() -> (menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The activity class comes from the intent, so the screen after login is not fixed here.
        // asSubclass throws if the named class is not an Activity.
        Activity main = Robolectric.buildActivity(Class.forName(menu[0].getComponent().getClassName()).asSubclass(Activity.class), menu[0]).setup().get();
        // Sets a wall-clock deadline three seconds ahead; the condition turns true only once it
        // has passed.
        long end = System.currentTimeMillis() + 3000;
        StubServerRule.await(() -> System.currentTimeMillis() > end);
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        Ui.layout(activity);
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // The canvas is a fixed 1080x1920 whatever the activity's size, and parts the decor view
        // does not draw stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // TextView is tested first, so Button and EditText are read as text and never walked as
        // groups.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text falls back to the hint, and a null hint prints as [null].
            texts.append(" [").append(text.length() > 0 ? text : ((TextView) view).getHint()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
