/*
 * Robolectric tests of the exception report screen. It is opened from the main menu, through an
 * ARouter path carrying an order's fields, or by a plain intent, and each test fills its fields,
 * adds pictures through a faked picker result and submits. Assertions read the toasts, the photo
 * grid's adapter, and the stub server's orderErrors table and stored files. The helpers reset the
 * latest toast before acting, so each wait that follows ends on the toast this action produced
 * rather than an earlier one.
 */
package com.prironor.main.modulebase.transferexception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulebase.DictionaryUtil;
import com.prironor.main.modulebase.R;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseExceptionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * These are the reports the server received, read live from the stub; tests take index 0 as
     * the only report submitted.
     */
    private List<Map<String, Object>> reports() {
        return stub.server().state().table("orderErrors");
    }

    /** Opens the screen the intent names and waits for the exception types. */
    private static BaseExceptionActivity open(Intent intent) {
        BaseExceptionActivity screen = Robolectric.buildActivity(BaseExceptionActivity.class, intent).setup().get();
        Spinner types = screen.findViewById(R.id.base_exception_type_spn);
        StubServerRule.await(() -> types.getAdapter() != null);
        return screen;
    }

    /** As a row button of the loading and arrival screens opens it. */
    private static BaseExceptionActivity openForOrder() {
        // Logs in before routing. The routed start is read back as the next started activity and
        // built by open, so the screen sees the order id, number and bar numbers as extras.
        Ui.login("clerk", "123456");
        ARouter.getInstance().build("/base/BaseExceptionActivity").withString("orderId", "9001")
                .withString("orderNo", "CD20240001").withString("orderBarNo", "CD20240001-1,CD20240001-2")
                .navigation(RuntimeEnvironment.getApplication());
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static RecyclerView grid(Activity screen) {
        // Lays the screen out first, since a RecyclerView binds view holders for adapter positions
        // only during layout.
        Ui.layout(screen);
        return screen.findViewById(R.id.photo_gridView);
    }

    private static View tile(Activity screen, int position, int id) {
        // findViewHolderForAdapterPosition gives null for an unbound position, so callers pass
        // only positions the grid shows.
        return grid(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the add tile and picks new pictures from the device's storage; answers the first path. */
    private static String addPhotos(BaseExceptionActivity screen, String... names) throws Exception {
        GridImageAdapter adapter = (GridImageAdapter) grid(screen).getAdapter();
        // shown is the photo count before the pick. The add tile sits at that position, right
        // after the photos; for example, two photos put it at position 2.
        int shown = adapter.getSize();
        // Cleared so that the wait below can end on a toast this pick produced.
        ShadowToast.reset();
        tile(screen, shown, R.id.fiv1).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a real 64×48 PNG under external storage, so the screen can read
            // and upload an actual file.
            File file = new File(Environment.getExternalStorageDirectory(), "storage/DCIM/" + name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // Returns the paths as the picker's result for the intent the add tile started.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, paths));
        // The wait ends when the adapter has grown or a toast has appeared, such as the connection
        // error while the server is stopped. The first path is returned so a test can compare file
        // contents.
        StubServerRule.await(() -> adapter.getSize() > shown || ShadowToast.getTextOfLatestToast() != null);
        return paths.get(0);
    }

    private static void submit(BaseExceptionActivity screen) {
        // The reset lets the wait end only on the answer to this submit.
        ShadowToast.reset();
        screen.findViewById(R.id.base_exception_btn).performClick();
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void reportFromTheMenuKeepsTheFormAndItsUploadedPhoto() throws Exception {
        // The login intent builds the menu. The tile is found by its label and its parent is
        // clicked, then the next started activity is built as the report screen.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, Ui.login("clerk", "123456")).setup().get();
        StubServerRule.await(() -> Ui.findText(menu, "问题运单") != null);
        ((View) Ui.findText(menu, "问题运单").getParent()).performClick();
        BaseExceptionActivity screen = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Ui.type(screen, R.id.base_exception_orderNo_et, "CD20240002");
        ((Spinner) screen.findViewById(R.id.base_exception_type_spn)).setSelection(1);
        Ui.type(screen, R.id.base_exception_order_count_edit, "2");
        Ui.type(screen, R.id.base_exception_remark_edit, "外箱压破");
        addPhotos(screen, "a.png");
        // The single upload's id is read before submitting, and it must come back as the report's
        // errorImgUrl.
        String photoId = uploads().get(0);
        submit(screen);

        assertEquals("异常上报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Map<String, Object> report = reports().get(0);
        assertEquals("CD20240002", report.get("orderNo"));
        assertEquals("13502", report.get("errorType"));
        assertEquals("2", report.get("errorQty"));
        assertEquals("外箱压破", report.get("errorRemark"));
        assertEquals(photoId, report.get("errorImgUrl"));
        // The user and department names come from the clerk's login. orderId stays null because
        // the menu path passes no order.
        assertEquals("王小红", report.get("createUser"));
        assertEquals("成都武侯分理处", report.get("createDeptName"));
        assertNull(report.get("orderId"));
    }

    @Test
    public void gridShowsOpensAndDeletesPhotosAndADeletedPhotoIsNotSent() throws Exception {
        BaseExceptionActivity screen = openForOrder();
        // When opened for an order, the order number field is disabled and its value comes from
        // the route.
        assertFalse(screen.findViewById(R.id.base_exception_orderNo_et).isEnabled());
        Ui.type(screen, R.id.base_exception_order_count_edit, "1");
        String first = addPhotos(screen, "first.png");
        addPhotos(screen, "second.png");
        List<String> ids = uploads();
        // Two photos plus the add tile make three items.
        assertEquals(3, grid(screen).getAdapter().getItemCount());
        // The pictures load once a frame has drawn (Glide waits for the view's size).
        StubServerRule.await(() -> {
            // Each check idles the main looper for 20 ms so queued frame and image work can run
            // before the drawable is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((ImageView) tile(screen, 1, R.id.fiv1)).getDrawable() != null;
        });
        // Photo tiles show their delete control; the add tile at position 2 keeps it invisible.
        assertEquals(View.VISIBLE, tile(screen, 1, R.id.ll_del1).getVisibility());
        assertEquals(View.INVISIBLE, tile(screen, 2, R.id.ll_del1).getVisibility());

        // Clicking a photo starts ACTION_VIEW on a content URI with the app's provider authority.
        // Reading it through the resolver gives the same byte count as the first file.
        grid(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.prironor.tms.main.sckz", view.getData().getAuthority());
        try (InputStream in = screen.getContentResolver().openInputStream(view.getData())) {
            assertEquals(new File(first).length(), in.readAllBytes().length);
        }

        // Deleting the first photo leaves two items, so the submitted report carries only the
        // second upload's id.
        tile(screen, 0, R.id.ll_del1).performClick();
        assertEquals(2, grid(screen).getAdapter().getItemCount());
        submit(screen);
        Map<String, Object> report = reports().get(0);
        assertEquals(ids.get(1), report.get("errorImgUrl"));
        assertEquals("CD20240001", report.get("orderNo"));
        // The order id, number and bar numbers sent are exactly the route's extras.
        assertEquals("9001", report.get("orderId"));
        assertEquals("CD20240001-1,CD20240001-2", report.get("orderBarNo"));
    }

    @Test
    public void fivePhotosFillTheGridAndHideTheAddTile() throws Exception {
        BaseExceptionActivity screen = openForOrder();
        // Picking five at once leaves exactly five items, so no add tile follows them. Position 4
        // is a photo with its delete control shown.
        addPhotos(screen, "1.png", "2.png", "3.png", "4.png", "5.png");
        assertEquals(5, grid(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(screen, 4, R.id.ll_del1).getVisibility());
    }

    @Test
    public void missingFieldsShowTheServersMessageAndSendNothing() {
        // All ErrorType rows are removed from the stub before the screen opens, so no type can be
        // chosen and the second submit fails on the type.
        stub.server().state().table("dictionaries").removeIf(row -> "ErrorType".equals(row.get("typeCode")));
        Ui.login("clerk", "123456");
        BaseExceptionActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), BaseExceptionActivity.class));
        Ui.type(screen, R.id.base_exception_order_count_edit, "1");
        submit(screen);
        // The order number is checked first and the type second. Neither refusal finishes the
        // screen or stores a report.
        assertEquals("运单号不能为空", ShadowToast.getTextOfLatestToast());
        Ui.type(screen, R.id.base_exception_orderNo_et, "CD20240003");
        submit(screen);
        assertEquals("请选择异常类型", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(reports().isEmpty());
    }

    @Test
    public void unreachableServerShowsTheErrorForUploadsAndDictionaries() throws Exception {
        BaseExceptionActivity screen = openForOrder();
        // With the server stopped before the pick, the upload fails: a connection toast shows and
        // the adapter keeps zero photos.
        stub.server().stop();
        addPhotos(screen, "lost.png");
        assertEquals("连接服务器失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridImageAdapter) grid(screen).getAdapter()).getSize());

        ShadowToast.reset();
        List<Object> answers = new ArrayList<>();
        // The dictionary helper is called directly. When it fails, it shows the same toast and has
        // not called back by the time the toast appears.
        DictionaryUtil.getDictionaryData("ErrorType", answers::add);
        StubServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连接服务器失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
        // The screen's window is still present after both failures.
        assertNotNull(screen.getWindow());
    }

    /** Ids of the files the app uploaded (the server also keeps the app's packages). */
    private List<String> uploads() {
        List<String> ids = new ArrayList<>();
        stub.server().state().files.forEach((id, file) -> {
            // Files stored under the apk field are skipped. The rest follow the map's iteration
            // order, which the grid test relies on as upload order when it reads index 1.
            if (!"apk".equals(file.field)) {
                ids.add(id);
            }
        });
        return ids;
    }
}
