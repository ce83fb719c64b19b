/*
 * Covers claim management opened from its home tile: the paged list of applied claims in
 * ClaimAppliedFragment, the apply form, and a claim's detail screen with cancel, accept, finish
 * and reject. open taps the tile and builds the list from the started intent. openFirst opens
 * whichever claim is the top row after layout. back checks that a screen finished with RESULT_OK
 * and gives that result to the list, after which tests wait for the list to reload. Each action is
 * checked through its toast and through the orderClaims rows that State.find returns.
 */
package com.prironor.tms.main.moduleclaim;

import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.stub.server.State;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimApplyActivity;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimOrderActivity;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimOrderListActivity;
import com.prironor.tms.main.moduleclaim.ui.fragment.ClaimAppliedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** 理赔管理: the applied claims, applying for a claim, and a claim's details with its actions. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The screen as the home tile opens it, its first page shown. */
    private ClaimOrderListActivity open() {
        // Ui.mainMenu gives a home screen already logged in as admin, whose tile is tapped through
        // its parent view.
        MainMenuActivity menu = Ui.mainMenu("admin");
        ((View) Ui.findText(menu, "理赔管理").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tile must pass its code "Z.01.09" to the list screen in the intent.
        assertEquals("Z.01.09", next.getStringExtra("code"));
        ClaimOrderListActivity screen = Robolectric.buildActivity(ClaimOrderListActivity.class, next).setup().get();
        // Returning only once rows exist means every test starts with the first page already
        // loaded.
        StubServerRule.await(() -> count(screen) > 0);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.claimApplied_recyclerView);
    }

    private static int count(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    private static String first(Activity screen) {
        // Layout is needed so that getChildAt(0) returns the bound top row rather than null.
        Ui.layout(screen);
        return ((TextView) list(screen).getChildAt(0).findViewById(R.id.item_claim_applied_orderNo_tv)).getText().toString();
    }

    private Map<String, Object> claim(String id) {
        // Claims are looked up by their string id, such as "8022".
        return State.find(stub.server().state().table("orderClaims"), "claimId", id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The detail screen of the first row, loaded. */
    private static ClaimOrderActivity openFirst(ClaimOrderListActivity screen) {
        Ui.layout(screen);
        list(screen).getChildAt(0).performClick();
        ClaimOrderActivity detail = Ui.next(ClaimOrderActivity.class);
        // The status text is filled only once the detail has loaded, so a non-empty status marks
        // the screen as ready.
        StubServerRule.await(() -> !text(detail, R.id.claimOrder_status_tv).isEmpty());
        return detail;
    }

    /** Hands the closed screen's result back to the list, as the system would. */
    private static void back(ClaimOrderListActivity screen, Activity closed) {
        assertTrue(closed.isFinishing());
        // Checking the result code first means a screen that closed without success fails here,
        // not later in a confusing wait.
        assertEquals(Activity.RESULT_OK, shadowOf(closed).getResultCode());
        // The closed screen's own intent is passed back as the request, with no data, which is
        // enough for the list to reload.
        shadowOf(screen).receiveResult(closed.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void appliedClaimsArePagedNewestFirst() {
        ClaimOrderListActivity screen = open();
        assertEquals(20, count(screen));
        assertEquals("26121700013", first(screen)); // newest of the 22 applied; accepted and cancelled ones stay out
        ClaimAppliedFragment fragment = (ClaimAppliedFragment) screen.getSupportFragmentManager().getFragments().get(0);
        BGARefreshLayout refresh = screen.findViewById(R.id.claimApplied_refreshLayout);
        // The fragment's load-more callback is called directly rather than through a gesture.
        fragment.onBGARefreshLayoutBeginLoadingMore(refresh);
        StubServerRule.await(() -> count(screen) == 22);
        // A third page has nothing, so the list keeps 22 rows and shows the toast.
        fragment.onBGARefreshLayoutBeginLoadingMore(refresh);
        toast("没有更多了");
        assertEquals(22, count(screen));
    }

    @Test
    public void applyRecordsTheClaimAndTheListShowsIt() {
        ClaimOrderListActivity screen = open();
        screen.findViewById(R.id.claimApplied_apply_btn).performClick();
        ClaimApplyActivity apply = Ui.next(ClaimApplyActivity.class);
        Ui.type(apply, R.id.claimApply_orderNo_et, "25030100009");
        Ui.type(apply, R.id.claimApply_applyReason_et, "外箱压坏");
        apply.findViewById(R.id.claimApply_applyConfirm_btn).performClick();
        toast("申请成功");
        // The new claim is found by its unique reason and is stored with status "17901".
        Map<String, Object> row = State.find(stub.server().state().table("orderClaims"), "claimReason", "外箱压坏");
        assertEquals("25030100009", row.get("orderNo"));
        assertEquals("17901", row.get("claimStatus"));
        back(screen, apply);
        StubServerRule.await(() -> "25030100009".equals(first(screen)));
        // After the reload the new claim is at the top, and the list still holds one page of 20.
        assertEquals(20, count(screen));
    }

    @Test
    public void detailShowsTheClaimAndCancelsIt() {
        ClaimOrderListActivity screen = open();
        ClaimOrderActivity detail = openFirst(screen);
        assertEquals("26121700013", text(detail, R.id.claimOrder_orderNo_tv));
        assertEquals("已申请", text(detail, R.id.claimOrder_status_tv));
        assertEquals("货物丢失", text(detail, R.id.claimOrder_claimReason_tv));
        // The finish button stays hidden while the claim's status shows "已申请".
        assertEquals(View.GONE, detail.findViewById(R.id.claimOrder_finish_btn).getVisibility());
        Ui.type(detail, R.id.claimOrder_remark_et, "客户撤回");
        detail.findViewById(R.id.claimOrder_cancel_btn).performClick();
        toast("撤销成功");
        // Cancelling claim 8022, the top row, stores the typed remark as revokeReason.
        assertEquals("17902", claim("8022").get("claimStatus"));
        assertEquals("客户撤回", claim("8022").get("revokeReason"));
        back(screen, detail);
        // The cancelled claim leaves the list, so the next newest becomes the top row.
        StubServerRule.await(() -> "26121700012".equals(first(screen)));
    }

    @Test
    public void acceptedClaimOffersOnlyFinishAndRejectNeedsAReason() {
        ClaimOrderListActivity screen = open();
        ClaimOrderActivity detail = openFirst(screen);
        detail.findViewById(R.id.claimOrder_accept_btn).performClick();
        toast("受理成功");
        StubServerRule.await(() -> "已受理".equals(text(detail, R.id.claimOrder_status_tv)));
        // Accepting keeps the detail open and redraws it, unlike cancel and finish, which close
        // it.
        assertFalse(detail.isFinishing());
        for (int id : new int[]{R.id.claimOrder_cancel_btn, R.id.claimOrder_accept_btn, R.id.claimOrder_reject_btn, R.id.claimOrder_remark_et}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        detail.findViewById(R.id.claimOrder_finish_btn).performClick();
        toast("结单成功");
        // Finishing moves the claim to "17906" and closes the screen, which back asserts.
        assertEquals("17906", claim("8022").get("claimStatus"));
        back(screen, detail);

        StubServerRule.await(() -> "26121700012".equals(first(screen)));
        ClaimOrderActivity next = openFirst(screen);
        // Reject and cancel each refuse an empty remark with their own toast, and the claim keeps
        // "17901".
        next.findViewById(R.id.claimOrder_reject_btn).performClick();
        toast("请输入驳回原因");
        next.findViewById(R.id.claimOrder_cancel_btn).performClick();
        toast("请输入撤销原因");
        assertEquals("17901", claim("8021").get("claimStatus"));
        Ui.type(next, R.id.claimOrder_remark_et, "非运输责任");
        next.findViewById(R.id.claimOrder_reject_btn).performClick();
        toast("驳回成功");
        assertEquals("17903", claim("8021").get("claimStatus"));
        // A reject reason is stored as acceptRemark, while a cancel reason went to revokeReason.
        assertEquals("非运输责任", claim("8021").get("acceptRemark"));
    }

    @Test
    public void applyNeedsBothFieldsAndAKnownWaybill() {
        ClaimOrderListActivity screen = open();
        screen.findViewById(R.id.claimApplied_apply_btn).performClick();
        ClaimApplyActivity apply = Ui.next(ClaimApplyActivity.class);
        View submit = apply.findViewById(R.id.claimApply_applyConfirm_btn);
        // The checks run in order, waybill number, then reason, then whether the waybill exists,
        // so each submit shows only the next missing one.
        submit.performClick();
        toast("请输入运单号");
        Ui.type(apply, R.id.claimApply_orderNo_et, "99999999999");
        submit.performClick();
        toast("请输入申请原因");
        Ui.type(apply, R.id.claimApply_applyReason_et, "货物破损");
        submit.performClick();
        toast("运单不存在：99999999999");
        assertFalse(apply.isFinishing());
        // The table still holds 24 rows, so none of the refused submits added a claim.
        assertEquals(24, stub.server().state().table("orderClaims").size());
    }
}
