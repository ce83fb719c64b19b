/*
 * Robolectric tests of waybill search against the stub server. Each test opens the query screen
 * from the menu tile, types a date range around the seed waybills, and searches to open the list
 * screen. The tests check paging, per-user buttons, opening a waybill's track, deletion with and
 * without a reason, the date-order check, and department name suggestions. Server state is read
 * back to confirm what a deletion stored.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.moduleorder.ui.OrderListActivity;
import com.prironor.main.moduleorder.ui.OrderQueryActivity;
import com.prironor.main.moduleorder.ui.OrderTrackActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderQueryListTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The query screen from the "运单管理" tile, dated 14 to 18 December (the seed waybills are of 15 to 17 December in any time zone). */
    private OrderQueryActivity query(String user) {
        OrderQueryActivity query = OrderUi.open(OrderUi.tile(OrderUi.home(user), "运单管理"));
        // Both dates are typed on every query, so each search covers all seed waybills unless
        // other fields narrow it.
        Ui.type(query, R.id.order_orderDateBgn_et, "2026-12-14");
        Ui.type(query, R.id.order_orderDateEnd_et, "2026-12-18");
        return query;
    }

    /**
     * The list screen loads asynchronously, so the helper waits for at least one row. A search
     * that matches nothing would never pass this wait.
     */
    private OrderListActivity search(OrderQueryActivity query) {
        OrderUi.tap(query, R.id.order_search_btn);
        OrderListActivity list = OrderUi.open(OrderUi.next());
        StubServerRule.await(() -> OrderUi.count(list, R.id.order_recycle_view) > 0);
        return list;
    }

    @Test
    public void searchByDepartmentAndDatesListsPagesUntilTheTotal() {
        OrderListActivity list = search(query("clerk"));
        // A first page of 10 out of 12 waybills. One load-more adds the last 2, and a further one
        // only shows the no-more-data toast.
        assertEquals(10, OrderUi.count(list, R.id.order_recycle_view));
        assertNotNull(Ui.findText(list, "26121700012"));
        BGARefreshLayout refresh = list.findViewById(R.id.order_refresh_layout);
        refresh.beginLoadingMore();
        StubServerRule.await(() -> OrderUi.count(list, R.id.order_recycle_view) == 12);
        refresh.beginLoadingMore();
        OrderUi.awaitToast("没有更多数据了");
    }

    @Test
    public void searchByNumberShowsThatWaybillWithButtonsByPermissionAndOpensItsTrack() {
        OrderQueryActivity query = query("clerk");
        Ui.type(query, R.id.order_orderNo_et, "26121700003");
        OrderListActivity list = search(query);
        assertEquals(1, OrderUi.count(list, R.id.order_recycle_view));
        View row = OrderUi.row(list, R.id.order_recycle_view, 0);
        // For the "clerk" user the row hides delete but shows reprint.
        assertEquals(View.GONE, row.findViewById(R.id.order_item_order_list_delete_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_item_order_list_reprint_btn).getVisibility());
        Ui.tap(row.findViewById(R.id.order_item_order_list_root_layout));
        Intent track = OrderUi.next();
        assertEquals(OrderTrackActivity.class.getName(), track.getComponent().getClassName());
        // Tapping the row's root layout starts the track screen with the waybill number as its
        // `orderNo` extra.
        assertEquals("26121700003", track.getStringExtra("orderNo"));
    }

    @Test
    public void deleteWithAReasonMarksTheWaybillAndTheListDropsIt() {
        OrderQueryActivity query = query("admin");
        Ui.type(query, R.id.order_billDeptName_autv, "成都武侯分理处");
        OrderListActivity list = search(query);
        Ui.tap(OrderUi.row(list, R.id.order_recycle_view, 0).findViewById(R.id.order_item_order_list_delete_btn));
        // The delete button opens an alert dialog. The reason typed into it is what the server
        // stores as `deleteReason`.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_order_delete_reasonEt)).setText("客户取消");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits for both the success toast and the waybill's disappearance, since the
        // list reloads after the toast.
        StubServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && Ui.findText(list, "26121700012") == null);
        // One waybill has been dropped, yet the reloaded page still holds a full 10 rows.
        assertEquals(10, OrderUi.count(list, R.id.order_recycle_view));
        Map<String, Object> order = State.find(stub.server().state().table("orders"), "orderNo", "26121700012");
        assertEquals("1", order.get("deleteFlag"));
        assertEquals("客户取消", order.get("deleteReason"));
    }

    @Test
    public void emptyReasonReversedDatesAndDepartmentSuggestions() {
        OrderQueryActivity query = query("admin");
        AutoCompleteTextView dept = query.findViewById(R.id.order_billDeptName_autv);
        // Typing the letters "CDWH" makes the adapter offer the full department name as its first
        // suggestion.
        dept.setText("CDWH");
        assertEquals("成都武侯分理处", dept.getAdapter().getItem(0));

        // A start date later than the end date is refused with a toast, and the null from
        // `OrderUi.next` shows that no list screen was started.
        Ui.type(query, R.id.order_orderDateBgn_et, "2026-12-19");
        OrderUi.tap(query, R.id.order_search_btn);
        OrderUi.awaitToast("开始日期不能大于结束日期");
        assertNull(OrderUi.next());

        Ui.type(query, R.id.order_orderDateBgn_et, "2026-12-14");
        dept.setText("成都武侯分理处");
        OrderListActivity list = search(query);
        Ui.tap(OrderUi.row(list, R.id.order_recycle_view, 0).findViewById(R.id.order_item_order_list_delete_btn));
        // Confirming with the reason field left empty gives the empty-reason toast. The server
        // table then holds no order with `deleteFlag` "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OrderUi.awaitToast("删除理由不能为空");
        assertTrue(stub.server().state().table("orders").stream().noneMatch(o -> "1".equals(o.get("deleteFlag"))));
    }
}
