/*
 * Prints waybills, stubs and labels for stub orders through PrintManager on each printer model,
 * then checks what reached the printer and the server's print records. Each test pairs a Bluetooth
 * device name or opens TCP listeners, and chooses the order and label printer addresses through
 * Printers. It then calls print, printOrders or printTransport and waits for the records table or
 * the sent text. Printer output is read from lists the printer libraries fill, joined under their
 * lock; the records come from the stub server's state. The last test walks the cases that stop a
 * print before anything is sent.
 */
package com.prironor.main.moduleprint;

import static com.prironor.main.moduleprint.Printers.LABEL_MAC;
import static com.prironor.main.moduleprint.Printers.ORDER_MAC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.google.zxing.BarcodeFormat;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.entity.bean.PrintBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

/** Printing waybills (PrintManager, as the reprint screen, customer signing and the web pages call it) on each printer model. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintWaybillTest {
    /**
     * The waybill number of order 9001. Its label barcodes are this number plus a three-digit
     * suffix, 001 to 003; order 9002's number ends in 002 instead of 001.
     */
    private static final String NO = "CD240301001";

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void login() {
        // Runs before each test: Printers is reset, admin logs in, and the test starts only once
        // templates of types 1 and 4 are stored.
        Printers.reset();
        Ui.login("admin", "123456");
        TemplatePrintAccess templates = new TemplatePrintAccess(X.app());
        StubServerRule.await(() -> templates.queryByTemplateType(1).size() > 0 && templates.queryByTemplateType(4).size() > 0);
    }

    /**
     * Sets the order id or ids and one flag for each of the four parts. The stub parameter shadows
     * the rule field of the same name inside this method.
     */
    private static PrintBean bean(String orderId, boolean customer, boolean stub, boolean delivery, boolean label) {
        PrintBean bean = new PrintBean();
        bean.setOrderId(orderId);
        bean.setPrintCustomer(customer);
        bean.setPrintSutb(stub);
        bean.setPrintDelivery(delivery);
        bean.setPrintLabel(label);
        return bean;
    }

    /** Prints on a Bluetooth printer of that name, used for orders and labels, and waits for the records. */
    private List<Map<String, Object>> printOn(String name, PrintBean bean, int records) {
        // The device name paired here selects the model code that prints, and the one address
        // serves both orders and labels.
        Printers.pair(ORDER_MAC, name);
        // false selects Bluetooth addresses; the wifi test passes true with IP addresses instead.
        Printers.choose(false, ORDER_MAC, ORDER_MAC);
        new PrintManager().print(bean);
        return records(records);
    }

    private List<Map<String, Object>> records(int count) {
        // The live table is returned, so later reads also see records that arrive after the wait.
        List<Map<String, Object>> records = stub.server().state().table("printRecords");
        // Waits for at least count records, not exactly count.
        StubServerRule.await(() -> records.size() >= count);
        return records;
    }

    private static String all(List<String> sent) {
        // Reads the list whole under its own lock, since a print can still be adding to it.
        synchronized (sent) {
            return String.join("\n", sent);
        }
    }

    @Test
    public void xt413PrintsTheWaybillAndTheChosenLabels() {
        PrintBean bean = bean("9001", true, false, false, true);
        // Only label 002 is chosen, so label 001 must not be sent.
        bean.setOrderBarNoList(Arrays.asList(NO + "002"));
        printOn("XT413-P", bean, 2);
        String sent = all(zpSDK.zpSDK.zpSDK_2.SENT);
        assertTrue(sent.contains(" " + NO + "\n") && sent.contains(" 李四\n"));
        assertTrue(sent.contains("BARCODE_CODE128 6.0 2 0 " + NO + "002"));
        assertFalse(sent.contains(NO + "001"));
    }

    @Test
    public void xt423PrintsCustomerCopyStubAndLabelsWithTheReprintMarkOnThePage() {
        PrintBean bean = bean("9001", true, true, false, true);
        bean.setReprint(true);
        // An end label of 2 prints labels 001 and 002, but not 003.
        bean.setEndLabel(2);
        printOn("XT423", bean, 2);
        String sent = all(zpSDK.zpSDK.zpBluetoothPrinter.SENT);
        assertTrue(sent.contains("drawBarCode 104 189 1 false 3 64 " + NO));
        assertTrue(sent.contains("收货人:李四 13922220001"));
        // 补打 marks the reprint on the page.
        assertTrue(sent.contains("drawText 464 261 2 0 0 false false 补打"));
        assertTrue(sent.contains(NO + "001") && sent.contains(NO + "002") && !sent.contains(NO + "003"));
    }

    @Test
    public void xt423DeliveryCopyAsksAtPickupOnlyForWhatIsStillDue() {
        printOn("XT423", bean("9001", false, false, true, false), 1);
        String sent = all(zpSDK.zpSDK.zpBluetoothPrinter.SENT);
        // The pickup line prints 0.0 for this order, not 205.
        assertTrue(sent.contains("提货应收:0.0") && !sent.contains("提货应收:205"));
    }

    @Test
    public void hmSendsOrdersAndLabelsToTheirOwnPrinters() {
        Printers.pair(ORDER_MAC, "HM-A300");
        Printers.pair(LABEL_MAC, "HM-A300L");
        Printers.choose(false, ORDER_MAC, LABEL_MAC);
        new PrintManager().print(bean("9001", true, false, true, true));
        records(2);
        // Two ports are opened in order: the order printer first, then the label printer.
        assertEquals(Arrays.asList("Bluetooth," + ORDER_MAC, "Bluetooth," + LABEL_MAC), HPRTPrinterHelper.PORTS);
        String sent = all(HPRTPrinterHelper.SENT);
        assertTrue(sent.contains("TEXT 8 0 110 385 李四") && sent.contains("TEXT 8 0 40 170 " + NO));
        assertTrue(sent.contains("TEXT 8 0 350 575 120.5kg") && sent.contains("LINE 795 80 795 1425 1"));
        assertTrue(sent.contains("BARCODE 128 2 1 60 35 350 " + NO + "003"));
    }

    @Test
    public void tscPrintsItsThreeSlipsAndTheTemplateLabels() {
        printOn("BT-SPP", bean("9001", true, true, false, true), 2);
        List<String> lines = com.example.tscdll.TSCActivity.lines();
        assertTrue(lines.contains("BARCODE 101,88,\"128\",60,2,0,4,1,\"" + NO + "\""));
        assertTrue(lines.stream().anyMatch(l -> l.endsWith(",\"收货人:李四\"")));
        // Among the label lines, one barcode carries label 003.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("BARCODE ") && l.endsWith("\"" + NO + "003\"")));
    }

    @Test
    public void hd100PrintsFromTheStoredTemplates() {
        printOn("HD100", bean("9001", true, false, false, true), 2);
        String sent = all(HPRTAndroidSDKTSPL.HPRTPrinterHelper.SENT);
        assertTrue(sent.contains(",\"运单号：" + NO + "\"") && sent.contains(",\"收货人：李四 13922220001\""));
        assertTrue(sent.contains(",\"128\",80,0,0,2,2,\"" + NO + "003\""));
    }

    @Test
    public void t801PrintsPicturesOfTheWaybillAndRecordsThem() throws Exception {
        List<Map<String, Object>> records = printOn("T801", bean("9001", true, true, false, false), 1);
        List<android.graphics.Bitmap> printed = com.iprt.android_print_sdk.BluetoothPrinter.BITMAPS;
        // Customer copy and stub are on and labels are off, and two pictures are sent.
        assertEquals(2, printed.size());
        assertEquals(NO, Printers.decode(printed.get(0), BarcodeFormat.CODE_128).getText());
        assertEquals("123456789", Printers.decode(printed.get(0), BarcodeFormat.QR_CODE).getText());
        // The record marks the stub part as printed.
        assertEquals("print", records.get(0).get("stubCouplet"));
    }

    @Test
    public void wifiPrintersGetTheCustomerCopyAndTheLabelsOverTcp() throws Exception {
        // Two listeners on loopback addresses take the order printer's and the label printer's
        // connections; try-with-resources closes both.
        try (Printers.Tcp order = new Printers.Tcp("127.0.0.1"); Printers.Tcp labels = new Printers.Tcp("127.0.0.2")) {
            // true selects wifi, with the addresses given as IPs.
            Printers.choose(true, "127.0.0.1", "127.0.0.2");
            new PrintManager().print(bean("9002", true, false, false, true));
            records(2);
            // Splitting on the consignee text gives three pieces only when it occurs twice, once
            // on each of order 9002's two labels.
            StubServerRule.await(() -> order.text().contains("PRINT 1,1") && labels.text().split("收货:王芳").length == 3);
            assertTrue(labels.text().contains("\"CD240301002001\"") && labels.text().contains("\"CD240301002002\""));
            assertTrue(labels.text().contains("收货:王芳 13922220002"));
            StubServerRule.await(() -> order.text().contains("\"CD240301002\"") && order.text().contains("收货:王芳 13922220002"));
            // The order printer gets the waybill with its freight, but no label barcode.
            assertTrue(order.text().contains("运费:") && !order.text().contains("CD240301002001"));
        }
    }

    @Test
    public void severalWaybillsAtOnceEachPrintTheirOwnData() {
        Printers.pair(ORDER_MAC, "XT423");
        Printers.choose(false, ORDER_MAC, ORDER_MAC);
        // Two order ids, comma-separated, are printed in one call.
        PrintBean bean = bean("9001,9002", false, false, true, false);
        new PrintManager().printOrders(bean);
        List<Map<String, Object>> records = records(2);
        String sent = all(zpSDK.zpSDK.zpBluetoothPrinter.SENT);
        assertTrue(sent.contains(NO) && sent.contains("收货人:李四 13922220001"));
        assertTrue(sent.contains("CD240301002") && sent.contains("收货人:王芳 13922220002"));
        records = new java.util.ArrayList<>(records);
        // The records arrive in either order, so they are sorted by order id before the check.
        records.sort(java.util.Comparator.comparing(r -> String.valueOf(r.get("printRefId"))));
        assertEquals(Arrays.asList("9001", NO, "9002", "CD240301002"), Arrays.asList(records.get(0).get("printRefId"),
                records.get(0).get("printRefNo"), records.get(1).get("printRefId"), records.get(1).get("printRefNo")));
    }

    @Test
    public void voyageListPrintsItsOrdersByWaybillNumber() {
        Printers.pair(ORDER_MAC, "XT413");
        Printers.choose(false, ORDER_MAC, ORDER_MAC);
        new PrintManager().printTransport("8001");
        StubServerRule.await(() -> all(zpSDK.zpSDK.zpSDK_2.SENT).contains("总件数:5"));
        String sent = all(zpSDK.zpSDK.zpSDK_2.SENT);
        assertTrue(sent.contains("车牌号:川A12345") && sent.contains("总运费:240.0"));
        // Each waybill of voyage 8001 is printed as a row at its own height, 38 and then 42.
        assertTrue(sent.contains("1.0 38.0 宋体 3 0 false false false " + NO) && sent.contains("1.0 42.0 宋体 3 0 false false false CD240301002"));
    }

    @Test
    public void eachPrintIsRecordedWithItsPartsAndBarcodes() {
        PrintBean bean = bean("9001", true, true, true, true);
        bean.setOrderBarNoList(Arrays.asList(NO + "001", NO + "003"));
        List<Map<String, Object>> records = printOn("XT423", bean, 2);
        // The two records travel on separate calls and may arrive in either order.
        Map<String, Object> order = records.get(records.get(0).containsKey("tagIds") ? 1 : 0), labels = records.get(records.indexOf(order) ^ 1);
        // The order record has all three copies marked print and no tagIds.
        assertEquals(Arrays.asList("print", "print", "print", null, "9001", NO, "admin"), Arrays.asList(order.get("customerUnion"),
                order.get("stubCouplet"), order.get("takeUnion"), order.get("tagIds"), order.get("printRefId"), order.get("printRefNo"), order.get("printUser")));
        // The labels record lists the chosen label numbers, joined by commas.
        assertEquals(NO + "001," + NO + "003", labels.get("tagIds"));
    }

    @Test
    public void noPrinterChosenOrBluetoothOffSendsNothing() {
        // No printer has been chosen yet, so the print stops with a toast.
        new PrintManager().print(bean("9001", true, false, false, true));
        StubServerRule.await(() -> "请设置打印机地址".equals(ShadowToast.getTextOfLatestToast()));

        Printers.pair(ORDER_MAC, "HM-A300");
        Printers.choose(false, ORDER_MAC, ORDER_MAC);
        // With a printer chosen but Bluetooth off, the print stops with a different toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        new PrintManager().print(bean("9001", true, false, false, true));
        StubServerRule.await(() -> "请打开蓝牙".equals(ShadowToast.getTextOfLatestToast()));

        Printers.pair(LABEL_MAC, "Unknown-P1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Printers.choose(false, LABEL_MAC, LABEL_MAC);
        new PrintManager().print(bean("9001", true, false, false, true));
        // A device name that matches no known model is shown back in the toast.
        StubServerRule.await(() -> "Unknown-P1".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts reached a printer or the server.
        assertTrue(HPRTPrinterHelper.SENT.isEmpty() && HPRTPrinterHelper.PORTS.isEmpty());
        assertTrue(stub.server().state().table("printRecords").isEmpty());
        assertTrue(zpSDK.zpSDK.zpSDK_2.SENT.isEmpty());
    }
}
