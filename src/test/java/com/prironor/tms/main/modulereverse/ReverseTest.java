/*
 * Robolectric tests of the reverse-settlement screens run against the stub server rule, reading
 * and editing its "orderReverses", "orders" and "users" tables. open() goes through the home tile,
 * builds the list screen and waits for applied rows; rows() and text() read numbers and values by
 * child position in each row. Detail screens come from detail(), which returns the recorded
 * for-result request, and build(), which makes the activity from it and waits for a given text. A
 * test keeps that request to hand a result back to the list with receiveResult. Asynchronous loads
 * are waited for with StubServerRule.await.
 */
package com.prironor.tms.main.modulereverse;

import static com.prironor.host.Ui.message;
import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.tap;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.prironor.tms.main.modulereverse.ui.activity.ReverseApplyActivity;
import com.prironor.tms.main.modulereverse.ui.activity.ReverseOrderActivity;
import com.prironor.tms.main.modulereverse.ui.activity.ReverseOrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 反结算管理: the four status tabs, applying, cancel/audit from a row, the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTest {

    /**
     * JUnit creates the rule anew with each test object; tests edit its server state before
     * opening screens.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * List id per tab, in the tab order applied, audited, rejected, canceled; index i must match
     * the i-th fragment.
     */
    private static final int[] LISTS = {R.id.reverseApplied_recyclerView, R.id.reverseAudited_recyclerView,
            R.id.reverseRejected_recyclerView, R.id.reverseCanceled_recyclerView};

    /** The screen as the home tile opens it, the applied tab loaded. */
    private static ReverseOrderListActivity open(String user) {
        // Clicks the parent of the tile's label, checks the Z.01.18 code extra and builds the
        // started intent into the list screen; open returns only once applied rows are laid out.
        MainMenuActivity menu = Ui.mainMenu(user);
        ((View) Ui.findText(menu, "反结算管理").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.18", next.getStringExtra("code"));
        ReverseOrderListActivity screen = Robolectric.buildActivity(ReverseOrderListActivity.class, next).setup().get();
        StubServerRule.await(() -> rows(screen, 0).size() > 0);
        return screen;
    }

    private static Fragment fragment(ReverseOrderListActivity screen, int tab) {
        // Relies on the fragment manager listing fragments in tab order.
        return screen.getSupportFragmentManager().getFragments().get(tab);
    }

    /** The reverse numbers of the rows shown on a tab. */
    private static List<String> rows(ReverseOrderListActivity screen, int tab) {
        // Child views exist only after a layout pass, and only attached children are read, so this
        // can list fewer rows than count().
        Ui.layout(screen);
        RecyclerView list = fragment(screen, tab).getView().findViewById(LISTS[tab]);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), 0));
        }
        return out;
    }

    /** The value shown in the n-th label/value line of a row. */
    private static String text(View row, int line) {
        return ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(line)).getChildAt(1)).getText().toString();
    }

    private static int count(ReverseOrderListActivity screen, int tab) {
        // Adapter item count, including rows not laid out.
        return ((RecyclerView) fragment(screen, tab).getView().findViewById(LISTS[tab])).getAdapter().getItemCount();
    }

    private static void tab(ReverseOrderListActivity screen, int tab) {
        ((CommonTabLayout) screen.findViewById(R.id.reverseOrderList_tabLayout)).setCurrentTab(tab);
        // Waits for at least one laid-out row, so a tab with no data would never satisfy it.
        StubServerRule.await(() -> !rows(screen, tab).isEmpty());
    }

    private Map<String, Object> reverse(String reverseNo) {
        // Server-side row for a reverse number, read and written directly to check or stage status
        // changes.
        return State.find(stub.server().state().table("orderReverses"), "reverseNo", reverseNo);
    }

    /** Opens the detail screen from a row of the given screen; answers the request and the screen. */
    private static ShadowActivity.IntentForResult detail(ReverseOrderListActivity screen, String reverseNo) {
        // The request is read from the list activity's shadow; build() turns it into the detail
        // screen, and the same request can later go to receiveResult.
        tap(row(screen, reverseNo));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static ReverseOrderActivity build(ShadowActivity.IntentForResult request, String shown) {
        // The detail loads after setup, so the wait holds until the given text is on screen.
        ReverseOrderActivity d = Robolectric.buildActivity(ReverseOrderActivity.class, request.intent).setup().get();
        StubServerRule.await(() -> Ui.findText(d, shown) != null);
        return d;
    }

    @Test
    public void tabsListTheirStatusPageByPage() {
        ReverseOrderListActivity screen = open("admin");
        assertEquals(20, count(screen, 0));
        // FJ9122 heads page one of the applied tab.
        assertEquals("FJ9122", rows(screen, 0).get(0));
        View first = row(screen, "FJ9122");
        assertEquals("已申请", text(first, 1));
        assertEquals("26121700010", text(first, 2));
        ((BGARefreshLayout.BGARefreshLayoutDelegate) fragment(screen, 0)).onBGARefreshLayoutBeginLoadingMore(null);
        StubServerRule.await(() -> count(screen, 0) == 22);
        ((BGARefreshLayout.BGARefreshLayoutDelegate) fragment(screen, 0)).onBGARefreshLayoutBeginLoadingMore(null);
        // A second load-more has nothing left and shows the toast instead.
        toast("没有更多了");
        tab(screen, 1);
        // Each other tab lists its rows in descending reverse number.
        assertEquals(Arrays.asList("FJ9125", "FJ9124", "FJ9123"), rows(screen, 1));
        assertEquals("已审核", text(row(screen, "FJ9123"), 1));
        tab(screen, 2);
        assertEquals(Arrays.asList("FJ9127", "FJ9126"), rows(screen, 2));
        assertEquals("运费无误，不予反结算", text(row(screen, "FJ9126"), 6));
        tab(screen, 3);
        assertEquals(Arrays.asList("FJ9129", "FJ9128"), rows(screen, 3));
        // back on the applied tab after a load-more: page 1 again, and load-more still reaches all rows
        tab(screen, 0);
        StubServerRule.await(() -> count(screen, 0) == 20);
        ((BGARefreshLayout.BGARefreshLayoutDelegate) fragment(screen, 0)).onBGARefreshLayoutBeginLoadingMore(null);
        StubServerRule.await(() -> count(screen, 0) == 22);
    }

    @Test
    public void applyingAddsAnAppliedRowShownOnReturn() {
        ReverseOrderListActivity screen = open("admin");
        // Apply is started for a result from the list activity.
        tap(fragment(screen, 0).getView().findViewById(R.id.reverseApplied_apply_btn));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ReverseApplyActivity apply = Robolectric.buildActivity(ReverseApplyActivity.class, request.intent).setup().get();
        assertEquals("反结算申请", ((TextView) apply.findViewById(R.id.toolbar_titleTv)).getText().toString());
        Ui.type(apply, R.id.reverseApply_orderNo_et, "25030100001");
        Ui.type(apply, R.id.reverseApply_applyReason_et, "运费多收");
        // Both fields are filled, so confirm is enabled and the request goes out.
        tap(apply.findViewById(R.id.reverseApply_applyConfirm_btn));
        toast("申请成功");
        assertTrue(apply.isFinishing());
        // The new row is found by the reason typed; the server sets status 19901 and keeps the
        // typed waybill.
        Map<String, Object> added = State.find(stub.server().state().table("orderReverses"), "applyReason", "运费多收");
        assertEquals("19901", added.get("reverseStatus"));
        assertEquals("25030100001", added.get("orderNo"));
        // Even a RESULT_CANCELED result must make the list reload, and the new reverse number must
        // then be the first row.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        StubServerRule.await(() -> rows(screen, 0).get(0).equals(added.get("reverseNo")));
    }

    @Test
    public void cancelOrAuditFromARowMovesItToItsTab() {
        ReverseOrderListActivity screen = open("admin");
        // Cancel on FJ9122 sets 19902 on the server, then the applied list drops it.
        tap(row(screen, "FJ9122").findViewById(R.id.item_reverse_applied_cancelApply_btn));
        toast("已撤销申请");
        assertEquals("19902", reverse("FJ9122").get("reverseStatus"));
        StubServerRule.await(() -> !rows(screen, 0).contains("FJ9122"));
        // Audit on FJ9121 sets 19903; it then appears on the audited tab while FJ9125 stays first.
        tap(row(screen, "FJ9121").findViewById(R.id.item_reverse_applied_audit_btn));
        toast("已成功审核");
        assertEquals("19903", reverse("FJ9121").get("reverseStatus"));
        tab(screen, 1);
        assertEquals("FJ9125", rows(screen, 1).get(0));
        assertTrue(rows(screen, 1).contains("FJ9121"));
        // The canceled FJ9122 appears on the canceled tab.
        tab(screen, 3);
        assertTrue(rows(screen, 3).contains("FJ9122"));
    }

    @Test
    public void detailShowsTheApplicationAndRejectsWithAReason() {
        ReverseOrderListActivity screen = open("admin");
        // Keeps the request so the detail's result can be handed back to the list.
        ShadowActivity.IntentForResult request = detail(screen, "FJ9122");
        ReverseOrderActivity d = build(request, "FJ9122");
        assertEquals("已申请详情", ((TextView) d.findViewById(R.id.toolbar_titleTv)).getText().toString());
        // The shipper shown is checked against the order row whose number FJ9122 carries,
        // 26121700010.
        Map<String, Object> order = State.find(stub.server().state().table("orders"), "orderNo", "26121700010");
        assertNotNull(Ui.findText(d, String.valueOf(order.get("shipper"))));
        assertNotNull(Ui.findText(d, "代收货款金额有误"));
        Ui.type(d, R.id.reverseOrder_rejectReason_et, "金额正确");
        // With a reason typed, reject sets 19904 and stores the reason, then closes.
        tap(d.findViewById(R.id.reverseOrder_reject_btn));
        toast("已驳回申请");
        assertTrue(d.isFinishing());
        assertEquals("19904", reverse("FJ9122").get("reverseStatus"));
        assertEquals("金额正确", reverse("FJ9122").get("rejectReason"));
        // Passing the detail's own result code back reloads the applied tab without FJ9122.
        shadowOf(screen).receiveResult(request.intent, shadowOf(d).getResultCode(), null);
        StubServerRule.await(() -> !rows(screen, 0).contains("FJ9122"));
    }

    @Test
    public void detailCancelAndAuditChangeTheServersStatus() {
        ReverseOrderListActivity screen = open("admin");
        // Each action gets its own detail screen: cancel sets 19902, audit sets 19903 and closes
        // the screen.
        ReverseOrderActivity d = build(detail(screen, "FJ9120"), "FJ9120");
        tap(d.findViewById(R.id.reverseOrder_cancel_btn));
        toast("已撤销申请");
        assertEquals("19902", reverse("FJ9120").get("reverseStatus"));
        d = build(detail(screen, "FJ9119"), "FJ9119");
        tap(d.findViewById(R.id.reverseOrder_audit_btn));
        toast("已成功审核");
        assertTrue(d.isFinishing());
        assertEquals("19903", reverse("FJ9119").get("reverseStatus"));
    }

    @Test
    public void aServerErrorInTheDetailShowsTheMessageDialog() {
        ReverseOrderListActivity screen = open("admin");
        ReverseOrderActivity d = build(detail(screen, "FJ9122"), "FJ9122");
        reverse("FJ9122").put("reverseStatus", "19903"); // audited meanwhile elsewhere
        tap(d.findViewById(R.id.reverseOrder_audit_btn));
        // The server refuses the audit; its message is shown in a dialog while the detail stays
        // open.
        AlertDialog dialog = message();
        assertEquals("反结算申请FJ9122已审核，不能再操作", shadowOf(dialog).getMessage().toString());
        assertTrue(!d.isFinishing());
        // Only the dialog's OK closes the detail, and the wait holds until it is finishing.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        StubServerRule.await(d::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buttonsFollowPermissionsAndStatus() {
        Map<String, Object> admin = State.find(stub.server().state().table("users"), "loginCode", "admin");
        ((List<Object>) admin.get("permissions")).removeAll(Arrays.asList("Z.01.18.01", "Z.01.18.02"));
        ReverseOrderListActivity screen = open("admin");
        assertEquals(View.GONE, fragment(screen, 0).getView().findViewById(R.id.reverseApplied_apply_btn).getVisibility());
        View first = row(screen, "FJ9122");
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_reverse_applied_cancelApply_btn).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_reverse_applied_audit_btn).getVisibility());
        ReverseOrderActivity d = build(detail(screen, "FJ9122"), "FJ9122");
        assertEquals(View.VISIBLE, d.findViewById(R.id.reverseOrder_cancel_btn).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.reverseOrder_reject_btn).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.reverseOrder_audit_btn).getVisibility());
        assertTrue(d.findViewById(R.id.reverseOrder_rejectReason_et).isEnabled());
        // An audited application hides all three actions and locks the reject reason, so status as
        // well as permissions decides what is shown.
        tab(screen, 1);
        d = build(detail(screen, "FJ9123"), "FJ9123");
        assertEquals("已审核详情", ((TextView) d.findViewById(R.id.toolbar_titleTv)).getText().toString());
        for (int id : new int[]{R.id.reverseOrder_cancel_btn, R.id.reverseOrder_reject_btn, R.id.reverseOrder_audit_btn}) {
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        }
        assertTrue(!d.findViewById(R.id.reverseOrder_rejectReason_et).isEnabled());
    }

    @Test
    public void applyNeedsBothFieldsAndAKnownWaybill() {
        ReverseOrderListActivity screen = open("admin");
        tap(fragment(screen, 0).getView().findViewById(R.id.reverseApplied_apply_btn));
        // Confirm stays disabled until both the waybill and the reason are typed.
        ReverseApplyActivity apply = Ui.next(ReverseApplyActivity.class);
        View confirm = apply.findViewById(R.id.reverseApply_applyConfirm_btn);
        assertTrue(!confirm.isEnabled());
        Ui.type(apply, R.id.reverseApply_orderNo_et, "99999999999");
        assertTrue(!confirm.isEnabled());
        Ui.type(apply, R.id.reverseApply_applyReason_et, "运费多收");
        assertTrue(confirm.isEnabled());
        // The unknown waybill is refused with a toast, the screen stays open and no row is added.
        int before = stub.server().state().table("orderReverses").size();
        tap(confirm);
        toast("运单99999999999不存在");
        assertTrue(!apply.isFinishing());
        assertEquals(before, stub.server().state().table("orderReverses").size());
    }

    @Test
    public void aRowActionTheServerRefusesShowsItsMessage() {
        ReverseOrderListActivity screen = open("admin");
        reverse("FJ9122").put("reverseStatus", "19902"); // canceled meanwhile elsewhere
        tap(row(screen, "FJ9122").findViewById(R.id.item_reverse_applied_cancelApply_btn));
        // The row still shows FJ9122 as applied, so the cancel reaches the server, whose refusal
        // message appears in a dialog.
        assertEquals("反结算申请FJ9122已取消，不能再操作", shadowOf(message()).getMessage().toString());
    }
}
