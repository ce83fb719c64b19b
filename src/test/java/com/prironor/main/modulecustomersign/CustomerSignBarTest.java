/*
 * Drives customer signing end to end under Robolectric against the server held by the
 * StubServerRule: a query screen opens the order list, a row's sign button or the batch sign
 * button starts the sign screen for a result, and that screen can in turn start the exception or
 * photo screen for one row. Robolectric only records started activities, so the static helpers
 * build each target from the captured intent and feed its result back by hand: bar(), then edit(),
 * pick() and save() per order, then confirm(). Assertions read the server's orders, signins,
 * printRecords and files to check what the app sent. Native graphics mode lets real bitmaps be
 * encoded to PNG for the picked photos.
 */
package com.prironor.main.modulecustomersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulecustomersign.ui.CustomerSignExceptionSignActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignOrderActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignOrderBarActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignQueryActivity;
import com.prironor.stub.server.State;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Signing: one row or a batch, with a normal or exception sign and photos per order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerSignBarTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for every test method; the tests reach
     * the server's tables through this field.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The sign screen that the list started for a result. */
    private static CustomerSignOrderBarActivity bar(Activity list) {
        // Taking the recorded start consumes it; when nothing was started for a result this yields
        // null and the next line fails.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Guards against the list having opened some other screen, which would otherwise surface
        // later as missing views.
        assertEquals(CustomerSignOrderBarActivity.class.getName(), started.intent.getComponent().getClassName());
        // Rebuilding from the captured intent gives the sign screen exactly the extras the list
        // passed; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(CustomerSignOrderBarActivity.class, started.intent).setup().get();
    }

    /** Confirms, waits for "签收成功", and hands the result back to the list. */
    private static void confirm(CustomerSignOrderBarActivity bar, CustomerSignOrderActivity list) {
        bar.findViewById(R.id.customer_sign_orderBar_signinConfirm_btn).performClick();
        // Submitting goes to the server, so the test polls for the success toast before checking
        // that the screen finished.
        StubServerRule.await(() -> ShadowToast.showedToast("签收成功"));
        assertTrue(bar.isFinishing());
        // Replays the sign screen's result code and intent into the list as if the screen had
        // returned; Sign.loaded then waits until the latest progress dialog closes and lays the
        // list out again.
        shadowOf(list).receiveResult(bar.getIntent(), shadowOf(bar).getResultCode(), shadowOf(bar).getResultIntent());
        Sign.loaded(list);
    }

    /** The exception or photo screen opened from a row of the sign screen. */
    private static CustomerSignExceptionSignActivity edit(CustomerSignOrderBarActivity bar, String orderNo, int button) {
        // The same screen class serves both the exception button and the upload-picture button;
        // which one is clicked decides the mode, as the photo test shows by the hidden type row.
        Sign.row(bar, orderNo).findViewById(button).performClick();
        Intent intent = shadowOf(bar).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CustomerSignExceptionSignActivity.class, intent).setup().get();
    }

    /** Picks photos (new pictures on the device) in the picker and waits until the grid shows them uploaded. */
    private static void pick(CustomerSignExceptionSignActivity screen, int count) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.photo_gridView);
        // The test treats the last cell as the add cell, so its index is before - 1; an empty grid
        // with one add cell gives index 0.
        int before = grid.getAdapter().getItemCount();
        // Layout is needed before getChildAt, since a RecyclerView has no child views until it has
        // been laid out.
        Ui.layout(screen);
        grid.getChildAt(before - 1).findViewById(R.id.fiv1).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Putting before and i into the name keeps repeated picks from overwriting each other:
            // picking two from a one-cell grid writes photo10.png and photo11.png.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + before + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 64 by 48 PNG gives the app a file it can decode and upload, which native
                // graphics mode makes possible.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // The result takes the shape the Matisse picker returns, a string list of paths under
        // EXTRA_RESULT_PATHS.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, paths));
        // The grid grows by one cell per accepted photo, so reaching before + count means each
        // picked file has been handled.
        StubServerRule.await(() -> grid.getAdapter().getItemCount() == before + count);
        Ui.layout(screen);
    }

    /** Saves the screen and hands the edited order back to the sign screen. */
    private static void save(CustomerSignExceptionSignActivity screen, CustomerSignOrderBarActivity bar) {
        screen.findViewById(R.id.sign_exception_btn).performClick();
        // Asserting RESULT_OK here makes a refused save fail at this point instead of as a missing
        // change after signing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The edited order travels back only in the screen's result intent, so without this the
        // sign screen would keep its old copy.
        shadowOf(bar).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /**
     * Returns the sign record for an order id, or null when the signins table holds none.
     */
    private Map<String, Object> signin(String orderId) {
        return State.find(stub.server().state().table("signins"), "orderId", orderId);
    }

    @Test
    public void signingARowSignsTheOrderAndTheListShowsItSigned() {
        CustomerSignQueryActivity query = Sign.query("admin");
        Ui.type(query, R.id.customerSignQuery_orderNo_et, "CD240305001");
        CustomerSignOrderActivity list = Sign.search(query);
        // Pairs and selects a printer so that signing also prints; the print assertions at the end
        // depend on it.
        Sign.printer();
        Sign.row(list, "CD240305001").findViewById(R.id.item_customer_sign_order_sign_btn).performClick();
        CustomerSignOrderBarActivity bar = bar(list);
        // The signer and the total come prefilled from the order before anything is typed.
        assertEquals("刘洋", Sign.text(bar, R.id.customer_sign_orderBar_signin_person_tv));
        assertEquals("180.0", Sign.text(bar, R.id.customer_sign_orderBar_totalAmount_tv));
        Ui.type(bar, R.id.customer_sign_orderBar_signin_idCard_tv, "500101199001010011");
        Ui.type(bar, R.id.customer_sign_orderBar_signin_remark_tv, "本人签收");
        confirm(bar, list);

        // Order 7001 is row CD240305001; signing moves its status to 10809.
        assertEquals("10809", Sign.order(stub, "7001").get("orderStatus"));
        Map<String, Object> signin = signin("7001");
        // Joining the four fields into one string lets a single assertion report every wrong field
        // at once.
        assertEquals("刘洋 500101199001010011 本人签收 13401", signin.get("signinPic") + " " + signin.get("signinIdcard") + " "
                + signin.get("signinRemark") + " " + signin.get("signinType"));
        View row = Sign.row(list, "CD240305001");
        assertNotNull(Ui.findText(row, "客户签收"));
        assertNotNull(Ui.findText(row, "补打"));
        // Once signed, the row offers the cancel button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_customer_sign_order_unSign_btn).getVisibility());
        // Waits until one print record exists before reading what the printer was sent.
        String printed = Sign.printed(stub, 1);
        assertTrue(printed.contains("CD240305001") && printed.contains("收货人:刘洋 13933330001"));
        // The print record refers to the signed order by its id.
        assertEquals("7001", stub.server().state().table("printRecords").get(0).get("printRefId"));
    }

    @Test
    public void aBatchSignsEveryOrderWithTheExceptionEditedOnOneOfThem() throws Exception {
        CustomerSignOrderActivity list = Sign.search(Sign.query("admin"));
        Sign.printer();
        // Clicking each checkbox selects the three rows that the batch button then sends to one
        // sign screen.
        for (String no : Arrays.asList("CD240305001", "CD240305002", "CD240305003")) {
            Sign.row(list, no).findViewById(R.id.item_customer_sign_order_select_cbx).performClick();
        }
        list.findViewById(R.id.customerSignOrder_sign_btn).performClick();
        CustomerSignOrderBarActivity bar = bar(list);
        assertEquals("850.0", Sign.text(bar, R.id.customer_sign_orderBar_totalAmount_tv));

        CustomerSignExceptionSignActivity exception = edit(bar, "CD240305002", R.id.item_sign_exceptionSign_btn);
        assertNotNull(Ui.findText(exception, "异常签收"));
        // The exception types load from the server; waiting for all five entries keeps Sign.choose
        // from throwing because its entry is not there yet.
        StubServerRule.await(() -> ((android.widget.Spinner) exception.findViewById(R.id.sign_exception_type_spn)).getCount() == 5);
        Sign.choose(exception, R.id.sign_exception_type_spn, "丢失");
        Ui.type(exception, R.id.sign_exception_exceptionQty_et, "1");
        Ui.type(exception, R.id.sign_exception_remark_edit, "少一箱");
        pick(exception, 1);
        save(exception, bar);
        Ui.layout(bar);
        // After the edit the sign screen's row shows the exception quantity 1.
        assertNotNull(Ui.findText(Sign.row(bar, "CD240305002"), "1"));
        confirm(bar, list);

        for (String id : Arrays.asList("7001", "7002", "7003")) {
            assertEquals("10809", Sign.order(stub, id).get("orderStatus"));
        }
        // The untouched order keeps the type seen in the single-row test, while the edited order
        // below gets a different type together with the error fields.
        assertEquals("13401", signin("7001").get("signinType"));
        Map<String, Object> edited = signin("7002");
        String photo = (String) edited.get("errorImgUrl");
        assertEquals("13402 13502 1 少一箱", edited.get("signinType") + " " + edited.get("errorType") + " " + edited.get("errorQty")
                + " " + edited.get("signinRemark"));
        // errorImgUrl holds the id under which the server stored the uploaded photo.
        assertTrue(stub.server().state().files.containsKey(photo));
        // After the batch the list reloads, so its count equals the orders still at status 10808.
        assertEquals(String.valueOf(Sign.orders(stub, "10808").size()), Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        // Three records, one per signed order, must exist before the joined print text is read.
        String printed = Sign.printed(stub, 3);
        assertTrue(printed.contains("收货人:刘洋 13933330001") && printed.contains("收货人:赵敏 13933330002"));
    }

    @Test
    public void aPhotoDeletedFromTheGridIsNotSent() throws Exception {
        CustomerSignQueryActivity query = Sign.query("admin");
        Ui.type(query, R.id.customerSignQuery_orderNo_et, "CD240306001");
        CustomerSignOrderActivity list = Sign.search(query);
        Sign.row(list, "CD240306001").findViewById(R.id.item_customer_sign_order_sign_btn).performClick();
        CustomerSignOrderBarActivity bar = bar(list);
        // The upload-picture button opens the photo mode, in which the exception type row is gone.
        CustomerSignExceptionSignActivity photos = edit(bar, "CD240306001", R.id.item_sign_upload_pic_btn);
        assertNotNull(Ui.findText(photos, "上传图片"));
        assertEquals(View.GONE, photos.findViewById(R.id.sign_exception_type_spn_rel).getVisibility());
        pick(photos, 2);
        // Snapshots the stored file ids after both uploads; the test takes the last key as the
        // second photo's id.
        List<String> ids = new ArrayList<>(stub.server().state().files.keySet());
        RecyclerView grid = photos.findViewById(R.id.photo_gridView);
        // Deletes the first photo through its delete control, leaving only the second one in the
        // grid.
        grid.getChildAt(0).findViewById(R.id.ll_del1).performClick();
        save(photos, bar);
        confirm(bar, list);
        // Only the remaining photo's id reaches the sign record.
        assertEquals(ids.get(ids.size() - 1), signin("7004").get("signinImgUrl"));
    }

    @Test
    public void anEmptySignerBlocksConfirmAndAServerRefusalIsShown() {
        CustomerSignOrderActivity list = Sign.search(Sign.query("admin"));
        Sign.row(list, "CD240305003").findViewById(R.id.item_customer_sign_order_sign_btn).performClick();
        CustomerSignOrderBarActivity bar = bar(list);
        // With the signer emptied, the confirm button turns disabled.
        Ui.type(bar, R.id.customer_sign_orderBar_signin_person_tv, "");
        assertFalse(bar.findViewById(R.id.customer_sign_orderBar_signinConfirm_btn).isEnabled());
        Ui.type(bar, R.id.customer_sign_orderBar_signin_person_tv, "赵敏");
        // Changing the order's status after the sign screen has loaded makes the server refuse the
        // sign.
        Sign.order(stub, "7003").put("orderStatus", "10809");
        bar.findViewById(R.id.customer_sign_orderBar_signinConfirm_btn).performClick();
        StubServerRule.await(() -> "运单CD240305003不是到达状态，不能签收".equals(ShadowToast.getTextOfLatestToast()));
        // On the refusal the sign screen stays open so the user can react to the message.
        assertFalse(bar.isFinishing());
    }
}
