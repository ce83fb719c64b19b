/*
 * Robolectric tests of the goods-box screens: the box list opened from its main menu tile, the
 * batch creation screen, and the stowage screen reached from a row. Each test drives the views,
 * then checks toasts, the stub server's goodsBoxes and goodsBoxOrders tables, and which row
 * buttons are visible. The screens are chained through started intents. After creating or sealing,
 * the list asserted on is a new instance built from the intent the previous screen started. Button
 * visibility is compared as lists of labels and depends on box status and the user's permission
 * codes.
 */
package com.prironor.main.modulecontainertransfer;

import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.iscandemo.ScannerInerface;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulecontainertransfer.containerstowage.TransferContainerStowageActivity;
import com.prironor.main.modulecontainertransfer.goodsboxlist.TransferGoodsBoxListActivity;
import com.prironor.main.modulecontainertransfer.newgoodsbox.TransferNewPackageBatchActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsBoxTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The box list as the home tile "货箱运输" opens it, its first page shown. */
    private TransferGoodsBoxListActivity openList(String user) {
        MainMenuActivity menu = Ui.mainMenu(user);
        ((View) Ui.findText(menu, "货箱运输").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tile passes its menu code in the intent under code; the assertion ties the opened
        // list to that entry.
        assertEquals("Z.01.03", next.getStringExtra("code"));
        return listFrom(next);
    }

    private static TransferGoodsBoxListActivity listFrom(Intent intent) {
        // The list is built through setup and held until at least one row is bound, so callers
        // start from a loaded first page.
        TransferGoodsBoxListActivity list = Robolectric.buildActivity(TransferGoodsBoxListActivity.class, intent).setup().get();
        StubServerRule.await(() -> rows(list) > 0);
        return list;
    }

    private static int rows(TransferGoodsBoxListActivity list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.goods_box_list_recycler)).getAdapter();
        // A list with no adapter set yet counts as zero rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row's buttons that show, by their labels. */
    private static List<String> buttons(Activity screen, String packageNo) {
        View row = row(screen, packageNo);
        StringBuilder shown = new StringBuilder();
        // Labels are collected in the fixed order delete, seal, unlock, each followed by a space.
        for (int id : new int[]{R.id.item_goodbox_delete_btn, R.id.item_goodbox_sealing_btn, R.id.item_goodbox_unLocked_btn}) {
            shown.append(row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) + " " : "");
        }
        // For example, delete and seal visible give "删除 装箱 ", which splits into [删除, 装箱]. With no
        // button visible, trim leaves "" and split returns one empty element, so the result equals
        // Arrays.asList("").
        return Arrays.asList(shown.toString().trim().split(" "));
    }

    private Map<String, Object> box(String packageNo) {
        // Reads the box straight from the stub table; the delete test expects null once the box
        // has gone.
        return State.find(stub.server().state().table("goodsBoxes"), "packageNo", packageNo);
    }

    @Test
    public void listShowsTheBoxesWithTheirTotalsAndFiltersByDestination() {
        TransferGoodsBoxListActivity list = openList("admin");
        View row = row(list, "HX240501002");
        // The row shows the stub's totals for HX240501002 as text: count 2, quantity 17, weight
        // 228.5, volume 1.55.
        assertEquals("2", text(row, R.id.item_goodbox_yizhuangONum_tv));
        assertEquals("17", text(row, R.id.item_goodbox_yizhuangQty_tv));
        assertEquals("228.5", text(row, R.id.item_goodbox_yizhuangWeight_tv));
        assertEquals("1.55", text(row, R.id.item_goodbox_yizhuangVolume_tv));
        assertEquals("重庆分公司", text(row, R.id.item_goodbox_discDeptName_tv));

        // Waits until the department cache answers the query, so the autocomplete has suggestions
        // when the text is set.
        StubServerRule.await(() -> new DepartmentAccess(X.app()).queryDeptNameByQry("绵阳") != null);
        AutoCompleteTextView dept = list.findViewById(R.id.goods_box_discDeptName_autv);
        dept.setText("绵阳");
        // The first suggestion for 绵阳 is a full department name. Searching with the text narrows
        // the list to the two boxes bound for it.
        assertEquals("绵阳到货中心", dept.getAdapter().getItem(0));
        list.findViewById(R.id.goods_box_search_iv).performClick();
        StubServerRule.await(() -> rows(list) == 2);
        assertNotNull(Ui.findText(list, "HX240501003"));
        assertNotNull(Ui.findText(list, "HX240501006"));
    }

    @Test
    public void deletingAndUnlockingShowTheServersMessageAndChangeTheList() {
        TransferGoodsBoxListActivity list = openList("admin");
        // Deleting removes the box from the stub, and the list drops from six rows to five.
        row(list, "HX240501001").findViewById(R.id.item_goodbox_delete_btn).performClick();
        toast("删除成功");
        StubServerRule.await(() -> rows(list) == 5);
        assertNull(box("HX240501001"));
        assertNull(Ui.findText(list, "HX240501001"));

        // Unlocking stores packageStatus 11604, after which the row shows only the 装箱 button.
        row(list, "HX240501003").findViewById(R.id.item_goodbox_unLocked_btn).performClick();
        toast("解锁成功");
        assertEquals("11604", box("HX240501003").get("packageStatus"));
        StubServerRule.await(() -> buttons(list, "HX240501003").equals(Arrays.asList("装箱")));
    }

    @Test
    public void newBoxesForADestinationAppearInTheList() {
        TransferGoodsBoxListActivity list = openList("admin");
        list.findViewById(R.id.goods_box_create_btn).performClick();
        TransferNewPackageBatchActivity create = Ui.next(TransferNewPackageBatchActivity.class);
        ((TextView) create.findViewById(R.id.new_package_discDeptName_autv)).setText("成都武侯分理处");
        ((TextView) create.findViewById(R.id.new_package_count_et)).setText("2");
        // Two boxes are requested for an existing department. The creator finishes and restarts
        // the list with FLAG_ACTIVITY_CLEAR_TOP set.
        create.findViewById(R.id.new_package_confirm_btn).performClick();
        toast("已生成2个货箱");
        assertTrue(create.isFinishing());

        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        TransferGoodsBoxListActivity shown = listFrom(again);
        // The 6 boxes already in the stub plus the 2 new ones make 8 rows.
        assertEquals(8, rows(shown));
        // The test expects a new box at index 0 of the table. Status 11601 gives it both the
        // delete and the 装箱 buttons.
        Map<String, Object> made = stub.server().state().table("goodsBoxes").get(0);
        assertEquals("11601", made.get("packageStatus"));
        assertEquals("成都武侯分理处", text(row(shown, (String) made.get("packageNo")), R.id.item_goodbox_discDeptName_tv));
        assertEquals(Arrays.asList("删除", "装箱"), buttons(shown, (String) made.get("packageNo")));
    }

    @Test
    public void ordersGoIntoTheBoxByNumberAndByScanAndSealingLocksIt() {
        // Sets Build.MODEL for activities created afterwards, so it comes before the stowage
        // screen is built.
        ShadowBuild.setModel("Android");
        TransferGoodsBoxListActivity list = openList("admin");
        row(list, "HX240501001").findViewById(R.id.item_goodbox_sealing_btn).performClick();
        TransferContainerStowageActivity stowage = Ui.next(TransferContainerStowageActivity.class);
        TextView total = stowage.findViewById(R.id.stowage_total_tv);
        assertEquals("货箱 HX240501001  下车网点 成都分拨中心", text(stowage.getWindow().getDecorView(), R.id.stowage_box_tv));

        Ui.type(stowage, R.id.stowage_orderNo_et, "2405010008");
        stowage.findViewById(R.id.stowage_add_btn).performClick();
        // Adding 2405010008 by number makes the totals 1 order, 15 pieces, 300.0 kg and 0.45.
        StubServerRule.await(() -> total.getText().toString().equals("已装 1 票  15 件  300.0 kg  0.45 方"));
        // The scanned 2405010009 adds 4 pieces, 20.5 kg and 0.12, which gives the second total.
        // The box status in the stub becomes 11602 once it holds orders.
        new ScannerInerface(stowage).deliver("2405010009");
        StubServerRule.await(() -> total.getText().toString().equals("已装 2 票  19 件  320.5 kg  0.57 方"));
        assertNotNull(Ui.findText(stowage, "2405010009"));
        assertEquals("11602", box("HX240501001").get("packageStatus"));

        // Sealing stores 11603 and starts the list again. The rebuilt list offers only unlock for
        // the box and still counts its 2 orders.
        stowage.findViewById(R.id.stowage_lock_btn).performClick();
        toast("封箱成功");
        assertEquals("11603", box("HX240501001").get("packageStatus"));
        TransferGoodsBoxListActivity shown = listFrom(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Arrays.asList("解锁"), buttons(shown, "HX240501001"));
        assertEquals("2", text(row(shown, "HX240501001"), R.id.item_goodbox_yizhuangONum_tv));
    }

    @Test
    public void buttonsFollowTheBoxStatusAndTheUsersPermissions() {
        TransferGoodsBoxListActivity list = openList("admin");
        // Boxes 001 to 005 differ in status, so each shows its own set of buttons. 005 shows none
        // and also hides divider2.
        assertEquals(Arrays.asList("删除", "装箱"), buttons(list, "HX240501001"));
        assertEquals(Arrays.asList("装箱"), buttons(list, "HX240501002"));
        assertEquals(Arrays.asList("解锁"), buttons(list, "HX240501003"));
        assertEquals(Arrays.asList("装箱"), buttons(list, "HX240501004"));
        assertEquals(Arrays.asList(""), buttons(list, "HX240501005"));
        assertEquals(View.GONE, row(list, "HX240501005").findViewById(R.id.divider2).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.goods_box_create_btn).getVisibility());

        // a clerk who may open the list and stow, but not create, delete, unlock or seal
        ((List<String>) stub.server().state().user("clerk").get("permissions")).addAll(Arrays.asList("Z.01.03", "Z.01.03.05"));
        TransferGoodsBoxListActivity clerk = openList("clerk");
        // With only the list and stowing codes, the create button is gone, 001 keeps only 装箱, 003
        // shows nothing, and the stowage screen hides its lock button.
        assertEquals(View.GONE, clerk.findViewById(R.id.goods_box_create_btn).getVisibility());
        assertEquals(Arrays.asList("装箱"), buttons(clerk, "HX240501001"));
        assertEquals(Arrays.asList(""), buttons(clerk, "HX240501003"));
        row(clerk, "HX240501001").findViewById(R.id.item_goodbox_sealing_btn).performClick();
        assertEquals(View.GONE, Ui.next(TransferContainerStowageActivity.class).findViewById(R.id.stowage_lock_btn).getVisibility());
    }

    @Test
    public void stowingAndSealingErrorsAreShown() {
        TransferGoodsBoxListActivity list = openList("admin");
        row(list, "HX240501006").findViewById(R.id.item_goodbox_sealing_btn).performClick();
        TransferContainerStowageActivity stowage = Ui.next(TransferContainerStowageActivity.class);
        stowage.findViewById(R.id.stowage_add_btn).performClick();
        // An empty number gets its own toast before any of the typed cases.
        toast("请输入或扫描运单号");
        // Each pair holds a typed number and the toast expected for it: an unknown order, an order
        // already in another box, and a destination that differs from the box's.
        for (String[] c : new String[][]{{"9999", "运单不存在：9999"}, {"2405010001", "运单已装入货箱HX240501002"},
                {"2405010008", "运单到达网点与货箱下车网点不一致"}}) {
            Ui.type(stowage, R.id.stowage_orderNo_et, c[0]);
            stowage.findViewById(R.id.stowage_add_btn).performClick();
            toast(c[1]);
        }
        // Sealing the empty box is refused. Its status stays 11601, and the refused order keeps an
        // empty packageId.
        stowage.findViewById(R.id.stowage_lock_btn).performClick();
        toast("空货箱不能封箱");
        assertEquals("11601", box("HX240501006").get("packageStatus"));
        assertEquals("", State.find(stub.server().state().table("goodsBoxOrders"), "orderNo", "2405010008").get("packageId"));
    }

    @Test
    public void aNewBoxNeedsAKnownDestinationAndACount() {
        TransferGoodsBoxListActivity list = openList("admin");
        list.findViewById(R.id.goods_box_create_btn).performClick();
        TransferNewPackageBatchActivity create = Ui.next(TransferNewPackageBatchActivity.class);
        // The checks run in a fixed order: destination chosen, then count, then whether the
        // destination exists. A count of 0 is refused like a missing count.
        create.findViewById(R.id.new_package_confirm_btn).performClick();
        toast("请选择下车网点");
        Ui.type(create, R.id.new_package_discDeptName_autv, "火星网点");
        Ui.type(create, R.id.new_package_count_et, "0");
        create.findViewById(R.id.new_package_confirm_btn).performClick();
        toast("请输入货箱数量");
        Ui.type(create, R.id.new_package_count_et, "1");
        create.findViewById(R.id.new_package_confirm_btn).performClick();
        toast("下车网点不存在");
        // None of the three refusals adds a box, so the table keeps its six.
        assertEquals(6, stub.server().state().table("goodsBoxes").size());
    }

    @Test
    public void loadingMoreAddsTheNextPageAndAReloadStartsAgainFromTheFirst() {
        List<Map<String, Object>> boxes = stub.server().state().table("goodsBoxes");
        // 25 copies of the table's first box (ids p0 to p24, numbers HX90 to HX924) make 31 boxes:
        // 20 on the first page and 11 more after one load-more.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> box = new LinkedHashMap<>(boxes.get(0));
            box.put("packageId", "p" + i);
            box.put("packageNo", "HX9" + i);
            boxes.add(box);
        }
        TransferGoodsBoxListActivity list = openList("admin");
        assertEquals(20, rows(list));
        BGARefreshLayout refresh = list.findViewById(R.id.goods_box_list_refreshLayout);
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows(list) == 31);
        refresh.beginLoadingMore();
        // A second load-more finds nothing more and shows a toast.
        toast("没有更多数据了");

        ((RecyclerView) list.findViewById(R.id.goods_box_list_recycler)).scrollToPosition(30);
        // Deleting it reloads from the first page, giving 20 rows rather than 30.
        row(list, "HX924").findViewById(R.id.item_goodbox_delete_btn).performClick();
        toast("删除成功");
        StubServerRule.await(() -> rows(list) == 20);
        // A destination search still fills a page of 20 but leaves out HX240501002, whose
        // destination is 重庆分公司.
        Ui.type(list, R.id.goods_box_discDeptName_autv, "成都分拨中心");
        list.findViewById(R.id.goods_box_search_iv).performClick();
        StubServerRule.await(() -> rows(list) == 20 && Ui.findText(list, "HX240501002") == null);
    }
}
