/*
 * Robolectric tests of the renounce screens run against a stub server from the rule, reading and
 * editing its "renounces" and "users" tables directly. Each test reaches the list screen through
 * the home tile's intent and waits for the applied tab's first page. It then drives rows, tabs,
 * the apply screen or the detail screen, and checks both the views and the server rows. Tab
 * helpers index the fragment manager's fragments and LISTS by the same tab number, so both must
 * keep the same tab order. Server loads are asynchronous, so checks on freshly loaded data go
 * through StubServerRule.await.
 */
package com.prironor.tms.main.modulerenounce;

import static com.prironor.host.Ui.message;
import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.stub.server.State;
import com.prironor.tms.main.modulerenounce.ui.activity.RenounceApplyActivity;
import com.prironor.tms.main.modulerenounce.ui.activity.RenounceOrderActivity;
import com.prironor.tms.main.modulerenounce.ui.activity.RenounceOrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 弃货管理: the four lists, applying, cancel and audit from a row, and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class RenounceTest {
    /**
     * RecyclerView id inside each tab's fragment, indexed by tab number; list() looks up
     * LISTS[tab] in fragment(tab), so an entry out of order finds no view.
     */
    private static final int[] LISTS = {R.id.renounceApplied_recyclerView, R.id.rencounceAudited_recyclerView,
            R.id.rencounceRejected_recyclerView, R.id.rencounceCanceled_recyclerView};

    /**
     * JUnit builds a new test object, and so a new rule, for every test; state a test edits before
     * opening a screen is what that screen then loads.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The intent the home tile "弃货管理" starts. */
    private Intent tile(String user) {
        // The click goes to the parent of the tile's label rather than the label itself; the
        // intent is read from the application shadow and returned so a test can open the same
        // screen twice.
        MainMenuActivity menu = Ui.mainMenu(user);
        ((View) Ui.findText(menu, "弃货管理").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.16", next.getStringExtra("code"));
        assertEquals(RenounceOrderListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private ActivityController<RenounceOrderListActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the applied tab's adapter has items, so callers start with page one loaded.
        ActivityController<RenounceOrderListActivity> screen = Robolectric.buildActivity(RenounceOrderListActivity.class, intent).setup();
        StubServerRule.await(() -> count(screen.get(), 0) > 0);
        return screen;
    }

    private static Fragment fragment(RenounceOrderListActivity screen, int tab) {
        // Assumes the fragment manager lists the tab fragments in tab order; tab 0 is the applied
        // tab used for every first page.
        return screen.getSupportFragmentManager().getFragments().get(tab);
    }

    private static RecyclerView list(RenounceOrderListActivity screen, int tab) {
        return fragment(screen, tab).getView().findViewById(LISTS[tab]);
    }

    private static int count(RenounceOrderListActivity screen, int tab) {
        // Counts adapter items, every loaded row whether laid out or not, unlike rows(), which
        // sees only attached child views.
        return list(screen, tab).getAdapter().getItemCount();
    }

    /** The renounce numbers of the shown tab's rows. */
    private static List<String> rows(RenounceOrderListActivity screen, int tab) {
        // Layout is forced first because a RecyclerView has child views only after a layout pass;
        // only attached children are read, so this can hold fewer numbers than count() reports.
        Ui.layout(screen);
        RecyclerView list = list(screen, tab);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_renounce_order_renounceNo_tv)).getText().toString());
        }
        return out;
    }

    /** Shows a tab and waits until its list holds this renounce number. */
    private static void showTab(RenounceOrderListActivity screen, int tab, String renounceNo) {
        ((CommonTabLayout) screen.findViewById(R.id.renounceOrderList_tabLayout)).setCurrentTab(tab);
        // Selecting a tab starts its load asynchronously, so the wait polls the laid-out rows
        // until the number appears.
        StubServerRule.await(() -> rows(screen, tab).contains(renounceNo));
    }

    private String status(String renounceId) {
        // Reads the status from the server table, not from the screen, so it shows what a request
        // changed even before any list reloads.
        return (String) State.find(stub.server().state().table("renounces"), "renounceId", renounceId).get("renounceStatus");
    }

    /** Adds applied applications so that the applied list has more than one page. */
    private void seedApplied(int n) {
        // Row i gets id "77"+i, number "QHX" plus two digits, the shared order number CD240301001
        // and status 18701, the status the stub's applied row 18701001 carries; applyTime falls by
        // one per row, e.g. i = 3 gives id "773", QHX03 and 1716999999997.
        for (int i = 0; i < n; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("renounceId", "77" + i);
            row.put("renounceNo", String.format("QHX%02d", i));
            row.put("orderNo", "CD240301001");
            row.put("renounceStatus", "18701");
            row.put("applyReason", "测试");
            row.put("applyTime", 1717000000000L - i);
            stub.server().state().table("renounces").add(row);
        }
    }

    @Test
    public void tabsListEachStatusPagedAndReopenStartsAtPageOne() {
        // Twenty seeded rows plus the stub's two applied ones make 22, so page one holds 20 and
        // one load-more brings the remaining 2.
        seedApplied(20);
        Intent intent = tile("admin");
        ActivityController<RenounceOrderListActivity> screen = open(intent);
        assertEquals(20, count(screen.get(), 0));
        assertTrue(rows(screen.get(), 0).contains("QH24060001"));
        BGARefreshLayout refresh = fragment(screen.get(), 0).getView().findViewById(R.id.renounceApplied_refreshLayout);
        // Starts a load-more through the refresh layout, as a pull-up would.
        refresh.beginLoadingMore();
        StubServerRule.await(() -> count(screen.get(), 0) == 22);
        refresh.beginLoadingMore();
        // A second load-more finds nothing left and must report it instead of adding rows.
        toast("没有更多了");

        String[] expected = {"QH24060003", "QH24060004", "QH24060005"};
        // Tab n expects expected[n - 1] as its only row, and rows outside the applied tab must
        // hide their cancel and audit layout.
        for (int tab = 1; tab < 4; tab++) {
            showTab(screen.get(), tab, expected[tab - 1]);
            assertEquals(1, count(screen.get(), tab));
            // only applied rows offer cancel and audit
            assertEquals(View.GONE, row(screen.get(), expected[tab - 1]).findViewById(R.id.item_renounce_order_operate_layout).getVisibility());
        }
        // Tears the first screen down fully before reopening with the same intent.
        screen.pause().stop().destroy();

        ActivityController<RenounceOrderListActivity> again = open(intent);
        // Reopening must load page one again, 20 rows, not the 22 the closed screen had reached.
        assertEquals(20, count(again.get(), 0));
        assertTrue(rows(again.get(), 0).contains("QH24060001"));
    }

    @Test
    public void applyRecordsTheApplicationAndTheListShowsIt() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        Fragment applied = fragment(screen.get(), 0);
        // The apply button starts the apply screen for a result from the fragment's activity, so
        // the request is read from that activity's shadow.
        applied.getView().findViewById(R.id.renounceApplied_apply_btn).performClick();
        Intent next = shadowOf(applied.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(RenounceApplyActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RenounceApplyActivity> apply = Robolectric.buildActivity(RenounceApplyActivity.class, next).setup();
        View confirm = apply.get().findViewById(R.id.renounceApply_applyConfirm_btn);
        // With only the order number typed, confirm stays disabled; the reason must be filled too.
        Ui.type(apply.get(), R.id.renounceApply_orderNo_et, "25030100003");
        assertFalse(confirm.isEnabled());
        Ui.type(apply.get(), R.id.renounceApply_applyReason_et, "收货人拒收");
        // Moves the clock past the fast-click guard so the confirm click is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        confirm.performClick();
        toast("申请成功");
        assertTrue(apply.get().isFinishing());
        // 1001 is the result code later handed back to the list fragment.
        assertEquals(1001, shadowOf(apply.get()).getResultCode());

        Map<String, Object> made = null;
        // Keeps the last row whose order number matches, so made stays null only when the server
        // stored no row for this waybill.
        for (Map<String, Object> row : stub.server().state().table("renounces")) {
            made = "25030100003".equals(row.get("orderNo")) ? row : made;
        }
        assertNotNull(made);
        assertEquals("18701", made.get("renounceStatus"));
        assertEquals("收货人拒收", made.get("applyReason"));

        // Results are not delivered on their own here, so the fragment's onActivityResult is
        // called by hand with 1001 as both request and result code; the reload then holds the two
        // applied rows plus the new one, 3 in all.
        applied.onActivityResult(1001, 1001, null);
        StubServerRule.await(() -> count(screen.get(), 0) == 3);
        assertNotNull(Ui.findText(screen.get(), "25030100003"));
    }

    @Test
    public void cancelAndAuditFromARowMoveItToItsTab() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        // Cancel on QH24060001 changes server row 18701001, and the applied list reloads from 2
        // rows to 1.
        row(screen.get(), "QH24060001").findViewById(R.id.item_renounce_order_cancelApply_btn).performClick();
        toast("已撤销申请");
        StubServerRule.await(() -> count(screen.get(), 0) == 1);
        assertEquals("18702", status("18701001"));
        // Audit on QH24060002 empties the applied tab and sets row 18701002 to 18704.
        row(screen.get(), "QH24060002").findViewById(R.id.item_renounce_order_audit_btn).performClick();
        toast("已成功审核");
        StubServerRule.await(() -> count(screen.get(), 0) == 0);
        assertEquals("18704", status("18701002"));

        // Each moved application must appear on its new tab: the audited one on tab 1, the
        // canceled one on tab 3.
        showTab(screen.get(), 1, "QH24060002");
        showTab(screen.get(), 3, "QH24060001");
    }

    @Test
    public void detailShowsTheApplicationAndRejectsWithAReason() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        Fragment applied = fragment(screen.get(), 0);
        // Clicking the row itself, not a button, opens the detail screen for a result.
        row(screen.get(), "QH24060001").performClick();
        Intent next = shadowOf(applied.getActivity()).getNextStartedActivityForResult().intent;
        ActivityController<RenounceOrderActivity> detail = Robolectric.buildActivity(RenounceOrderActivity.class, next).setup();
        RenounceOrderActivity order = detail.get();
        // The detail fills from a server request after setup, so the checks wait until the
        // renounce number is shown.
        StubServerRule.await(() -> "QH24060001".contentEquals(((TextView) order.findViewById(R.id.renounceOrder_renounceNo_tv)).getText()));
        assertEquals("已申请详情", ((TextView) order.findViewById(R.id.toolbar_titleTv)).getText().toString());
        assertEquals("CD240301001", text(order, R.id.renounceOrder_orderNo_tv));
        assertEquals("已申请", text(order, R.id.renounceOrder_renounceStatus_tv));
        assertEquals("成都家具厂", text(order, R.id.renounceOrder_shipper_tv));
        // Weight and volume share one view, joined by four spaces.
        assertEquals("120.5Kg    1.8m³", text(order, R.id.renounceOrder_itemKgAndCbm_tv));
        assertEquals("180.0¥", text(order, R.id.renounceOrder_totalFreight_tv));
        assertEquals("收货人拒收，货物无法退回", text(order, R.id.renounceOrder_applyReason_tv));

        // With a reason typed, reject sets status 18703, stores the reason and closes with result
        // 1001.
        Ui.type(order, R.id.renounceOrder_rejectReason_et, "货物可退回");
        order.findViewById(R.id.renounceOrder_reject_btn).performClick();
        toast("已驳回申请");
        assertTrue(order.isFinishing());
        assertEquals(1001, shadowOf(order).getResultCode());
        Map<String, Object> row = State.find(stub.server().state().table("renounces"), "renounceId", "18701001");
        assertEquals("18703", row.get("renounceStatus"));
        assertEquals("货物可退回", row.get("rejectReason"));

        // Handing that result back reloads the applied tab, leaving one row.
        applied.onActivityResult(1001, 1001, null);
        StubServerRule.await(() -> count(screen.get(), 0) == 1);
    }

    /**
     * Shared route to a detail screen: click the row, build the activity from the recorded
     * for-result intent, and wait for its number, since the detail loads asynchronously.
     */
    private RenounceOrderActivity detail(RenounceOrderListActivity screen, int tab, String renounceNo) {
        row(screen, renounceNo).performClick();
        Intent next = shadowOf(fragment(screen, tab).getActivity()).getNextStartedActivityForResult().intent;
        RenounceOrderActivity order = Robolectric.buildActivity(RenounceOrderActivity.class, next).setup().get();
        StubServerRule.await(() -> renounceNo.contentEquals(((TextView) order.findViewById(R.id.renounceOrder_renounceNo_tv)).getText()));
        return order;
    }

    @Test
    public void applyNeedsAKnownWaybillWithoutAPendingApplication() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        fragment(screen.get(), 0).getView().findViewById(R.id.renounceApplied_apply_btn).performClick();
        RenounceApplyActivity apply = Robolectric.buildActivity(RenounceApplyActivity.class,
                shadowOf(screen.get()).getNextStartedActivityForResult().intent).setup().get();
        // Table size before the attempts; neither refused case may add a row.
        int before = stub.server().state().table("renounces").size();
        Ui.type(apply, R.id.renounceApply_applyReason_et, "收货人拒收");
        // Each case pairs an order number with the toast its refusal must show: an unknown
        // waybill, and CD240301001, which already has an application.
        for (String[] c : new String[][]{{"NO-SUCH", "运单不存在：NO-SUCH"}, {"CD240301001", "运单CD240301001已有弃货申请"}}) {
            Ui.type(apply, R.id.renounceApply_orderNo_et, c[0]);
            // past the fast-click guard (500 ms since the last click)
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            apply.findViewById(R.id.renounceApply_applyConfirm_btn).performClick();
            toast(c[1]);
            // A refused apply keeps the screen open for another try.
            assertFalse(apply.isFinishing());
        }
        assertEquals(before, stub.server().state().table("renounces").size());
    }

    @Test
    public void onlyAnAppliedApplicationOffersItsActions() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        showTab(screen.get(), 1, "QH24060003");
        RenounceOrderActivity order = detail(screen.get(), 1, "QH24060003");
        assertEquals("已审核详情", text(order, R.id.toolbar_titleTv));
        // Outside the applied status the reject reason is read-only and all three actions are
        // hidden.
        assertFalse(order.findViewById(R.id.renounceOrder_rejectReason_et).isEnabled());
        for (int id : new int[]{R.id.renounceOrder_cancel_btn, R.id.renounceOrder_reject_btn, R.id.renounceOrder_audit_btn}) {
            assertEquals(View.GONE, order.findViewById(id).getVisibility());
        }
    }

    @Test
    public void permissionsHideTheButtonsTheyGuard() {
        // Permissions are edited in the users table before the tile is clicked, so the menu and
        // screens are built without Z.01.16.01 and Z.01.16.03.
        Map<String, Object> admin = State.find(stub.server().state().table("users"), "loginCode", "admin");
        ((List<?>) admin.get("permissions")).removeIf(p -> "Z.01.16.01".equals(p) || "Z.01.16.03".equals(p));
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        // Without those codes the apply button and both audit buttons are hidden, while cancel and
        // reject stay visible.
        assertEquals(View.GONE, fragment(screen.get(), 0).getView().findViewById(R.id.renounceApplied_apply_btn).getVisibility());
        View row = row(screen.get(), "QH24060001");
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_renounce_order_cancelApply_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_renounce_order_audit_btn).getVisibility());
        RenounceOrderActivity order = detail(screen.get(), 0, "QH24060001");
        assertEquals(View.GONE, order.findViewById(R.id.renounceOrder_audit_btn).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.renounceOrder_reject_btn).getVisibility());
    }

    @Test
    public void aRefusedChangeShowsTheServersMessage() {
        ActivityController<RenounceOrderListActivity> screen = open(tile("admin"));
        // a reject without a reason: the message, and the screen closes on its OK
        RenounceOrderActivity order = detail(screen.get(), 0, "QH24060001");
        order.findViewById(R.id.renounceOrder_reject_btn).performClick();
        AlertDialog dialog = message();
        assertEquals("请填写驳回原因", shadowOf(dialog).getMessage().toString());
        // The status is still 18701, so the reasonless reject stored nothing.
        assertEquals("18701", status("18701001"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted, after which the detail must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(order.isFinishing());
        // a row whose application someone else audited meanwhile
        State.find(stub.server().state().table("renounces"), "renounceId", "18701002").put("renounceStatus", "18704");
        row(screen.get(), "QH24060002").findViewById(R.id.item_renounce_order_cancelApply_btn).performClick();
        assertEquals("弃货申请已审核，不能再操作", shadowOf(message()).getMessage().toString());
        assertEquals("18704", status("18701002"));
    }

    private static String text(Activity screen, int id) {
        // Reads a TextView's text by id; an id of any other view type fails with a
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
