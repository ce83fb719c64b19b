/*
 * Drives the delivery-task screens under Robolectric against the rule's stub server, checking both
 * what the widgets show and what the server stores. Most tests come in through tasks(), which
 * opens the list from the home tile and keeps its ActivityController in a field so a later step
 * can pause and resume that same screen. Load-screen tests go one step further through
 * loadScreen(). The three-argument row() reads a stored server row, while row(Activity, int)
 * returns a list item view, so the two overloads must not be mixed up. Anything that waits on a
 * server reply is polled with StubServerRule.await rather than asserted at once.
 */
package com.prironor.main.moduledispatch;

import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.iscandemo.ScannerInerface;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.moduledispatch.dispatchcarlist.DispatchCarSendOrderActivity;
import com.prironor.main.moduledispatch.dispatchplan.dispatchplanload.DispatchPlanLoadActivity;
import com.prironor.main.moduledispatch.dispatchplan.disptach1.DispatchAddNewPlanActivity;
import com.prironor.stub.server.State;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** 派车任务: the task list, out-delivery, loading a task's truck and a new delivery plan. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * Supplies the stub server whose state tables the assertions read and, in some tests, edit
     * before the app logs in.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set on every call to tasks(String); newPlanBecomesALoadableTaskAtTheTopOfTheList pauses and
     * resumes it to make the list fetch again.
     */
    private ActivityController<DispatchCarSendOrderActivity> tasks;

    /** The task list, opened from its home tile. */
    private DispatchCarSendOrderActivity tasks(String user) {
        Activity menu = Ui.mainMenu(user);
        // The tile label is polled for before the click, and the click goes to the label's parent,
        // the tile itself, rather than to the text view.
        StubServerRule.await(() -> Ui.findText(menu, "派车任务") != null);
        ((View) Ui.findText(menu, "派车任务").getParent()).performClick();
        // Robolectric records the started activity instead of launching it, so the screen is built
        // by hand from that same Intent after its route code Z.01.06.02 is checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Z.01.06.02", intent.getStringExtra("code"));
        tasks = Robolectric.buildActivity(DispatchCarSendOrderActivity.class, intent).setup();
        DispatchCarSendOrderActivity screen = tasks.get();
        // Returns only once the first page has arrived, so callers can read rows at once; an empty
        // task list would leave this wait unsatisfied.
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.base_include_recycler);
    }

    private static View row(Activity screen, int position) {
        // The layout pass binds the visible view holders; findViewHolderForAdapterPosition gives
        // null for a position not laid out, and the itemView read would then fail.
        Ui.layout(screen);
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Map<String, Object> row(String table, String key, String value) {
        // Reads the server side of the test, one stub table row matched by a key column, not
        // anything on screen.
        return State.find(stub.server().state().table(table), key, value);
    }

    /** The load screen of the newest task (16012, truck 川A12345), opened from its row. */
    private DispatchPlanLoadActivity loadScreen() {
        // Row 0 is task 16012, the newest in the list; the load screen is returned only after all
        // six of its orders are listed.
        DispatchCarSendOrderActivity screen = tasks("admin");
        row(screen, 0).performClick();
        DispatchPlanLoadActivity load = Ui.next(DispatchPlanLoadActivity.class);
        StubServerRule.await(() -> list(load).getAdapter().getItemCount() == 6);
        return load;
    }

    /** A code from the device's scanner, past the app's 500 ms repeat guard. */
    private static void scan(Activity screen, String code) {
        // One second is twice the 500 ms guard, so the delivered code is not taken as a repeat of
        // the isFastClick call made just before.
        ViewUtil.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        new ScannerInerface(screen).deliver(code);
    }

    /** The row of the load screen that shows this order number. */
    private static View orderRow(Activity screen, String orderNo) {
        // Climbs from the matching text through its parents until the order row's root layout, so
        // that row's own checkbox can be found; the order number has to be on screen.
        View view = Ui.findText(screen, orderNo);
        while (view.getId() != R.id.dispatch_item_plan_root_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void tasksTileListsLoadableAndOutTasksTenAtATime() {
        DispatchCarSendOrderActivity screen = tasks("admin");
        // The first page holds 10 tasks; row 0 shows task 16012's truck, its status, two
        // comma-separated crew names, an order count of 3 and a weight of 38.5.
        assertEquals(10, list(screen).getAdapter().getItemCount());
        View first = row(screen, 0);
        assertEquals("川A12345", text(first, R.id.item_dispatch_order_num_tv));
        assertEquals("待出库", text(first, R.id.item_dispatch_order_tag_tv));
        assertEquals("管理员,李配送", text(first, R.id.item_dispatch_order_tv3));
        assertEquals("3", text(first, R.id.item_dispatch_order_tv2));
        assertEquals("38.5", text(first, R.id.item_dispatch_order_tv4));

        BGARefreshLayout refresh = screen.findViewById(R.id.base_include_refreshLayout);
        // One load-more brings the 11th task; a second one finds nothing, shows the no-more-data
        // message and leaves the count at 11.
        refresh.beginLoadingMore();
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() == 11);
        refresh.beginLoadingMore();
        toast("没有更多数据了");
        assertEquals(11, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void outDeliverySendsTheTaskOnTheRoadAndItsButtonGoes() {
        DispatchCarSendOrderActivity screen = tasks("admin");
        ((BGARefreshLayout) screen.findViewById(R.id.base_include_refreshLayout)).beginLoadingMore();
        // The second page is loaded first, so the count of 10 after out-delivery shows that a
        // success reloads only the first page.
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() == 11);
        View out = row(screen, 0).findViewById(R.id.item_dispatch_order_outDelivery_tv);
        assertEquals(View.VISIBLE, out.getVisibility());
        // On success task 16012's stored status becomes 16302 and order 26002 loses its delivery
        // id; the row then reads 配送中 and hides its out-delivery button.
        out.performClick();
        toast("出库成功");
        assertEquals("16302", row("deliveryTasks", "deliveryId", "16012").get("deliveryStatus"));
        assertEquals("", row("dispatchOrders", "orderId", "26002").get("deliveryId"));
        StubServerRule.await(() -> "配送中".equals(text(row(screen, 0), R.id.item_dispatch_order_tag_tv)));
        assertEquals(10, list(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.item_dispatch_order_outDelivery_tv).getVisibility());
    }

    @Test
    public void onlyLoadedTasksGoOutAndOnlyLoadableOnesOpenTheLoadScreen() {
        DispatchCarSendOrderActivity screen = tasks("admin");
        // Task 16011 in row 1 has not been loaded, so out-delivery is refused with a message
        // naming it and its stored status stays 16301.
        row(screen, 1).findViewById(R.id.item_dispatch_order_outDelivery_tv).performClick();
        toast("派车任务16011尚未装车，不能出库");
        assertEquals("16301", row("deliveryTasks", "deliveryId", "16011").get("deliveryStatus"));

        // Row 2 is already on the road: it has no out-delivery button, and tapping it starts no
        // activity, so no load screen opens for it.
        View onTheRoad = row(screen, 2);
        assertEquals("配送中", text(onTheRoad, R.id.item_dispatch_order_tag_tv));
        assertEquals(View.GONE, onTheRoad.findViewById(R.id.item_dispatch_order_outDelivery_tv).getVisibility());
        onTheRoad.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutTheOutPermissionNoTaskOffersOutDelivery() {
        ((List<?>) row("users", "loginCode", "admin").get("permissions")).remove("Z.01.06.05");
        // Z.01.06.05 is taken out of admin's permission list in the stub before login, which hides
        // the out-delivery button even on the loadable task in row 0.
        DispatchCarSendOrderActivity screen = tasks("admin");
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.item_dispatch_order_outDelivery_tv).getVisibility());
    }

    @Test
    public void selectedOrdersAreLoadedWithTheirShareOfTheTask() {
        DispatchPlanLoadActivity load = loadScreen();
        assertEquals("川A12345", text(load.getWindow().getDecorView(), R.id.dispatch_planLoad_truckCode_tv));
        assertEquals("6", text(load.getWindow().getDecorView(), R.id.dispatch_planLoad_stockQty_tv));
        // Order 20016000001 is already loaded, so its checkbox is hidden and it cannot be picked
        // again.
        assertEquals(View.GONE, orderRow(load, "20016000001").findViewById(R.id.dispatch_item_plan_select_cbx).getVisibility());

        // Picking order 20016000002 fills the summary: 26.0 is the picked weight, and 67.5%
        // matches 26.0 / 38.5 = 0.675, where 38.5 is the figure row 0 of the list showed for this
        // task.
        orderRow(load, "20016000002").findViewById(R.id.dispatch_item_plan_select_cbx).performClick();
        View all = load.getWindow().getDecorView();
        assertEquals("1", text(all, R.id.dispatch_planLoad_dispatchQty_tv));
        assertEquals("2", text(all, R.id.dispatch_planLoad_dispatchCount_tv));
        assertEquals("26.0", text(all, R.id.dispatch_planLoad_disptachWeight_tv));
        assertEquals("67.5%", text(all, R.id.dispatch_planLoad_loadedWeight_tv));

        // Confirming stores isDelivery 1 on order 26002; once the list refreshes that order's
        // checkbox is gone and the picked count is back to 0.
        load.findViewById(R.id.dispatch_planLoad_confirmVoyage_btn).performClick();
        toast("装车成功");
        assertEquals("1", row("dispatchOrders", "orderId", "26002").get("isDelivery"));
        StubServerRule.await(() -> orderRow(load, "20016000002").findViewById(R.id.dispatch_item_plan_select_cbx).getVisibility() == View.GONE);
        assertEquals("0", text(all, R.id.dispatch_planLoad_dispatchQty_tv));
        // A second confirm with nothing picked is refused with the pick-an-order message.
        load.findViewById(R.id.dispatch_planLoad_confirmVoyage_btn).performClick();
        toast("请选择要装车的运单！");
    }

    @Test
    public void selectAllLeavesLoadedOrdersOut() {
        DispatchPlanLoadActivity load = loadScreen();
        // Select all picks 5 of the 6 orders, skipping the one already loaded; confirming then
        // attaches order 26027 to task 16012.
        load.findViewById(R.id.dispatch_planLoad_selectAll_cbx).performClick();
        assertEquals("5", text(load.getWindow().getDecorView(), R.id.dispatch_planLoad_dispatchQty_tv));
        load.findViewById(R.id.dispatch_planLoad_confirmVoyage_btn).performClick();
        toast("装车成功");
        assertEquals("16012", row("dispatchOrders", "orderId", "26027").get("deliveryId"));
    }

    @Test
    public void scannedTagLoadsAtOnceAndCameraCodeIsSearched() {
        ShadowBuild.setModel("Android");
        DispatchPlanLoadActivity load = loadScreen();
        // A tag code from the device scanner loads its order straight away, with no pick or
        // confirm click, attaching order 26024 to task 16012.
        scan(load, "20016000024001");
        toast("装车成功");
        assertEquals("16012", row("dispatchOrders", "orderId", "26024").get("deliveryId"));

        // The camera path starts ScanActivity for a result; its SCAN_RESULT_DATA extra only fills
        // the query box, and the search button then narrows the list to that one order.
        load.findViewById(R.id.dispatch_planLoad_scan_iv).performClick();
        Intent scan = shadowOf(load).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(load).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "20016000025"));
        assertEquals("20016000025", text(load.getWindow().getDecorView(), R.id.dispatch_planLoad_query_orderNo_autv));
        load.findViewById(R.id.dispatch_planLoad_query_search_iv).performClick();
        StubServerRule.await(() -> list(load).getAdapter().getItemCount() == 1);
        assertNotNull(Ui.findText(load, "20016000025"));
    }

    @Test
    public void unknownScannedCodeShowsTheServersMessage() {
        ShadowBuild.setModel("Android");
        DispatchPlanLoadActivity load = loadScreen();
        scan(load, "99999999999");
        // An unknown code brings up an AlertDialog carrying the server's message with the code in
        // it; the wait polls until that dialog is showing.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "系统中没有此运单：99999999999".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    @Test
    public void newPlanBecomesALoadableTaskAtTheTopOfTheList() {
        DispatchCarSendOrderActivity screen = tasks("admin");
        // The list's confirm button opens the new-plan screen, which must load four orders, three
        // deliverers and some drivers before anything is chosen.
        screen.findViewById(R.id.dispatch_carSendOrder_confirm_btn).performClick();
        DispatchAddNewPlanActivity plan = Ui.next(DispatchAddNewPlanActivity.class);
        ListView orders = plan.findViewById(R.id.dispatch_addPlan_orders_lv), deliverers = plan.findViewById(R.id.dispatch_addPlan_deliverers_lv);
        Spinner trucks = plan.findViewById(R.id.dispatch_addPlan_truck_spn), drivers = plan.findViewById(R.id.dispatch_addPlan_driver_spn);
        StubServerRule.await(() -> orders.getCount() == 4 && deliverers.getCount() == 3 && drivers.getCount() > 0);
        // With an order ticked but no deliverer, confirm is refused with the choose-a-deliverer
        // message.
        orders.setItemChecked(0, true);
        plan.findViewById(R.id.dispatch_addPlan_confirm_btn).performClick();
        toast("请选择配送员");

        // Picking truck 3 also moves the driver spinner to position 3; the layout pass and the
        // wait let that follow-on choice land first.
        trucks.setSelection(3);
        Ui.layout(plan);
        StubServerRule.await(() -> drivers.getSelectedItemPosition() == 3);
        // With a deliverer ticked the plan is created, the screen finishes and the stub then holds
        // 13 delivery tasks.
        deliverers.setItemChecked(2, true);
        plan.findViewById(R.id.dispatch_addPlan_confirm_btn).performClick();
        toast("创建成功");
        assertTrue(plan.isFinishing());
        assertEquals(13, stub.server().state().table("deliveryTasks").size());

        // Pausing and resuming the kept controller makes the list fetch again, and the new task
        // for truck 川B45678 shows at the top as 待出库, with order 26024 now attached.
        tasks.pause().resume();
        StubServerRule.await(() -> "川B45678".equals(text(row(screen, 0), R.id.item_dispatch_order_num_tv)));
        assertEquals("周快递", text(row(screen, 0), R.id.item_dispatch_order_tv3));
        assertEquals("待出库", text(row(screen, 0), R.id.item_dispatch_order_tag_tv));
        assertFalse(row("dispatchOrders", "orderId", "26024").get("deliveryId").toString().isEmpty());
    }
}
