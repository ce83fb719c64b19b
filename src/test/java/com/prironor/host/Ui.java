package com.prironor.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dev.BarcodeAPI;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * What a person does on a screen: find a text, type, tap, log in.
 */
public final class Ui {

    private Ui() {
    }

    /** The permissions the login screen asks for, granted as a person would. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lays out the window so that lists bind their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        layout(activity);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** A tap after the screens' 500 ms double-tap guard has passed. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scanner (the JN brand's) reads a code, past the same guard. */
    public static void scan(String code) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BarcodeAPI.getInstance().deliver(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row around the shown text. */
    public static View row(Activity screen, String shown) {
        View view = findText(screen, shown);
        assertNotNull(shown, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The message dialog on top, once the progress dialog before it is gone. */
    public static AlertDialog message() {
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void ok(AlertDialog dialog) {
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** No dialog (progress or message) is left showing. */
    public static boolean noDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    /** Waits for this toast, then forgets it. */
    public static void toast(String text) {
        StubServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in and opens the main menu, its home tab loaded. */
    public static MainMenuActivity mainMenu(String user) {
        Intent next = login(user, "123456");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        StubServerRule.await(() -> findText(menu, "运单管理") != null || ShadowToast.getTextOfLatestToast() != null);
        return menu;
    }

    /** Switches the main menu to a tab (R.id.main_navigation_*). */
    public static void tab(MainMenuActivity menu, int item) {
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(item);
        StubServerRule.await(() -> true);
    }

    /** The activity the app started last, opened. */
    public static <A extends Activity> A next(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, was " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on the login screen and answers the screen that opens next. */
    public static Intent login(String user, String password) {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edit, user);
        type(login, R.id.login_pwd_edit, password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        StubServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
