/*
 * Robolectric tests of order-change applications, run against the stub server started by
 * `StubServerRule`. The tests cover paging the list, approving and revoking an application with
 * their effect on the server tables, opening an application's details, and filling the
 * new-application form with a photo. The form hands off to the order web page. The test then reads
 * the form's fields through that page's bridge and submits them itself through `OrderService`,
 * checking the row the server stores.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.Config;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.ui.activity.OrderInputWebAcitivty;
import com.prironor.main.moduleorder.ui.modifyorderappply.detail.OrderModifyDetailActivity;
import com.prironor.main.moduleorder.ui.modifyorderappply.list.OrderModifyApplyListActivity;
import com.prironor.main.moduleorder.ui.modifyorderappply.modify.OrderModifyApplyActivity;
import com.prironor.stub.server.State;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderModifyApplyTest {

    /**
     * The rule gives access to the stub server, whose state tables the assertions read back
     * directly.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The list screen's rows sit in this shared recycler id, which every `OrderUi.count` and
     * `OrderUi.row` call below uses.
     */
    private static final int LIST = R.id.base_include_recycler;

    /** The "改单申请" tile's screen, once its first page shows. */
    private OrderModifyApplyListActivity list() {
        // The tile's intent is checked to name the list screen before it is opened, so a tile that
        // leads elsewhere fails here rather than at a later wait.
        Intent intent = OrderUi.tile(OrderUi.home("admin"), "改单申请");
        assertEquals(OrderModifyApplyListActivity.class.getName(), intent.getComponent().getClassName());
        OrderModifyApplyListActivity list = OrderUi.open(intent);
        // The first page holds 10 rows, and the tests below rely on that count.
        StubServerRule.await(() -> OrderUi.count(list, LIST) == 10);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds the application row in the server's `orderEditApplies` table by its `editId` and
     * returns that row's fields.
     */
    private Map<String, Object> apply(String editId) {
        return State.find(stub.server().state().table("orderEditApplies"), "editId", editId);
    }

    @Test
    public void theListPagesAndAWaitingApplicationIsApprovedOrCancelled() {
        OrderModifyApplyListActivity list = list();
        BGARefreshLayout refresh = list.findViewById(R.id.base_include_refreshLayout);
        // Loading more adds the remaining 2 applications, for 10 + 2 = 12. A second load-more then
        // has nothing left and shows the no-more-data toast.
        refresh.beginLoadingMore();
        StubServerRule.await(() -> OrderUi.count(list, LIST) == 12);
        refresh.beginLoadingMore();
        OrderUi.awaitToast("没有更多数据了");

        View first = OrderUi.row(list, LIST, 0);
        assertEquals("26121700012", text(first, R.id.item_order_modify_orderNo_tv));
        assertEquals("收货人：王芳→赵丽丽;", text(first, R.id.item_order_modify_apply_content_tv));
        // Only applications that are still pending show the approve/revoke buttons. The second row
        // is not pending, so its button layout is gone.
        assertEquals(View.GONE, OrderUi.row(list, LIST, 1).findViewById(R.id.item_order_modify_btn_layout).getVisibility());
        Ui.tap(first.findViewById(R.id.item_order_modify_approve_btn));
        OrderUi.awaitToast("审核成功");
        // After approval the list reloads from its first page, which is back to 10 rows. Row 0 now
        // shows the approved status.
        StubServerRule.await(() -> OrderUi.count(list, LIST) == 10 && "已通过".equals(text(OrderUi.row(list, LIST, 0), R.id.item_order_modify_orderStatus_tv)));
        assertEquals(View.GONE, OrderUi.row(list, LIST, 0).findViewById(R.id.item_order_modify_btn_layout).getVisibility());
        // Approval writes the requested change into the order itself. The consignee shown in the
        // application's content is now stored on order 26121700012.
        assertEquals("赵丽丽", State.find(stub.server().state().table("orders"), "orderNo", "26121700012").get("consignee"));

        Ui.tap(OrderUi.row(list, LIST, 3).findViewById(R.id.item_order_modify_apply_revert_tv));
        OrderUi.awaitToast("撤销成功");
        // The revoke is checked on the server by the status code stored for application 9009,
        // before the UI is checked.
        assertEquals("18104", apply("9009").get("editStatus"));
        StubServerRule.await(() -> "已撤销".equals(text(OrderUi.row(list, LIST, 3), R.id.item_order_modify_orderStatus_tv)));
        // Searching by order number narrows the list to that waybill's one application, which
        // still shows the revoked status.
        Ui.type(list, R.id.order_modify_query_orderNo_autv, "26121700009");
        OrderUi.tap(list, R.id.order_modify_query_search_iv);
        StubServerRule.await(() -> OrderUi.count(list, LIST) == 1);
        assertEquals("已撤销", text(OrderUi.row(list, LIST, 0), R.id.item_order_modify_orderStatus_tv));
    }

    @Test
    public void aRowOpensTheApplicationsDetails() {
        OrderModifyApplyListActivity list = list();
        Ui.tap(OrderUi.row(list, LIST, 0));
        Intent intent = OrderUi.next();
        assertEquals(OrderModifyDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderModifyDetailActivity detail = OrderUi.open(intent);
        TextView content = detail.findViewById(R.id.order_modify_detail_content_tv);
        // The detail screen fills its text from a server reply, so the test waits for non-empty
        // content before comparing it.
        StubServerRule.await(() -> content.getText().length() > 0);
        assertEquals("收货人：王芳→赵丽丽", content.getText().toString());
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.order_modify_detail_status_tv)).getText().toString());
    }

    @Test
    public void aNewApplicationWithAPhotoGoesToThePageWhichSendsIt() throws Exception {
        OrderModifyApplyListActivity list = list();
        OrderUi.tap(list, R.id.order_modify_query_addModifyApply_btn);
        OrderModifyApplyActivity form = OrderUi.open(OrderUi.next());
        // Tapping next on the empty form only shows the missing-waybill-number toast. No screen is
        // opened.
        OrderUi.tap(form, R.id.order_modify_apply_next_btn);
        OrderUi.awaitToast("请输入运单号");

        // On the empty grid, row 0 is the add tile. Its `fiv1` child is what starts the picker.
        Ui.tap(OrderUi.row(form, R.id.photo_gridView, 0).findViewById(R.id.fiv1));
        ShadowActivity shadow = shadowOf(form);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(form.getFilesDir(), "damage.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_PATHS,
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // A count of 2 means the photo plus the add tile, which shows that the picked file was
        // uploaded and displayed.
        StubServerRule.await(() -> OrderUi.count(form, R.id.photo_gridView) == 2);
        String photoId;
        // The state is read under its own lock. The first stored file key is taken as the photo's
        // id, which relies on this upload being the only stored file.
        synchronized (stub.server().state()) {
            photoId = stub.server().state().files.keySet().iterator().next();
        }

        Ui.type(form, R.id.order_modify_apply_orderNo_et, "26121700005");
        Ui.type(form, R.id.order_modify_apply_modifyFee_et, "20");
        Ui.type(form, R.id.order_modify_apply_reason_et, "收货人电话错误");
        // Turning on the lock switch is what the bridge later reports as `isLocked` "1".
        OrderUi.tap(form, R.id.order_modify_apply_lockOrder_switch);
        OrderUi.tap(form, R.id.order_modify_apply_next_btn);
        // A valid form finishes itself and starts the web page with the waybill number and
        // `fromType=editApply` in its query.
        assertTrue(form.isFinishing());
        OrderInputWebAcitivty web = OrderUi.open(OrderUi.next());
        assertEquals(Config.WEB_ORDER_URL + "?orderNo=26121700005&terminal=Android&fromType=editApply&version=1.0.0",
                OrderWebTest.awaitLoaded(web, Config.WEB_ORDER_URL));

        // The page reads the form through the bridge and sends it with the changed fields.
        Map<String, String> fields = new Gson().fromJson(OrderWebTest.bridge(web).getOrderModifyApplyParam(),
                new TypeToken<Map<String, String>>() {
                }.getType());
        // The bridge's parameters carry both the lock flag and the uploaded file's id as the image
        // reference.
        assertEquals("1", fields.get("isLocked"));
        assertEquals(photoId, fields.get("applyImgUrl"));
        // The changed order fields are added as a JSON string under `orderHdr`, the way the page
        // would add them before sending.
        fields.put("orderHdr", "{\"consigneeMobile\":\"13900001111\"}");
        // The test posts the fields directly through the Retrofit service. `blockingFirst` waits
        // for the server's reply message.
        assertEquals("申请已提交", RetrofitUtil.init().create(OrderService.class).addOrderEditApply(fields).blockingFirst().getMsg());

        List<Map<String, Object>> applies = stub.server().state().table("orderEditApplies");
        // The new application is appended last in the table. The fee typed as "20" is stored as
        // `amountGpf`, and the expected initial status code is 18101.
        Map<String, Object> added = applies.get(applies.size() - 1);
        assertEquals("26121700005", added.get("orderNo"));
        assertEquals("20", added.get("amountGpf"));
        assertEquals("收货人电话错误", added.get("applyReason"));
        assertEquals("18101", added.get("editStatus"));
    }
}
