/*
 * Covers the details, claim-apply, audit and revoke screens of unowned goods, each reached from a
 * row of NoMasterManagerActivity through the NoMasterUi helpers. Each action is checked by its
 * toast or next screen, and by the rows it leaves in the stub tables: "unowners" for goods and
 * "unownerDtls" for claims, read through goods and claim. Goods WZ20250301 to WZ20250304 have ids
 * 301 to 304, and claims 3001 and 3002 belong to goods 303 and 304. Stub rows edited while a
 * screen is open are changed under the state object's lock, and closeAll runs after each test.
 */
package com.prironor.main.modulenomastergoods;

import static com.prironor.main.modulenomastergoods.NoMasterUi.MY_CLAIMS;
import static com.prironor.main.modulenomastergoods.NoMasterUi.MY_REPORTS;
import static com.prironor.main.modulenomastergoods.NoMasterUi.TO_CLAIM;
import static com.prironor.main.modulenomastergoods.NoMasterUi.manager;
import static com.prironor.main.modulenomastergoods.NoMasterUi.numbers;
import static com.prironor.main.modulenomastergoods.NoMasterUi.row;
import static com.prironor.main.modulenomastergoods.NoMasterUi.tapForToast;
import static com.prironor.main.modulenomastergoods.NoMasterUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterAudtingActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterClaimApplyActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterDetailsActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterManagerActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterRevokeReportActivity;
import com.prironor.stub.server.State;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/**
 * Runs on Robolectric, so activities, the main looper and toasts are all driven from the test
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NoMasterClaimTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * JUnit runs this after each test, including one that failed.
     */
    @After
    public void close() {
        NoMasterUi.closeAll();
    }

    private Map<String, Object> goods(String id) {
        // Returns the stub's own row, so reads made after an action see what the server changed.
        return State.find(stub.server().state().table("unowners"), "unownerId", id);
    }

    private Map<String, Object> claim(String id) {
        return State.find(stub.server().state().table("unownerDtls"), "unownerDtlId", id);
    }

    /** The details of the goods, opened from a row of the tab. */
    private static NoMasterDetailsActivity details(NoMasterManagerActivity manager, int tab, String unownerNo) {
        // Clicking the whole row opens the details; NoMasterUi.next returns the screen that the
        // click started.
        row(manager, tab, unownerNo).performClick();
        return NoMasterUi.next(NoMasterDetailsActivity.class);
    }

    private static View detailsButton(NoMasterDetailsActivity details) {
        // Lays the screen out before the button is returned, since callers test isShown on it or
        // click it.
        Ui.layout(details);
        return details.findViewById(R.id.nomaster_no_master_details_btn);
    }

    @Test
    public void detailsShowTheGoodsTheirPhotosAndApplicantsWithTheButtonOfTheStatus() {
        NoMasterDetailsActivity details = details(manager("admin"), TO_CLAIM, "WZ20250303");
        assertEquals("无主货详情", text(details, R.id.toolbar_titleTv));
        assertEquals("WZ20250303", text(details, R.id.nomaster_layout_orderNo_tv));
        assertEquals("领取中", text(details, R.id.nomaster_layout_orderStatus_tv));
        assertEquals("木箱装五金配件", text(details, R.id.nomaster_layout_goodsName_tv));
        assertEquals("3木箱", text(details, R.id.nomaster_layout_num_tv));
        // Weight and volume share one view, so the exact spaces between them are checked too.
        assertEquals("42Kg           0.3m³", text(details, R.id.nomaster_layout_cbmAndKgs_tv));
        // The expected date is the app's own formatting of the stored time, not a fixed string.
        assertEquals(DateUtil.formatUnixToString(1740805200000L), text(details, R.id.nomaster_layout_reportDate_tv));
        assertEquals("到车后无对应运单", text(details, R.id.nomaster_layout_reportReason_tv));
        RecyclerView photos = details.findViewById(R.id.nomaster_layout_pic_recy);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The picture comes from the server once a frame has drawn (Glide waits for the view's size).
        StubServerRule.await(() -> {
            // Each round advances the main looper by 20 ms and lays the screen out again;
            // findViewHolderForAdapterPosition gives no holder until a layout has made one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Ui.layout(details);
            return ((ImageView) photos.findViewHolderForAdapterPosition(0).itemView).getDrawable() != null;
        });
        RecyclerView applicants = details.findViewById(R.id.nomaster_no_master_details_recy);
        // Applicants load separately from the goods, so their count is awaited.
        StubServerRule.await(() -> applicants.getAdapter().getItemCount() == 1);
        assertNotNull(Ui.findText(details, "王小红 成都武侯分理处"));
        assertNotNull(Ui.findText(details, "收货人来电说少了一件"));
        assertEquals("申请人", text(details, R.id.nomaster_no_master_details_tv));
        assertEquals("审批认领", text(details, R.id.nomaster_no_master_details_btn));
        // For goods in this status, the button opens the audit screen for the same number.
        detailsButton(details).performClick();
        assertEquals("WZ20250303", text(NoMasterUi.next(NoMasterAudtingActivity.class), R.id.nomaster_audting_unownerNo_tv));
    }

    @Test
    public void detailsButtonFollowsTheStatusOfTheGoodsOrOfMyClaim() {
        NoMasterManagerActivity manager = manager("admin");
        NoMasterDetailsActivity reported = details(manager, TO_CLAIM, "WZ20250301");
        assertEquals("已上报", text(reported, R.id.nomaster_layout_orderStatus_tv));
        // Goods with no claim hide the applicants section and offer the apply button.
        assertFalse(reported.findViewById(R.id.nomaster_no_master_details_lay).isShown());
        assertEquals("申请认领", text(reported, R.id.nomaster_no_master_details_btn));
        detailsButton(reported).performClick();
        NoMasterUi.next(NoMasterClaimApplyActivity.class);

        // WZ20250305 is listed under both my reports and my claims, with different statuses; the
        // claims tab shows the status of my claim.
        NoMasterDetailsActivity claimed = details(manager, MY_REPORTS, "WZ20250305");
        assertEquals("已领取", text(claimed, R.id.nomaster_layout_orderStatus_tv));
        assertEquals("领取人", text(claimed, R.id.nomaster_no_master_details_tv));
        assertFalse(detailsButton(claimed).isShown());

        NoMasterDetailsActivity rejected = details(manager, MY_CLAIMS, "WZ20250305");
        assertEquals("已驳回", text(rejected, R.id.nomaster_layout_orderStatus_tv));
        assertFalse(detailsButton(rejected).isShown());
        NoMasterDetailsActivity revoked = details(manager, MY_CLAIMS, "WZ20250306");
        assertEquals("已撤销", text(revoked, R.id.nomaster_layout_orderStatus_tv));
        assertEquals("申请认领", text(revoked, R.id.nomaster_no_master_details_btn));
        detailsButton(revoked).performClick();
        NoMasterUi.next(NoMasterClaimApplyActivity.class);
    }

    @Test
    public void applyingToClaimMakesTheGoodsClaiming() {
        NoMasterManagerActivity manager = manager("admin");
        row(manager, TO_CLAIM, "WZ20250301").findViewById(R.id.nomaster_no_master_claimed_btn).performClick();
        NoMasterClaimApplyActivity apply = NoMasterUi.next(NoMasterClaimApplyActivity.class);
        assertEquals("WZ20250301", text(apply, R.id.nomaster_claim_apply_unownerNo_tv));
        // Name, quantity and package are shown on one line.
        assertEquals("蓝色纸箱（无标签） 2纸箱", text(apply, R.id.nomaster_claim_apply_goods_tv));
        Ui.type(apply, R.id.nomaster_claim_apply_orderNo_edt, "CD240301001");
        Ui.type(apply, R.id.nomaster_claim_apply_orderBarNo_edt, "CD240301001001");
        Ui.type(apply, R.id.nomaster_claim_apply_reason_edt, "本单少一件");
        assertEquals("申请成功", tapForToast(apply.findViewById(R.id.nomaster_claim_apply_btn)));
        assertTrue(apply.isFinishing());
        // Five claims existed (the next test asserts that size), so the new one is at index 5. The
        // applicant is the stub's name for admin.
        Map<String, Object> claim = stub.server().state().table("unownerDtls").get(5);
        assertEquals("301", claim.get("unownerId"));
        assertEquals("CD240301001001", claim.get("orderBarNo"));
        assertEquals("管理员", claim.get("applyUserName"));
        // The claim is stored with 18801, and goods 301 change to 18602.
        assertEquals("18801", claim.get("unownerDtlStatus"));
        assertEquals("18602", goods("301").get("unownerStatus"));

        // Resuming reloads the lists: the row then offers the look button instead, and the goods
        // appear among my claims.
        NoMasterUi.resume(manager);
        StubServerRule.await(() -> row(manager, TO_CLAIM, "WZ20250301").findViewById(R.id.nomaster_no_master_look_btn).isShown());
        assertTrue(NoMasterUi.numbers(NoMasterUi.showTab(manager, MY_CLAIMS)).contains("WZ20250301"));
    }

    @Test
    public void aClaimNeedsAWaybillThatExistsAndAReason() {
        row(manager("admin"), TO_CLAIM, "WZ20250302").findViewById(R.id.nomaster_no_master_claimed_btn).performClick();
        NoMasterClaimApplyActivity apply = NoMasterUi.next(NoMasterClaimApplyActivity.class);
        View submit = apply.findViewById(R.id.nomaster_claim_apply_btn);
        // The checks come in order: waybill, then reason, then whether the waybill exists on the
        // server.
        assertEquals("请输入运单号", tapForToast(submit));
        Ui.type(apply, R.id.nomaster_claim_apply_orderNo_edt, "XX000");
        assertEquals("请输入认领原因", tapForToast(submit));
        Ui.type(apply, R.id.nomaster_claim_apply_reason_edt, "是我的");
        assertEquals("运单不存在：XX000", tapForToast(submit));
        // The screen stays open and neither table changes: there are still five claims, and goods
        // 302 stay at 18601.
        assertFalse(apply.isFinishing());
        assertEquals(5, stub.server().state().table("unownerDtls").size());
        assertEquals("18601", goods("302").get("unownerStatus"));
    }

    @Test
    public void auditApprovesTheChosenClaimAndTheGoodsAreClaimed() {
        NoMasterManagerActivity manager = manager("admin");
        row(manager, TO_CLAIM, "WZ20250303").findViewById(R.id.nomaster_no_master_look_btn).performClick();
        NoMasterAudtingActivity audit = NoMasterUi.next(NoMasterAudtingActivity.class);
        assertEquals("审批认领", text(audit, R.id.toolbar_titleTv));
        RecyclerView applicants = audit.findViewById(R.id.nomaster_audting_user_recy);
        StubServerRule.await(() -> applicants.getAdapter().getItemCount() == 1);
        Ui.layout(audit);
        // The sole applicant, claim 3001, is already ticked when the screen opens, so passing
        // needs no selection.
        assertTrue(((CheckBox) applicants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_nomaster_user_select_cbx)).isChecked());
        assertEquals("审核成功", tapForToast(audit.findViewById(R.id.nomaster_audting_pass_btn)));
        assertTrue(audit.isFinishing());
        // Passing sets claim 3001 to 18802 and goods 303 to 18603; after a reload the goods leave
        // the to-claim list.
        assertEquals("18802", claim("3001").get("unownerDtlStatus"));
        assertEquals("18603", goods("303").get("unownerStatus"));

        NoMasterUi.resume(manager);
        RecyclerView toClaim = NoMasterUi.list(manager, TO_CLAIM);
        StubServerRule.await(() -> !numbers(toClaim).contains("WZ20250303"));
    }

    @Test
    public void rejectingAClaimNeedsAReasonAndTheGoodsAreReportedAgain() {
        row(manager("admin"), TO_CLAIM, "WZ20250304").findViewById(R.id.nomaster_no_master_look_btn).performClick();
        NoMasterAudtingActivity audit = NoMasterUi.next(NoMasterAudtingActivity.class);
        StubServerRule.await(() -> ((RecyclerView) audit.findViewById(R.id.nomaster_audting_user_recy)).getAdapter().getItemCount() == 1);
        View reject = audit.findViewById(R.id.nomaster_audting_reject_btn);
        // Without a remark the reject is refused, and claim 3002 keeps 18801.
        assertEquals("请填写驳回原因", tapForToast(reject));
        assertEquals("18801", claim("3002").get("unownerDtlStatus"));
        Ui.type(audit, R.id.nomaster_audting_remark_edt, "运单号不符");
        assertEquals("审核成功", tapForToast(reject));
        // With a remark the claim becomes 18804 and keeps the remark, and goods 304 return to
        // 18601, the value goods 302 hold.
        assertEquals("18804", claim("3002").get("unownerDtlStatus"));
        assertEquals("运单号不符", claim("3002").get("auditRemark"));
        assertEquals("18601", goods("304").get("unownerStatus"));
    }

    @Test
    public void revokingMyClaimFromMyClaimsReportsTheGoodsAgain() {
        NoMasterManagerActivity manager = manager("admin");
        row(manager, MY_CLAIMS, "WZ20250304").findViewById(R.id.nomaster_no_master_revoke_claimed_btn).performClick();
        NoMasterRevokeReportActivity revoke = NoMasterUi.next(NoMasterRevokeReportActivity.class);
        assertEquals("撤销认领", text(revoke, R.id.toolbar_titleTv));
        // The claim's waybill arrives after the screen opens, so it is awaited before the tap.
        StubServerRule.await(() -> "CD240301002".equals(text(revoke, R.id.nomaster_revoke_report_orderNo_TV)));
        assertEquals("CD240301002001", text(revoke, R.id.nomaster_revoke_report_orderBarNo_Tv));
        assertEquals("发货时漏贴标签", text(revoke, R.id.nomaster_revoke_report_reason_Tv));
        assertEquals("WZ20250304", text(revoke, R.id.nomaster_layout_orderNo_tv));
        assertEquals("认领中", text(revoke, R.id.nomaster_layout_orderStatus_tv));
        assertEquals("撤销成功", tapForToast(revoke.findViewById(R.id.nomaster_revoke_report_btn)));
        assertTrue(revoke.isFinishing());
        // Revoking sets claim 3002 to 18803 and goods 304 back to 18601.
        assertEquals("18803", claim("3002").get("unownerDtlStatus"));
        assertEquals("18601", goods("304").get("unownerStatus"));
    }

    @Test
    public void aClaimAuditedMeanwhileCannotBeRevoked() {
        row(manager("admin"), MY_CLAIMS, "WZ20250304").findViewById(R.id.nomaster_no_master_revoke_claimed_btn).performClick();
        NoMasterRevokeReportActivity revoke = NoMasterUi.next(NoMasterRevokeReportActivity.class);
        StubServerRule.await(() -> "CD240301002".equals(text(revoke, R.id.nomaster_revoke_report_orderNo_TV)));
        // While the revoke screen is open, the claim gets 18802, the value an approval stores,
        // under the state object's lock.
        synchronized (stub.server().state()) {
            claim("3002").put("unownerDtlStatus", "18802");
        }
        // The server refuses with its own message, and the screen stays open.
        assertEquals("该认领申请已确认", tapForToast(revoke.findViewById(R.id.nomaster_revoke_report_btn)));
        assertFalse(revoke.isFinishing());
    }
}
