/*
 * Exercises the loading screen for one voyage: loading waybills by scanned tag, typed number,
 * ticked rows or manual confirm, paging the rows, unloading, switching voyage from the header
 * dialog, departing and opening a row's sub-screens. open goes through Screens.openList and taps
 * the voyage's row, so each test starts with the list paused behind a loading screen whose rows
 * have already arrived. item lays the screen out and walks up from a waybill number to its row.
 * awaitLoaded waits until that row shows the expected loaded quantity and no dialog is open. Tests
 * then check both the screen and the StubServerRule tables, often after editing a table before
 * open so the screen reads the changed value when it starts.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.libdialog.BaseDialog;
import com.prironor.main.modulebase.transferexception.BaseExceptionActivity;
import com.prironor.main.modulevoyageload.ui.LoadOrderBarNoActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadListActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoyageLoadingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void scanner() {
        ShadowBuild.setBrand("JN");
    }

    /**
     * Each call logs in and builds a new list, so the voyage must be one that Screens.openList
     * shows.
     */
    private VoyageLoadingActivity open(String voyageNo) {
        ActivityController<VoyageLoadListActivity> list = openList();
        return openLoading(list, voyageNo);
    }

    /** The list row of the waybill. */
    private static View item(VoyageLoadingActivity a, String orderNo) {
        Ui.layout(a);
        // Searching only inside the RecyclerView keeps a number in the header or in the barcode
        // field, such as a typed "25030100002", from matching instead of the row.
        return row(Ui.findText(a.findViewById(R.id.voyageLoading_voyageLoadItem_rv), orderNo), R.id.item_voyage_loading_root_layout);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The quantity is compared as the row's text, so "1" must match exactly, and the wait also
     * needs every dialog to be closed.
     */
    private static void awaitLoaded(VoyageLoadingActivity a, String orderNo, String qty) {
        StubServerRule.await(() -> Ui.findText(a.findViewById(R.id.voyageLoading_voyageLoadItem_rv), orderNo) != null && qty.equals(text(item(a, orderNo), R.id.item_voyage_loading_loadQty_tv))
                && noDialog());
    }

    private String voyageOf(String tag) {
        // String.valueOf turns a null voyageId into "null" and keeps an empty one as "", which is
        // what the unload tests compare against; the tag must exist, or row returns null.
        return String.valueOf(Screens.row(stub, "orderBarNos", "orderBarNo", tag).get("voyageId"));
    }

    private static String header(VoyageLoadingActivity a) {
        // Reads through the decor view, so the header is read the same way whether or not the
        // caller holds the view.
        return text(a.getWindow().getDecorView(), R.id.voyageLoading_voyage_tv);
    }

    @Test
    public void loadsByScanTypedCodeSelectedRowAndManualConfirm() {
        VoyageLoadingActivity a = open("CC1001");
        // The scan is a tag of waybill 25030100001, so that row shows a loaded quantity of 1.
        scan("25030100001001");
        awaitLoaded(a, "25030100001", "1");
        assertEquals("装车成功", ShadowToast.getTextOfLatestToast());
        // Typing a waybill number and tapping load takes the whole waybill, so the row shows 2.
        Ui.type(a, R.id.voyageLoading_orderBarNo_et, "25030100002");
        tap(a.findViewById(R.id.voyageLoading_load_btn));
        awaitLoaded(a, "25030100002", "2");
        // Ticking two rows and tapping load loads both at once; waiting on the second row's
        // quantity of 4 covers the whole step.
        tap(item(a, "25030100005").findViewById(R.id.item_voyage_loading_select_cbx));
        tap(item(a, "25030100006").findViewById(R.id.item_voyage_loading_select_cbx));
        tap(a.findViewById(R.id.voyageLoading_load_btn));
        awaitLoaded(a, "25030100006", "4");
        // After only one of its tags was scanned, the first row offers manual confirm; tapping it
        // raises that row from 1 to 3.
        View partly = item(a, "25030100001").findViewById(R.id.item_voyage_loading_manualConfirm_btn);
        assertTrue(partly.isShown());
        tap(partly);
        awaitLoaded(a, "25030100001", "3");

        View screen = a.getWindow().getDecorView();
        // The totals count four waybills, and 10 equals the row quantities the screen shows after
        // all four loads.
        assertEquals("4", text(screen, R.id.voyageLoading_loadedCount_tv));
        assertEquals("10", text(screen, R.id.voyageLoading_loadedQty_tv));
        assertEquals("247.5Kg", text(screen, R.id.voyageLoading_loadedKgs_tv));
        // Manual confirm also moved the waybill's other tags onto voyage 1001 on the server, as
        // did loading by waybill number.
        assertEquals("1001", voyageOf("25030100001003"));
        assertEquals("1001", voyageOf("25030100002002"));
        // Loading changes the voyage's status on the server to "11402".
        assertEquals("11402", Screens.row(stub, "voyages", "voyageId", "1001").get("voyageStatus"));
    }

    @Test
    public void errorsAreShownWithTheErrorSignalAndTheFieldFollowsAddManully() {
        // The parameter is changed before open, so the screen reads "0" when it starts and
        // disables the barcode field.
        Screens.row(stub, "systemParams", "paramCode", "addManully").put("paramValue", "0");
        VoyageLoadingActivity a = open("CC1001");
        assertFalse(a.findViewById(R.id.voyageLoading_orderBarNo_et).isEnabled());
        // An unknown tag gives an error dialog and a 1000 ms vibration, both checked below.
        scan("99999999999001");
        assertEquals("标签号不存在：99999999999001", shadowOf(message()).getMessage().toString());
        assertEquals(1000, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The error dialog is closed first so that the later noDialog check can only fail because
        // of the refresh.
        ok(message());
        // With voyage 1001 removed on the server, pulling to refresh reports the missing voyage as
        // a toast, with no dialog left open.
        stub.server().state().table("voyages").remove(Screens.row(stub, "voyages", "voyageId", "1001"));
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) a.findViewById(R.id.voyageLoading_voyageLoadItem_refreshLayout)).beginRefreshing();
        StubServerRule.await(() -> "车次不存在：1001".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(noDialog());
    }

    @Test
    public void loadAfterLoadingMoreKeepsEachRowOnce() {
        for (int i = 0; i < 100; i++) {
            // 26000000000 does not fit in an int, so the long literal is needed; for example i = 7
            // gives waybill "26000000007" with tag "26000000007001".
            String no = String.valueOf(26000000000L + i);
            // Each copy clones waybill 25030100005 and its tag as new maps, so the originals stay
            // as they were.
            Map<String, Object> order = new LinkedHashMap<>(Screens.row(stub, "orders", "orderNo", "25030100005"));
            order.put("orderNo", no);
            stub.server().state().table("orders").add(order);
            Map<String, Object> tag = new LinkedHashMap<>(Screens.row(stub, "orderBarNos", "orderNo", "25030100005"));
            tag.put("orderNo", no);
            tag.put("orderBarNo", no + "001");
            stub.server().state().table("orderBarNos").add(tag);
        }
        VoyageLoadingActivity a = open("CC1001");
        RecyclerView rows = a.findViewById(R.id.voyageLoading_voyageLoadItem_rv);
        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = a.findViewById(R.id.voyageLoading_voyageLoadItem_refreshLayout);
        // The first page stops at 100 rows even though more waybills match.
        assertEquals(100, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        // 105 means the second page added 5 rows: the 100 copies plus five other waybills of the
        // voyage.
        StubServerRule.await(() -> rows.getAdapter().getItemCount() == 105 && noDialog());
        refresh.beginLoadingMore();
        // Runs the main looper so the toast from the empty page is recorded before it is read.
        idle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // Loading a waybill after paging must update its row in place; the count stays at 105,
        // with no duplicate added.
        scan("25030100001001");
        StubServerRule.await(() -> "装车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(105, rows.getAdapter().getItemCount());
    }

    @Test
    public void unloadingTakesTheWaybillsTagsOffTheVoyage() {
        VoyageLoadingActivity a = open("CC1002");
        // A row of CC1002 may lack the unload button, as 25030100001 does here, while 25030100003
        // has one.
        assertFalse(item(a, "25030100001").findViewById(R.id.item_voyage_loading_unload_btn).isShown());
        tap(item(a, "25030100003").findViewById(R.id.item_voyage_loading_unload_btn));
        StubServerRule.await(() -> Ui.findText(a, "25030100003") == null);
        assertEquals("卸载成功", ShadowToast.getTextOfLatestToast());
        // Unloading clears voyageId on the waybill's first tag and sets isLoaded to 0 on its
        // second, so it covers all of its tags.
        assertEquals("", voyageOf("25030100003001"));
        assertEquals(0L, Screens.row(stub, "orderBarNos", "orderBarNo", "25030100003002").get("isLoaded"));
    }

    @Test
    public void aLongPressedSubUnitGoesBackIntoTheBarcodeField() {
        VoyageLoadingActivity a = open("CC1002");
        tap(item(a, "25030100004").findViewById(R.id.item_voyage_loading_detail_btn));
        // The detail button starts its screen for a result with request code 10, which
        // receiveResult below sends back.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        LoadOrderBarNoActivity pick = Robolectric.buildActivity(LoadOrderBarNoActivity.class, request.intent).setup().get();
        // Waiting for the third tag makes sure the tag list has loaded before the first two are
        // checked.
        StubServerRule.await(() -> Ui.findText(pick, "25030100004003") != null);
        assertEquals("已装", text(row(Ui.findText(pick, "25030100004001"), R.id.item_load_orderBarNo_root_layout), R.id.item_load_orderBarNo_isLoad_tv));
        View free = row(Ui.findText(pick, "25030100004002"), R.id.item_load_orderBarNo_root_layout);
        assertEquals("未装", text(free, R.id.item_load_orderBarNo_isLoad_tv));
        // A long press on a tag that is not loaded finishes the picker with that tag as its
        // result.
        free.performLongClick();
        assertTrue(pick.isFinishing());
        // Passes the picker's result intent to the loading screen by hand, as the system would,
        // which fills the barcode field.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("25030100004002", text(a.getWindow().getDecorView(), R.id.voyageLoading_orderBarNo_et));
    }

    /** Taps the header and picks the voyage in the dialog that opens. */
    private static void pick(VoyageLoadingActivity a, String voyageNo) {
        tap(a.findViewById(R.id.voyageLoading_voyage_tv));
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        // The dialog window is measured and laid out by hand, 1080 wide and at most 1920 high, so
        // its rows have a size before one is tapped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        tap(row(Ui.findText(decor, voyageNo), R.id.item_voyage_load_dialog_root_ll));
        // The wait ends when the header names the chosen voyage and the dialog has closed.
        StubServerRule.await(() -> header(a).contains(voyageNo) && noDialog());
    }

    @Test
    public void aVoyageChosenByHeaderIsTheOneLoadedAndUnloaded() {
        VoyageLoadingActivity a = open("CC1001");
        pick(a, "CC1003");
        scan("25030100005001");
        awaitLoaded(a, "25030100005", "1");
        // After the pick, scans go to voyage 1003 and not to CC1001, the voyage the screen was
        // opened with.
        assertEquals("1003", voyageOf("25030100005001"));
        tap(item(a, "25030100005").findViewById(R.id.item_voyage_loading_unload_btn));
        StubServerRule.await(() -> "卸载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unloading also acts on the picked voyage, and clears the tag's voyageId back to "".
        assertEquals("", voyageOf("25030100005001"));
    }

    @Test
    public void departingSendsTheVoyageOnItsWay() {
        VoyageLoadingActivity a = open("CC1002");
        tap(a.findViewById(R.id.voyageLoading_confirmVoyage_btn));
        assertEquals("请确认是否发车", shadowOf(message()).getMessage().toString());
        ok(message());
        // The screen closes itself once the server accepts the departure, so the test waits for
        // finishing.
        StubServerRule.await(a::isFinishing);
        assertEquals("发车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11403", Screens.row(stub, "voyages", "voyageId", "1002").get("voyageStatus"));
    }

    @Test
    public void departingWithSplitOrdersWhenForbiddenOrWithNothingLoadedIsRefused() {
        // "splitOrder" is set to "0" before open so the screen starts with it; openList also waits
        // for this parameter to be cached.
        Screens.row(stub, "systemParams", "paramCode", "splitOrder").put("paramValue", "0");
        VoyageLoadingActivity a = open("CC1002");
        tap(a.findViewById(R.id.voyageLoading_confirmVoyage_btn));
        ok(message());
        assertEquals("存在未装完的运单，不允许发车!请配载运单或删除车次", ShadowToast.getTextOfLatestToast());
        // Scanning "SNT1001" switches this screen to CC1001 instead of opening a new one, as the
        // header check shows.
        scan("SNT1001");
        StubServerRule.await(() -> header(a).contains("CC1001") && noDialog());
        tap(a.findViewById(R.id.voyageLoading_confirmVoyage_btn));
        ok(message());
        assertEquals("未配载运单，不允许发空车", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the screen open, and CC1002 keeps status "11402".
        assertFalse(a.isFinishing());
        assertEquals("11402", Screens.row(stub, "voyages", "voyageId", "1002").get("voyageStatus"));
    }

    @Test
    public void aRowsExceptionButtonOpensTheProblemWaybillScreenWithItsData() {
        VoyageLoadingActivity a = open("CC1002");
        tap(item(a, "25030100003").findViewById(R.id.item_voyage_loading_uploadException_btn));
        Intent next = awaitNext();
        assertEquals(BaseExceptionActivity.class.getName(), next.getComponent().getClassName());
        // The exception screen gets the waybill's id and its tags joined by commas, here its two
        // tags ending 001 and 002.
        assertEquals("2003", next.getStringExtra("orderId"));
        assertEquals("25030100003001,25030100003002", next.getStringExtra("orderBarNo"));
        BaseExceptionActivity exception = Robolectric.buildActivity(BaseExceptionActivity.class, next).setup().get();
        View orderNo = exception.findViewById(R.id.base_exception_orderNo_et);
        assertEquals("25030100003", ((TextView) orderNo).getText().toString());
        // The waybill number comes pre-filled from the extras and cannot be edited.
        assertFalse(orderNo.isEnabled());
    }
}
