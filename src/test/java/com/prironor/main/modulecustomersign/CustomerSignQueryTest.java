/*
 * Checks the query screen that leads to the order list: its default choices, how the filters
 * narrow the result, and that an order number, typed, given by the hardware scanner or returned by
 * the camera scan screen, wins over the other filters. Expected counts that depend on fixture data
 * are derived from the server's orders table.
 */
package com.prironor.main.modulecustomersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.iscandemo.ScannerInerface;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignOrderActivity;
import com.prironor.main.modulecustomersign.ui.CustomerSignQueryActivity;

import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Finding the orders to sign: the query screen reached from the 客户签收 tile and what it asks for. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSignQueryTest {

    /**
     * Each test method gets its own rule instance.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void tileOpensTheQueryAndSearchListsTheArrivedOrders() {
        CustomerSignQueryActivity query = Sign.query("admin");
        assertNotNull(Ui.findText(query, "签收查询"));
        assertNotNull(Ui.findText(query, "目的网点到车"));
        assertNotNull(Ui.findText(query, "全部"));
        CustomerSignOrderActivity list = Sign.search(query);
        // Searching closes the query screen once the list is open.
        assertTrue(query.isFinishing());
        // The default search lists the orders at status 10808, so a signed order such as
        // CD240304001 is absent.
        assertEquals(String.valueOf(Sign.orders(stub, "10808").size()), Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        assertNotNull(Ui.findText(list, "CD240305001"));
        assertNull(Ui.findText(list, "CD240304001"));
    }

    @Test
    public void filtersNarrowTheList() {
        CustomerSignQueryActivity query = Sign.query("admin");
        Sign.choose(query, R.id.customerSignQuery_forTransfer_spn, "中转");
        int transfers = 0;
        for (Map<String, Object> order : Sign.orders(stub, "10808")) {
            // The transfer filter keeps orders whose forTransfer is "2".
            transfers += "2".equals(order.get("forTransfer")) ? 1 : 0;
        }
        assertEquals(String.valueOf(transfers), Sign.text(Sign.search(query), R.id.customerSignOrder_queryCount_tv));

        query = Sign.query("admin");
        Sign.choose(query, R.id.customerSignQuery_signStatus_spn, "客户签收");
        // A single character of the consignee together with the signed status still narrows the
        // list to one order.
        Ui.type(query, R.id.customerSignQuery_consignee_et, "郑");
        CustomerSignOrderActivity list = Sign.search(query);
        assertEquals("1", Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        assertNotNull(Ui.findText(list, "CD240304001"));

        query = Sign.query("admin");
        // The sending branch and the arrival date combine into one filter.
        Ui.type(query, R.id.customerSignQuery_billDeptName_autv, "成都分拨中心");
        Ui.type(query, R.id.customerSignQuery_arriveDate_et, "2024-03-06");
        list = Sign.search(query);
        assertEquals("1", Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        assertNotNull(Ui.findText(list, "CD240306002"));
    }

    @Test
    public void aNumberTypedOrScannedOverridesTheOtherFilters() {
        ShadowBuild.setModel("Android");
        CustomerSignQueryActivity query = Sign.query("admin");
        // Lets two seconds pass before each input, so that it is not taken for a repeat of the
        // previous one.
        Sign.later();
        new ScannerInerface(query).deliver("XLM0001");
        // An unknown barcode leaves the query untouched and shows a toast.
        StubServerRule.await(() -> "系统无法识别条码号".equals(ShadowToast.getTextOfLatestToast()));
        Sign.later();
        new ScannerInerface(query).deliver("CD240305003");
        // A known order number from the scanner fills the order number field.
        StubServerRule.await(() -> "CD240305003".equals(Sign.text(query, R.id.customerSignQuery_orderNo_et)));
        Sign.later();
        query.findViewById(R.id.customerSignQuery_scan_iv).performClick();
        Intent scan = shadowOf(query).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The camera scan screen answers with the number under the extra SCAN_RESULT_DATA, which
        // replaces the number scanned before.
        shadowOf(query).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "CD240304001"));
        Ui.type(query, R.id.customerSignQuery_consignee_et, "刘洋");
        CustomerSignOrderActivity list = Sign.search(query);
        // The default status would exclude this signed order and the typed consignee belongs to
        // other orders, yet the number alone yields one signed row.
        assertEquals("1", Sign.text(list, R.id.customerSignOrder_queryCount_tv));
        assertNotNull(Ui.findText(list, "客户签收"));
    }
}
