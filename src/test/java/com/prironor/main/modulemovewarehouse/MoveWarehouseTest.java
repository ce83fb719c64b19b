/*
 * Drives the move-warehouse screens under Robolectric against the stub server of StubServerRule,
 * then checks both the views and the stub's tables "orderMoves" and "orderBarNos". Each test
 * enters through open(), which clicks the home tile, builds the list screen from the intent the
 * menu produced, and waits for the first tab to load. Loads finish asynchronously, so each check
 * of fresh data goes through StubServerRule.await. rows and tags read only the views that a layout
 * pass has made, while count reads the adapter's whole total. Some tests edit stub rows directly
 * before a screen acts on them.
 */
package com.prironor.main.modulemovewarehouse;

import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.tap;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.iscandemo.ScannerInerface;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulemovewarehouse.ui.MoveWarehouseActivity;
import com.prironor.main.modulemovewarehouse.ui.MoveWarehouseAddActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 移库入库: my moves, a new move, and confirming the moves into my department. */
@RunWith(RobolectricTestRunner.class)
public class MoveWarehouseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The screen as the home tile opens it, my moves shown. */
    private ActivityController<MoveWarehouseActivity> open() {
        // The tile is clicked through the parent of the label found by its text.
        MainMenuActivity menu = Ui.mainMenu("admin");
        ((View) Ui.findText(menu, "移库入库").getParent()).performClick();
        // The launch is captured, not run, so its extra and target class can be asserted; the
        // screen is then built from that same intent, extras included.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.11", next.getStringExtra("code"));
        assertEquals(MoveWarehouseActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MoveWarehouseActivity> screen = Robolectric.buildActivity(MoveWarehouseActivity.class, next).setup();
        // Returns only once tab 0 shows a row, so each test starts after the first load.
        StubServerRule.await(() -> rows(screen.get(), 0).size() > 0);
        return screen;
    }

    /** The move numbers (orderNo + tags) of the rows of tab 0 or 1, as shown. */
    private static List<String> rows(MoveWarehouseActivity screen, int tab) {
        // Layout must come first: a RecyclerView has child views only once laid out, and only
        // those children are read here.
        Ui.layout(screen);
        // Tab numbers index the fragment manager's list directly, which relies on the fragments
        // being held in tab order.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = fragment.getView().findViewById(R.id.move_warehouse_recycle_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry is a count followed by the tag numbers, such as
            // "2件：25030100008001,25030100008002".
            out.add(text(list.getChildAt(i), R.id.move_warehouse_item_orderBarNos_tv));
        }
        return out;
    }

    /**
     * Counts every item the adapter holds, whether or not it has a view; the paging test uses it.
     */
    private static int count(MoveWarehouseActivity screen, int tab) {
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
        return ((RecyclerView) fragment.getView().findViewById(R.id.move_warehouse_recycle_view)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MoveWarehouseAddActivity newMove(MoveWarehouseActivity screen) {
        tap(screen.findViewById(R.id.move_warehouse_create_btn));
        return Ui.next(MoveWarehouseAddActivity.class);
    }

    /** The tags listed on the new-move screen, ticked ones marked with "+". */
    private static List<String> tags(MoveWarehouseAddActivity add) {
        Ui.layout(add);
        RecyclerView list = add.findViewById(R.id.move_warehouse_add_orderNo_recy);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is itself a check box, so one view gives both the text and the tick; a
            // ticked tag reads "25030100006001+".
            TextView box = (TextView) list.getChildAt(i);
            out.add(box.getText() + (((android.widget.CheckBox) box).isChecked() ? "+" : ""));
        }
        return out;
    }

    /** Types the waybill number and leaves the field. */
    private static void typeOrder(MoveWarehouseAddActivity add, String orderNo) {
        // Focus goes into the field and then out to the reason field. The tests wait for tags or a
        // toast right after this, so leaving the field is what starts the lookup.
        add.findViewById(R.id.move_warehouse_add_orderNo_et).requestFocus();
        Ui.type(add, R.id.move_warehouse_add_orderNo_et, orderNo);
        add.findViewById(R.id.move_warehouse_add_move_reason_edt).requestFocus();
    }

    private Map<String, Object> move(String id) {
        return State.find(stub.server().state().table("orderMoves"), "orderMoveId", id);
    }

    private Map<String, Object> tag(String orderBarNo) {
        return State.find(stub.server().state().table("orderBarNos"), "orderBarNo", orderBarNo);
    }

    /**
     * Admin has two moves of its own in the stub's starting data, asserted in this exact order;
     * the first is still waiting and the second is already entered.
     */
    @Test
    public void myMovesAreListedNewestFirst() {
        MoveWarehouseActivity screen = open().get();
        assertEquals(Arrays.asList("1件：25030100005001", "2件：25030100008001,25030100008002"), rows(screen, 0));
        View row = row(screen, "1件：25030100005001");
        assertEquals("25030100005", text(row, R.id.move_warehouse_item_orderNo_tv));
        assertEquals("待入库", text(row, R.id.move_warehouse_item_status_tv));
        assertEquals("总公司 → 成都分拨中心", text(row, R.id.move_warehouse_item_dept_tv));
        assertEquals("原因：仓位调整", text(row, R.id.move_warehouse_item_reason_tv));
        assertEquals(View.GONE, row.findViewById(R.id.move_warehouse_sure_into_btn).getVisibility());
        assertEquals("已入库", text(row(screen, "2件：25030100008001,25030100008002"), R.id.move_warehouse_item_status_tv));
    }

    @Test
    public void aNewMoveOfTheTickedSubunitsIsRecordedAndShownInMyMoves() {
        ActivityController<MoveWarehouseActivity> host = open();
        MoveWarehouseAddActivity add = newMove(host.get());
        typeOrder(add, "25030100006");
        StubServerRule.await(() -> tags(add).size() == 4);
        // Select-all ticks all four tags, then tapping 002 unticks it alone. That leaves 3 of 4
        // ticked, so the counter reads "3/4".
        tap(add.findViewById(R.id.move_warehouse_add_selectAll_cbx));
        tap(row(add, "25030100006002"));
        assertEquals(Arrays.asList("25030100006001+", "25030100006002", "25030100006003+", "25030100006004+"), tags(add));
        assertEquals("3/4", text(add.getWindow().getDecorView(), R.id.move_warehouse_add_selectNum_tv));

        // The department suggestions read a local cache that fills asynchronously, so the
        // autocomplete finds nothing until this query resolves.
        StubServerRule.await(() -> new DepartmentAccess(X.app()).queryDeptNameByQry("绵阳") != null);
        AutoCompleteTextView dept = add.findViewById(R.id.move_warehouse_add_move_deptment_aut);
        dept.setText("绵阳");
        assertEquals("绵阳到货中心", dept.getAdapter().getItem(0));
        dept.setText("绵阳到货中心");
        Ui.type(add, R.id.move_warehouse_add_move_reason_edt, "到货中心集中发运");
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("移库成功");
        assertTrue(add.isFinishing());

        // Four moves existed before (the refusal test asserts that size), so the new one is at
        // index 4. Its tags are only the ticked ones, comma-joined in list order.
        Map<String, Object> made = stub.server().state().table("orderMoves").get(4);
        assertEquals("25030100006001,25030100006003,25030100006004", made.get("orderBarNos"));
        assertEquals("6", made.get("intoDeptId"));
        assertEquals("2006", made.get("orderId"));
        // Pausing and resuming reloads the list: the two starting moves plus the new one give
        // three rows, the new one labelled 3件 for its three tags.
        host.pause().resume();
        StubServerRule.await(() -> rows(host.get(), 0).size() == 3);
        View row = row(host.get(), "3件：25030100006001,25030100006003,25030100006004");
        assertEquals("总公司 → 绵阳到货中心", text(row, R.id.move_warehouse_item_dept_tv));
        assertEquals("原因：到货中心集中发运", text(row, R.id.move_warehouse_item_reason_tv));
    }

    @Test
    public void aWaybillNumberTypedOrScannedByCameraOrScannerLoadsItsSubunitsTheScannedOneFirst() {
        // Set on the Build shadow before any screen is created, so code that reads the model sees
        // this value.
        ShadowBuild.setModel("Android");
        MoveWarehouseAddActivity add = newMove(open().get());
        typeOrder(add, "25030100001");
        StubServerRule.await(() -> tags(add).equals(Arrays.asList("25030100001001", "25030100001002", "25030100001003")));

        tap(add.findViewById(R.id.move_warehouse_add_scan_img));
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        // The result carries a tag, not a waybill. The list loads that tag's waybill 25030100006,
        // with the scanned 003 first and the rest after it in order.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "25030100006003"));
        StubServerRule.await(() -> tags(add).equals(Arrays.asList("25030100006003", "25030100006001", "25030100006002", "25030100006004")));

        // A code from the hardware scanner takes the same path: tag 25030100004003 loads its
        // waybill's two tags with 003 first, and the waybill field keeps the tag number as
        // delivered.
        new ScannerInerface(add).deliver("25030100004003");
        StubServerRule.await(() -> tags(add).equals(Arrays.asList("25030100004003", "25030100004002")));
        assertEquals("25030100004003", text(add.getWindow().getDecorView(), R.id.move_warehouse_add_orderNo_et));

        // Searching 002 moves the match to the front and keeps 003 after it, so the search
        // reorders the list and drops nothing.
        Ui.type(add, R.id.move_warehouse_add_search_edt, "002");
        assertEquals(Arrays.asList("25030100004002", "25030100004003"), tags(add));
    }

    @Test
    public void aNewMoveIsRefusedWhileAFieldIsMissingOrTheWaybillHasNothingToMove() {
        MoveWarehouseAddActivity add = newMove(open().get());
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("请输入或扫描运单号");
        // Each pair is a typed waybill and the toast it gets: an unknown number, a waybill with
        // nothing to move, and 25030100005, whose tag is in the pending move of the first test.
        for (String[] c : new String[][]{{"999", "运单不存在：999"}, {"25030100003", "该运单在本部门没有可移库的子单"},
                {"25030100005", "该运单在本部门没有可移库的子单"}}) {
            typeOrder(add, c[0]);
            toast(c[1]);
        }
        typeOrder(add, "25030100002");
        StubServerRule.await(() -> tags(add).size() == 2);
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("请选择要移库的子单");
        tap(row(add, "25030100002001"));
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("请选择移入部门");
        // A name matching no department gets the same refusal as an empty field, so the field must
        // hold a known department.
        Ui.type(add, R.id.move_warehouse_add_move_deptment_aut, "火星网点");
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("请选择移入部门");
        // The department that admin's moves leave from passes the department check. The reason is
        // asked for next, and only once both are given is the save refused because the department
        // is the user's own.
        Ui.type(add, R.id.move_warehouse_add_move_deptment_aut, "总公司");
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("请输入移库原因");
        Ui.type(add, R.id.move_warehouse_add_move_reason_edt, "调整");
        tap(add.findViewById(R.id.move_warehouse_add_save_btn));
        toast("移入部门不能是本部门");
        // Still only the four starting moves: no refused save reached the table.
        assertEquals(4, stub.server().state().table("orderMoves").size());
    }

    @Test
    public void confirmingAnIncomingMoveTakesItsGoodsIntoMyDepartmentAndTheRowLeaves() {
        MoveWarehouseActivity screen = open().get();
        tap(Ui.findText(screen, "移入本部门"));
        StubServerRule.await(() -> rows(screen, 1).equals(Arrays.asList("1件：25030100009002", "1件：25030100009001")));
        View row = row(screen, "1件：25030100009001");
        assertEquals("成都武侯分理处 → 总公司", text(row, R.id.move_warehouse_item_dept_tv));
        // Only the first word of the user view, the name, is compared.
        assertEquals("王小红", text(row, R.id.move_warehouse_item_user_tv).split(" ")[0]);
        tap(row.findViewById(R.id.move_warehouse_sure_into_btn));
        toast("入库成功");
        StubServerRule.await(() -> rows(screen, 1).equals(Arrays.asList("1件：25030100009002")));
        // Move 7003 gets moveStatus "2" and its tag's currentDeptId becomes "1"; the tag of the
        // other incoming move keeps "4".
        assertEquals("2", move("7003").get("moveStatus"));
        assertEquals("1", tag("25030100009001").get("currentDeptId"));
        assertEquals("4", tag("25030100009002").get("currentDeptId"));

        // confirmed meanwhile elsewhere: the server's answer is shown and nothing changes
        move("7004").put("moveStatus", "2");
        // The stub row already holds "2", so the server answers with its own refusal and the tag
        // stays in department "4".
        tap(row(screen, "1件：25030100009002").findViewById(R.id.move_warehouse_sure_into_btn));
        toast("该移库已入库");
        assertEquals("4", tag("25030100009002").get("currentDeptId"));
    }

    @Test
    public void bothListsLoadMorePagesUntilAllAreShown() {
        List<Map<String, Object>> moves = stub.server().state().table("orderMoves");
        // Adds 25 copies each of moves 7002 and 7003, with distinct ids and times falling by i.
        // Each tab gets one set, so each tab holds 2 starting rows + 25 = 27.
        for (int i = 0; i < 25; i++) {
            for (String id : new String[]{"7002", "7003"}) {
                Map<String, Object> copy = new LinkedHashMap<>(move(id));
                copy.put("orderMoveId", id + "-" + i);
                copy.put("moveTime", 1700000000000L - i);
                moves.add(copy);
            }
        }
        MoveWarehouseActivity screen = open().get();
        tap(Ui.findText(screen, "移入本部门"));
        for (int tab = 0; tab < 2; tab++) {
            int t = tab;
            StubServerRule.await(() -> count(screen, t) == 20);
            Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
            BGARefreshLayout refresh = fragment.getView().findViewById(R.id.move_warehouse_refresh_layout);
            // beginLoadingMore starts the next-page load as a pull-up would, bringing the other 7
            // of the 27 beyond the first page of 20.
            refresh.beginLoadingMore();
            StubServerRule.await(() -> count(screen, t) == 27);
            // A third load finds nothing left: its toast shows and the count stays at 27.
            refresh.beginLoadingMore();
            toast("没有更多数据了");
            assertEquals(27, count(screen, t));
        }
    }
}
