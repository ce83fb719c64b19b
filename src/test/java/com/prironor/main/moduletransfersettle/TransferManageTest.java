/*
 * Robolectric tests that drive the transfer-management and cancel-transfer screens against the
 * stub server held by the rule, then check both the views and the stub's tables. Each test logs
 * in, taps a home tile on the main menu, builds the activity that the tile started, and polls with
 * StubServerRule.await until asynchronous loads have landed before asserting. Expected lists such
 * as waiting() are derived from the stub's state rather than written out, so the assertions follow
 * whatever data the stub seeds. Screens opened for a result are built from the caller's pending
 * intent, and answer feeds their result back. The static helpers are reused by TransferSignTest.
 */
package com.prironor.main.moduletransfersettle;

import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.iscandemo.ScannerInerface;
import com.prironor.main.moduletransfersettle.entity.OrderHdr;
import com.prironor.main.moduletransfersettle.transfermanage.addtransinfo.AddTransferInfoActivity;
import com.prironor.main.moduletransfersettle.transfermanage.addtransinfo.AddTransferInfoListActivity;
import com.prironor.main.moduletransfersettle.transfermanage.canceltransfer.CancelTransOrderActivity;
import com.prironor.main.moduletransfersettle.transfermanage.modifytransorder.ModifyTransOrderActivity;
import com.prironor.main.moduletransfersettle.transfermanage.transbetahquery.TransBetchQueryActivity;
import com.prironor.main.moduletransfersettle.transfermanage.transbetch.transbetchdetail.OrderListInBetchActivity;
import com.prironor.main.moduletransfersettle.transfermanage.waittransquery.WaitTransOrderQueryActivity;
import com.prironor.stub.server.State;
import org.robolectric.shadows.ShadowBuild;
import java.util.Map;
import java.util.LinkedHashMap;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduletransfersettle.transfermanage.TransferSettleMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** 转货管理 (waiting orders, transfer entry, batches) and 取消转货 (cancel, modify). */
@RunWith(RobolectricTestRunner.class)
public class TransferManageTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * StubServerRule; the state() tables read below are what the app's requests change.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The screen a home tile opens, the main menu paused behind it. */
    static Intent tile(String title) {
        // setup() runs create, start and resume, so the menu starts loading its tiles. The await
        // polls until a tile with this title is drawn, because the tiles arrive asynchronously.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class, Ui.login("admin", "123456")).setup();
        StubServerRule.await(() -> Ui.findText(menu.get(), title) != null);
        ((View) Ui.findText(menu.get(), title).getParent()).performClick();
        // Pausing the menu mirrors it going behind the new screen. getNextStartedActivity consumes
        // the recorded intent, so a later call sees the next one.
        menu.pause();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The hub as the home tile "转货管理" opens it, the waiting orders shown. */
    private TransferSettleMainActivity openHub() {
        Intent next = tile("转货管理");
        // The tile passes its menu code in the "code" extra; checking it confirms that the
        // intended tile was tapped.
        assertEquals("Z.01.17.01", next.getStringExtra("code"));
        TransferSettleMainActivity hub = Robolectric.buildActivity(TransferSettleMainActivity.class, next).setup().get();
        // Waits for at least one waiting row on tab 0, then settle lets the remaining pending work
        // finish, so every test starts from a stable hub.
        StubServerRule.await(() -> rows(hub, 0, R.id.item_wait_transfer_orderNum_tv).size() > 0);
        StubServerRule.settle();
        return hub;
    }

    /**
     * Lays the screen out first; without a layout pass a RecyclerView has no attached children to
     * read.
     */
    static RecyclerView list(Activity screen, int id) {
        Ui.layout(screen);
        return screen.findViewById(id);
    }

    /** The texts of view id in the shown rows of the tab's list. */
    static List<String> rows(TransferSettleMainActivity hub, int tab, int id) {
        Ui.layout(hub);
        // The tab number is used as an index into the fragment manager's list, which relies on the
        // fragments being added in tab order. Both tabs are looked up through
        // waitTransfer_order_recycler, so the batch tab's fragment uses the same recycler id.
        Fragment fragment = hub.getSupportFragmentManager().getFragments().get(tab);
        return texts((RecyclerView) fragment.getView().findViewById(R.id.waitTransfer_order_recycler), id);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are not included. A null
        // list gives an empty result instead of throwing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void hubShowsWaitingOrdersAndBatchesInTwoTabs() {
        // Tab 0 must show exactly the waiting waybills. After switching the pager to page 1, the
        // batch rows must read ZZ0852 then ZZ0851.
        TransferSettleMainActivity hub = openHub();
        TabLayout tabs = hub.findViewById(R.id.transferMain_transfer_tab);
        assertEquals("待转运单", tabs.getTabAt(0).getText());
        assertEquals("中转批次", tabs.getTabAt(1).getText());
        assertEquals(waiting(), rows(hub, 0, R.id.item_wait_transfer_orderNum_tv));
        ((ViewPager) hub.findViewById(R.id.transferMain_main_frame)).setCurrentItem(1);
        // The batch rows load asynchronously after the page switch, so the test waits for both of
        // them.
        StubServerRule.await(() -> rows(hub, 1, R.id.item_trans_betch_orderNo_tv).size() == 2);
        assertEquals(List.of("ZZ0852", "ZZ0851"), rows(hub, 1, R.id.item_trans_betch_orderNo_tv));
    }

    /** The waybills for outside transfer that are in no batch, in the server's order. */
    private List<String> waiting() {
        // An order counts as waiting when forTransfer is "2" and no orderTransferDtls row points
        // at its orderId. Iterating the orders table keeps the server's order, which the list
        // assertions compare against position by position.
        List<String> out = new ArrayList<>();
        for (Map<String, Object> order : stub.server().state().table("orders")) {
            if ("2".equals(order.get("forTransfer")) && find("orderTransferDtls", "orderId", (String) order.get("orderId")) == null) {
                out.add((String) order.get("orderNo"));
            }
        }
        return out;
    }

    private Map<String, Object> find(String table, String key, String value) {
        return State.find(stub.server().state().table(table), key, value);
    }

    /**
     * This relies on the same fragment-index-equals-tab-index assumption as rows.
     */
    private static Fragment tab(TransferSettleMainActivity hub, int tab) {
        return hub.getSupportFragmentManager().getFragments().get(tab);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers the screen's last startActivityForResult with the result of the screen it opened. */
    static void answer(Activity caller, Activity called) {
        // Consumes the caller's next startActivityForResult intent and checks that it targets the
        // called screen's class. It then delivers that screen's result code and intent, so the
        // caller's onActivityResult runs as it would on a device.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(called.getClass().getName(), request.getComponent().getClassName());
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** Picks the item at position from an AutoCompleteTextView's suggestions as a tap would. */
    static void pick(android.widget.AutoCompleteTextView view, int position) {
        // A throwaway ListView wrapping the same adapter stands in for the dropdown. The listener
        // gets a null view and id 0, so only the position and the parent's adapter carry the
        // choice.
        ListView shown = new ListView(view.getContext());
        shown.setAdapter(view.getAdapter());
        view.getOnItemClickListener().onItemClick(shown, null, position, 0);
    }

    @Test
    public void waitingOrdersPageSelectByTickAndScanAndFilter() {
        // Adds 20 copies of order 9001 with orderIds "990" to "9919" and orderNos CD240399010 to
        // CD240399029. A fresh LinkedHashMap per copy leaves the seeded row unchanged. Each copy
        // is set to discDeptId "2", so none of them can pass the later filter on discDeptId "5".
        for (int i = 0; i < 20; i++) {
            Map<String, Object> extra = new LinkedHashMap<>(find("orders", "orderId", "9001"));
            extra.put("orderId", "99" + i);
            extra.put("orderNo", "CD2403990" + (10 + i));
            extra.put("discDeptId", "2");
            extra.put("destDeptName", "成都分拨中心");
            stub.server().state().table("orders").add(extra);
        }
        // Sets Build.MODEL before the hub is created, so anything the screen reads from it at
        // startup sees this value.
        ShadowBuild.setModel("Android");
        TransferSettleMainActivity hub = openHub();
        View page = tab(hub, 0).getView();
        RecyclerView list = page.findViewById(R.id.waitTransfer_order_recycler);
        int total = waiting().size();
        // The stock count shows the full total while the adapter holds only the first 20 rows.
        // Loading more fetches the rest until the count equals total. A second load-more has
        // nothing left to fetch and toasts.
        assertEquals(String.valueOf(total), ((TextView) page.findViewById(R.id.waitTransfer_stockNum_tv)).getText().toString());
        assertEquals(20, list.getAdapter().getItemCount());
        ((BGARefreshLayout) page.findViewById(R.id.waitTransfer_order_refresh)).beginLoadingMore();
        StubServerRule.await(() -> list.getAdapter().getItemCount() == total);
        ((BGARefreshLayout) page.findViewById(R.id.waitTransfer_order_refresh)).beginLoadingMore();
        toast("没有更多了");

        // One order is ticked by hand and a second is delivered as a scanner read of its waybill
        // number. The scan ticks that row too, bringing the selected count to 2.
        row(hub, "CD240301001").findViewById(R.id.item_wait_transfer_order_select_cbx).performClick();
        TextView selected = page.findViewById(R.id.waitTransfer_selectedNum_tv);
        new ScannerInerface(hub).deliver("26121700002");
        StubServerRule.await(() -> selected.getText().toString().equals("2"));
        assertTrue(((CheckBox) row(hub, "26121700002").findViewById(R.id.item_wait_transfer_order_select_cbx)).isChecked());
        page.findViewById(R.id.waitTransfer_transfer_btn).performClick();
        Intent transfer = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddTransferInfoListActivity.class.getName(), transfer.getComponent().getClassName());
        List<String> picked = new ArrayList<>();
        for (Object o : (List<?>) transfer.getSerializableExtra("addTransInfoList")) {
            picked.add(((OrderHdr) o).getOrderNo());
        }
        // The entry intent carries the picks in the order they were selected: ticked first,
        // scanned second.
        assertEquals(List.of("CD240301001", "26121700002"), picked);

        page.findViewById(R.id.waitTransfer_search_iv).performClick();
        // peek leaves the for-result intent in place, so answer can consume and check it
        // afterwards.
        WaitTransOrderQueryActivity query = Robolectric.buildActivity(WaitTransOrderQueryActivity.class,
                shadowOf(hub).peekNextStartedActivityForResult().intent).setup().get();
        android.widget.AutoCompleteTextView dept = query.findViewById(R.id.waitTransQuery_arriveDept_autv);
        StubServerRule.await(() -> dept.getAdapter() != null);
        // Picks the fifth suggestion for arrival department. The expected rows are then recomputed
        // from the stub as waiting orders with discDeptId "5" and a destDeptName containing 渝中.
        pick(dept, 4);
        ((EditText) query.findViewById(R.id.waitTransQuery_goalAddr_autv)).setText("渝中");
        query.findViewById(R.id.waitTransQuery_query_btn).performClick();
        answer(hub, query);
        List<String> toYuzhong = new ArrayList<>();
        for (String orderNo : waiting()) {
            Map<String, Object> order = find("orders", "orderNo", orderNo);
            if ("5".equals(order.get("discDeptId")) && String.valueOf(order.get("destDeptName")).contains("渝中")) {
                toYuzhong.add(orderNo);
            }
        }
        // Guarantees that the expected list holds the three seeded orders, so the final comparison
        // cannot pass on an empty result.
        assertTrue(toYuzhong.containsAll(List.of("CD240301001", "CD240302001", "26121700001")));
        StubServerRule.await(() -> list.getAdapter().getItemCount() == toYuzhong.size());
        assertEquals(toYuzhong, rows(hub, 0, R.id.item_wait_transfer_orderNum_tv));
    }

    @Test
    public void aReloadDropsTheOrdersPickedBeforeIt() {
        TransferSettleMainActivity hub = openHub();
        View page = tab(hub, 0).getView();
        // Ticks a row, then pull-to-refresh must reset the selected count to 0. Only the row
        // ticked after the reload may reach the entry screen.
        row(hub, "CD240301001").findViewById(R.id.item_wait_transfer_order_select_cbx).performClick();
        ((BGARefreshLayout) page.findViewById(R.id.waitTransfer_order_refresh)).beginRefreshing();
        // The condition is already true, so this call serves only for whatever processing of
        // pending work await does before it checks.
        StubServerRule.await(() -> true);
        assertEquals("0", text(page, R.id.waitTransfer_selectedNum_tv));
        row(hub, "CD240302001").findViewById(R.id.item_wait_transfer_order_select_cbx).performClick();
        page.findViewById(R.id.waitTransfer_transfer_btn).performClick();
        List<?> picked = (List<?>) shadowOf(hub).getNextStartedActivity().getSerializableExtra("addTransInfoList");
        assertEquals(1, picked.size());
        assertEquals("CD240302001", ((OrderHdr) picked.get(0)).getOrderNo());
    }

    /**
     * Changes a spinner's selection. The layout pass lets the spinner report the new selection to
     * its listener, and the await lets any follow-up load run.
     */
    static void choose(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        Ui.layout(screen);
        StubServerRule.await(() -> true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void transferEntryMakesABatchOfThePickedOrders() {
        TransferSettleMainActivity hub = openHub();
        View page = tab(hub, 0).getView();
        row(hub, "CD240301001").findViewById(R.id.item_wait_transfer_order_select_cbx).performClick();
        row(hub, "CD240302001").findViewById(R.id.item_wait_transfer_order_select_cbx).performClick();
        page.findViewById(R.id.waitTransfer_transfer_btn).performClick();
        AddTransferInfoListActivity entry = Ui.next(AddTransferInfoListActivity.class);
        Spinner stations = entry.findViewById(R.id.addTransferList_arriveDept_spn);
        // The arrival-station spinner loads asynchronously; the test waits until it holds exactly
        // two entries before choosing one.
        StubServerRule.await(() -> stations.getAdapter() != null && stations.getAdapter().getCount() == 2);
        choose(entry, R.id.addTransferList_arriveDept_spn, 1);
        // Choosing station 1 fills the manager field, which must then read 吴万.
        assertEquals("吴万", text(entry, R.id.addTransferList_managerName_et));
        entry.findViewById(R.id.addTransferList_submit_btn).performClick();
        // Submitting before every row has transfer details is refused with a toast.
        toast("请先添加每一单的转货信息");

        for (String orderNo : List.of("CD240301001", "CD240302001")) {
            // For each picked order the test opens the detail screen. Confirm stays disabled until
            // both the reference number and the fee are typed. It then sets the fee to 12 and pay
            // type position 1 and returns the result to the list.
            row(entry, orderNo).findViewById(R.id.item_add_transfer_info_add_btn).performClick();
            AddTransferInfoActivity info = Robolectric.buildActivity(AddTransferInfoActivity.class,
                    shadowOf(entry).peekNextStartedActivityForResult().intent).setup().get();
            Button confirm = info.findViewById(R.id.trans_confirm_btn);
            Ui.type(info, R.id.transfer_transOrderNo_et, "SD-" + orderNo);
            assertFalse(confirm.isEnabled());
            Ui.type(info, R.id.trans_fee_et, "12");
            assertTrue(confirm.isEnabled());
            choose(info, R.id.transfee_payType_spn, 1);
            confirm.performClick();
            answer(entry, info);
        }
        assertEquals("SD-CD240301001", text(row(entry, "CD240301001"), R.id.item_add_transfer_info_refNo_tv));
        Ui.type(entry, R.id.addTransferList_remark_et, "轻放");
        entry.findViewById(R.id.addTransferList_submit_btn).performClick();
        toast("转货成功");
        assertTrue(entry.isFinishing());

        List<Map<String, Object>> hdrs = stub.server().state().table("orderTransferHdrs");
        // Takes the newest batch as the last header row, relying on the stub appending new
        // headers.
        Map<String, Object> batch = hdrs.get(hdrs.size() - 1);
        assertEquals(List.of("顺达物流", "顺达万州站", "吴万", "轻放"), List.of(batch.get("carrierName"),
                batch.get("carrierDeptName"), batch.get("managerName"), batch.get("transRemark")));
        Map<String, Object> line = find("orderTransferDtls", "orderId", "9001");
        assertEquals(batch.get("transOutId"), line.get("transOutId"));
        // The fee is stored as the number 12.0. Pay type position 1 is stored as code "32102", the
        // same code the modify test expects for its position 1.
        assertEquals(List.of("SD-CD240301001", 12.0, "32102"), List.of(line.get("transOrderNo"), line.get("amountTransfer"), line.get("amountTransferPt")));
        ((BGARefreshLayout) page.findViewById(R.id.waitTransfer_order_refresh)).beginRefreshing();
        // The stub no longer counts either order as waiting immediately after submit. The await
        // then waits until the refreshed rows on tab 0 match the stub again.
        assertFalse(waiting().contains("CD240301001") || waiting().contains("CD240302001"));
        StubServerRule.await(() -> rows(hub, 0, R.id.item_wait_transfer_orderNum_tv).equals(waiting()));
    }

    @Test
    public void batchesFilterByCarrierAndOpenTheirOrders() {
        TransferSettleMainActivity hub = openHub();
        ((ViewPager) hub.findViewById(R.id.transferMain_main_frame)).setCurrentItem(1);
        StubServerRule.await(() -> rows(hub, 1, R.id.item_trans_betch_orderNo_tv).size() == 2);
        View first = row(hub, "ZZ0851");
        // Checks the status, carrier, starting person and arriving person shown on row ZZ0851.
        assertEquals(List.of("已转货", "顺达物流", "孙顺", "周站"), List.of(text(first, R.id.item_trans_betch_orderStatus_tv),
                text(first, R.id.item_trans_betch_carrierName_tv), text(first, R.id.item_trans_betch_startPerson_tv), text(first, R.id.item_trans_betch_arrivePerson_tv)));

        tab(hub, 1).getView().findViewById(R.id.waitTransfer_moreQuery_tv).performClick();
        TransBetchQueryActivity query = Robolectric.buildActivity(TransBetchQueryActivity.class,
                shadowOf(hub).peekNextStartedActivityForResult().intent).setup().get();
        Spinner carriers = query.findViewById(R.id.transBetchQuery_transDept_autv);
        StubServerRule.await(() -> carriers.getAdapter() != null);
        // The carrier filter lists 全部 first, followed by the two carriers. Choosing position 2,
        // 快捷专线, must leave only ZZ0852.
        assertEquals(List.of("全部", "顺达物流", "快捷专线"), List.of(String.valueOf(carriers.getAdapter().getItem(0)),
                String.valueOf(carriers.getAdapter().getItem(1)), String.valueOf(carriers.getAdapter().getItem(2))));
        choose(query, R.id.transBetchQuery_transDept_autv, 2);
        query.findViewById(R.id.transBetchQuery_query_btn).performClick();
        answer(hub, query);
        StubServerRule.await(() -> rows(hub, 1, R.id.item_trans_betch_orderNo_tv).equals(List.of("ZZ0852")));

        row(hub, "ZZ0852").performClick();
        OrderListInBetchActivity orders = Ui.next(OrderListInBetchActivity.class);
        // Tapping the batch opens its order list. The test waits for its count to reach 1 and then
        // checks the single line's fee-with-pay-type text and sender text.
        StubServerRule.await(() -> text(orders, R.id.orderListInBetch_count_tv).equals("1"));
        assertEquals("ZZ0852", text(orders, R.id.orderListInBetch_transOutNo_tv));
        View line = row(orders, "26121700015");
        assertEquals(List.of("18.0现付", "发货人：张强"), List.of(text(line, R.id.item_wait_transfer_arriveAddr_tv), text(line, R.id.item_wait_transfer_goodsInfo_tv)));
    }

    private ActivityController<CancelTransOrderActivity> openCancel() {
        Intent next = tile("取消转货");
        // The cancel tile must carry menu code Z.01.17.03. The screen is ready once its count
        // shows 3.
        assertEquals("Z.01.17.03", next.getStringExtra("code"));
        ActivityController<CancelTransOrderActivity> cancel = Robolectric.buildActivity(CancelTransOrderActivity.class, next).setup();
        StubServerRule.await(() -> text(cancel.get(), R.id.cancelTransfer_stockNum_tv).equals("3"));
        StubServerRule.settle();
        return cancel;
    }

    @Test
    public void cancellingATransferPutsTheOrderBackToWaitUnlessItIsSigned() {
        CancelTransOrderActivity cancel = openCancel().get();
        // Cancelling 26121700004 deletes its detail row for orderId 5004 and removes it from the
        // list, so the count drops to 2.
        row(cancel, "26121700004").findViewById(R.id.item_wait_transfer_cancelTrans_btn).performClick();
        toast("取消中转成功！");
        StubServerRule.await(() -> text(cancel, R.id.cancelTransfer_stockNum_tv).equals("2"));
        assertNull(find("orderTransferDtls", "orderId", "5004"));
        assertNull(Ui.findText(cancel, "26121700004"));

        // Cancelling a signed waybill is refused with a toast, and its detail row for 5006 stays
        // in place.
        row(cancel, "26121700006").findViewById(R.id.item_wait_transfer_cancelTrans_btn).performClick();
        toast("运单已签收，不能取消中转");
        assertNotNull(find("orderTransferDtls", "orderId", "5006"));

        cancel.findViewById(R.id.cancelTransfer_search_iv).performClick();
        Intent request = shadowOf(cancel).peekNextStartedActivityForResult().intent;
        // The cancel screen opens the batch query with code extra 996. After arrival department
        // suggestion 3 is chosen, only 26121700015 must remain.
        assertEquals(996, request.getIntExtra("code", -1));
        TransBetchQueryActivity query = Robolectric.buildActivity(TransBetchQueryActivity.class, request).setup().get();
        android.widget.AutoCompleteTextView dept = query.findViewById(R.id.transBetchQuery_arriveDept_autv);
        StubServerRule.await(() -> dept.getAdapter() != null);
        pick(dept, 3);
        query.findViewById(R.id.transBetchQuery_query_btn).performClick();
        answer(cancel, query);
        StubServerRule.await(() -> text(cancel, R.id.cancelTransfer_stockNum_tv).equals("1"));
        assertNotNull(Ui.findText(cancel, "26121700015"));
    }

    @Test
    public void modifyingATransferredOrderSavesItsFeesAndPayTypes() {
        ActivityController<CancelTransOrderActivity> cancel = openCancel();
        row(cancel.get(), "26121700004").findViewById(R.id.item_wait_transfer_modify_tv).performClick();
        ModifyTransOrderActivity modify = Ui.next(ModifyTransOrderActivity.class);
        // The modify screen opens with the current fee of 30.0 and pay type 现付.
        assertEquals("30.0", text(modify, R.id.modifyTrans_transFee_et));
        assertEquals("现付", String.valueOf(((Spinner) modify.findViewById(R.id.modifyTrans_transFeePt_spn)).getSelectedItem()));
        Ui.type(modify, R.id.modifyTrans_transFee_et, "45");
        choose(modify, R.id.modifyTrans_transFeePt_spn, 1);
        modify.findViewById(R.id.modifyTrans_save_btn).performClick();
        toast("修改成功");
        assertTrue(modify.isFinishing());
        Map<String, Object> line = find("orderTransferDtls", "orderId", "5004");
        // The save changes the stub's detail row for 5004 to fee 45.0 and pay type code "32102".
        assertEquals(List.of(45.0, "32102"), List.of(line.get("amountTransfer"), line.get("amountTransferPt")));
        // The list picks up the new values only after this pause and resume, showing them as the
        // combined text "45.0提付".
        cancel.pause().resume();
        StubServerRule.await(() -> Ui.findText(cancel.get(), "45.0提付") != null);
    }
}
