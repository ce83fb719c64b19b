/*
 * Tests the pre-order edit page and the extraction list. The edit page is a WebView screen opened
 * from a list row. The extraction list finds pre-orders by a shipper's phone digits and hands one
 * to waybill entry. The helpers mirror those of OrderWebTest, but the WebView sits in
 * R.id.preOrderEdit_webView and the bridge is the pre-order module's own Js2NativeInterface.
 * lastUrl reads the latest load without waiting, so callers wrap it in StubServerRule.await where
 * the load comes later. After each test, close calls PreOrderUi.closeAll and resets the static
 * print settings in PrintConfig.
 */
package com.prironor.main.modulepreorder;

import static com.prironor.main.modulepreorder.PreOrderUi.list;
import static com.prironor.main.modulepreorder.PreOrderUi.next;
import static com.prironor.main.modulepreorder.PreOrderUi.open;
import static com.prironor.main.modulepreorder.PreOrderUi.row;
import static com.prironor.main.modulepreorder.PreOrderUi.rows;
import static com.prironor.host.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.Config;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.modulepreorder.presenter.Js2NativeInterface;
import com.prironor.main.modulepreorder.ui.PreOrderEditWebAcitivty;
import com.prironor.main.modulepreorder.ui.PreOrderExtractListActivity;
import com.prironor.main.modulepreorder.ui.PreOrderListActivity;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PreOrderEditExtractTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Gives the photo test a file location that JUnit removes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() {
        PreOrderUi.closeAll();
        // PrintConfig fields are static, so a printer chosen in one test would carry into the
        // next; they go back to empty addresses with Bluetooth on.
        PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = "";
        PrintConfig.IS_BLUE_ENABLE = true;
    }

    /** The edit page of the first unconfirmed pre-order, opened from its row's "修改". */
    private PreOrderEditWebAcitivty editPage() {
        PreOrderListActivity list = list("admin", "");
        // The update button of the first unconfirmed row.
        tap(row(list, R.id.preOrderUnconfirm_recyclerView, 0, R.id.item_preOrder_unconfirm_update_btn));
        Intent intent = next();
        // The row passes its pre-order id, 101, as a string extra keyed by the bean's class name.
        assertEquals("101", intent.getStringExtra(PreOrderBean.class.getName()));
        return open(PreOrderEditWebAcitivty.class, intent);
    }

    private static WebView web(Activity page) {
        return (WebView) ((android.view.ViewGroup) page.findViewById(R.id.preOrderEdit_webView)).getChildAt(0);
    }

    private static Js2NativeInterface bridge(Activity page) {
        return (Js2NativeInterface) shadowOf(web(page)).getJavascriptInterface("js2NativeBridge");
    }

    private static String lastUrl(Activity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    @Test
    public void rowEditOpensThePreOrdersPageWhoseBridgeAnswersWithTheAppsData() throws Exception {
        // A Bluetooth order printer is saved before the page opens, so the bridge's print call
        // below has one set.
        Printer printer = new Printer();
        printer.setBlueEnable(true);
        printer.setBlueOrderAddress("00:11:22:33:44:55");
        SharedPreferencesPrinter.getInstance().savePrinter(printer, RuntimeEnvironment.getApplication());
        // The list fills with the server calls made from here on, each as a path and a parameter,
        // which the print check matches.
        List<String> calls = PreOrderUi.recordCalls();
        PreOrderEditWebAcitivty page = editPage();
        assertNotNull(Ui.findText(page, "订单修改"));
        // The edit page's address carries the pre-order id and terminal=Android; unlike waybill
        // entry, it has no version parameter.
        assertEquals(Config.WEB_PREORDER_URL + "?preOrderId=101&terminal=Android", lastUrl(page));
        assertTrue(lastUrl(page).startsWith(Config.baseIp));
        Js2NativeInterface bridge = bridge(page);
        assertTrue(bridge.getLoginData().contains("\"loginCode\":\"admin\""));
        // Department data may not be ready when the page opens, so it is polled rather than read
        // once.
        StubServerRule.await(() -> bridge.getDepartmentData().contains("成都分拨中心"));
        bridge.toast("已保存");
        // This bridge's toast is asserted right away, with no wait.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        bridge.createLoading("温馨提示", "保存中");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        bridge.cancelLoading();
        assertFalse(loading.isShowing());
        bridge.print("10001");
        // print takes only an order id here, and the awaited call fetches that waybill for
        // printing.
        StubServerRule.await(() -> calls.contains("orderHdr/PrintSelectOrderHdrById orderId=10001"));
        bridge.exit();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pagePhotosAreUploadedAndHandedBackWithPreviewAndPlacePicking() throws Exception {
        PreOrderEditWebAcitivty page = editPage();
        ShadowActivity shadow = shadowOf(page);
        bridge(page).choosePic(0, true, true);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker result comes back under request code 103.
        assertEquals(103, picker.requestCode);
        File photo = folder.newFile("goods.png");
        // A real 40 by 30 PNG is written with the JVM's ImageIO so the upload reads an actual
        // image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS,
                new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Upload and callback finish later, so the URL is polled.
        StubServerRule.await(() -> lastUrl(page).startsWith("javascript:uploadPhotoSuccess"));
        String id = stub.server().state().files.keySet().iterator().next();
        assertEquals("javascript:uploadPhotoSuccess('" + Config.ip + "','[\"" + id + "\"]')", lastUrl(page));

        // Earlier started activities are cleared so next() returns the preview intent, not one
        // left from opening the page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PreOrderUi.standInRoute("/base/PreviewPhotoActivity");
        bridge(page).openFile("[\"a.jpg\",\"b.jpg\"]", "1");
        Intent preview = next();
        // The index arrives as the string 1 under currentPosition, and the address list passes
        // through unchanged.
        assertEquals("1", preview.getStringExtra("currentPosition"));
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), preview.getStringArrayListExtra("urls"));

        PreOrderUi.standInRoute("/map/LocationActivity");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        bridge(page).searchPosition();
        ShadowActivity.IntentForResult map = shadow.getNextStartedActivityForResult();
        assertEquals(1, map.requestCode);
        // The returned address holds a single quote, and the callback escapes it with a backslash
        // so the javascript: string literal stays closed.
        shadow.receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("DetailedAddress", "武侯区'天府大道"));
        assertEquals("javascript:chooseMapSuccess('武侯区\\'天府大道')", lastUrl(page));
    }

    @Test
    public void aPageAlertShowsOneDialogWhoseOkAnswersThePage() {
        PreOrderEditWebAcitivty page = editPage();
        boolean[] confirmed = {false};
        // The receiver records the answer that the dialog gives to this JsResult.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        // onJsAlert returning true means the client handles the alert itself, here with the dialog
        // fetched next.
        assertTrue(shadowOf(web(page)).getWebChromeClient().onJsAlert(web(page), lastUrl(page), "保存成功", result));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(confirmed[0]);
    }

    @Test
    public void extractionListsThePreOrdersOfAShipperAndHandsOneToTheWaybillEntry() throws Exception {
        // Logs in without opening the home menu and reaches the screen by its ARouter path; the
        // started intent is then built with open().
        Ui.login("admin", "123456");
        ARouter.getInstance().build("/preorder/PreOrderExtractListActivity").navigation();
        PreOrderExtractListActivity extract = open(PreOrderExtractListActivity.class, next());
        // Six digits start the search with no tap, and nine rows match this prefix.
        Ui.type(extract, R.id.preorderExtractList_shipperMobile_et, "138123");
        StubServerRule.await(() -> rows(extract, R.id.preorderExtractList_recyclerView) == 9);
        PreOrderUi.standInRoute("/order/OrderInputWebAcitivty");
        tap(row(extract, R.id.preorderExtractList_recyclerView, 0, R.id.item_preOrder_unconfirm_extract_btn));
        // The extract tap completes later, so the started intent is polled and kept in a
        // one-element array the lambda can assign.
        Intent[] entry = new Intent[1];
        StubServerRule.await(() -> (entry[0] = next()) != null);
        String json = entry[0].getStringExtra("PreOrderJson");
        // The handed-over JSON must carry this pre-order's id and shipper, and the JSON itself is
        // the failure message.
        assertTrue(json, json.contains("\"preOrderId\":\"101\"") && json.contains("\"shipper\":\"成都鑫达商贸\""));
    }

    @Test
    public void extractionAsksForSixDigitsAndItsRowEditOpensThePage() {
        Ui.login("admin", "123456");
        ARouter.getInstance().build("/preorder/PreOrderExtractListActivity").navigation();
        PreOrderExtractListActivity extract = open(PreOrderExtractListActivity.class, next());
        Ui.type(extract, R.id.preorderExtractList_shipperMobile_et, "13912");
        tap(extract.findViewById(R.id.preorderExtractList_search_iv));
        // Five digits are refused with a toast even after tapping search, and no rows load.
        assertEquals("请至少输入6位手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(extract, R.id.preorderExtractList_recyclerView));
        // With six digits the search runs with no tap, and two rows match.
        Ui.type(extract, R.id.preorderExtractList_shipperMobile_et, "139123");
        StubServerRule.await(() -> rows(extract, R.id.preorderExtractList_recyclerView) == 2);
        tap(row(extract, R.id.preorderExtractList_recyclerView, 1, R.id.item_preOrder_unconfirm_update_btn));
        // The second row's edit passes pre-order id 108.
        assertEquals("108", next().getStringExtra(PreOrderBean.class.getName()));
    }
}
