/*
 * Robolectric tests for the 转货签收 flow: the query screen, the result list with its selection count
 * and total, signing (including one exception sign), cancelling a sign, and printing. The query
 * helper opens the screen from the tile and waits for its three spinners to load. It then lets
 * each test fill the fields, confirms, and builds the list screen from the intent that was
 * started. The tests reuse tile, answer, choose and text from TransferManageTest. They assert on
 * the stub server's tables and, for printing, on the commands recorded in HPRTPrinterHelper.SENT.
 */
package com.prironor.main.moduletransfersettle;

import static com.prironor.host.Ui.row;
import static com.prironor.host.Ui.toast;
import static com.prironor.main.moduletransfersettle.TransferManageTest.answer;
import static com.prironor.main.moduletransfersettle.TransferManageTest.choose;
import static com.prironor.main.moduletransfersettle.TransferManageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.moduleprint.Printers;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduletransfersettle.ui.TransferSettleExceptionSignActivity;
import com.prironor.main.moduletransfersettle.ui.TransferSettleOrderActivity;
import com.prironor.main.moduletransfersettle.ui.TransferSettleOrderBarActivity;
import com.prironor.main.moduletransfersettle.ui.TransferSettleQueryActivity;
import com.prironor.stub.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

/** 转货签收: the query, the list with its selection and sums, signing (also with an exception), cancelling a sign, print. */
@RunWith(RobolectricTestRunner.class)
public class TransferSignTest {

    /**
     * As in TransferManageTest, each test instance gets a new rule holding the stub server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The sign list for the query the tile's screen builds once fill has set its fields. */
    private ActivityController<TransferSettleOrderActivity> query(Consumer<TransferSettleQueryActivity> fill) {
        Intent next = TransferManageTest.tile("转货签收");
        assertEquals("Z.01.17.02", next.getStringExtra("code"));
        TransferSettleQueryActivity query = Robolectric.buildActivity(TransferSettleQueryActivity.class, next).setup().get();
        // Each of the three spinners fills asynchronously. fill must not run earlier, or its
        // choose calls would select from an empty adapter.
        for (int id : new int[]{R.id.transferSettleSignQuery_carrier_spn, R.id.transferSettleSignQuery_signStatus_spn, R.id.transferSettleSignQuery_signType_spn}) {
            StubServerRule.await(() -> ((Spinner) query.findViewById(id)).getAdapter() != null);
        }
        fill.accept(query);
        // Laying out after fill lets any selections it made reach their listeners before confirm
        // reads them.
        Ui.layout(query);
        query.findViewById(R.id.transferSettleSignQuery_confirm_btn).performClick();
        // Confirming must finish the query screen and start the list screen.
        assertTrue(query.isFinishing());
        Intent list = shadowOf(query).getNextStartedActivity();
        ActivityController<TransferSettleOrderActivity> shown = Robolectric.buildActivity(TransferSettleOrderActivity.class, list).setup();
        // The count text stays empty until the first load answers, so a non-empty value marks the
        // list as loaded.
        StubServerRule.await(() -> !text(shown.get(), R.id.transferSettleOrder_queryCount_tv).isEmpty());
        StubServerRule.settle();
        return shown;
    }

    /** Clears the transfer dates (they start at today), as a long press does. */
    private static void anyTransferDate(TransferSettleQueryActivity query) {
        query.findViewById(R.id.transferSettleSignQuery_transferDateBgn_et).performLongClick();
        query.findViewById(R.id.transferSettleSignQuery_transferDateEnd_et).performLongClick();
    }

