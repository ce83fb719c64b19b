/*
 * Checks the home menu per user: tiles and report entries follow each user's permissions, a tile
 * starts its screen with its route code, a user with no permissions gets a message and no dialog
 * left showing, and exit clears the stored login code before returning to login.
 */
package com.prironor.main.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.transferexception.BaseExceptionActivity;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Each test logs in against this rule's stub server through Ui.mainMenu.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void homeShowsJustThePermittedTilesAndATileOpensItsRoute() {
        // clerk has the 运单管理 and 问题运单 tiles but not the other two; tapping a tile's parent view
        // starts its screen with the route code Z.01.10.01.
        MainMenuActivity menu = Ui.mainMenu("clerk");
        assertNotNull(Ui.findText(menu, "运单管理"));
        assertNull(Ui.findText(menu, "改单申请"));
        assertNull(Ui.findText(menu, "预付管理"));
        ((android.view.View) Ui.findText(menu, "问题运单").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseExceptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Z.01.10.01", next.getStringExtra("code"));
    }

    @Test
    public void userWithoutPermissionsIsToldAndNoDialogStays() {
        Ui.mainMenu("nobody");
        assertEquals("用户暂无权限，请管理员分配权限", ShadowToast.getTextOfLatestToast());
        // Either no dialog at all or only a dismissed one passes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void reportTabListsThePermittedReports() {
        MainMenuActivity menu = Ui.mainMenu("admin");
        // The report tab is page 1 of the ViewPager, and it lists both permitted reports.
        Ui.tab(menu, R.id.main_navigation_anaysis);
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.main_tab_container)).getCurrentItem());
        assertNotNull(Ui.findText(menu, "收货统计"));
        assertNotNull(Ui.findText(menu, "运单回访"));
    }

    @Test
    public void userTabShowsTheUserAndExitReturnsToLogin() {
        MainMenuActivity menu = Ui.mainMenu("clerk");
        Ui.tab(menu, R.id.main_navigation_personal);
        assertEquals("王小红", ((TextView) menu.findViewById(R.id.fragment_user_name_tv)).getText().toString());
        // Exit leaves the stored login code null and starts the login screen.
        menu.findViewById(R.id.fragment_user_exit_btn).performClick();
        assertNull(SharedPreferencesUser.getInstance().getUser(menu).getLoginCode());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
