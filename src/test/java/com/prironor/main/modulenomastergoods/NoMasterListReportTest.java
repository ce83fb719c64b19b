/*
 * Covers the unowned-goods manager's three tabs and their paging, the row buttons each status and
 * permission set allows, and the report screen in its new and modify modes. Tests add or edit rows
 * of the stub's "unowners" table under the state object's lock, open screens through NoMasterUi,
 * and compare lists, toasts and stored rows. packs waits for the package spinner before any field
 * is set, because its choices come from the server. The table starts with six goods, and a new
 * report is read back as its last row.
 */
package com.prironor.main.modulenomastergoods;

import static com.prironor.main.modulenomastergoods.NoMasterUi.MY_CLAIMS;
import static com.prironor.main.modulenomastergoods.NoMasterUi.MY_REPORTS;
import static com.prironor.main.modulenomastergoods.NoMasterUi.TO_CLAIM;
import static com.prironor.main.modulenomastergoods.NoMasterUi.manager;
import static com.prironor.main.modulenomastergoods.NoMasterUi.numbers;
import static com.prironor.main.modulenomastergoods.NoMasterUi.row;
import static com.prironor.main.modulenomastergoods.NoMasterUi.showTab;
import static com.prironor.main.modulenomastergoods.NoMasterUi.tapForToast;
import static com.prironor.main.modulenomastergoods.NoMasterUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.Config;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterManagerActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterReportActivity;
import com.prironor.stub.server.State;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NoMasterListReportTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void close() {
        NoMasterUi.closeAll();
    }

    private List<Map<String, Object>> goods() {
        // The live table: rows added here are served, and a row read here later shows the server's
        // edits.
        return stub.server().state().table("unowners");
    }

    private static Spinner packs(NoMasterReportActivity screen) {
        Spinner packs = screen.findViewById(R.id.nomaster_no_master_report_pack_span);
        // The spinner has no adapter until the package types arrive. Layout and idling follow, so
        // its items exist before a caller selects one.
        StubServerRule.await(() -> packs.getAdapter() != null);
        Ui.layout(screen);
        NoMasterUi.idle();
        return packs;
    }

    @Test
    public void threeTabsListGoodsToClaimMyClaimsAndMyReportsPageByPage() {
        synchronized (stub.server().state()) {
            for (int i = 1; i <= 20; i++) {
                // Adds twenty copies of the second starting row, numbered WZ20240101 to
                // WZ20240120, with report times falling by i, so WZ20240120 is the oldest.
                Map<String, Object> more = new LinkedHashMap<>(goods().get(1));
                more.put("unownerId", String.valueOf(900 + i));
                more.put("unownerNo", "WZ20240" + (100 + i));
                more.put("reportTime", 1700000000000L - i);
                goods().add(more);
            }
        }
        NoMasterManagerActivity manager = manager("admin");
        assertEquals("无主货管理", text(manager, R.id.toolbar_titleTv));
        RecyclerView toClaim = showTab(manager, TO_CLAIM);
        // The first page holds 20 rows, led by five starting goods in this order; WZ20250305 is
        // not among them.
        assertEquals(20, toClaim.getAdapter().getItemCount());
        assertEquals(Arrays.asList("WZ20250301", "WZ20250302", "WZ20250303", "WZ20250304", "WZ20250306"),
                numbers(toClaim).subList(0, 5));
        ((BGARefreshLayout) toClaim.getParent()).beginLoadingMore();
        StubServerRule.await(() -> toClaim.getAdapter().getItemCount() == 25);
        assertEquals("WZ20240120", numbers(toClaim).get(24));
        ((BGARefreshLayout) toClaim.getParent()).beginLoadingMore();
        // The next load finds nothing: idling lets its toast show, and the count stays at 25.
        NoMasterUi.idle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(25, toClaim.getAdapter().getItemCount());

        RecyclerView mine = showTab(manager, MY_CLAIMS);
        assertEquals(Arrays.asList("WZ20250306", "WZ20250305", "WZ20250304"), numbers(mine));
        assertEquals(Arrays.asList("WZ20250301", "WZ20250305"), numbers(showTab(manager, MY_REPORTS)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowButtonsFollowTheStatusAndThePermissions() {
        NoMasterManagerActivity manager = manager("admin");
        assertEquals(View.VISIBLE, manager.findViewById(R.id.nomaster_no_master_report_btn).getVisibility());
        View reported = row(manager, TO_CLAIM, "WZ20250301"), claiming = row(manager, TO_CLAIM, "WZ20250303");
        // Goods with no claim offer claim and not look; goods with a claim under way offer the
        // reverse.
        assertTrue(reported.findViewById(R.id.nomaster_no_master_claimed_btn).isShown());
        assertFalse(reported.findViewById(R.id.nomaster_no_master_look_btn).isShown());
        assertFalse(claiming.findViewById(R.id.nomaster_no_master_claimed_btn).isShown());
        assertTrue(claiming.findViewById(R.id.nomaster_no_master_look_btn).isShown());
        View waiting = row(manager, MY_CLAIMS, "WZ20250304"), rejected = row(manager, MY_CLAIMS, "WZ20250305");
        // A pending claim can be revoked and a rejected one cannot; only the report of WZ20250301
        // can still be modified.
        assertTrue(waiting.findViewById(R.id.nomaster_no_master_revoke_claimed_btn).isShown());
        assertEquals("已驳回", ((TextView) rejected.findViewById(R.id.item_nomaster_status_tv)).getText().toString());
        assertFalse(rejected.findViewById(R.id.nomaster_no_master_revoke_claimed_btn).isShown());
        assertTrue(row(manager, MY_REPORTS, "WZ20250301").findViewById(R.id.nomaster_no_master_modify_report_btn).isShown());
        assertFalse(row(manager, MY_REPORTS, "WZ20250305").findViewById(R.id.nomaster_no_master_modify_report_btn).isShown());
        // Screens are closed before the clerk opens the manager.
        NoMasterUi.closeAll();

        // The menu alone: no report button, and no row buttons.
        synchronized (stub.server().state()) {
            ((List<Object>) stub.server().state().user("clerk").get("permissions")).add("Z.01.12");
        }
        NoMasterManagerActivity clerk = manager("clerk");
        assertEquals(View.GONE, clerk.findViewById(R.id.nomaster_no_master_report_btn).getVisibility());
        assertFalse(row(clerk, TO_CLAIM, "WZ20250301").findViewById(R.id.nomaster_no_master_claimed_btn).isShown());
        assertFalse(row(clerk, TO_CLAIM, "WZ20250303").findViewById(R.id.nomaster_no_master_look_btn).isShown());
    }

    @Test
    public void reportNewGoodsWithPhotosThenModifyTheReport() throws Exception {
        NoMasterManagerActivity manager = manager("admin");
        manager.findViewById(R.id.nomaster_no_master_report_btn).performClick();
        NoMasterReportActivity report = NoMasterUi.next(NoMasterReportActivity.class);
        assertEquals("无主货上报", text(report, R.id.toolbar_titleTv));
        Spinner packs = packs(report);
        // The four package types come from the server.
        assertEquals(4, packs.getAdapter().getCount());
        Ui.type(report, R.id.nomaster_no_master_report_name_edt, "红色塑料桶");
        Ui.type(report, R.id.nomaster_no_master_report_num_det, "3");
        Ui.type(report, R.id.nomaster_no_master_report_weight_edt, "6.5");
        Ui.type(report, R.id.nomaster_no_master_report_volume_edt, "0.2");
        Ui.type(report, R.id.nomaster_no_master_report_reason_edt, "月台角落发现");
        // Index 1 is stored below as itemPkg 46002 with value 木箱.
        packs.setSelection(1);
        NoMasterUi.addPhotos(report, "a.png", "b.png");
        // ids.get(1) is taken as the second upload, which relies on the files map keeping
        // insertion order.
        List<String> ids = new ArrayList<>(stub.server().state().files.keySet());
        // the first photo is deleted again: only the second is reported
        RecyclerView grid = report.findViewById(R.id.photo_gridView);
        // ll_del1 on the first cell deletes the first photo, so only the second photo's path is
        // sent.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del1).performClick();
        assertEquals("上报成功", tapForToast(report.findViewById(R.id.nomaster_no_master_report_btn)));
        assertTrue(report.isFinishing());
        Map<String, Object> added = goods().get(goods().size() - 1);
        // Status 18601 and the reporter name come from the server; the image URL is the download
        // path of the second upload.
        assertEquals(Arrays.asList("红色塑料桶", "3", "46002", "木箱", "6.5", "0.2", "月台角落发现", "18601", "管理员", "download/" + ids.get(1)),
                Arrays.asList(added.get("itemDesc"), added.get("itemQty"), added.get("itemPkg"), added.get("itemPkgValue"),
                        added.get("itemKgs"), added.get("itemCbm"), added.get("reportDesc"), added.get("unownerStatus"),
                        added.get("reportUserName"), added.get("reportImgUrl")));

        NoMasterUi.resume(manager);
        // The goods number was generated, so it is read from the stored row.
        row(manager, MY_REPORTS, (String) added.get("unownerNo")).findViewById(R.id.nomaster_no_master_modify_report_btn).performClick();
        NoMasterReportActivity modify = NoMasterUi.next(NoMasterReportActivity.class);
        assertEquals("无主货修改", text(modify, R.id.toolbar_titleTv));
        assertEquals("3", text(modify, R.id.nomaster_no_master_report_num_det));
        assertEquals("6.5", text(modify, R.id.nomaster_no_master_report_weight_edt));
        // Once its types load, the spinner is set back to the saved type.
        StubServerRule.await(() -> "木箱".equals(String.valueOf(packs(modify).getSelectedItem())));
        // The grid has one cell more than there are photos, so this asserts one photo.
        assertEquals(1, ((RecyclerView) modify.findViewById(R.id.photo_gridView)).getAdapter().getItemCount() - 1);
        // The photo on the server opens from its address.
        Ui.layout(modify);
        ((RecyclerView) modify.findViewById(R.id.photo_gridView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the photo starts an activity whose data is Config.baseIp plus the stored path.
        assertEquals(Config.baseIp + "download/" + ids.get(1), shadowOf(modify).getNextStartedActivity().getDataString());
        Ui.type(modify, R.id.nomaster_no_master_report_num_det, "4");
        assertEquals("修改成功", tapForToast(modify.findViewById(R.id.nomaster_no_master_report_btn)));
        assertTrue(modify.isFinishing());
        // added is the stub's row, edited in place, so it shows the new quantity while package and
        // photo stay as saved.
        assertEquals("4", added.get("itemQty"));
        assertEquals("46002", added.get("itemPkg"));
        assertEquals("download/" + ids.get(1), added.get("reportImgUrl"));
    }

    @Test
    public void aReportNeedsNameQuantityAndReasonAndCannotBeModifiedOnceClaimed() {
        // Logs in and opens the report screen straight from an intent with flag 1, skipping the
        // manager.
        Ui.login("admin", "123456");
        NoMasterReportActivity report = NoMasterUi.open(NoMasterReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoMasterReportActivity.class).putExtra("flag", "1"));
        packs(report);
        View submit = report.findViewById(R.id.nomaster_no_master_report_btn);
        // Checks come in order: name, then quantity, then reason.
        assertEquals("请输入货物名称", tapForToast(submit));
        Ui.type(report, R.id.nomaster_no_master_report_name_edt, "铁架");
        assertEquals("请输入件数", tapForToast(submit));
        Ui.type(report, R.id.nomaster_no_master_report_num_det, "1");
        assertEquals("请输入上报原因", tapForToast(submit));
        assertFalse(report.isFinishing());
        // Still the six starting goods: no refused report reached the table.
        assertEquals(6, goods().size());

        // My report, claimed by someone while I edit it: the server's refusal is shown.
        NoMasterManagerActivity manager = manager("admin");
        row(manager, MY_REPORTS, "WZ20250301").findViewById(R.id.nomaster_no_master_modify_report_btn).performClick();
        NoMasterReportActivity modify = NoMasterUi.next(NoMasterReportActivity.class);
        packs(modify);
        synchronized (stub.server().state()) {
            // Goods 301 get 18602, the value an application stores, after the modify screen has
            // loaded.
            State.find(goods(), "unownerId", "301").put("unownerStatus", "18602");
        }
        // The refusal names the goods number, the screen stays open, and the quantity remains 2.
        assertEquals("无主货WZ20250301已有人认领，不能修改", tapForToast(modify.findViewById(R.id.nomaster_no_master_report_btn)));
        assertFalse(modify.isFinishing());
        assertEquals("2", State.find(goods(), "unownerId", "301").get("itemQty"));
    }
}