    private static List<String> orderNos(TransferSettleOrderActivity list) {
        Ui.layout(list);
        RecyclerView rows = list.findViewById(R.id.transferSettleOrder_transferSettleOrderItem_rv);
        List<String> out = new ArrayList<>();
        // Reads only the attached rows, in their on-screen order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), R.id.item_transfer_settle_order_orderNo_tv));
        }
        return out;
    }

    private Map<String, Object> find(String table, String key, String value) {
        return State.find(stub.server().state().table(table), key, value);
    }

    @Test
    public void queryByTransferDateAndStatusListsTheTransferredOrders() {
        TransferSettleOrderActivity list = query(q -> {
            Ui.type(q, R.id.transferSettleSignQuery_transferDateBgn_et, "2026-12-16");
            Ui.type(q, R.id.transferSettleSignQuery_transferDateEnd_et, "2026-12-16");
        }).get();
        // With both transfer-date fields set to the same day, two orders are listed. The signed
        // 26121700006 shows cancel-sign and hides sign, while the unsigned 26121700004 hides
        // cancel-sign.
        assertEquals(List.of("26121700004", "26121700006"), orderNos(list));
        View signed = row(list, "26121700006");
        assertEquals(View.VISIBLE, signed.findViewById(R.id.item_transfer_settle_order_unSign_btn).getVisibility());
        assertEquals(View.GONE, signed.findViewById(R.id.item_transfer_settle_order_sign_btn).getVisibility());
        assertEquals(View.GONE, row(list, "26121700004").findViewById(R.id.item_transfer_settle_order_unSign_btn).getVisibility());

        // With the dates cleared, sign-status position 1 and carrier position 2 must leave only
        // 26121700015.
        TransferSettleOrderActivity arrived = query(q -> {
            anyTransferDate(q);
            choose(q, R.id.transferSettleSignQuery_signStatus_spn, 1);
            choose(q, R.id.transferSettleSignQuery_carrier_spn, 2);
        }).get();
        assertEquals(List.of("26121700015"), orderNos(arrived));
    }

    @Test
    public void signingSendsEachOrderWithItsSignerOrItsException() {
        ActivityController<TransferSettleOrderActivity> shown = query(TransferSignTest::anyTransferDate);
        TransferSettleOrderActivity list = shown.get();
        // With no date limit the query finds 3 orders.
        assertEquals("3", text(list, R.id.transferSettleOrder_queryCount_tv));
        list.findViewById(R.id.transferSettleOrder_sign_btn).performClick();
        // Signing with nothing selected is refused with a toast.
        toast("请选择要签收的运单");
        row(list, "26121700004").findViewById(R.id.item_transfer_settle_order_select_cbx).performClick();
        row(list, "26121700015").findViewById(R.id.item_transfer_settle_order_select_cbx).performClick();
        assertEquals("2", text(list, R.id.transferSettleOrder_selectCount_tv));
        // Selecting two rows updates the count to 2 and the total to 65.0; the sign screen must
        // show the same total.
        assertEquals("65.0", text(list, R.id.transferSettleOrder_totalAmountYingShou_tv));
        list.findViewById(R.id.transferSettleOrder_sign_btn).performClick();
        // The rows travel parceled, as between screens on a device: a later reload of the list
        // then leaves the sign screen's copy alone.
        Intent sent = shadowOf(list).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position is rewound to 0 so the Intent is rebuilt from the start of the parcel.
        // The parcel is recycled once the screen has been built.
        parcel.setDataPosition(0);
        TransferSettleOrderBarActivity bar = Robolectric.buildActivity(TransferSettleOrderBarActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        assertEquals("65.0", text(bar, R.id.transfer_settle_orderBar_totalAmount_tv));

        // Opens the exception-sign screen for 26121700015, waits for its type spinner, then sends
        // back a quantity of 1 and a remark.
        row(bar, "26121700015").findViewById(R.id.item_sign_exceptionSign_btn).performClick();
        TransferSettleExceptionSignActivity exception = Robolectric.buildActivity(TransferSettleExceptionSignActivity.class,
                shadowOf(bar).peekNextStartedActivityForResult().intent).setup().get();
        StubServerRule.await(() -> ((Spinner) exception.findViewById(R.id.sign_exception_type_spn)).getAdapter() != null);
        Ui.layout(exception);
        Ui.type(exception, R.id.sign_exception_order_count_edit, "1");
        Ui.type(exception, R.id.sign_exception_remark_edit, "箱角破");
        exception.findViewById(R.id.sign_exception_btn).performClick();
        answer(bar, exception);
        // Signer, ID number and remark apply to the order that is signed normally.
        Ui.type(bar, R.id.transfer_settle_orderBar_signin_person_tv, "李收");
        Ui.type(bar, R.id.transfer_settle_orderBar_signin_idCard_tv, "510100199001010011");
        Ui.type(bar, R.id.transfer_settle_orderBar_signin_remark_tv, "放门卫");
        bar.findViewById(R.id.transfer_settle_orderBar_signin_btn).performClick();
        toast("签收成功");
        assertTrue(bar.isFinishing());

        Map<String, Object> normal = find("transferSignins", "orderId", "5004");
        // Order 5004 is stored with signinType "1" and the signer's name in the signinPic field.
        // Order 5015 is stored with signinType "2", errorType "13501", errorQty "1" and the
        // exception remark, and its order status becomes "10809".
        assertEquals(List.of("1", "李收", "510100199001010011", "放门卫"), List.of(normal.get("signinType"), normal.get("signinPic"),
                normal.get("signinIdcard"), normal.get("signinRemark")));
        Map<String, Object> error = find("transferSignins", "orderId", "5015");
        assertEquals(List.of("2", "13501", "1", "箱角破"), List.of(error.get("signinType"), error.get("errorType"),
                error.get("errorQty"), error.get("signinRemark")));
        assertEquals("10809", find("orders", "orderId", "5015").get("orderStatus"));
        // Running the list through stop and restart back to resume makes it reload. 26121700015
        // then shows cancel-sign, and the selection count is back to 0.
        shown.pause().stop().restart().start().resume();
        StubServerRule.await(() -> row(list, "26121700015").findViewById(R.id.item_transfer_settle_order_unSign_btn).getVisibility() == View.VISIBLE);
        assertEquals("0", text(list, R.id.transferSettleOrder_selectCount_tv));
    }

    @Test
    public void cancellingASignReopensTheOrderAndPrintNeedsAPrinter() {
        // Empty printer addresses, with Bluetooth on and Wi-Fi off, make the print tap stop at a
        // toast asking for an address.
        PrintConfig.ADDRESS_ORDER = PrintConfig.ADDRESS_LABEL = "";
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.IS_BLUE_ENABLE = true;
        TransferSettleOrderActivity list = query(TransferSignTest::anyTransferDate).get();
        row(list, "26121700006").findViewById(R.id.item_transfer_settle_order_print_btn).performClick();
        toast("请设置打印机地址");
        row(list, "26121700006").findViewById(R.id.item_transfer_settle_order_unSign_btn).performClick();
        toast("取消签收成功");
        // Cancelling the sign sets order 5006's status to "10808" and deletes its transferSignins
        // row. Its row then shows the sign button again.
        assertEquals("10808", find("orders", "orderId", "5006").get("orderStatus"));
        assertNull(find("transferSignins", "orderId", "5006"));
        StubServerRule.await(() -> row(list, "26121700006").findViewById(R.id.item_transfer_settle_order_sign_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reprintSendsTheSignedWaybillWithItsBarcodeToTheHmPrinter() {
        // Sets up, through Printers, the order printer at ORDER_MAC paired under the name HM-A300.
        // Resetting at the end keeps other tests from inheriting this setup.
        Printers.reset();
        Printers.pair(Printers.ORDER_MAC, "HM-A300");
        Printers.choose(false, Printers.ORDER_MAC, Printers.ORDER_MAC);
        TransferSettleOrderActivity list = query(TransferSignTest::anyTransferDate).get();
        row(list, "26121700004").findViewById(R.id.item_transfer_settle_order_print_btn).performClick();
        // The print counts as done once the stub holds a printRecords row for 5004; only then is
        // SENT read.
        StubServerRule.await(() -> find("printRecords", "printRefId", "5004") != null);
        Map<String, Object> order = find("orders", "orderId", "5004");
        String sent;
        // SENT is joined under its own lock, so the list cannot change while it is being read.
        synchronized (HPRTPrinterHelper.SENT) {
            sent = String.join("\n", HPRTPrinterHelper.SENT);
        }
        // Joining with "\n" means each checked command must be followed by another one. The checks
        // look for the waybill number line, the Code 128 barcode command, and the consignee and
        // item description taken from the stub order.
        assertTrue(sent.contains(" 26121700004\n") && sent.contains("BARCODE 128 2 1 60 34 100 26121700004\n"));
        assertTrue(sent.contains(" " + order.get("consignee") + "\n") && sent.contains(" " + order.get("itemDesc") + "\n"));
        Printers.reset();
    }
}
