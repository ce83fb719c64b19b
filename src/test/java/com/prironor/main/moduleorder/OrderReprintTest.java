/*
 * Robolectric tests of reprinting labels for waybill 26121700003, which has 5 pieces. The reprint
 * screen is reached from the waybill's row in the list. Labels are chosen by barcode suffix, by
 * select-all then unchecking one, or by a piece range. The printed lines collected by
 * `TSCActivity.lines()` show which barcodes were sent to the printer.
 */
package com.prironor.main.moduleorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.tscdll.TSCActivity;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.moduleorder.ui.OrderListActivity;
import com.prironor.main.moduleorder.ui.OrderQueryActivity;
import com.prironor.main.moduleorder.ui.activity.OrderReprintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderReprintTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The reprint screen from the list row of waybill 26121700003 (5 pieces). */
    private OrderReprintActivity reprint() {
        OrderQueryActivity query = OrderUi.open(OrderUi.tile(OrderUi.home("clerk"), "运单管理"));
        Ui.type(query, R.id.order_orderNo_et, "26121700003");
        OrderUi.tap(query, R.id.order_search_btn);
        OrderListActivity list = OrderUi.open(OrderUi.next());
        StubServerRule.await(() -> OrderUi.count(list, R.id.order_recycle_view) == 1);
        Ui.tap(OrderUi.row(list, R.id.order_recycle_view, 0).findViewById(R.id.order_item_order_list_reprint_btn));
        return OrderUi.open(OrderUi.next());
    }

    /**
     * Reads the barcode text shown in the reprint list's row at this position.
     */
    private String barcode(OrderReprintActivity reprint, int position) {
        return ((TextView) OrderUi.row(reprint, R.id.order_reprint_orderBarNo_rcv, position)
                .findViewById(R.id.item_order_reprint_orderBarNo_tv)).getText().toString();
    }

    @Test
    public void aBarcodeFoundByItsLastDigitsIsChosenAndItsLabelPrinted() {
        OrderUi.usePrinter();
        OrderReprintActivity reprint = reprint();
        // One barcode row per piece, so 5 rows.
        assertEquals(5, OrderUi.count(reprint, R.id.order_reprint_orderBarNo_rcv));
        // Typing "004" filters the rows down to the barcode ending in those digits. Each barcode
        // is the waybill number followed by a three-digit piece number, so 26121700003 + 004 gives
        // 26121700003004.
        Ui.type(reprint, R.id.order_reprint_orderNo_et, "004");
        assertEquals("26121700003004", barcode(reprint, 0));
        Ui.tap(OrderUi.row(reprint, R.id.order_reprint_orderBarNo_rcv, 0).findViewById(R.id.item_order_reprint_select_cbx));
        OrderUi.tap(reprint, R.id.order_reprint_confirm_btn);
        OrderUi.awaitPrinted("26121700003004");
        // Only the checked barcode is printed, so piece 001's barcode appears in no printed line.
        assertTrue(TSCActivity.lines().stream().noneMatch(line -> line.contains("26121700003001")));
    }

    @Test
    public void uncheckingOneBarcodeAfterSelectAllKeepsTheOthersChosen() {
        OrderUi.usePrinter();
        OrderReprintActivity reprint = reprint();
        // Select-all checks all 5 rows. Unchecking row 0 then leaves pieces 002 to 005 to print,
        // without 001.
        Ui.tap(reprint.findViewById(R.id.order_reprint_select_cbx));
        Ui.tap(OrderUi.row(reprint, R.id.order_reprint_orderBarNo_rcv, 0).findViewById(R.id.item_order_reprint_select_cbx));
        OrderUi.tap(reprint, R.id.order_reprint_confirm_btn);
        OrderUi.awaitPrinted("26121700003005");
        assertTrue(TSCActivity.lines().stream().anyMatch(line -> line.contains("26121700003002")));
        assertTrue(TSCActivity.lines().stream().noneMatch(line -> line.contains("26121700003001")));
    }

    @Test
    public void aLabelRangeMustRunForwardsWithinThePieces() {
        OrderUi.usePrinter();
        OrderReprintActivity reprint = reprint();
        // A start of 3 after an end of 2 is refused. The end is then raised to 6, past the 5
        // pieces, and is refused too. Neither attempt prints anything.
        Ui.type(reprint, R.id.order_reprint_lable_start_et, "3");
        Ui.type(reprint, R.id.order_reprint_lable_end_et, "2");
        OrderUi.tap(reprint, R.id.order_reprint_confirm_btn);
        OrderUi.awaitToast("开始件数不能大于结束件数");
        Ui.type(reprint, R.id.order_reprint_lable_end_et, "6");
        OrderUi.tap(reprint, R.id.order_reprint_confirm_btn);
        OrderUi.awaitToast("结束件数不能大于运单总件数");
        assertTrue(TSCActivity.lines().isEmpty());

        // The range 3 to 4 prints pieces 003 and 004 only, so piece 002's barcode is absent from
        // the printed lines.
        Ui.type(reprint, R.id.order_reprint_lable_end_et, "4");
        OrderUi.tap(reprint, R.id.order_reprint_confirm_btn);
        OrderUi.awaitPrinted("26121700003004");
        assertTrue(TSCActivity.lines().stream().anyMatch(line -> line.contains("26121700003003")));
        assertTrue(TSCActivity.lines().stream().noneMatch(line -> line.contains("26121700003002")));
    }
}
