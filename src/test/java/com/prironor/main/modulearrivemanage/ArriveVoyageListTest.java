/*
 * Robolectric tests of the arrival voyage list, run against a stub server. Each test opens the
 * list and drives its department and status search, scanner input, paging and row buttons. It then
 * checks the rows and toasts shown and the voyage rows the stub server holds. Between steps, tests
 * edit rows in the stub's voyages table directly, so only a later search or a reopened list shows
 * the change. The next started activity is read to check which screen a row tap or a scan opens.
 */
package com.prironor.main.modulearrivemanage;

import static com.prironor.host.Ui.noDialog;
import static com.prironor.host.Ui.scan;
import static com.prironor.host.Ui.tap;
import static com.prironor.main.modulearrivemanage.Arrive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.ui.ArriveSignActivity;
import com.prironor.main.modulearrivemanage.ui.ArriveVoyageListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class ArriveVoyageListTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs before each test, so every activity built in this class sees Build.BRAND as this value.
     */
    @Before
    public void scanner() {
        ShadowBuild.setBrand("JN");
    }

    /**
     * The text is set and the spinner moved before the tap, so the search reads both values. The
     * wait on noDialog keeps the assertions that follow from seeing rows of the previous query.
     */
    private static void search(ArriveVoyageListActivity list, String from, int status) {
        ((AutoCompleteTextView) list.findViewById(R.id.arriveVoyageList_loadDeptName_autv)).setText(from);
        ((Spinner) list.findViewById(R.id.arriveVoyageList_voyageStatusValue_spn)).setSelection(status);
        tap(list.findViewById(R.id.arriveVoyageList_search_iv));
        StubServerRule.await(Ui::noDialog);
    }

    /**
     * The voyage bean travels as a serializable extra keyed by the bean's class name. The
     * assertion first ties it to the sign screen, so a scan or tap that opens anything else fails
     * here.
     */
    private static ArriveVoyageBean opened() {
        Intent next = awaitNext();
        assertEquals(ArriveSignActivity.class.getName(), next.getComponent().getClassName());
        return (ArriveVoyageBean) next.getSerializableExtra(ArriveVoyageBean.class.getName());
    }

    @Test
    public void listShowsVoyagesBoundHereByLoadDepartmentAndStatusAndScansFindThem() {
        ArriveVoyageListActivity list = openList().get();
        // The first page already leaves 川A12345 out, so the initial query filters before any
        // search is made.
        assertNotNull(Ui.findText(list, "渝B34567"));
        assertNull(Ui.findText(list, "川A12345"));
        // Each filter narrows the rows on its own. 重庆 keeps 渝B34567 and drops 川A56789, while
        // status position 3 with no department does the reverse.
        search(list, "重庆", 0);
        assertNotNull(Ui.findText(list, "渝B34567"));
        assertNull(Ui.findText(list, "川A56789"));
        search(list, "", 3);
        assertNotNull(Ui.findText(list, "川A56789"));
        assertNull(Ui.findText(list, "渝B34567"));

        // Scans are made with both filters reset. The first barcode is refused with a toast naming
        // another page, while TN303 and SNT1005 each open the sign screen, for voyages 1007 and
        // 1005.
        search(list, "", 0);
        scan("25030100008001");
        assertEquals("请到[到货入库]页面扫描配载", ShadowToast.getTextOfLatestToast());
        scan("TN303");
        assertEquals("1007", opened().getVoyageId());
        scan("SNT1005");
        assertEquals("1005", opened().getVoyageId());
    }

    @Test
    public void listPagesTwentyAtATimeAndANewSearchStartsAgain() {
        // The table list is mutated in place, so the copies exist before the list opens.
        List<Map<String, Object>> voyages = stub.server().state().table("voyages");
        for (int i = 0; i < 25; i++) {
            // Each copy of voyage 1005 keeps every field but its id ("50" to "524"), so all of
            // them pass the same filters as 1005.
            Map<String, Object> v = new LinkedHashMap<>(Arrive.row(stub, "voyages", "voyageId", "1005"));
            v.put("voyageId", "5" + i);
            voyages.add(v);
        }
        ArriveVoyageListActivity list = openList().get();
        BGARefreshLayout refresh = list.findViewById(R.id.arriveVoyageList_voyageList_refreshLayout);
        RecyclerView rows = list.findViewById(R.id.arriveVoyageList_voyageList_rv);
        // 20 rows per page. One load-more reaches 27, that is the 25 copies plus two other rows
        // matching the same query.
        assertEquals(20, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        StubServerRule.await(() -> rows.getAdapter().getItemCount() == 27 && noDialog());
        // With nothing left, a second load-more shows a toast and leaves the count at 27.
        refresh.beginLoadingMore();
        StubServerRule.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // A new search drops the loaded pages and shows a fresh first page of 20 rather than 27.
        search(list, "成都", 0);
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsVoyageForSigningUnlessUnloadingIsFinished() {
        ArriveVoyageListActivity list = openList().get();
        // The tap goes to the row's root layout. 川A56789's row opens the sign screen with voyage
        // CC1005.
        tap(row(Ui.findText(list, "川A56789"), R.id.item_arrive_voyage_list_root_ll));
        assertEquals("CC1005", opened().getVoyageNo());
        // The status is changed only in the stub, so the list sees it after the next search
        // (status position 5).
        Arrive.row(stub, "voyages", "voyageId", "1007").put("voyageStatus", "11405");
        search(list, "", 5);
        tap(row(Ui.findText(list, "渝B34567"), R.id.item_arrive_voyage_list_root_ll));
        assertEquals("该车次已卸货完成", ShadowToast.getTextOfLatestToast());
        // opened() already consumed the earlier start, so null here means the refused tap started
        // nothing.
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmingArrivalAndUnsealingChangeTheVoyageOnTheServerAndInTheList() {
        ArriveVoyageListActivity list = openList().get();
        View arrived = row(Ui.findText(list, "渝B34567"), R.id.item_arrive_voyage_list_root_ll);
        // 渝B34567's row offers neither the confirm nor the unseal button.
        assertFalse(arrived.findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn).isShown());
        assertFalse(arrived.findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn).isShown());

        // Unsealing 1005 stores sealStatus 11502 in the stub. The row is fetched again after each
        // change instead of reusing the old view, and the refetched row hides the unseal button.
        tap(row(Ui.findText(list, "川A56789"), R.id.item_arrive_voyage_list_root_ll).findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn));
        StubServerRule.await(() -> "解封成功".equals(ShadowToast.getTextOfLatestToast()) && noDialog());
        assertEquals("11502", Arrive.row(stub, "voyages", "voyageId", "1005").get("sealStatus"));
        View onWay = row(Ui.findText(list, "川A56789"), R.id.item_arrive_voyage_list_root_ll);
        assertFalse(onWay.findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn).isShown());

        // Confirming arrival stores voyageStatus 11404 and updates the row's status text. The
        // confirm button is then hidden.
        tap(onWay.findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn));
        StubServerRule.await(() -> "到车确认成功".equals(ShadowToast.getTextOfLatestToast()) && noDialog());
        assertEquals("11404", Arrive.row(stub, "voyages", "voyageId", "1005").get("voyageStatus"));
        View now = row(Ui.findText(list, "川A56789"), R.id.item_arrive_voyage_list_root_ll);
        assertEquals("车次到车", text(now, R.id.item_arrive_voyage_list_voyageStatus_tv));
        assertFalse(now.findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn).isShown());
    }

    @Test
    public void rowButtonsNeedTheirPermissionAndAServerRefusalIsShown() {
        ArriveVoyageListActivity list = openList().get();
        // The status is set after the list has loaded, so the row still offers confirm. The server
        // then refuses it with a toast that names the voyage number.
        Arrive.row(stub, "voyages", "voyageId", "1005").put("voyageStatus", "11404");
        tap(row(Ui.findText(list, "川A56789"), R.id.item_arrive_voyage_list_root_ll).findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn));
        StubServerRule.await(() -> "车次不在途，不能确认到车：CC1005".equals(ShadowToast.getTextOfLatestToast()));

        // The status is restored so that, by status alone, both buttons would show. The
        // permissions list is edited in place, and a newly opened list then shows the row without
        // either button.
        Arrive.row(stub, "voyages", "voyageId", "1005").put("voyageStatus", "11403");
        List<?> permissions = (List<?>) Arrive.row(stub, "users", "loginCode", "admin").get("permissions");
        permissions.remove("Z.01.04.05");
        permissions.remove("Z.01.04.06");
        View onWay = row(Ui.findText(openList().get(), "川A56789"), R.id.item_arrive_voyage_list_root_ll);
        assertFalse(onWay.findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn).isShown());
        assertFalse(onWay.findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn).isShown());
        assertTrue(onWay.isShown());
    }
}
