/*
 * Checks the list of orders to sign: the selection count and the amount it sums, which row buttons
 * appear for each order status and user ("admin" versus "clerk"), paging by load-more, and
 * cancelling a sign. signed() opens the list filtered to already signed orders, and shown() reads
 * a row button's visibility. Where a count or sum depends on fixture data, the expected value is
 * derived from the server's orders table, so the tests follow changes to that data.
 */
package com.prironor.main.modulecustomersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulecustomersign.ui.CustomerSignOrderActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignQueryActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The list of orders to sign: selection and its sum, the row buttons, paging and cancelling a sign. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSignOrderTest {

    /**
     * Each test method gets its own instance and so its own rule.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Choosing the "客户签收" status makes the search list signed orders instead of the default ones.
     */
    private static CustomerSignOrderActivity signed(String user) {
        CustomerSignQueryActivity query = Sign.query(user);
        Sign.choose(query, R.id.customerSignQuery_signStatus_spn, "客户签收");
        return Sign.search(query);
    }

    /**
     * Returns one of View's visibility constants, such as VISIBLE or GONE.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void selectingRowsShowsTheirCountAndTheSumToCollect() {
        CustomerSignOrderActivity list = Sign.search(Sign.query("admin"));
        Sign.row(list, "CD240305001").findViewById(R.id.item_customer_sign_order_select_cbx).performClick();
        Sign.row(list, "CD240305002").findViewById(R.id.item_customer_sign_order_select_cbx).performClick();
        // Two selected rows give a count of 2 and, for these two orders, a sum of 740.0.
        assertEquals("2", Sign.text(list, R.id.customerSignOrder_selectCount_tv));
        assertEquals("740.0", Sign.text(list, R.id.customerSignOrder_totalAmountYingShou_tv));
        // Select-all then selects every listed row, so the expected figures come from all orders
        // at status 10808.
        list.findViewById(R.id.customerSignOrder_selectAll_cbx).performClick();
        double sum = 0;
        for (Map<String, Object> order : Sign.orders(stub, "10808")) {
            // Missing or non-numeric prepayAmount counts as 0, matching a sum over numbers only.
            sum += order.get("prepayAmount") instanceof Number ? ((Number) order.get("prepayAmount")).doubleValue() : 0;
        }
        assertEquals(String.valueOf(Sign.orders(stub, "10808").size()), Sign.text(list, R.id.customerSignOrder_selectCount_tv));
        // String.valueOf(double) yields the same form as the screen, such as 740.0.
        assertEquals(String.valueOf(sum), Sign.text(list, R.id.customerSignOrder_totalAmountYingShou_tv));
        // A second click on select-all clears the selection, leaving 0.
        list.findViewById(R.id.customerSignOrder_selectAll_cbx).performClick();
        assertEquals("0", Sign.text(list, R.id.customerSignOrder_selectCount_tv));
    }

    @Test
    public void eachRowPrintsItsDeliveryCopyArrivedOrSigned() {
        // The printer is set once; printed() joins everything sent so far, so the second check
        // waits for two records and searches both copies.
        Sign.printer();
        Sign.row(Sign.search(Sign.query("admin")), "CD240305002").findViewById(R.id.item_customer_sign_order_print_btn).performClick();
        assertTrue(Sign.printed(stub, 1).contains("收货人:刘洋 13933330001"));
        // A signed row can be printed again as well.
        Sign.row(signed("admin"), "CD240304001").findViewById(R.id.item_customer_sign_order_print_btn).performClick();
        assertTrue(Sign.printed(stub, 2).contains("收货人:郑芳 13933330006"));
    }

    @Test
    public void batchSignWithNothingSelectedIsRefused() {
        CustomerSignOrderActivity list = Sign.search(Sign.query("clerk"));
        list.findViewById(R.id.customerSignOrder_sign_btn).performClick();
        // With no rows selected the batch sign is refused on the device, shown as a toast.
        StubServerRule.await(() -> "请选择要签收的运单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowButtonsFollowTheOrderStatusAndThePermissions() {
        // For admin an unsigned row shows the pre-print label and the sign button but no cancel
        // button.
        View row = Sign.row(Sign.search(Sign.query("admin")), "CD240305001");
        assertNotNull(Ui.findText(row, "预打印"));
        assertEquals(View.VISIBLE, shown(row, R.id.item_customer_sign_order_sign_btn));
        assertEquals(View.GONE, shown(row, R.id.item_customer_sign_order_unSign_btn));

        // A signed row swaps these: the reprint label and the cancel button, no sign button.
        row = Sign.row(signed("admin"), "CD240304001");
        assertNotNull(Ui.findText(row, "补打"));
        assertEquals(View.GONE, shown(row, R.id.item_customer_sign_order_sign_btn));
        assertEquals(View.VISIBLE, shown(row, R.id.item_customer_sign_order_unSign_btn));

        // The clerk keeps signing, the row's and the batch one, but gets no print button on any
        // row and no cancel button on signed rows.
        CustomerSignOrderActivity clerk = Sign.search(Sign.query("clerk"));
        row = Sign.row(clerk, "CD240305001");
        assertEquals(View.GONE, shown(row, R.id.item_customer_sign_order_print_btn));
        assertEquals(View.VISIBLE, shown(row, R.id.item_customer_sign_order_sign_btn));
        assertEquals(View.VISIBLE, clerk.findViewById(R.id.customerSignOrder_sign_btn).getVisibility());
        row = Sign.row(signed("clerk"), "CD240304001");
        assertEquals(View.GONE, shown(row, R.id.item_customer_sign_order_print_btn));
        assertEquals(View.GONE, shown(row, R.id.item_customer_sign_order_unSign_btn));
    }

    @Test
    public void loadingMoreAddsThePagesUntilTheTotalAndACancelReloadsTheFirstPage() {
        List<Map<String, Object>> orders = stub.server().state().table("orders");
        // Adds 25 signed copies of order 7007 with ids 7210 to 7234, each with a copy of the first
        // sign record pointed at it, so the signed list spans more than one page.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> order = new LinkedHashMap<>(Sign.order(stub, "7007"));
            order.put("orderId", "72" + (10 + i));
            order.put("orderNo", "CD2403079" + (10 + i));
            orders.add(order);
            Map<String, Object> signin = new LinkedHashMap<>(stub.server().state().table("signins").get(0));
            signin.put("signinId", "76" + (10 + i));
            signin.put("orderId", "72" + (10 + i));
            stub.server().state().table("signins").add(signin);
        }
        CustomerSignOrderActivity list = signed("admin");
        // The first page shows 20 of them.
        assertEquals("20", Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        BGARefreshLayout refresh = list.findViewById(R.id.customerSignOrder_customerSignOrderItem_refreshLayout);
        refresh.beginLoadingMore();
        Sign.loaded(list);
        // One load-more brings the count up to every order at status 10809.
        assertEquals(String.valueOf(Sign.orders(stub, "10809").size()), Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        refresh.beginLoadingMore();
        // Loading past the end shows a toast instead of adding rows.
        StubServerRule.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Cancelling CD240304001, order 7007, makes the list reload from its first page, so the
        // count falls back to 20.
        Sign.row(list, "CD240304001").findViewById(R.id.item_customer_sign_order_unSign_btn).performClick();
        StubServerRule.await(() -> "取消签收成功".equals(ShadowToast.getTextOfLatestToast()));
        Sign.loaded(list);
        assertEquals("20", Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        // The cancel restores the order's status to 10808 and deletes its sign record.
        assertEquals("10808", Sign.order(stub, "7007").get("orderStatus"));
        assertNull(State.find(stub.server().state().table("signins"), "orderId", "7007"));
        // The cancelled order is no longer signed and so drops out of this list.
        assertNull(Ui.findText(list, "CD240304001"));
    }

    @Test
    public void cancellingASignThatIsGoneShowsTheServerError() {
        CustomerSignOrderActivity list = signed("admin");
        // Removing the sign record after the list has loaded makes the server refuse the cancel,
        // and the order's status stays as it was.
        stub.server().state().table("signins").removeIf(s -> "7008".equals(s.get("orderId")));
        Sign.row(list, "CD240304002").findViewById(R.id.item_customer_sign_order_unSign_btn).performClick();
        StubServerRule.await(() -> "签收记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10809", Sign.order(stub, "7008").get("orderStatus"));
    }
}
