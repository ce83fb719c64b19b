/*
 * Robolectric tests of the arrival sign-in screen, driven as a person would. Each test logs admin
 * in, opens the arrival list and picks a voyage by its truck. It then signs goods in by scan,
 * typed code, selected row, the detail screen's long press or manual confirm. The tests check the
 * screen's text, toasts, dialogs, vibration and sound loops, and the server rows afterwards. A
 * test may extend the fresh server's tables before opening the screens, because the screens load
 * as they open. Pools gathers the app's sound pools.
 */
package com.prironor.main.modulearrivemanage;

import static com.prironor.host.Ui.message;
import static com.prironor.host.Ui.noDialog;
import static com.prironor.host.Ui.ok;
import static com.prironor.host.Ui.scan;
import static com.prironor.host.Ui.tap;
import static com.prironor.main.modulearrivemanage.Arrive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulearrivemanage.ui.ArriveSignActivity;
import com.prironor.main.modulearrivemanage.ui.ArriveVoyageListActivity;
import com.prironor.main.modulearrivemanage.ui.SignOrderBarNoActivity;
import com.prironor.main.modulebase.transferexception.BaseExceptionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pools replaces SoundPool's shadow, so each pool the app creates is recorded and its playbacks
 * can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Arrive.Pools.class)
public class ArriveSignTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void scanner() {
        // Ui.scan delivers codes through the JN brand's scanner, so the device brand is set to
        // match before each test.
        ShadowBuild.setBrand("JN");
        // ALL is static and outlives a test; clearing it keeps lastSuccessLoop and the pool count
        // to this test's pools.
        Pools.ALL.clear();
    }

    private Map<String, Object> tag(String orderBarNo) {
        return Arrive.row(stub, "orderBarNos", "orderBarNo", orderBarNo);
    }

    private static String shown(ArriveSignActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void goodsOfAVoyageAreSignedInByScanTypedCodeOrSelectedRow() {
        ActivityController<ArriveVoyageListActivity> list = openList();
        tap(row(Ui.findText(list.get(), "川A56789"), R.id.item_arrive_voyage_list_root_ll));
        ActivityController<ArriveSignActivity> first = sign(list);
        ArriveSignActivity a = first.get();
        assertTrue(shown(a, R.id.arriveSign_voyage_tv).startsWith("成都分拨中心     川A56789     CC1005"));
        assertEquals("2", text(item(a, "25030100008"), R.id.item_arrive_sign_loadQty_tv));
        // A scan of label 001 of waybill 25030100008, whose row shows a load count of 2, raises
        // its arrived count to 1.
        scan("25030100008001");
        awaitArrived(a, "25030100008", "1");
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        // In SoundPool, loop 0 means no repeat, so a plain success plays the sound once.
        assertEquals(0, Pools.lastSuccessLoop());
        assertEquals("1", String.valueOf(tag("25030100008001").get("isArrived")));
        assertEquals("1", tag("25030100008001").get("currentDeptId"));
        assertEquals("0", String.valueOf(tag("25030100008001").get("isLoaded")));
        // Typing the second label and tapping sign does what a scan does: the row and the header
        // total reach 2, and the field is emptied for the next code.
        Ui.type(a, R.id.arriveSign_orderBarNo_et, "25030100008002");
        tap(a.findViewById(R.id.arriveSign_arriveSign_btn));
        awaitArrived(a, "25030100008", "2");
        assertEquals("2", shown(a, R.id.arriveSign_signQtv_tv));
        assertEquals("", shown(a, R.id.arriveSign_orderBarNo_et));

        first.pause();
        list.resume();
        ArriveSignActivity other = openSign(list, "渝B34567");
        // With no code typed, the row's checkbox chooses what is signed: the whole waybill
        // 25030100010. So its count reaches 3, and label 003 records voyage 1007.
        tap(item(other, "25030100010").findViewById(R.id.item_arrive_sign_select_cbx));
        tap(other.findViewById(R.id.arriveSign_arriveSign_btn));
        awaitArrived(other, "25030100010", "3");
        assertEquals("1007", tag("25030100010003").get("arrivedVoyageId"));
    }

    @Test
    public void surplusAndMisroutedGoodsPickTheirSoundAndErrorsAreShown() {
        ArriveSignActivity a = openSign(openList(), "川A56789");
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        scan("25030100009001");
        awaitArrived(a, "25030100009", "1");
        // A label of a waybill this voyage did not load (its load count shows 0) is signed as
        // surplus, with the success sound looped twice, so it plays three times.
        assertEquals("该运单属于多货：25030100009", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Pools.lastSuccessLoop());
        assertEquals("0", text(item(a, "25030100009"), R.id.item_arrive_sign_loadQty_tv));
        // A misrouted label loops the sound four times, five plays in all, and vibrates for 3000
        // ms.
        scan("25030100007001");
        awaitArrived(a, "25030100007", "1");
        assertEquals("该运单属于串货：25030100007", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Pools.lastSuccessLoop());
        assertEquals(3000, shadowOf(vibrator).getMilliseconds());

        // A second scan of a signed label is refused with a message dialog and a 1000 ms vibration
        // instead of a toast.
        scan("25030100009001");
        assertEquals("该标签已签收：25030100009001", shadowOf(message()).getMessage().toString());
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        // Every sound of the screen plays through one pool, the error one as soon as asked for.
        assertEquals(1, Pools.ALL.size());
        assertTrue(Pools.ALL.get(0).wasResourcePlayed(com.prironor.main.core.R.raw.error));
        // message returns the latest alert still showing, so each one is closed before the next
        // scan; otherwise the next check could read the old dialog.
        ok(message());
        scan("99999999999001");
        assertEquals("标签号不存在：99999999999001", shadowOf(message()).getMessage().toString());
        ok(message());
        Ui.type(a, R.id.arriveSign_orderBarNo_et, "");
        tap(a.findViewById(R.id.arriveSign_arriveSign_btn));
        assertEquals("请输入标签号或选择单号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAVoyageTheToolbarsCheckInSignsGoodsInHere() {
        ActivityController<ArriveVoyageListActivity> list = openList();
        // The toolbar option opens the sign screen with no voyage. The voyage header, finish
        // button, select-all box and row checkboxes are hidden, and the list holds three waybills.
        tap(list.get().findViewById(R.id.toolbar_optionTv));
        ArriveSignActivity a = sign(list).get();
        assertFalse(a.findViewById(R.id.arriveSign_voyage_tv).isShown());
        assertFalse(a.findViewById(R.id.arriveSign_arriveFinish_btn).isShown());
        assertFalse(a.findViewById(R.id.arriveSign_selectAll_cbx).isShown());
        assertEquals(3, rows(a));
        assertFalse(item(a, "25030100009").findViewById(R.id.item_arrive_sign_select_cbx).isShown());
        scan("25030100009001");
        awaitArrived(a, "25030100009", "1");
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", tag("25030100009001").get("currentDeptId"));
        assertEquals("", tag("25030100009001").get("arrivedVoyageId"));
        scan("25030100001001");
        awaitArrived(a, "25030100001", "1");
        assertEquals("该运单属于串货：25030100001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishingUnloadingClosesTheArrivedVoyage() {
        ActivityController<ArriveVoyageListActivity> list = openList();
        ArriveSignActivity a = openSign(list, "渝B34567");
        // Finishing asks for confirmation first. After OK the screen closes, and the server sets
        // voyage 1007 to status 11405.
        tap(a.findViewById(R.id.arriveSign_arriveFinish_btn));
        assertTrue(shadowOf(message()).getMessage().toString().endsWith("请确认是否结束本车次?"));
        ok(message());
        StubServerRule.await(a::isFinishing);
        assertEquals("卸货完成", ShadowToast.getTextOfLatestToast());
        assertEquals("11405", Arrive.row(stub, "voyages", "voyageId", "1007").get("voyageStatus"));
    }

    @Test
    public void unloadingOfAVoyageNotYetArrivedIsRefusedAndTheFinishButtonNeedsItsPermission() {
        ArriveSignActivity a = openSign(openList(), "川A56789");
        // Voyage CC1005 has not been confirmed as arrived, so after OK the server's refusal shows
        // as a toast and the screen stays open.
        tap(a.findViewById(R.id.arriveSign_arriveFinish_btn));
        ok(message());
        StubServerRule.await(() -> "车次未确认到车，不能卸车完成：CC1005".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        ((List<?>) Arrive.row(stub, "users", "loginCode", "admin").get("permissions")).remove("Z.01.04.04");
        // openList logs admin in again, and the fresh login reads the permissions now without
        // Z.01.04.04, so the finish button is hidden.
        ArriveSignActivity without = openSign(openList(), "川A56789");
        assertFalse(without.findViewById(R.id.arriveSign_arriveFinish_btn).isShown());
    }

    @Test
    public void subUnitsShowTheirArrivalAndALongPressHandsOneBackForSigning() {
        ArriveSignActivity a = openSign(openList(), "川A56789");
        scan("25030100008001");
        awaitArrived(a, "25030100008", "1");
        // The detail button starts SignOrderBarNoActivity for a result with request code 10.
        // Robolectric does not open it, so the test builds it from that intent.
        tap(item(a, "25030100008").findViewById(R.id.item_arrive_sign_detail_btn));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        SignOrderBarNoActivity detail = Robolectric.buildActivity(SignOrderBarNoActivity.class, request.intent).setup().get();
        StubServerRule.await(() -> Ui.findText(detail, "25030100008002") != null);
        // Each label row shows its status and the department holding it: 001 is signed at 总公司 and
        // 002 is not yet. The totals read 2 labels, 1 arrived.
        View signed = row(Ui.findText(detail, "25030100008001"), R.id.item_sign_orderBarNo_root_layout);
        assertEquals("已签收", text(signed, R.id.item_sign_orderBarNo_signStatus_tv));
        assertEquals("总公司", text(signed, R.id.item_sign_orderBarNo_currentDeptName_tv));
        View open = row(Ui.findText(detail, "25030100008002"), R.id.item_sign_orderBarNo_root_layout);
        assertEquals("未签收", text(open, R.id.item_sign_orderBarNo_signStatus_tv));
        assertEquals("2", ((TextView) detail.findViewById(R.id.signOrderBarNo_totalQty_tv)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.signOrderBarNo_arriveQty_tv)).getText().toString());

        // A long press on an unsigned label finishes the detail screen with that label as its
        // result.
        open.performLongClick();
        assertTrue(detail.isFinishing());
        // The result is handed back by hand, since separately built Robolectric activities do not
        // deliver results to each other. The sign screen then puts the label in its field.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("25030100008002", shown(a, R.id.arriveSign_orderBarNo_et));
        tap(a.findViewById(R.id.arriveSign_arriveSign_btn));
        awaitArrived(a, "25030100008", "2");
    }

    @Test
    public void manualConfirmSignsTheRestOfALargeWaybillAndNotALeftOverCode() {
        // Copies label 001 of waybill 25030100010 as labels 004 to 012 (%03d gives 004, 005 …
        // 012). With its first three labels, the waybill then has twelve on the server.
        for (int i = 4; i <= 12; i++) {
            Map<String, Object> more = new LinkedHashMap<>(tag("25030100010001"));
            more.put("orderBarNo", String.format("25030100010%03d", i));
            stub.server().state().table("orderBarNos").add(more);
        }
        ArriveSignActivity a = openSign(openList(), "渝B34567");
        View manual = item(a, "25030100010").findViewById(R.id.item_arrive_sign_manualConfirm_btn);
        assertFalse(manual.isShown());
        scan("25030100010001");
        awaitArrived(a, "25030100010", "1");
        // Label 002 is left typed in the field. The count going straight from 1 to 12 shows manual
        // confirm signed the rest of the waybill, not just that code. Afterwards the button is
        // hidden again.
        Ui.type(a, R.id.arriveSign_orderBarNo_et, "25030100010002");
        tap(item(a, "25030100010").findViewById(R.id.item_arrive_sign_manualConfirm_btn));
        awaitArrived(a, "25030100010", "12");
        assertFalse(item(a, "25030100010").findViewById(R.id.item_arrive_sign_manualConfirm_btn).isShown());
    }

    @Test
    public void signAfterLoadingMoreKeepsEachRowOnceAndReturningLoadsTheFirstPage() {
        // Adds 104 waybills, 26000000000 to 26000000103, each copied from waybill 25030100008 with
        // one label ending in 001, so the voyage's list outgrows one page of 100.
        for (int i = 0; i < 104; i++) {
            String no = String.valueOf(26000000000L + i);
            Map<String, Object> order = new LinkedHashMap<>(Arrive.row(stub, "orders", "orderNo", "25030100008"));
            order.put("orderNo", no);
            order.put("orderId", no);
            stub.server().state().table("orders").add(order);
            Map<String, Object> more = new LinkedHashMap<>(tag("25030100008001"));
            more.put("orderNo", no);
            more.put("orderBarNo", no + "001");
            stub.server().state().table("orderBarNos").add(more);
        }
        ActivityController<ArriveVoyageListActivity> list = openList();
        tap(row(Ui.findText(list.get(), "川A56789"), R.id.item_arrive_voyage_list_root_ll));
        ActivityController<ArriveSignActivity> screen = sign(list);
        ArriveSignActivity a = screen.get();
        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = a.findViewById(R.id.arriveSign_arriveSignItem_refreshLayout);
        assertEquals(100, rows(a));
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows(a) == 105 && noDialog());
        // Signing after loading more must not add rows: the count stays at 105, with each row
        // listed once.
        scan("25030100008001");
        StubServerRule.await(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()) && noDialog());
        assertEquals(105, rows(a));
        // Pausing and resuming reloads only the first page, 100 rows. After one more page brings
        // 105, loading again finds nothing and shows the no-more toast.
        screen.pause().resume();
        StubServerRule.await(() -> rows(a) == 100 && noDialog());
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows(a) == 105 && noDialog());
        refresh.beginLoadingMore();
        StubServerRule.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRowsExceptionButtonOpensTheProblemWaybillScreen() {
        // The exception button starts BaseExceptionActivity with the waybill's orderId 2008, and
        // that screen fills in the waybill number 25030100008.
        ArriveSignActivity a = openSign(openList(), "川A56789");
        tap(item(a, "25030100008").findViewById(R.id.item_arrive_sign_uploadException_btn));
        Intent next = awaitNext();
        assertEquals(BaseExceptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2008", next.getStringExtra("orderId"));
        BaseExceptionActivity exception = Robolectric.buildActivity(BaseExceptionActivity.class, next).setup().get();
        assertEquals("25030100008", ((TextView) exception.findViewById(R.id.base_exception_orderNo_et)).getText().toString());
    }
}
