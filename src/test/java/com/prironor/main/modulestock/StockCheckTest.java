/*
 * Tests the stock-check list, scan and sub-unit screens on Robolectric against the stub server.
 * Screens are built directly through ActivityControllers: list() logs in, taps a home tile,
 * captures the intent that the tap queued and builds the list from it, and the scan and sub-unit
 * screens are built the same way from the intents their buttons queue. Every controller is
 * recorded so that close() can tear them all down in reverse order, skipping the pause for those
 * already paused. Assertions compare what the screens show with the stub's stockChecks,
 * orderBarNos and stockRecords tables, which some tests edit first to shape the data.
 */
package com.prironor.main.modulestock;

import static com.prironor.host.Ui.noDialog;
import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.scan;
import static com.prironor.host.Ui.tap;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulestock.ui.StockCheckListActivity;
import com.prironor.main.modulestock.ui.StockCheckScanActivity;
import com.prironor.main.modulestock.ui.StockOrderBarNoActivity;
import com.prironor.stub.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StockCheckTest {

    /**
     * Each test gets its own StubServerRule; the tests reach its tables through
     * stub.server().state().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Screens a test opened, and those of them it left paused; all are stopped and destroyed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Holds controllers that a test has already paused, so teardown does not pause them a second
     * time.
     */
    private final Set<ActivityController<?>> paused = new HashSet<>();

    @Before
    public void scanner() {
        // Runs before every test, so any screen that reads Build.BRAND while it is built sees this
        // value.
        ShadowBuild.setBrand("JN");
    }

    @After
    public void close() {
        // Newest first, so the scan screen is torn down before the list and the list before home;
        // stop has to follow pause, so only the controllers not already paused are paused here.
        for (int i = opened.size() - 1; i >= 0; i--) {
            (paused.contains(opened.get(i)) ? opened.get(i) : opened.get(i).pause()).stop().destroy();
        }
    }

    private <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        // Recorded right after setup, so the @After teardown reaches it even when the test later
        // fails.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Logs admin in and taps the home tile: the check list it opens, its first page shown. */
    private ActivityController<StockCheckListActivity> list(String tile, String code) {
        // Ui.login supplies the intent that the home screen is built from.
        ActivityController<MainMenuActivity> home = open(MainMenuActivity.class, Ui.login("admin", "123456"));
        MainMenuActivity menu = home.get();
        // The tiles appear only after the menu has loaded, so the test waits for the tile's text
        // before clicking its parent.
        StubServerRule.await(() -> Ui.findText(menu, tile) != null);
        ((View) Ui.findText(menu, tile).getParent()).performClick();
        // Robolectric only queues the started intent, so the test builds the list screen from that
        // intent itself.
        Intent route = awaitNext();
        // Home is paused as a real launch would leave it, and it is marked so teardown skips its
        // pause.
        paused.add(home.pause());
        // The tile decides the code: "Z.01.07" for the send list and "Z.01.08" for the arrival
        // list in these tests.
        assertEquals(code, route.getStringExtra("code"));
        ActivityController<StockCheckListActivity> list = open(StockCheckListActivity.class, route);
        // Waits for a first page of rows with Ui.noDialog holding, so callers start on a loaded,
        // settled list.
        StubServerRule.await(() -> rows(list.get(), R.id.stockCheckList_stockCheckList_rv) > 0 && noDialog());
        return list;
    }

    /** The send-check list's "扫描" button of the check: its scan screen, the orders shown. */
    private StockCheckScanActivity scanScreen(String stockNo) {
        // Always goes through the send-check list, so only send checks can be opened this way.
        StockCheckListActivity list = list("发货盘点", "Z.01.07").get();
        tap(row(list, stockNo).findViewById(R.id.item_stock_check_list_stockScan_btn));
        return scanScreen(awaitNext());
    }

    private StockCheckScanActivity scanScreen(Intent intent) {
        StockCheckScanActivity scan = open(StockCheckScanActivity.class, intent).get();
        StubServerRule.await(Ui::noDialog);
        return scan;
    }

    private static Intent awaitNext() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so each call polls
        // for the next launch only.
        StubServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static int rows(Activity screen, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(id)).getAdapter();
        // The adapter is null until the first load, which counts as zero rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first row of the scan screen's order list, as laid out. */
    private static View top(StockCheckScanActivity scan) {
        // RecyclerView creates its child views only during layout, so the screen is laid out
        // before child 0 is read.
        Ui.layout(scan);
        return ((RecyclerView) scan.findViewById(R.id.stockCheckScan_stockOrderList_rv)).getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void colour(View row, int id, int colourId) {
        // Compares the colour resource's resolved value with the text colour that is actually
        // applied.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(colourId), ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    private static void type(StockCheckScanActivity scan, String code) {
        // The typed path: it fills the field and taps the search icon, as opposed to Ui.scan.
        Ui.type(scan, R.id.stockCheckScan_orderBarNo_et, code);
        tap(scan.findViewById(R.id.stockCheckScan_search_iv));
    }

    private Map<String, Object> check(String stockNo) {
        // Tests write into the returned map, and scanErrorsShowTheServersMessage expects the
        // server to see that change, as it also reads the values the server wrote.
        return State.find(stub.server().state().table("stockChecks"), "stockNo", stockNo);
    }

    @Test
    public void sendChecksAreListedAndNewCreatesOneAndOpensItsScanScreen() {
        StockCheckListActivity list = list("发货盘点", "Z.01.07").get();
        assertEquals("发货盘点", text(list, R.id.toolbar_titleTv));
        // Three send checks are listed; PD240602002 is an arrival check and appears only on the
        // other list.
        assertEquals(3, rows(list, R.id.stockCheckList_stockCheckList_rv));
        assertNull(Ui.findText(list, "PD240602002"));
        View row = row(list, "PD240602001");
        assertEquals("盘点中", text(row, R.id.item_stock_check_list_stockStatus_tv));
        assertEquals("总公司", text(row, R.id.item_stock_check_list_stockDeptName_tv));
        // Pairs of field id and expected number, each compared as text against the row.
        for (int[] shown : new int[][]{{R.id.item_stock_check_list_stockCount_tv, 5}, {R.id.item_stock_check_list_realCount_tv, 2},
                {R.id.item_stock_check_list_stockQty_tv, 12}, {R.id.item_stock_check_list_realQty_tv, 2}}) {
            assertEquals(String.valueOf(shown[1]), text(row, shown[0]));
        }

        list.findViewById(R.id.stockCheckList_addStockCheck_btn).performClick();
        StockCheckScanActivity scan = scanScreen(awaitNext());
        // The new check is expected at index 0 of the server's table.
        Map<String, Object> made = stub.server().state().table("stockChecks").get(0);
        assertEquals("21001", made.get("stockType"));
        assertEquals("21101", made.get("stockStatus"));
        assertEquals(made.get("stockNo"), text(scan, R.id.stockCheckScan_stockNo_tv));
        // The new check takes in the stock as it stands: 5 waybills with 12 pieces, none scanned
        // yet.
        assertEquals(5, rows(scan, R.id.stockCheckScan_stockOrderList_rv));
        assertEquals("12", text(scan, R.id.stockCheckScan_stockQty_tv));
        assertEquals("0", text(scan, R.id.stockCheckScan_scanQtv_tv));
    }

    @Test
    public void arriveChecksAreListedApartAndCountTheStockThatArrived() {
        // as the arrival screens leave them: waybill 25030100008 signed in at the head office
        for (Map<String, Object> tag : stub.server().state().table("orderBarNos")) {
            // Changes only that waybill's tags, so it becomes the one arrived stock the new
            // arrival check can count.
            if ("25030100008".equals(tag.get("orderNo"))) {
                tag.put("currentDeptId", "1");
                tag.put("voyageId", "");
                tag.put("isLoaded", 0L);
                tag.put("isArrived", 1L);
            }
        }
        StockCheckListActivity list = list("到货盘点", "Z.01.08").get();
        assertEquals("到货盘点", text(list, R.id.toolbar_titleTv));
        assertEquals(1, rows(list, R.id.stockCheckList_stockCheckList_rv));
        View finished = row(list, "PD240602002");
        assertEquals("盘点完成", text(finished, R.id.item_stock_check_list_stockStatus_tv));
        // A finished check offers neither scan nor finish on its row.
        assertEquals(View.GONE, finished.findViewById(R.id.item_stock_check_list_stockScan_btn).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.item_stock_check_list_stockFinish_btn).getVisibility());

        list.findViewById(R.id.stockCheckList_addStockCheck_btn).performClick();
        StockCheckScanActivity scan = scanScreen(awaitNext());
        assertEquals("21002", stub.server().state().table("stockChecks").get(0).get("stockType"));
        assertEquals(1, rows(scan, R.id.stockCheckScan_stockOrderList_rv));
        assertEquals("25030100008", text(top(scan), R.id.item_stock_check_scan_orderNo_tv));
        assertEquals("2", text(top(scan), R.id.item_stock_check_scan_stockQty_tv));
    }

    @Test
    public void theListLoadsMorePagesUntilAllAreShown() {
        List<Map<String, Object>> checks = stub.server().state().table("stockChecks");
        for (int i = 0; i < 25; i++) {
            // Copies of a listed send check with their own stockId and stockNo, each in a new map
            // so the original row is left unchanged.
            Map<String, Object> more = new LinkedHashMap<>(check("PD240601001"));
            more.put("stockId", "s" + i);
            more.put("stockNo", "PD9" + i);
            checks.add(more);
        }
        StockCheckListActivity list = list("发货盘点", "Z.01.07").get();
        // The 3 checks plus the 25 copies make 28: a first page of 20, then 8 from one load more,
        // and after that the no-more toast.
        assertEquals(20, rows(list, R.id.stockCheckList_stockCheckList_rv));
        BGARefreshLayout refresh = list.findViewById(R.id.stockCheckList_stockCheckList_refreshLayout);
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows(list, R.id.stockCheckList_stockCheckList_rv) == 28);
        refresh.beginLoadingMore();
        toast("没有更多了");
    }

    @Test
    public void aScannedOrTypedTagIsCountedAndItsRowMovesUpColouredByCount() {
        StockCheckScanActivity scan = scanScreen("PD240602001");
        // partly counted first, then the uncounted, then the rest
        assertEquals("25030100001", text(top(scan), R.id.item_stock_check_scan_orderNo_tv));
        colour(top(scan), R.id.item_stock_check_scan_scanQty_tv, R.color.base_character_color_red);
        assertEquals("2", text(scan, R.id.stockCheckScan_scanCount_tv));

        // Scanning the first tag of 25030100002 moves its row to the top with 1 scanned, still
        // red; typing the second makes it 2, green, with no extra row.
        scan("25030100002001");
        StubServerRule.await(() -> "25030100002".equals(text(top(scan), R.id.item_stock_check_scan_orderNo_tv)));
        assertEquals("1", text(top(scan), R.id.item_stock_check_scan_scanQty_tv));
        colour(top(scan), R.id.item_stock_check_scan_scanQty_tv, R.color.base_character_color_red);
        type(scan, "25030100002002");
        StubServerRule.await(() -> "2".equals(text(top(scan), R.id.item_stock_check_scan_scanQty_tv)));
        colour(top(scan), R.id.item_stock_check_scan_scanQty_tv, R.color.base_character_color_green);
        assertEquals(5, rows(scan, R.id.stockCheckScan_stockOrderList_rv));
        // Two more tags scanned: waybills counted go from 2 to 3 and pieces from 2 to 4, and the
        // first scan takes the check's status from the one it was created with to 21102.
        assertEquals("3", text(scan, R.id.stockCheckScan_scanCount_tv));
        assertEquals("4", text(scan, R.id.stockCheckScan_scanQtv_tv));
        assertEquals("21102", check("PD240602001").get("stockStatus"));

        // a tag that is not in this stock (it rides a voyage): a surplus row
        scan("25030100003001");
        StubServerRule.await(() -> "25030100003".equals(text(top(scan), R.id.item_stock_check_scan_orderNo_tv)));
        assertEquals("0", text(top(scan), R.id.item_stock_check_scan_stockQty_tv));
        colour(top(scan), R.id.item_stock_check_scan_orderNo_tv, R.color.base_character_color_orange);
        colour(top(scan), R.id.item_stock_check_scan_scanQty_tv, R.color.base_character_color_red);
        assertEquals("6", text(scan, R.id.stockCheckScan_stockCount_tv));
        // The 2 records the check started with plus the 3 scans in this test make 5.
        assertEquals(5, stub.server().state().table("stockRecords").size());
    }

    @Test
    public void aScanAfterLoadingMoreKeepsEachRowOnce() {
        for (int i = 0; i < 100; i++) {
            String no = String.valueOf(26000000000L + i);
            // A hundred new waybills, each with one tag copied from 25030100005, so the check's
            // stock grows from 5 to 105 waybills and from 12 to 112 pieces.
            Map<String, Object> tag = new LinkedHashMap<>(State.find(stub.server().state().table("orderBarNos"), "orderNo", "25030100005"));
            tag.put("orderNo", no);
            tag.put("orderBarNo", no + "001");
            stub.server().state().table("orderBarNos").add(tag);
        }
        StockCheckScanActivity scan = scanScreen("PD240602001");
        // The first page holds 100 rows; load more adds the last 5.
        assertEquals(100, rows(scan, R.id.stockCheckScan_stockOrderList_rv));
        BGARefreshLayout refresh = scan.findViewById(R.id.stockCheckScan_stockOrderList_refreshLayout);
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows(scan, R.id.stockCheckScan_stockOrderList_rv) == 105 && noDialog());
        scan("25030100002001");
        StubServerRule.await(() -> "25030100002".equals(text(top(scan), R.id.item_stock_check_scan_orderNo_tv)));
        // After loading more, the scanned row is moved to the top rather than added a second time,
        // so the count stays 105.
        assertEquals(105, rows(scan, R.id.stockCheckScan_stockOrderList_rv));
        assertEquals("112", text(scan, R.id.stockCheckScan_stockQty_tv));
        refresh.beginLoadingMore();
        toast("没有更多了");
    }

    @Test
    public void scanErrorsShowTheServersMessage() {
        StockCheckScanActivity scan = scanScreen("PD240602001");
        // Each bad input is refused with the server's message: an empty tag, an unknown tag, a tag
        // already counted, and any tag once the check has status 21103.
        type(scan, "");
        toast("请输入标签号");
        type(scan, "99999999999001");
        toast("标签号不存在：99999999999001");
        scan("25030100001001");
        toast("该标签已盘点：25030100001001");
        check("PD240602001").put("stockStatus", "21103");
        scan("25030100002001");
        toast("盘点已结束：PD240602001");
        // None of the refused scans left a record or changed the scanned count from its starting
        // 2.
        assertEquals(2, stub.server().state().table("stockRecords").size());
        assertEquals("2", text(scan, R.id.stockCheckScan_scanQtv_tv));
    }

    @Test
    public void aLongPressedSubUnitGoesBackIntoTheScanField() {
        StockCheckScanActivity scan = scanScreen("PD240602001");
        tap(row(scan, "25030100001"));
        // Tapping a row starts the sub-unit screen for a result with request code 10, and the test
        // builds that screen from the queued intent.
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        StockOrderBarNoActivity tags = open(StockOrderBarNoActivity.class, request.intent).get();
        StubServerRule.await(() -> rows(tags, R.id.stockOrderBarNo_orderBarNoList_rv) == 3 && noDialog());
        View counted = row(tags, "25030100001001");
        assertEquals("已盘点", text(counted, R.id.item_stock_orderBarNo_scanStatus_tv));
        colour(counted, R.id.item_stock_orderBarNo_scanStatus_tv, R.color.base_character_color_green);
        View open = row(tags, "25030100001002");
        assertEquals("未盘点", text(open, R.id.item_stock_orderBarNo_scanStatus_tv));
        colour(open, R.id.item_stock_orderBarNo_scanStatus_tv, R.color.base_character_color_red);

        // A long press on an uncounted tag finishes the sub-unit screen, and its result intent is
        // handed back to the scan screen by hand.
        open.performLongClick();
        assertTrue(tags.isFinishing());
        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("25030100001002", text(scan, R.id.stockCheckScan_orderBarNo_et));
        // Filling the field does not count the tag, so the records stay at 2.
        assertEquals(2, stub.server().state().table("stockRecords").size());
    }

    @Test
    public void finishingFromTheListRowHidesItsButtons() {
        StockCheckListActivity list = list("发货盘点", "Z.01.07").get();
        row(list, "PD240603001").findViewById(R.id.item_stock_check_list_stockFinish_btn).performClick();
        StubServerRule.await(() -> "盘点完成".equals(text(row(list, "PD240603001"), R.id.item_stock_check_list_stockStatus_tv)));
        assertEquals(View.GONE, row(list, "PD240603001").findViewById(R.id.item_stock_check_list_stockScan_btn).getVisibility());
        assertEquals("21103", check("PD240603001").get("stockStatus"));
        // Finishing from the list stores status 21103 together with the stock quantity of 12 on
        // the server.
        assertEquals(12, ((Number) check("PD240603001").get("stockQty")).intValue());
    }

    @Test
    public void finishingOnTheScanScreenAfterConfirmingClosesItAndTheListShowsIt() {
        ActivityController<StockCheckListActivity> list = list("发货盘点", "Z.01.07");
        tap(row(list.get(), "PD240602001").findViewById(R.id.item_stock_check_list_stockScan_btn));
        StockCheckScanActivity scan = scanScreen(awaitNext());
        tap(scan.findViewById(R.id.stockCheckScan_finish_btn));
        // Finishing on the scan screen first asks for confirmation, and only the positive button
        // goes on.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请确认是否结束当前盘点?", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        StubServerRule.await(scan::isFinishing);
        assertEquals("21103", check("PD240602001").get("stockStatus"));

        // Pausing and resuming the list stands in for coming back to it, and the test expects the
        // row to show the finished status afterwards.
        list.pause().resume();
        StubServerRule.await(() -> "盘点完成".equals(text(row(list.get(), "PD240602001"), R.id.item_stock_check_list_stockStatus_tv)));
        assertEquals(View.GONE, row(list.get(), "PD240602001").findViewById(R.id.item_stock_check_list_stockFinish_btn).getVisibility());
    }
}
