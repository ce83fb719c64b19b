/*
 * Drives the voyage list and the new-voyage form under Robolectric against the server tables held
 * by StubServerRule, always entering through Screens.openList, which logs in as admin and waits
 * for CC1001 to show. Tests change those tables directly, by adding copies of rows, moving a tag
 * or removing a permission, and then act as a user would with taps, scans and typed text. They
 * check both what the screen shows (rows, toasts, dialog text, enabled buttons) and what the
 * server tables hold afterwards.
 */
package com.prironor.main.modulevoyageload;

import static com.prironor.host.Ui.message;
import static com.prironor.host.Ui.noDialog;
import static com.prironor.host.Ui.ok;
import static com.prironor.host.Ui.scan;
import static com.prironor.host.Ui.tap;
import static com.prironor.main.modulevoyageload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.ui.VoyageAddActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadListActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoyageLoadListTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; every test reads
     * and edits the tables through this field.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs before each test, so every test starts with "JN" as the Build brand the app sees.
     */
    @Before
    public void scanner() {
        ShadowBuild.setBrand("JN");
    }

    /**
     * Status is a spinner position, not a status code: 0 and 3 pick whatever the spinner's first
     * and fourth entries are.
     */
    private void search(VoyageLoadListActivity list, String dest, int status) {
        ((AutoCompleteTextView) list.findViewById(R.id.voyageLoadList_discPlaceName_autv)).setText(dest);
        ((Spinner) list.findViewById(R.id.voyageLoadList_voyageStatus_spn)).setSelection(status);
        tap(list.findViewById(R.id.voyageLoadList_search_iv));
        // Waiting until no dialog is showing lets the caller check the rows only after the search
        // request has finished.
        StubServerRule.await(Ui::noDialog);
    }

    @Test
    public void listFiltersByDestinationAndStatusAndScansFindVoyages() {
        ActivityController<VoyageLoadListActivity> ctl = openList();
        VoyageLoadListActivity list = ctl.get();
        // With no filter set, CC1002 is listed and CC1004 is not, which gives a baseline for the
        // two searches below.
        assertNotNull(Ui.findText(list, "CC1002"));
        assertNull(Ui.findText(list, "CC1004"));
        search(list, "重庆分公司", 0);
        assertNotNull(Ui.findText(list, "CC1001"));
        assertNull(Ui.findText(list, "CC1002"));
        search(list, "", 3);
        assertNotNull(Ui.findText(list, "CC1004"));
        assertNull(Ui.findText(list, "CC1001"));

        // Clears the destination and goes back to the first status, so the scans below work on the
        // full default list again.
        search(list, "", 0);
        // Gives voyage 1003 this truck code on the server so that the truck scan below can match
        // it.
        Screens.row(stub, "voyages", "voyageId", "1003").put("truckCode", "川A12345");
        // Scanning "TN301" must bring CC1003 into the list and drop CC1002, while CC1001 stays
        // listed.
        scan("TN301");
        StubServerRule.await(() -> Ui.findText(list, "CC1003") != null && Ui.findText(list, "CC1002") == null);
        assertNotNull(Ui.findText(list, "CC1001"));
        // Scanning "SNT1002" does not filter the list; it opens the loading screen for voyage
        // 1002, which is passed as a VoyageLoadBean extra keyed by that class's name.
        scan("SNT1002");
        Intent next = awaitNext();
        assertEquals(VoyageLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", ((VoyageLoadBean) next.getSerializableExtra(VoyageLoadBean.class.getName())).getVoyageId());
    }

    @Test
    public void listPagesTwentyAtATimeAndANewSearchStartsAgain() {
        // The rows are added before openList so that the very first query already sees them.
        List<Map<String, Object>> voyages = stub.server().state().table("voyages");
        for (int i = 0; i < 25; i++) {
            // Each copy is a new LinkedHashMap, so putting the new id and number leaves the first
            // voyage untouched; ids run "50".."524" and numbers "CX0".."CX24".
            Map<String, Object> v = new LinkedHashMap<>(voyages.get(0));
            v.put("voyageId", "5" + i);
            v.put("voyageNo", "CX" + i);
            voyages.add(v);
        }
        VoyageLoadListActivity list = openList().get();
        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = list.findViewById(R.id.voyageLoadList_voyageList_refreshLayout);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.voyageLoadList_voyageList_rv);
        // The first page holds 20 rows even though more voyages match.
        assertEquals(20, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        // 28 is the 20 already shown plus 8 more, which means 25 copies plus three other voyages
        // pass the default filter.
        StubServerRule.await(() -> rows.getAdapter().getItemCount() == 28);
        refresh.beginLoadingMore();
        // Runs the main looper so the toast from the empty third page is recorded before it is
        // read.
        idle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // A new search starts paging again at 20 rather than adding to the 28 already shown.
        search(list, "重庆分公司", 0);
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void deletingAPlannedVoyageRemovesIt() {
        VoyageLoadListActivity list = openList().get();
        // Walks up from the CC1001 text to its row, so the delete button found belongs to that
        // voyage and not to another row.
        View row = Screens.row(Ui.findText(list, "CC1001"), R.id.item_voyage_load_list_root_ll);
        tap(row.findViewById(R.id.item_voyage_load_list_delete_btn));
        assertEquals("请确认是否删除本次车次计划?", org.robolectric.Shadows.shadowOf(message()).getMessage().toString());
        ok(message());
        StubServerRule.await(() -> Ui.findText(list, "CC1001") == null && noDialog());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Screens.row returns null when no row matches, so this shows the server dropped voyage
        // 1001.
        assertNull(Screens.row(stub, "voyages", "voyageId", "1001"));
    }

    @Test
    public void deleteShowsOnlyForPlannedVoyagesWithThePermissionAndAServerRefusalIsShown() {
        VoyageLoadListActivity list = openList().get();
        View stowage = Screens.row(Ui.findText(list, "CC1002"), R.id.item_voyage_load_list_root_ll);
        // CC1002's row hides its delete button, while CC1001's row, tapped below, offers one.
        assertFalse(stowage.findViewById(R.id.item_voyage_load_list_delete_btn).isShown());
        // Putting one of the tags on voyage 1001 makes the server refuse the delete after the user
        // confirms.
        Screens.row(stub, "orderBarNos", "orderBarNo", "25030100001001").put("voyageId", "1001");
        tap(Screens.row(Ui.findText(list, "CC1001"), R.id.item_voyage_load_list_root_ll).findViewById(R.id.item_voyage_load_list_delete_btn));
        // The first ok confirms the delete; message() then returns the new dialog holding the
        // server's refusal.
        ok(message());
        assertEquals("只能删除未配载的计划车次：CC1001", org.robolectric.Shadows.shadowOf(message()).getMessage().toString());
        assertNotNull(Screens.row(stub, "voyages", "voyageId", "1001"));

        ((List<?>) Screens.row(stub, "users", "loginCode", "admin").get("permissions")).remove("Z.01.02.05");
        // With permission "Z.01.02.05" taken from admin's user row above, a new login and list
        // must hide the delete button even on the planned CC1001.
        VoyageLoadListActivity without = openList().get();
        View planned = Screens.row(Ui.findText(without, "CC1001"), R.id.item_voyage_load_list_root_ll);
        assertFalse(planned.findViewById(R.id.item_voyage_load_list_delete_btn).isShown());
    }

    private VoyageAddActivity openAdd(VoyageLoadListActivity list) {
        tap(list.findViewById(R.id.voyageLoadList_addVoyage_btn));
        // Uses next() without waiting, so the add button must start the form at once; a null here
        // would fail the test on getComponent.
        Intent next = next();
        assertEquals(VoyageAddActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VoyageAddActivity.class, next).setup().get();
    }

    @Test
    public void creatingAVoyageOpensItsLoadingScreen() {
        ActivityController<VoyageLoadListActivity> list = openList();
        VoyageAddActivity add = openAdd(list.get());
        Ui.type(add, R.id.voyageAdd_discPlaceName_autv, "重庆分公司");
        AutoCompleteTextView truck = add.findViewById(R.id.voyageAdd_truckCode_autv);
        truck.setText("川A12345");
        // Calls the suggestion listener for position 0 with null views, as if the first truck
        // suggestion had been picked; the driver name and mobile are expected to fill in from that
        // truck.
        truck.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("张伟", ((TextView) add.findViewById(R.id.voyageAdd_driver_autv)).getText().toString());
        assertEquals("13800000001", ((TextView) add.findViewById(R.id.voyageAdd_driver_mobile_autv)).getText().toString());
        Ui.type(add, R.id.voyageAdd_amountFare_et, "800");
        Ui.type(add, R.id.voyageAdd_remark_et, "加急");
        tap(add.findViewById(R.id.voyageAdd_confirm_btn));
        // loading(list) waits for the started intent, pauses the list and builds the loading
        // screen from that intent, so the form is expected to finish on its own.
        VoyageLoadingActivity loading = loading(list);
        assertTrue(add.isFinishing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        String header = ((TextView) loading.findViewById(R.id.voyageLoading_voyage_tv)).getText().toString();
        // The header joins the destination, the truck and a voyage number starting "CC", with five
        // spaces between each.
        assertTrue(header, header.startsWith("重庆分公司     川A12345     CC"));
        List<Map<String, Object>> all = stub.server().state().table("voyages");
        // The created voyage is taken as the last row, because the server appends new voyages.
        Map<String, Object> created = all.get(all.size() - 1);
        assertEquals("201", created.get("driverId1"));
        // Fare "800" typed as text is stored as the Long 800, not as a string.
        assertEquals(800L, created.get("totalAmount"));
        assertEquals("加急", created.get("voyageRemark"));
        assertEquals("11401", created.get("voyageStatus"));
    }

    @Test
    public void createRefusesMissingOrUnknownFieldsWithTheCodesMessages() {
        // The count is kept so that the final assert can show none of the refused attempts added a
        // voyage.
        int voyages = stub.server().state().table("voyages").size();
        VoyageAddActivity add = openAdd(openList().get());
        View confirm = add.findViewById(R.id.voyageAdd_confirm_btn);
        tap(confirm);
        assertEquals("请输入运达部门", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.voyageAdd_discPlaceName_autv, "火星");
        // With an unknown destination typed and the other fields still empty, confirm is disabled;
        // filling in truck, driver and mobile enables it again.
        assertFalse(confirm.isEnabled());
        Ui.type(add, R.id.voyageAdd_truckCode_autv, "川A12345");
        Ui.type(add, R.id.voyageAdd_driver_autv, "赵六");
        Ui.type(add, R.id.voyageAdd_driver_mobile_autv, "13800000009");
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertEquals("运达部门不存在或未更新部门信息", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.voyageAdd_discPlaceName_autv, "重庆分公司");
        // Once the destination is known, the next check that fails is the unknown driver "赵六".
        tap(confirm);
        assertEquals("驾驶员在系统中不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(voyages, stub.server().state().table("voyages").size());
    }
}
