/*
 * Tests the report tab end to end on Robolectric against the stub server. Each test logs in as
 * admin, opens the analysis tab, taps a report entry and gets its ReportActivity through Ui.next.
 * query() drives the report's filter dialog and returns the SmartTable's data once the server has
 * answered. Expected results are checked against, or set up by, editing the stub server's state
 * tables directly between UI steps.
 */
package com.prironor.main.modulereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.modulereport.activity.ReportDetailsActivity;
import com.prironor.view.form.core.SmartTable;
import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.table.TableData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Each test has its own StubServerRule; the tests read and edit its tables through
     * stub.server().state().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Each entry of the report tab with the title of its first column. */
    private static final String[][] REPORTS = {{"收货统计", "开票部门"}, {"到货统计", "当前部门"}, {"发货库存", "运单号"},
            {"到货库存", "运单号"}, {"提货统计", "到达部门"}, {"到货库存统计", "当前部门"}, {"开票信息统计", "到达部门"},
            {"滞留票据", "运单号"}, {"始发货统计", "到达部门"}, {"应回款统计", "网点名称"}, {"发车统计", "车次号"},
            {"线路利润分成", "分成部门"}, {"仲裁管理", "运单号"}, {"运单回访", "运单号"}};

    @Test
    public void everyReportOfTheTabShowsTheServersRowsAfterItsQuery() {
        // The menu is opened once and each entry is then opened from it in turn, with the same
        // range for every report; the entry name is the assertion message, so a failure names the
        // report.
        MainMenuActivity menu = reportTab();
        for (String[] report : REPORTS) {
            ReportActivity screen = open(menu, report[0]);
            TableData<?> table = query(screen, "2025-03-01", "2025-03-31");
            assertTrue(report[0], table.getT().size() > 0);
            assertEquals(report[0], report[1], table.getColumns().get(0).getColumnName());
        }
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsAgain() {
        ReportActivity screen = open(reportTab(), "滞留票据");
        // Twenty rows is the first page for the retained report.
        assertEquals(20, query(screen, "2025-03-01", "2025-03-31").getT().size());
        SmartRefreshLayout refresh = screen.findViewById(R.id.report_activity_report_refreshLayout);
        assertTrue(refresh.autoLoadMore());
        // Load more brings 21 rows in total, so one more row came after the 20 of the first page.
        StubServerRule.await(() -> table(screen).getT().size() == 21);
        // One waybill gets signed: it leaves the retained list at the next refresh.
        stub.server().state().table("orderTimes").get(0).put("signTime", 1740880800000L);
        // After one of the 21 waybills is signed, a refresh must start again at the first page: 21
        // - 1 = 20 rows, which is also the page size.
        assertTrue(refresh.autoRefresh());
        StubServerRule.await(() -> table(screen).getT().size() == 20);
        // With every remaining row on that one page, the test expects autoLoadMore to report
        // false.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aQueryThatFindsNothingLeavesNoTable() {
        ReportActivity screen = open(reportTab(), "收货统计");
        assertTrue(query(screen, "2025-03-01", "2025-03-31").getT().size() > 0);
        ShadowToast.reset();
        // A range with no waybills must end in the no-data toast and an empty table rather than
        // keep the earlier rows.
        query(screen, "2020-01-01", "2020-01-02");
        StubServerRule.await(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, table(screen).getT().size());

        // Every waybill of the month is a normal one: none is a receipt waybill.
        StubServerRule.await(() -> {
            // The option icon is clicked again on each try until the dialog that carries the
            // order-type spinner is the latest one.
            screen.findViewById(R.id.toolbar_optionIv).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.report_dialog_order_type_sp) != null;
        });
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.report_dialog_order_type_sp)).setSelection(2);
        query(screen, "2025-03-01", "2025-03-31");
        StubServerRule.await(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, table(screen).getT().size());
    }

    @Test
    public void aFirstColumnCellOpensTheDetailsOfItsRow() {
        ReportActivity screen = open(reportTab(), "收货统计");
        TableData<?> table = query(screen, "2025-03-01", "2025-03-31");
        Column first = table.getColumns().get(0);
        SmartTable smartTable = screen.findViewById(R.id.report_activity_report_table);
        // The table is sorted by its first column before index 1 is read, so the chosen cell does
        // not depend on the server's row order.
        smartTable.setSortColumn(first, true);
        String dept = String.valueOf(first.getDatas().get(1));
        // The column's click listener is called directly with the cell's text, value and row index
        // rather than by tapping a drawn cell.
        first.getOnColumnItemClickListener().onClick(first, dept, first.getDatas().get(1), 1);
        ReportDetailsActivity details = Ui.next(ReportDetailsActivity.class);
        StubServerRule.await(() -> detailTable(details) != null);
        List<?> rows = detailTable(details).getT();
        // Counts the department's orders that also have an orderTimes row with the same orderNo;
        // for example, three orders of the department, two with times, expect two detail rows.
        long expected = stub.server().state().table("orders").stream().filter(o -> dept.equals(o.get("billDeptName"))
                && stub.server().state().table("orderTimes").stream().anyMatch(t -> t.get("orderNo").equals(o.get("orderNo")))).count();
        assertEquals(expected, rows.size());
        for (Object row : rows) {
            // Every detail row is a map keyed by column title, and each must belong to the chosen
            // department.
            assertEquals(dept, ((Map<?, ?>) row).get("开票部门"));
        }
    }

    @Test
    public void aReportWithoutColumnsRefusesTheQueryDialog() {
        // Removes every column definition of that module before the screen opens, so its titles
        // cannot load.
        stub.server().state().table("reportColumns").removeIf(c -> "订单收入统计".equals(c.get("module")));
        ReportActivity screen = open(reportTab(), "收货统计");
        StubServerRule.await(() -> true);
        // The dialog shown before the click is kept, so the identity check afterwards proves that
        // no new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.toolbar_optionIv).performClick();
        StubServerRule.await(() -> "表头初始化失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void aNewQueryAfterLoadMoreStartsAgainAtTheFirstPage() {
        ReportActivity screen = open(reportTab(), "滞留票据");
        query(screen, "2025-03-01", "2025-03-31");
        ((SmartRefreshLayout) screen.findViewById(R.id.report_activity_report_refreshLayout)).autoLoadMore();
        StubServerRule.await(() -> table(screen).getT().size() == 21);
        // A fresh query after the 21 rows from load more gives 20 again, the first page rather
        // than 21 or 41.
        assertEquals(20, query(screen, "2025-03-01", "2025-03-31").getT().size());
    }

    @Test
    public void aReportWithoutDetailsOpensNothingFromItsFirstColumn() {
        ReportActivity screen = open(reportTab(), "发货库存");
        Column first = query(screen, "2025-03-01", "2025-03-31").getColumns().get(0);
        // The click on a row of this report must start no activity, so no intent is queued on the
        // application.
        first.getOnColumnItemClickListener().onClick(first, "", first.getDatas().get(0), 0);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private MainMenuActivity reportTab() {
        MainMenuActivity menu = Ui.mainMenu("admin");
        // Qualified with modulemain's R because the unqualified R here resolves to this package's
        // own R.
        Ui.tab(menu, com.prironor.main.modulemain.R.id.main_navigation_anaysis);
        return menu;
    }

    private static ReportActivity open(MainMenuActivity menu, String type) {
        ((View) Ui.findText(menu, type).getParent()).performClick();
        return Ui.next(ReportActivity.class);
    }

    /** Opens the filter once the titles are in, sets the date range, queries and waits for the answer. */
    private static TableData<?> query(ReportActivity screen, String from, String to) {
        // A one-slot array lets the polling lambda hand the dialog it found back out.
        Dialog[] dialog = new Dialog[1];
        // The option icon is clicked on each try until a dialog is showing, since the filter can
        // only open once the column titles are in.
        StubServerRule.await(() -> {
            screen.findViewById(R.id.toolbar_optionIv).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            return dialog[0] != null && dialog[0].isShowing();
        });
        // The reports use different filter dialogs, so each bound is written to every known date
        // field and type() skips the ones this dialog lacks.
        for (int id : new int[]{R.id.report_dialog_orderDateBgn_et, R.id.report_dialog_orderDateBgn_et2, R.id.report_fcDialog_startDate_et}) {
            type(dialog[0], id, from);
        }
        for (int id : new int[]{R.id.report_dialog_orderDateEnd_et, R.id.report_dialog_orderDateEnd_et2, R.id.report_fcDialog_endDate_et}) {
            type(dialog[0], id, to);
        }
        // Past the app's 500 ms repeat guard.
        ViewUtil.isFastClick();
        // Moving the main looper's clock on by 1 s, twice the 500 ms, puts the query click outside
        // the guard's window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the reference is kept: a changed table is told apart from the old one by identity,
        // and the toasts are cleared so only one caused by this query counts.
        TableData<?> before = table(screen);
        ShadowToast.reset();
        // Some dialogs have report_fcDialog_query_bt instead of this button, and then the fallback
        // is clicked.
        View button = dialog[0].findViewById(R.id.report_dialog_query_bt);
        (button != null ? button : dialog[0].findViewById(R.id.report_fcDialog_query_bt)).performClick();
        // The answer is either new table data or a toast such as the no-data one, and either one
        // ends the wait.
        StubServerRule.await(() -> table(screen) != before || ShadowToast.getTextOfLatestToast() != null);
        return table(screen);
    }

    private static void type(Dialog dialog, int id, String text) {
        EditText field = dialog.findViewById(id);
        // Absent fields are skipped, which lets one call list work for every dialog layout.
        if (field != null) {
            field.setText(text);
        }
    }

    private static TableData<?> table(ReportActivity screen) {
        return ((SmartTable<?>) screen.findViewById(R.id.report_activity_report_table)).getTableData();
    }

    private static TableData<?> detailTable(ReportDetailsActivity screen) {
        // Null until the details screen has built its table, which is why the details test waits
        // for it.
        return ((SmartTable<?>) screen.findViewById(R.id.report_activity_report_details_table)).getTableData();
    }
}
