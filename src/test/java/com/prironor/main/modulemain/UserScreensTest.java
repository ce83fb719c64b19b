/*
 * Exercises screens reached from the user tab and from login: password change, data refresh,
 * version update, server address choice, device registration, printer settings, scanner input and
 * the suggestion row. Tests that need new server data copy an existing stub row into a fresh map,
 * change a few fields and add it while holding the state's lock, so the fixture rows are left as
 * they were. The address test runs a second StubServer and stops it in a finally block, and the
 * token it issues shows which server a login reached.
 */
package com.prironor.main.modulemain;

import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulemain.ui.activity.ConfigIpActivity;
import com.prironor.main.modulemain.ui.activity.LoginCheckActivity;
import com.prironor.main.modulemain.ui.activity.ModifyPasswordActivity;
import com.prironor.main.modulemain.ui.activity.PrintSettingActivity;
import com.prironor.main.modulemain.ui.activity.SystemUpdataActivity;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.example.iscandemo.ScannerInerface;
import com.prironor.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Logs in as clerk and switches to the personal tab, where most rows these tests open live.
     */
    private MainMenuActivity userTab() {
        MainMenuActivity menu = Ui.mainMenu("clerk");
        Ui.tab(menu, R.id.main_navigation_personal);
        return menu;
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        userTab().findViewById(R.id.fragment_user_modify_pwd_lin).performClick();
        ModifyPasswordActivity screen = Ui.next(ModifyPasswordActivity.class);
        // A wrong old password is refused and the screen stays open.
        Ui.type(screen, R.id.main_modify_password_old_password_edt, "wrong");
        Ui.type(screen, R.id.main_modify_password_new_password_edt, "654321");
        Ui.type(screen, R.id.main_modify_password_new_password_again_edt, "654321");
        screen.findViewById(R.id.main_modify_password_submit_btn).performClick();
        toast("原密码错误");
        assertFalse(screen.isFinishing());

        // With the right old password the change goes through and the screen finishes; only the
        // new password is then used to log in.
        Ui.type(screen, R.id.main_modify_password_old_password_edt, "123456");
        screen.findViewById(R.id.main_modify_password_submit_btn).performClick();
        StubServerRule.await(screen::isFinishing);
        assertEquals(MainMenuActivity.class.getName(), Ui.login("clerk", "654321").getComponent().getClassName());
    }

    @Test
    public void dataRefreshFetchesDepartmentsAgain() {
        userTab().findViewById(R.id.fragment_user_update_lin).performClick();
        SystemUpdataActivity screen = Ui.next(SystemUpdataActivity.class);
        // Before the refresh the screen shows the app version and the department data version.
        assertEquals("V1.0.24", ((TextView) screen.findViewById(R.id.main_updata_system_updata_version_tv)).getText().toString());
        assertEquals("V1.0", ((TextView) screen.findViewById(R.id.main_updata_deptname_version_tv)).getText().toString());
        // The copy keeps the fixture row untouched; id 999 and the new name make a row the wait
        // below can find in the local department cache.
        Map<String, Object> dept = new HashMap<>(stub.server().state().table("departments").get(0));
        dept.put("deptId", "999");
        dept.put("deptName", "新开网点");
        // Holding the state's lock keeps this add from interleaving with other code that locks the
        // same object.
        synchronized (stub.server().state()) {
            stub.server().state().table("departments").add(dept);
        }
        screen.findViewById(R.id.main_updata_deptname_lin).performClick();
        StubServerRule.await(() -> new DepartmentAccess(X.app()).queryByDeptName("新开网点") != null);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // A copy of mobileVersions row 1 with version code 25 and a new remark is added, so merely
        // opening the login screen offers it in a dialog.
        Map<String, Object> version = new HashMap<>(stub.server().state().table("mobileVersions").get(1));
        version.put("versionCode", "25");
        version.put("remark", "新版说明");
        version.put("apkUrl", "{IP}download/tms-1.0.24.apk");
        synchronized (stub.server().state()) {
            stub.server().state().table("mobileVersions").add(version);
        }
        Ui.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本25", ((TextView) dialog.findViewById(R.id.main_updata_version_code_tv)).getText().toString());
        assertEquals("新版说明", ((TextView) dialog.findViewById(R.id.main_updata_message_tv)).getText().toString());
        // Accepting downloads the apk into the external cache dir; the wait needs a non-empty file
        // and a pending started activity before the body the stub served is compared.
        dialog.findViewById(R.id.main_updata_sure_btn).performClick();
        File apk = new File(login.getExternalCacheDir(), "tms-1.0.24.apk");
        StubServerRule.await(() -> apk.length() > 0 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("APK 1.0.24", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void serverAddressListChoosesTheServerLoginTalksTo() {
        userTab().findViewById(R.id.fragment_user_update_lin).performClick();
        SystemUpdataActivity update = Ui.next(SystemUpdataActivity.class);
        View title = update.findViewById(R.id.toolbar_titleTv);
        title.performClick();
        title.performClick();
        update.findViewById(R.id.main_updata_baseUrl_lin).performClick();
        ConfigIpActivity screen = Ui.next(ConfigIpActivity.class);
        // The address in use is shown in green.
        TextView current = Ui.findText(screen, Config.ip);
        assertEquals(screen.getResources().getColor(R.color.base_character_color_green), current.getCurrentTextColor());

        // Adding the address already listed is refused with a message.
        Ui.type(screen, R.id.configIp_ipUrl_et, Config.ip);
        screen.findViewById(R.id.configIp_add_btn).performClick();
        toast("已添加此IP");
        // A second stub server is the other choice; finally stops it even when an assertion fails.
        StubServer other = new StubServer(0);
        other.start();
        try {
            Ui.type(screen, R.id.configIp_ipUrl_et, other.baseUrl());
            screen.findViewById(R.id.configIp_add_btn).performClick();
            // The clock is moved on and the list laid out so the new address's row exists before
            // its confirm button is found through its text's parent.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Ui.layout(screen);
            View row = (View) Ui.findText(screen.findViewById(R.id.configIp_rcv), other.baseUrl()).getParent();
            // Confirming sets Config.ip; the Intent it starts is taken off the queue, and exactly
            // one token on the second server shows the next login went there.
            row.findViewById(R.id.item_url_confirm_btn).performClick();
            assertEquals(other.baseUrl(), Config.ip);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainMenuActivity.class.getName(), Ui.login("admin", "123456").getComponent().getClassName());
            assertEquals(1, other.state().tokens.size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void deviceRegistrationIsRecorded() {
        Ui.login("clerk", "123456");
        // The registration screen is opened by its router path after clerk has logged in.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/LoginCheckActivity").navigation();
        LoginCheckActivity screen = Ui.next(LoginCheckActivity.class);
        Ui.type(screen, R.id.main_login_check_apply_name_et, "王小红");
        Ui.type(screen, R.id.main_login_check_apply_phone_et, "13900000002");
        Ui.type(screen, R.id.main_login_check_apply_reason_et, "新手机");
        screen.findViewById(R.id.main_login_check_submit_btn).performClick();
        StubServerRule.await(screen::isFinishing);
        // The first loginRegisters row must hold clerk's login code and the typed reason under the
        // stub's column name applyResason.
        Map<String, Object> row = stub.server().state().table("loginRegisters").get(0);
        assertEquals("clerk", row.get("loginCode"));
        assertEquals("新手机", row.get("applyResason"));
    }

    @Test
    public void printerSettingsAreSavedAndShownAgain() {
        // Bluetooth is on with one bonded device, so the order-printer spinner has that address to
        // offer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        userTab().findViewById(R.id.fragment_user_setting_lin).performClick();
        PrintSettingActivity screen = Ui.next(PrintSettingActivity.class);
        // Saving is refused with no printer type chosen, then again with Bluetooth chosen but no
        // address.
        screen.findViewById(R.id.printSetting_save_btn).performClick();
        assertEquals("请选择一种打印机后再保存", ShadowToast.getTextOfLatestToast());
        ((RadioButton) screen.findViewById(R.id.printSetting_blueEnable_rbt)).setChecked(true);
        screen.findViewById(R.id.printSetting_save_btn).performClick();
        toast("请选择蓝牙打印机地址");

        ((Spinner) screen.findViewById(R.id.printSetting_blueOrder_spn)).setSelection(1);
        // Position 1 holds the bonded address; saving finishes the screen, sets the order printer
        // address, leaves the label printer address empty, and a new settings screen shows both
        // choices again.
        screen.findViewById(R.id.printSetting_save_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("00:11:22:33:44:55", PrintConfig.ADDRESS_ORDER);
        assertEquals("", PrintConfig.ADDRESS_LABEL);
        Activity again = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        assertEquals("00:11:22:33:44:55", ((Spinner) again.findViewById(R.id.printSetting_blueOrder_spn)).getSelectedItem());
        assertTrue(((RadioButton) again.findViewById(R.id.printSetting_blueEnable_rbt)).isChecked());
    }

    @Test
    public void scannedCodesLandInTheHomeSearchBox() {
        ShadowBuild.setModel("Android");
        MainMenuActivity menu = Ui.mainMenu("clerk");
        EditText search = menu.findViewById(R.id.homePage_orderNum_edit);
        // A code from the device scanner lands in the home search box; the camera path's
        // SCAN_RESULT_DATA result then replaces it.
        new ScannerInerface(menu).deliver("10001234567");
        StubServerRule.await(() -> "10001234567".equals(search.getText().toString()));
        menu.findViewById(R.id.homepage_scan_iv).performClick();
        Intent scan = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(com.prironor.main.core.util.zxing.ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(menu).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "10009876543"));
        assertEquals("10009876543", search.getText().toString());
    }

    @Test
    public void complaintRowShowsItsMessage() {
        // The suggestion row is checked only through the 投诉建议 message passed to toast.
        userTab().findViewById(R.id.fragment_user_suggest_lin).performClick();
        toast("投诉建议");
    }
}
