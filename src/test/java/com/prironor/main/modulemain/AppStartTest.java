/*
 * Checks start-up and login against the stub server. The splash hands over to login after a delay,
 * a good login saves the token and fills the app's local SQLite cache, and empty or wrong logins
 * leave no token and no next screen. Cache contents are compared with the stub's tables through
 * rows(), which opens the app's database directly. Activities are built by hand from the Intents
 * Robolectric records, since it does not launch them.
 */
package com.prironor.main.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulemain.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void splashOpensLoginWhichShowsTheVersion() {
        // Nothing starts at once; the login Intent appears only after the main looper is idled for
        // a second.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Ui.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("版本号:V1.0.24", ((TextView) login.findViewById(R.id.login_vrsion_tv)).getText().toString());
    }

    @Test
    public void loginStoresTheTokenFillsTheCachesAndOpensTheMainMenu() {
        Intent next = Ui.login("admin", "123456");
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // The token saved in the default shared preferences must be one the stub issued to admin.
        String token = PreferenceManager.getDefaultSharedPreferences(X.app()).getString("token", "");
        assertEquals("admin", stub.server().state().tokens.get(token));
        int departments = stub.server().state().table("departments").size();
        // Cached trucks and drivers are expected to match only the stub's active rows, while all
        // departments are cached; rows() gives -1 until a table exists, so the wait cannot pass
        // early.
        StubServerRule.await(() -> rows("TA_TRUCK") == active("trucks") && rows("TA_DRIVER") == active("drivers")
                && rows("TA_DEPARTMENT") == departments
                && rows("ta_config_system") > 0 && rows("ta_template_print") > 0);
        assertEquals(departments, new DepartmentAccess(X.app()).queryAllDept().size());
    }

    private long active(String table) {
        // Counts rows whose active column is the string "1"; any other value, or none, is left
        // out.
        return stub.server().state().table(table).stream().filter(row -> "1".equals(row.get("active"))).count();
    }

    /** Rows of a table in the app's cache, -1 before it exists. */
    private static long rows(String table) {
        // Mode 0 opens the app's private database; queryNumEntries throws SQLiteException for a
        // table not yet created, and try-with-resources closes the handle on every call.
        try (SQLiteDatabase db = X.app().openOrCreateDatabase("db_tms_main", 0, null)) {
            return DatabaseUtils.queryNumEntries(db, table);
        } catch (SQLiteException e) {
            return -1;
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() {
        Ui.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account and then an empty password each get their own message, and no token is
        // issued.
        login.findViewById(R.id.login_btn).performClick();
        StubServerRule.await(() -> "请输入账号".equals(ShadowToast.getTextOfLatestToast()));
        Ui.type(login, R.id.login_account_edit, "admin");
        login.findViewById(R.id.login_btn).performClick();
        StubServerRule.await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stub.server().state().tokens.isEmpty());

        // A wrong password shows the server's error, the login screen stays open and nothing is
        // started.
        Ui.type(login, R.id.login_pwd_edit, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        StubServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Not asked to be remembered, the password is not kept on the device.
        assertEquals("", SharedPreferencesUser.getInstance().getUser(X.app()).getLoginPassword());
    }

    @Test
    public void aFailedParameterUpdateKeepsTheCachedParameters() {
        Ui.login("admin", "123456");
        StubServerRule.await(() -> rows("ta_config_system") > 0);
        long cached = rows("ta_config_system");
        // With the base URL pointed at port 9 on the local host the update asked for next is
        // expected to fail; settle lets it finish before the row count is compared again.
        RetrofitUtil.changeApiBaseUrl("http://127.0.0.1:9/tms-example/");
        Robolectric.buildActivity(LoginActivity.class).setup().get().updateConfigData();
        StubServerRule.settle();
        assertEquals(cached, rows("ta_config_system"));
    }

    @Test
    public void rememberedPasswordFillsTheNextLogin() {
        Ui.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_remember_pwd_cbx)).setChecked(true);
        // Logging in with remember ticked keeps both account and password, so a fresh login screen
        // comes up filled in and ticked.
        Ui.type(login, R.id.login_account_edit, "clerk");
        Ui.type(login, R.id.login_pwd_edit, "123456");
        login.findViewById(R.id.login_btn).performClick();
        StubServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("clerk", ((EditText) again.findViewById(R.id.login_account_edit)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_pwd_edit)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.login_remember_pwd_cbx)).isChecked());
    }
}
