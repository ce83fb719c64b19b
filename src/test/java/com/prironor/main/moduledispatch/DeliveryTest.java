/*
 * Covers 派车送货: the list of orders on the deliverer's tasks with paging and search, and the detail
 * of one order, where sign photos are picked and uploaded. myDeliveries() opens the list from the
 * admin main menu and waits for its first data; detail() narrows it by consignee to one row and
 * opens that. Uploads are checked in the server's dispatchOrders table and its stored files.
 */
package com.prironor.main.moduledispatch;

import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.prironor.main.moduledispatch.ui.DispatchConfirmActivity;
import com.prironor.main.moduledispatch.ui.DispatchOrderActivity;
import com.prironor.stub.server.State;
import com.zhihu.matisse.Matisse;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** 派车送货: the orders a deliverer carries, and the delivery detail of one with its sign photos. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /**
     * Each test method gets its own instance and so its own rule.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.base_include_recycler);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The tile's text view is not the click target, so its parent is clicked, and the test waits
     * until the list holds data.
     */
    private DispatchConfirmActivity myDeliveries() {
        Activity menu = Ui.mainMenu("admin");
        ((View) Ui.findText(menu, "派车送货").getParent()).performClick();
        DispatchConfirmActivity screen = Ui.next(DispatchConfirmActivity.class);
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The detail of order 20016000004 (task 16010), opened from its row. */
    private DispatchOrderActivity detail() {
        DispatchConfirmActivity screen = myDeliveries();
        Ui.type(screen, R.id.dispatch_confirm_search_et, "赵六");
        screen.findViewById(R.id.dispatch_confirm_search_iv).performClick();
        // The search by consignee must leave exactly one row before the first holder is clicked.
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() == 1);
        // Laying out creates the view holders; without it findViewHolderForAdapterPosition yields
        // null.
        Ui.layout(screen);
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        DispatchOrderActivity order = Ui.next(DispatchOrderActivity.class);
        // The detail fills in after its request, so the test waits until the order number shows.
        StubServerRule.await(() -> "20016000004".equals(text(order, R.id.discpatchOrder_orderNo_tv)));
        return order;
    }

    @Test
    public void myDeliveriesListTheOrdersOnMyTasksAndARowOpensItsDetail() {
        DispatchConfirmActivity screen = myDeliveries();
        // The first page holds 10 rows; one load-more brings the list to 12.
        assertEquals(10, list(screen).getAdapter().getItemCount());
        ((BGARefreshLayout) screen.findViewById(R.id.base_include_refreshLayout)).beginLoadingMore();
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() == 12);

        // A phone number also works as a search term.
        Ui.type(screen, R.id.dispatch_confirm_search_et, "13700000010");
        screen.findViewById(R.id.dispatch_confirm_search_iv).performClick();
        StubServerRule.await(() -> list(screen).getAdapter().getItemCount() == 1);
        Ui.layout(screen);
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click is checked through the recorded intent instead of building the detail: it
        // carries the order bean as a serializable extra keyed by the bean's class name.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DispatchOrderBean order = (DispatchOrderBean) next.getSerializableExtra(DispatchOrderBean.class.getName());
        assertEquals("16009", order.getDeliveryId());
        assertEquals("26010", order.getOrderId());
    }

    @Test
    public void detailShowsTheDeliveryAndUploadsThePickedSignPhotos() throws Exception {
        DispatchOrderActivity order = detail();
        // The detail formats the amounts with their labels and units.
        assertEquals("应收:140元", text(order, R.id.discpatchOrder_prepayAmount_tv));
        assertEquals("赵六", text(order, R.id.discpatchOrder_consignee_tv));
        assertEquals("重庆渝中分理处", text(order, R.id.renounceOrder_billDeptName_tv));
        assertEquals("100¥", text(order, R.id.discpatchOrder_amountCod_tv));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        // A real 40 by 30 PNG in the cache directory gives the picker result a file the app can
        // read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = order.findViewById(R.id.discpatchOrder_photo_rcv);
        Ui.layout(order);
        // In an empty grid the only cell, at position 0, is the one that opens the picker.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv1).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        // The picker result follows Matisse's shape, a string list of paths under
        // EXTRA_RESULT_PATHS.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Two cells means the one picked photo plus the add cell.
        StubServerRule.await(() -> photos.getAdapter().getItemCount() == 2);

        order.findViewById(R.id.discpatchOrder_uploadImage_btn).performClick();
        // Waits for the success toast before checking that the screen finished.
        toast("上传成功!");
        assertTrue(order.isFinishing());
        String id = (String) State.find(stub.server().state().table("dispatchOrders"), "orderId", "26004").get("signImgUrl");
        // The order's signImgUrl holds a file id, and the stored file's name ends with .jpg
        // although a PNG was picked.
        assertTrue(stub.server().state().files.get(id).fileName.endsWith(".jpg"));
    }

    @Test
    public void uploadWithoutPhotosShowsTheServersMessage() {
        DispatchOrderActivity order = detail();
        // Uploading with no photo picked is refused; the message is shown and the screen stays
        // open.
        order.findViewById(R.id.discpatchOrder_uploadImage_btn).performClick();
        toast("请先选择签收图片");
        assertFalse(order.isFinishing());
    }
}
