/*
 * Exercises the web-based waybill entry screen, OrderInputWebAcitivty, whose WebView is the first
 * child of R.id.webView. The tests check which address each route loads, the native bridge that
 * page scripts call, and the javascript: calls the screen makes back into the page. Loads and
 * callbacks happen after the call that triggers them, so awaitLoaded polls the WebView's last
 * loaded URL until it starts with a given prefix and then returns it. That lets one helper wait
 * for both page addresses and script callbacks. The static helpers are shared with code in the
 * same package.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.Config;
import com.prironor.main.libbaidumap.ui.LocationActivity;
import com.prironor.main.modulebase.ui.PreviewPhotoActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduleorder.ui.OrderListActivity;
import com.prironor.main.moduleorder.ui.OrderQueryActivity;
import com.prironor.main.moduleorder.ui.activity.Js2NativeInterface;
import com.prironor.main.moduleorder.ui.activity.OrderInputWebAcitivty;
import com.prironor.stub.server.State;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderWebTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    static WebView page(Activity web) {
        return (WebView) ((ViewGroup) web.findViewById(R.id.webView)).getChildAt(0);
    }

    /** Waits for the page (or script) address that the screen loads last. */
    static String awaitLoaded(Activity web, String prefix) {
        // String.valueOf turns a null URL, before anything has loaded, into the text null, so
        // startsWith never throws while polling.
        StubServerRule.await(() -> String.valueOf(shadowOf(page(web)).getLastLoadedUrl()).startsWith(prefix));
        return shadowOf(page(web)).getLastLoadedUrl();
    }

    static Js2NativeInterface bridge(Activity web) {
        // Page scripts reach the bridge under the name js2NativeBridge; the cast expects the
        // module's Js2NativeInterface to be registered there.
        return (Js2NativeInterface) shadowOf(page(web)).getJavascriptInterface("js2NativeBridge");
    }

    private static String title(Activity web) {
        return ((TextView) web.findViewById(R.id.toolbar_titleTv)).getText().toString();
    }

    @Test
    public void theEntryTilesLoadTheirPagesWithTheWebVersion() {
        MainMenuActivity menu = OrderUi.home("admin");
        Intent input = OrderUi.tile(menu, "零担录入");
        // The entry tile's intent carries the code extra Z.01.01.01 to the web screen.
        assertEquals("Z.01.01.01", input.getStringExtra("code"));
        OrderInputWebAcitivty web = OrderUi.open(input);
        // The screen appends terminal=Android and then version=1.0.0, the web version from the
        // server's system parameters, to the configured page address.
        assertEquals(Config.WEB_ORDER_URL + "?terminal=Android&version=1.0.0", awaitLoaded(web, Config.WEB_ORDER_URL));
        // The page address lies under the configured base address.
        assertTrue(Config.WEB_ORDER_URL.startsWith(Config.baseIp));
        assertEquals("运单录入", title(web));

        // The second tile loads the express page with the same query and takes the tile label as
        // its title.
        OrderInputWebAcitivty express = OrderUi.open(OrderUi.tile(menu, "快运/项目录入"));
        assertEquals(Config.WEB_ORDER_EXPRESS_URL + "?terminal=Android&version=1.0.0", awaitLoaded(express, Config.WEB_ORDER_EXPRESS_URL));
        assertEquals("快运/项目录入", title(express));
    }

    @Test
    public void modifyingFromTheListExtractingAPreOrderAndAFailedVersionCheck() {
        // Modifying has no tile of its own: it goes through the waybill query screen, then the
        // result list.
        OrderQueryActivity query = OrderUi.open(OrderUi.tile(OrderUi.home("clerk"), "运单管理"));
        Ui.type(query, R.id.order_orderNo_et, "26121700003");
        OrderUi.tap(query, R.id.order_search_btn);
        OrderListActivity list = OrderUi.open(OrderUi.next());
        // Waits for exactly one row, the searched waybill, before reading its row view.
        StubServerRule.await(() -> OrderUi.count(list, R.id.order_recycle_view) == 1);
        Ui.tap(OrderUi.row(list, R.id.order_recycle_view, 0).findViewById(R.id.order_item_order_list_update_btn));
        OrderInputWebAcitivty modify = OrderUi.open(OrderUi.next());
        // A row's modify button adds orderNo before terminal and orderStatus after it, and version
        // still comes last.
        assertEquals(Config.WEB_ORDER_URL + "?orderNo=26121700003&terminal=Android&orderStatus=10803&version=1.0.0",
                awaitLoaded(modify, Config.WEB_ORDER_URL));
        assertEquals("运单修改", title(modify));

        // The sample JSON holds characters that mean something in a URL: a space, an ampersand and
        // a hash.
        String preOrder = "{\"shipper\":\"李明 & Co\",\"remark\":\"#1\"}";
        Intent intent = new Intent(list, OrderInputWebAcitivty.class).putExtra("PreOrderJson", preOrder);
        OrderInputWebAcitivty extract = Robolectric.buildActivity(OrderInputWebAcitivty.class, intent).setup().get();
        String url = awaitLoaded(extract, Config.WEB_ORDER_URL);
        // The preOrder value travels in the URL's fragment, not its query: the encoded fragment is
        // parsed again as a URI, and its preOrder parameter must decode back to the exact JSON.
        assertEquals(preOrder, Uri.parse(Uri.parse(url).getEncodedFragment()).getQueryParameter("preOrder"));
        assertEquals("订单提取", title(extract));

        // Removing the appWebVersion row from systemParams makes the version lookup fail for the
        // next screen built.
        stub.server().state().table("systemParams").removeIf(p -> "appWebVersion".equals(p.get("paramCode")));
        // The same intent is reused, so the pre-order extra is removed first or the next screen
        // would get the pre-order again.
        intent.removeExtra("PreOrderJson");
        OrderInputWebAcitivty offline = Robolectric.buildActivity(OrderInputWebAcitivty.class, intent.putExtra("code", "Z.01.01.01")).setup().get();
        // With the lookup failing, the page still loads without the version parameter, and the
        // server's message shows as a toast.
        assertEquals(Config.WEB_ORDER_URL + "?terminal=Android", awaitLoaded(offline, Config.WEB_ORDER_URL));
        OrderUi.awaitToast("系统参数不存在：appWebVersion");
    }

    @Test
    public void theBridgeHandsOverTheUserAndDepartmentsShowsMessagesPrintsAndExits() {
        // Sets a paired Bluetooth printer for waybills and labels before the screen opens, so the
        // bridge's print call below has a printer to use.
        OrderUi.usePrinter();
        OrderInputWebAcitivty web = OrderUi.open(OrderUi.tile(OrderUi.home("clerk"), "零担录入"));
        awaitLoaded(web, Config.WEB_ORDER_URL);
        Js2NativeInterface bridge = bridge(web);
        // getLoginData returns the logged-in user as JSON text, checked here by its loginCode
        // field.
        assertTrue(bridge.getLoginData().contains("\"loginCode\":\"clerk\""));
        assertTrue(bridge.getDepartmentData().contains("成都武侯分理处"));
        bridge.toast("保存成功");
        OrderUi.awaitToast("保存成功");
        bridge.createLoading("", "保存中...");
        // createLoading shows a dialog and cancelLoading hides that same dialog object, so the
        // latest dialog is captured between the two calls.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        bridge.cancelLoading();
        assertFalse(loading.isShowing());
        bridge.print("5003", 2);
        // Printing by waybill id 5003 must send a line holding this waybill's number with the
        // suffix 002, the same form as a piece's event number in OrderTrackTest.
        OrderUi.awaitPrinted("26121700003002");
        bridge.exit();
        // exit finishes the hosting activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void theBridgeUploadsPickedPhotosOpensAPreviewAndPicksAPlace() throws Exception {
        OrderInputWebAcitivty web = OrderUi.open(OrderUi.tile(OrderUi.home("clerk"), "零担录入"));
        awaitLoaded(web, Config.WEB_ORDER_URL);
        Js2NativeInterface bridge = bridge(web);
        ShadowActivity shadow = shadowOf(web);

        bridge.choosePic(3, true, true);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The picker is started for a result with an ACTION_GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 64 by 48 JPEG is written to the app's files dir, so the upload has a readable
        // image file.
        File photo = new File(web.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is handed back the way the Matisse picker returns one, as a list of paths
        // under EXTRA_RESULT_PATHS.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS,
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // After the upload the screen calls the page's uploadPhotoSuccess with the server address
        // and a JSON array of the stored file ids.
        String script = awaitLoaded(web, "javascript:uploadPhotoSuccess");
        State state = stub.server().state();
        // The file map is read under the state's lock; with a single upload its only key is the
        // new id.
        synchronized (state) {
            String id = state.files.keySet().iterator().next();
            assertEquals("javascript:uploadPhotoSuccess('" + Config.ip + "','[\"" + id + "\"]')", script);
        }

        String a = Config.baseIp + "files/a.jpg", b = Config.baseIp + "files/b.jpg";
        // openFile gets two addresses and index 1; the preview receives the whole list and shows
        // 2/2 as its title, so the index counts from zero.
        bridge.openFile("[\"" + a + "\",\"" + b + "\"]", "1");
        Intent preview = OrderUi.next();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(b, preview.getStringArrayListExtra("urls").get(1));
        assertEquals("2/2", title(OrderUi.open(preview)));

        // Location permissions are granted first, so searchPosition can go straight on to the map
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // These properties set the city and description that reach chooseMapSuccess joined with
        // nothing between them; finally clears them so later tests don't see them.
        System.setProperty("baidu.location.city", "成都市");
        System.setProperty("baidu.location.describe", "武侯大道66号附近");
        try {
            bridge.searchPosition();
            ShadowActivity.IntentForResult map = shadow.getNextStartedActivityForResult();
            // Request code 1 marks the map screen's result.
            assertEquals(1, map.requestCode);
            LocationActivity location = Robolectric.buildActivity(LocationActivity.class, map.intent).setup().get();
            OrderUi.tap(location, R.id.map_location_confirm_btn);
            assertTrue(location.isFinishing());
            // The map screen's result intent is fed back to the web screen, which passes the
            // joined address to the page.
            shadow.receiveResult(map.intent, Activity.RESULT_OK, shadowOf(location).getResultIntent());
            assertEquals("javascript:chooseMapSuccess('成都市武侯大道66号附近')", awaitLoaded(web, "javascript:chooseMapSuccess"));
        } finally {
            System.clearProperty("baidu.location.city");
            System.clearProperty("baidu.location.describe");
        }
    }
}
