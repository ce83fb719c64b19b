/*
 * Drives the waybill tracking screen with Robolectric against the server held by the
 * StubServerRule. Each test reaches OrderTrackActivity the way a user does: it logs in, types a
 * waybill number on the home menu, taps search, and builds the activity from the intent that
 * search started. The details tab is checked first, then the route tab, whose events load after
 * the call that triggers them, so every read of server-backed text goes through
 * StubServerRule.await. New events are saved through OrderAddRouteActivity and checked both in the
 * server's eventRoutes table and on the track screen after it is paused and resumed.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduleorder.ui.OrderTrackActivity;
import com.prironor.main.moduleorder.ui.activity.OrderAddRouteActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackTest {

    /**
     * JUnit creates this rule again for every test, and the second test reads
     * stub.server().state() directly to check what a save wrote.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The home search for a waybill number: the route it starts. */
    private Intent homeSearch(String orderNo) {
        MainMenuActivity menu = OrderUi.home("clerk");
        Ui.type(menu, R.id.homePage_orderNum_edit, orderNo);
        // The search tap does not open the screen itself; it starts an activity, and next() takes
        // that intent from the application's started-activity queue so the caller can build the
        // screen from it.
        OrderUi.tap(menu, R.id.homepage_search_iv);
        return OrderUi.next();
    }

    private ActivityController<OrderTrackActivity> track(String orderNo) {
        Intent intent = homeSearch(orderNo);
        // Fails here if the home search targets any screen other than OrderTrackActivity, before a
        // wrong screen is built from the intent.
        assertEquals(OrderTrackActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen has begun its loads when this
        // returns.
        return Robolectric.buildActivity(OrderTrackActivity.class, intent).setup();
    }

    /** Switches to the route tab and waits for this event text. */
    private void routeTab(OrderTrackActivity track, String event) {
        // The route tab is the second child, index 1, of the tab bar, so it is found by position
        // rather than by its label.
        Ui.tap(((ViewGroup) track.findViewById(R.id.order_activity_order_track_tab)).getChildAt(1));
        // The route list fills after the tap returns, so a known event text appearing is the sign
        // that the load has landed.
        StubServerRule.await(() -> Ui.findText(track, event) != null);
    }

    @Test
    public void homeSearchShowsTheDetailsAndTheShipperIsDialled() {
        OrderTrackActivity track = track("26121700003").get();
        TextView company = track.findViewById(R.id.order_order_details_shipperCompany_tv);
        // The details arrive later; the company text stays empty until they do, so the assertions
        // below wait for it to be non-empty.
        StubServerRule.await(() -> company.getText().length() > 0);
        assertEquals("绵阳电子科技", company.getText().toString());
        assertEquals("5托盘", ((TextView) track.findViewById(R.id.order_order_details_qty_tv)).getText().toString());
        assertEquals("62.5Kg", ((TextView) track.findViewById(R.id.order_order_details_kgs_tv)).getText().toString());
        TextView shipper = track.findViewById(R.id.order_order_details_shipper_tv);
        assertEquals("张强13811110003", shipper.getText().toString());
        Ui.tap(shipper);
        Intent dial = OrderUi.next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tap opens the dialler with a tel: URI built from the phone part of the shipper line
        // only, without the name before it.
        assertEquals("tel:13811110003", dial.getDataString());

        routeTab(track, "【成都武侯分理处】已发车，发往【重庆渝中分理处】");
        // Read without waiting, so this relies on the second event arriving in the same load as
        // the one awaited above.
        assertNotNull(Ui.findText(track, "【成都武侯分理处】已收货，开单员：王小红"));
    }

    @Test
    public void eventsAddedToTheWaybillAndToASubUnitShowInTheRouteTab() {
        ActivityController<OrderTrackActivity> controller = track("26121700003");
        OrderTrackActivity track = controller.get();
        routeTab(track, "【成都武侯分理处】已发车，发往【重庆渝中分理处】");

        OrderUi.tap(track, R.id.order_route_add_order_btn);
        OrderAddRouteActivity add = OrderUi.open(OrderUi.next());
        Ui.type(add, R.id.order_add_route_content_edt, "已电话通知收货人");
        OrderUi.tap(add, R.id.order_add_route_save_btn);
        OrderUi.awaitToast("添加成功");
        // Pausing and resuming the track screen is what brings the new event onto it; the await
        // polls until the list holds the typed text.
        controller.pause().resume();
        StubServerRule.await(() -> Ui.findText(track, "已电话通知收货人") != null);

        OrderUi.tap(track, R.id.order_route_add_subunit_btn);
        OrderAddRouteActivity subunit = OrderUi.open(OrderUi.next());
        Ui.type(subunit, R.id.order_add_route_content_edt, "第2件外包装破损");
        OrderUi.tap(subunit, R.id.order_add_route_save_btn);
        // A sub-unit save with no sub-unit chosen is refused with a toast, so the spinner has to
        // be set before the second save.
        OrderUi.awaitToast("请选择子单");
        ((Spinner) subunit.findViewById(R.id.order_add_route_subunit_spin)).setSelection(2);
        Ui.layout(subunit);
        // Layout and idling the main looper let the spinner deliver its new selection before the
        // save is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        OrderUi.tap(subunit, R.id.order_add_route_save_btn);
        // Polls the server's eventRoutes table for the row whose eventLog equals the typed text,
        // since the save completes later.
        StubServerRule.await(() -> State.find(stub.server().state().table("eventRoutes"), "eventLog", "第2件外包装破损") != null);
        Map<String, Object> event = State.find(stub.server().state().table("eventRoutes"), "eventLog", "第2件外包装破损");
        // Spinner position 2 gives an event number made of the waybill number plus the suffix 002,
        // and eventId is 5003, the orderId the third test passes for this waybill.
        assertEquals("26121700003002", event.get("eventNo"));
        assertEquals("5003", event.get("eventId"));

        controller.pause().resume();
        StubServerRule.await(() -> Ui.findText(track, "第2件外包装破损") != null);
        Spinner pieces = track.findViewById(R.id.order_route_subunit_spin);
        // Six entries for this five-piece waybill, one more than the piece count.
        assertEquals(6, pieces.getCount());
        pieces.setSelection(2);
        Ui.layout(track);
        // Choosing piece 2 must keep the sub-unit event and drop the waybill-wide one, and both
        // conditions are polled together because the filter takes effect only after layout.
        StubServerRule.await(() -> Ui.findText(track, "第2件外包装破损") != null && Ui.findText(track, "已电话通知收货人") == null);
    }

    @Test
    public void anUnknownNumberShowsTheServersMessageAndAnEmptyEventIsRefused() {
        OrderTrackActivity track = track("99999999999").get();
        // The toast carries the server's message with the unknown number at its end.
        OrderUi.awaitToast("运单不存在：99999999999");
        // No details were loaded, so the shipper line stays empty.
        assertEquals("", ((TextView) track.findViewById(R.id.order_order_details_shipper_tv)).getText().toString());

        Intent intent = new Intent(track, OrderAddRouteActivity.class).putExtra("flag", "1")
                .putExtra("orderNo", "26121700003").putExtra("orderCount", "5").putExtra("orderId", "5003");
        // The add screen is built directly with the extras the track screen would pass (flag,
        // orderNo, orderCount, orderId), so the empty-content check needs no loaded waybill.
        OrderAddRouteActivity add = Robolectric.buildActivity(OrderAddRouteActivity.class, intent).setup().get();
        // Saving with nothing typed is refused with a toast.
        OrderUi.tap(add, R.id.order_add_route_save_btn);
        OrderUi.awaitToast("请输入路由信息");
    }
}
