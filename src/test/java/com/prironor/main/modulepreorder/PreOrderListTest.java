/*
 * Tests the pre-order list: its two tabs of unconfirmed and confirmed pre-orders, confirming into
 * waybills, printing confirmed ones, paging and per-user button rights. Each test opens the list
 * through PreOrderUi, then checks the screen against the server's preOrders and orders tables.
 * Some tests also edit those tables directly, under the state's lock, to set up a case. showTab
 * taps a tab by its title and waits until that tab's RecyclerView has rows. close undoes the
 * static print settings a test may have changed.
 */
package com.prironor.main.modulepreorder;

import static com.prironor.main.modulepreorder.PreOrderUi.list;
import static com.prironor.main.modulepreorder.PreOrderUi.row;
import static com.prironor.main.modulepreorder.PreOrderUi.rows;
import static com.prironor.host.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.ui.PreOrderListActivity;
import com.prironor.main.modulepreorder.ui.PreOrderQueryActivity;
import com.example.tscdll.TSCActivity;
import com.prironor.main.moduleprint.Printers;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.stub.server.State;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreOrderListTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The RecyclerView ids of the unconfirmed and confirmed tabs.
     */
    private static final int UNCONFIRMED = R.id.preOrderUnconfirm_recyclerView, CONFIRMED = R.id.preOrderConfirmed_recyclerView;

    @After
    public void close() {
        PreOrderUi.closeAll();
        PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = "";
        // Also turns WiFi printing off again, since these static fields outlive the test.
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.IS_BLUE_ENABLE = true;
    }

    private String text(android.app.Activity activity, int id) {
        // Lays the screen out first so the text read reflects the latest binding.
        Ui.layout(activity);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void showTab(PreOrderListActivity list, String title, int recycler) {
        tap(Ui.findText(list, title));
        StubServerRule.await(() -> rows(list, recycler) > 0);
    }

    private Map<String, Object> preOrder(String id) {
        // Finds the row whose preOrderId equals id in the server's live preOrders table.
        return State.find(stub.server().state().table("preOrders"), "preOrderId", id);
    }

    @Test
    public void tileOpensTheQueryAndItListsTodaysPreOrdersOfTheShipperInTwoTabs() {
        PreOrderQueryActivity query = PreOrderUi.queryScreen("admin");
        assertNotNull(Ui.findText(query, "订单查询"));
        Ui.type(query, R.id.preorderQuery_shipperMobile_et, "13912340002");
        tap(query.findViewById(R.id.preorderQuery_confirm_btn));
        android.content.Intent next = PreOrderUi.next();
        QueryPreOrderParam param = (QueryPreOrderParam) next.getSerializableExtra(QueryPreOrderParam.class.getName());
        // The query's start date defaults to midnight today, turned into a Unix time by DateUtil.
        assertEquals(DateUtil.formatDateUnixFromString(DateUtil.getCurrentDateStr() + " 00:00:00:000"), param.getPreOrderDateBgn());
        PreOrderListActivity list = PreOrderUi.open(PreOrderListActivity.class, next);
        StubServerRule.await(() -> rows(list, UNCONFIRMED) > 0);
        assertNotNull(Ui.findText(list, "订单确认"));
        assertNotNull(Ui.findText(list, "已确认"));
        // This shipper's phone matches two pre-orders.
        assertEquals(2, rows(list, UNCONFIRMED));
        assertNotNull(Ui.findText(list, "YY20250103"));
        assertNotNull(Ui.findText(list, "YY20250108"));
        // The row shows the shipper and the phone joined by a space.
        assertEquals("四川蓉城建材 13912340002",
                PreOrderUi.<TextView>row(list, UNCONFIRMED, 0, R.id.item_preOrder_unconfirm_shipperAndMobile_tv).getText().toString());
    }

    @Test
    public void confirmingTheSelectedPreOrdersMakesTheirWaybillsAndMovesThemToTheConfirmedTab() {
        PreOrderListActivity list = list("admin", "");
        // The first page holds ten rows.
        assertEquals(10, rows(list, UNCONFIRMED));
        tap(row(list, UNCONFIRMED, 0, R.id.item_preOrder_unconfirm_select_cbx));
        tap(row(list, UNCONFIRMED, 1, R.id.item_preOrder_unconfirm_select_cbx));
        assertEquals("2", text(list, R.id.preOrderUnconfirm_selectCount_tv));
        // The footer shows the count of the two selected rows and their summed amount, 45.0.
        assertEquals("45.0", text(list, R.id.preOrderUnconfirm_totalAmountXf_tv));
        tap(list.findViewById(R.id.preOrderUnconfirm_confirm_btn));
        // Confirming is done once the success toast shows and the first pre-order's number has
        // left the unconfirmed tab.
        StubServerRule.await(() -> "转换成功".equals(ShadowToast.getTextOfLatestToast()) && Ui.findText(list, "YY20250101") == null);
        // Confirming sets status 18902 on pre-order 101.
        assertEquals("18902", preOrder("101").get("preOrderStatus"));
        List<Map<String, Object>> orders = stub.server().state().table("orders");
        // Each converted pre-order gets its new orderNo written back, which is how the waybill
        // made from 102 is found.
        Map<String, Object> waybill = State.find(orders, "orderNo", (String) preOrder("102").get("orderNo"));
        assertEquals("102", waybill.get("preOrderId"));
        assertEquals("绵阳家居城", waybill.get("consignee"));
        // The count still reads 10 after the two rows moved out.
        assertEquals("10", text(list, R.id.preOrderUnconfirm_preOrderCount_tv));
        showTab(list, "已确认", CONFIRMED);
        // The confirmed tab now holds five rows.
        assertEquals(5, rows(list, CONFIRMED));
        assertNotNull(Ui.findText(list, (String) waybill.get("orderNo")));
    }

    @Test
    public void printingConfirmedOrdersFetchesOneWaybillOrSeveral() throws Exception {
        Printers.reset();
        // Pairs one Bluetooth address and chooses it for both waybill and label printing.
        Printers.pair(Printers.ORDER_MAC, "BT-SPP");
        Printers.choose(false, Printers.ORDER_MAC, Printers.ORDER_MAC);
        List<String> calls = PreOrderUi.recordCalls();
        PreOrderListActivity list = list("admin", "");
        showTab(list, "已确认", CONFIRMED);
        tap(row(list, CONFIRMED, 0, R.id.item_preOrder_confirmed_select_cbx));
        tap(list.findViewById(R.id.preOrderConfirmed_isPrintOrder_cbx));
        tap(list.findViewById(R.id.preOrderConfirmed_isPrintLabel_cbx));
        tap(list.findViewById(R.id.preOrderConfirmed_print_btn));
        String first = (String) preOrder("113").get("orderId");
        // With one row selected, the list fetches that waybill by its single id.
        StubServerRule.await(() -> calls.contains("orderHdr/PrintSelectOrderHdrById orderId=" + first));
        // The waybill that conversion made prints whole on the TSC printer: its number, consignee and goods.
        Map<String, Object> preOrder = preOrder("113");
        // The TSC commands must hold a Code 128 barcode of the waybill number plus text lines
        // ending in the consignee and the goods description; the barcode line is matched
        // literally, position and sizes included.
        StubServerRule.await(() -> TSCActivity.lines().contains("BARCODE 101,88,\"128\",60,2,0,4,1,\"" + preOrder.get("orderNo") + "\"")
                && TSCActivity.lines().stream().anyMatch(l -> l.endsWith(",\"收货人:" + preOrder.get("consignee") + "\""))
                && TSCActivity.lines().stream().anyMatch(l -> l.endsWith(",\"" + preOrder.get("itemDesc") + "\"")));
        tap(list.findViewById(R.id.preOrderConfirmed_selectAll_cbx));
        // Select all picks the three confirmed rows.
        assertEquals("3", text(list, R.id.preOrderConfirmed_selectCount_tv));
        tap(list.findViewById(R.id.preOrderConfirmed_print_btn));
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList("113", "114", "115")) {
            ids.add((String) preOrder(id).get("orderId"));
        }
        // With several rows, one call carries every id joined by commas in the order 113, 114,
        // 115.
        StubServerRule.await(() -> calls.contains("orderHdr/printSelectOrderHdrByIds orderIds=" + String.join(",", ids)));
    }

    @Test
    public void pagingCountsEveryLoadedRowAndStartsOverOnEachShowOfTheTab() {
        PreOrderListActivity list = list("admin", "");
        ((BGARefreshLayout) list.findViewById(R.id.preOrderUnconfirm_refreshLayout)).beginLoadingMore();
        // Loading more adds two rows to the first ten, and the count follows to 12.
        StubServerRule.await(() -> rows(list, UNCONFIRMED) == 12);
        assertEquals("12", text(list, R.id.preOrderUnconfirm_preOrderCount_tv));
        showTab(list, "已确认", CONFIRMED);
        showTab(list, "未确认", UNCONFIRMED);
        // Leaving the tab and coming back reloads the first page, so the rows drop to 10 and the
        // next load-more gives 12 again, not 14.
        StubServerRule.await(() -> rows(list, UNCONFIRMED) == 10);
        ((BGARefreshLayout) list.findViewById(R.id.preOrderUnconfirm_refreshLayout)).beginLoadingMore();
        StubServerRule.await(() -> rows(list, UNCONFIRMED) == 12);
        assertEquals("12", text(list, R.id.preOrderUnconfirm_preOrderCount_tv));
    }

    @Test
    public void confirmNeedsASelectionAndShowsTheServersRefusal() {
        PreOrderListActivity list = list("admin", "");
        tap(list.findViewById(R.id.preOrderUnconfirm_confirm_btn));
        // Confirm with nothing selected is refused with a toast.
        assertEquals("请至少选择一条", ShadowToast.getTextOfLatestToast());
        tap(row(list, UNCONFIRMED, 0, R.id.item_preOrder_unconfirm_select_cbx));
        int orders = stub.server().state().table("orders").size();
        // Marks 101 as already confirmed on the server, under the state's lock, while the list
        // still shows it unconfirmed.
        synchronized (stub.server().state()) {
            preOrder("101").put("preOrderStatus", "18902");
        }
        tap(list.findViewById(R.id.preOrderUnconfirm_confirm_btn));
        // The server's refusal names the pre-order number, the toast shows it, and no waybill is
        // added.
        StubServerRule.await(() -> "预订单YY20250101已受理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, stub.server().state().table("orders").size());
    }

    @Test
    public void withoutTheEditAndExtractRightsTheRowsHideTheirButtons() {
        synchronized (stub.server().state()) {
            // Leaving clerk with only Z.01.14 takes away the edit and extract rights.
            stub.server().state().user("clerk").put("permissions", new ArrayList<>(Arrays.asList("Z.01.14")));
        }
        PreOrderListActivity list = list("clerk", "");
        assertEquals(View.GONE, row(list, UNCONFIRMED, 0, R.id.item_preOrder_unconfirm_update_btn).getVisibility());
        assertEquals(View.GONE, row(list, UNCONFIRMED, 0, R.id.item_preOrder_unconfirm_extract_btn).getVisibility());
        // No edit label is left anywhere on the list.
        assertNull(Ui.findText(list, "修改"));
    }
}
