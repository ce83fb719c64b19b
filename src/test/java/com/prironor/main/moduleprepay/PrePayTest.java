/*
 * Drives the prepay management screen the way a user reaches it, and checks it against the stub
 * server's tables. Each test opens the screen from the home menu tile, reads its five account
 * figures and its withdrawal rows, and may go on to the apply form. The rule's server state is
 * read to check what a submit stored, and edited to set up a case before or during the flow. The
 * helpers read views by id after forcing a layout, so rows reflect only what the RecyclerView has
 * attached.
 */
package com.prironor.main.moduleprepay;

import static com.prironor.host.Ui.tap;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduleprepay.ui.PrePayManageActivity;
import com.prironor.main.moduleprepay.ui.PrePayWithdrawApplyActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 预付管理: the department's prepay account with its withdrawals, and applying for a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class PrePayTest {

    /**
     * The server whose state tables the tests read after a submit and change before one, such as
     * an account's withdrawable amount.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The home tile (not the group title of the same name) of a view tree, or null. */
    private static View tile(View root) {
        // Matches only the name TextView of a menu child with this text. Its parent is returned
        // because that is the view that takes the click.
        if (root.getId() == R.id.home_menu_child_name_tv && "预付管理".contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        // Searches depth-first over the children. On a leaf the instanceof test ends the loop at
        // once, so the cast is never reached for a plain View.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tile(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen as the "预付管理" tile opens it for the user, its account and list loaded. */
    private ActivityController<PrePayManageActivity> open(String user) {
        MainMenuActivity menu = Ui.mainMenu(user);
        Ui.layout(menu);
        RecyclerView home = menu.findViewById(R.id.main_home_recycle);
        // The home list only lays out rows near its scroll position. It is scrolled to its last
        // item, where this tile sits, and laid out again before the tree is searched.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        Ui.layout(menu);
        tile(menu.getWindow().getDecorView()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tile starts the screen with this code extra, the same value the clerk test grants as
        // a permission.
        assertEquals("Z.03", next.getStringExtra("code"));
        ActivityController<PrePayManageActivity> screen = Robolectric.buildActivity(PrePayManageActivity.class, next).setup();
        // Waiting for both an enabled apply button and at least one attached row means the account
        // figures and the first page have both come back.
        StubServerRule.await(() -> screen.get().findViewById(R.id.pre_pay_manage_withdraw_apply_bt).isEnabled() && !rows(screen.get()).isEmpty());
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The account figures: remaining, available, frozen, minimum, withdrawable. */
    private static List<String> figures(PrePayManageActivity screen) {
        return Arrays.asList(text(screen, R.id.pre_pay_manage_account_remainAmount_tv), text(screen, R.id.pre_pay_manage_account_availableAmount),
                text(screen, R.id.pre_pay_manage_account_frozenAmount), text(screen, R.id.pre_pay_manage_account_minAmount),
                text(screen, R.id.pre_pay_manage_account_liquidationAmount));
    }

    /**
     * An Activity is not a View, so this overload reads from the screen itself rather than from a
     * row.
     */
    private static String text(PrePayManageActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Each row as "status amount payee bank account". */
    private static List<String> rows(PrePayManageActivity screen) {
        // Only children the RecyclerView has attached after layout are read, so this gives the
        // visible rows, not every loaded item; count gives the full total.
        Ui.layout(screen);
        RecyclerView list = screen.findViewById(R.id.pre_pay_manage_withdraw_apply_info_rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(text(row, R.id.pre_pay_withdraw_info_apply_status_tv) + " " + text(row, R.id.pre_pay_withdraw_info_apply_money_tv) + " "
                    + text(row, R.id.pre_pay_withdraw_info_apply_payee_tv) + " " + text(row, R.id.pre_pay_withdraw_info_apply_bank_name_tv) + " "
                    + text(row, R.id.pre_pay_withdraw_info_apply_bank_account_tv));
        }
        return out;
    }

    private static int count(PrePayManageActivity screen) {
        // The adapter's count covers every loaded row, including rows that are not laid out.
        return ((RecyclerView) screen.findViewById(R.id.pre_pay_manage_withdraw_apply_info_rv)).getAdapter().getItemCount();
    }

    /** The apply screen as the apply button opens it, its banks loaded. */
    private static PrePayWithdrawApplyActivity apply(PrePayManageActivity screen) {
        tap(screen.findViewById(R.id.pre_pay_manage_withdraw_apply_bt));
        PrePayWithdrawApplyActivity apply = Ui.next(PrePayWithdrawApplyActivity.class);
        // The commit button enables once the bank list has loaded, so fill can then select a bank
        // by index.
        StubServerRule.await(() -> apply.findViewById(R.id.pre_pay_apply_money_commit_bt).isEnabled());
        return apply;
    }

    private static void fill(PrePayWithdrawApplyActivity apply, String amount, String payee, int bank, String account) {
        Ui.type(apply, R.id.pre_pay_apply_money_et, amount);
        Ui.type(apply, R.id.pre_pay_apply_money_payee_et, payee);
        ((Spinner) apply.findViewById(R.id.pre_pay_apply_money_bank_name_sp)).setSelection(bank);
        Ui.type(apply, R.id.pre_pay_apply_money_bank_account_et, account);
    }

    private Map<String, Object> account(String deptId) {
        // The returned row is the map the server answers from, so a put on it changes the server's
        // next reply.
        return State.find(stub.server().state().table("prepayAccounts"), "deptId", deptId);
    }

    @Test
    public void accountAndWithdrawalsOfTheDepartmentAreShownPageByPage() {
        PrePayManageActivity screen = open("admin").get();
        // Remaining equals available plus frozen (8000.5 + 4000 = 12000.5), and withdrawable
        // equals available minus the minimum (8000.5 − 1000 = 7000.5).
        assertEquals(Arrays.asList("12000.5", "8000.5", "4000", "1000", "7000.5"), figures(screen));
        assertEquals("待审核 2200 李出纳 中国农业银行 622202000000000022", rows(screen).get(0));
        assertEquals("已驳回 2100 张会计 中国建设银行 622202000000000021", rows(screen).get(1));
        // The first page holds 20 rows. Loading more brings the total to 22, and a further load
        // finds nothing more.
        assertEquals(20, count(screen));
        BGARefreshLayout refresh = screen.findViewById(R.id.pre_pay_manage_withdraw_apply_refreshLayout);
        refresh.beginLoadingMore();
        StubServerRule.await(() -> count(screen) == 22);
        refresh.beginLoadingMore();
        toast("没有更多了");
    }

    @Test
    public void aWithdrawalIsRecordedAndShownOnReturn() {
        ActivityController<PrePayManageActivity> screen = open("admin");
        PrePayWithdrawApplyActivity apply = apply(screen.get());
        assertEquals("当前可提现金额7000.5元", text(apply.getWindow().getDecorView(), R.id.pre_pay_apply_money_info_tv));
        fill(apply, "100.5", "赵会计", 1, "6222000011112222");
        Ui.type(apply, R.id.pre_pay_apply_money_remark_et, "月底提现");
        tap(apply.findViewById(R.id.pre_pay_apply_money_commit_bt));
        toast("申请成功");
        assertTrue(apply.isFinishing());
        // The table held 24 rows before the submit, as the refusal test checks, so the new row is
        // at index 24.
        Map<String, Object> row = stub.server().state().table("prepayLiquidations").get(24);
        assertEquals(Arrays.asList("1", "21002", "6222000011112222", "月底提现"),
                Arrays.asList(row.get("applyDeptId"), row.get("bankName"), row.get("bankAccount"), row.get("applyRemark")));
        // Pausing and resuming the screen plays the return from the apply screen, which reloads
        // the account and the list.
        screen.pause().resume();
        StubServerRule.await(() -> figures(screen.get()).get(4).equals("6900"));
        // The 100.5 moves from available to frozen: 8000.5 − 100.5 = 7900 and 4000 + 100.5 =
        // 4100.5. Withdrawable becomes 7900 − 1000 = 6900, and remaining stays the same.
        assertEquals(Arrays.asList("12000.5", "7900", "4100.5", "1000", "6900"), figures(screen.get()));
        StubServerRule.await(() -> rows(screen.get()).get(0).equals("待审核 100.5 赵会计 中国建设银行 6222000011112222"));
    }

    @Test
    public void theApplyFormRefusesWhatItMayNotSend() {
        PrePayManageActivity screen = open("admin").get();
        PrePayWithdrawApplyActivity apply = apply(screen);
        View commit = apply.findViewById(R.id.pre_pay_apply_money_commit_bt);
        // 7000.6 is 0.1 over the 7000.5 withdrawable, so the amount check fails first. Each later
        // step clears one failing field so the next check is reached.
        fill(apply, "7000.6", "赵会计", 0, "6222");
        tap(commit);
        toast("提现金额不允许大于最大提现金额");
        Ui.type(apply, R.id.pre_pay_apply_money_et, "0");
        tap(commit);
        toast("提现金额必须大于0");
        // The "all" link fills in the whole withdrawable amount.
        tap(apply.findViewById(R.id.pre_pay_apply_money_all_tv));
        assertEquals("7000.5", text(apply.getWindow().getDecorView(), R.id.pre_pay_apply_money_et));
        // A payee of a single space counts as empty.
        Ui.type(apply, R.id.pre_pay_apply_money_payee_et, " ");
        tap(commit);
        toast("收款人不能为空！");
        fill(apply, "7000.5", "赵会计", 0, "");
        tap(commit);
        toast("银行账号不能为空！");
        // the server has less to withdraw by now: its refusal is shown and the form stays
        account("1").put("liquidationAmount", 50);
        fill(apply, "7000.5", "赵会计", 0, "6222");
        tap(commit);
        toast("提现金额必须大于0且不大于可提现金额");
        // The server's refusal leaves the form open with its button usable and stores nothing, so
        // the table still has its 24 rows.
        assertTrue(!apply.isFinishing() && commit.isEnabled());
        assertEquals(24, stub.server().state().table("prepayLiquidations").size());
    }

    @Test
    public void nothingToWithdrawIsSaidAndOpensNothing() {
        // This is set before the screen opens, so the account it loads already has nothing to
        // withdraw.
        account("1").put("liquidationAmount", 0);
        PrePayManageActivity screen = open("admin").get();
        tap(screen.findViewById(R.id.pre_pay_manage_withdraw_apply_bt));
        toast("暂无可提现金额！");
        // Only the toast appears; no apply screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutTheApplyPermissionTheButtonIsHiddenAndTheOwnDepartmentShown() {
        @SuppressWarnings("unchecked")
        List<Object> permissions = (List<Object>) stub.server().state().user("clerk").get("permissions");
        // The user's permission list is edited in place, so the clerk's login carries Z.03 and the
        // menu shows the tile.
        permissions.add("Z.03");
        PrePayManageActivity screen = open("clerk").get();
        // Without the apply permission the button is GONE. The figures are the clerk's own
        // department's, where 3000 = 2500 + 500 and 2000 = 2500 − 500.
        assertEquals(View.GONE, screen.findViewById(R.id.pre_pay_manage_withdraw_apply_bt).getVisibility());
        assertEquals(Arrays.asList("3000", "2500", "500", "500", "2000"), figures(screen));
        assertEquals(Arrays.asList("待审核 500 王小红 中国建设银行 622202000000000023", "已提现 300.25 王小红 中国农业银行 622202000000000024"), rows(screen));
    }
}
