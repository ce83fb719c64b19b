/*
 * Logs in against the stub server and checks the print templates the app stores, then opens the
 * print preview through its router path and reads the drawn label. The first test breaks one
 * template and extends another before login. It then reads the stored pages and commands back
 * through TemplatePrintAccess. The second test decodes the preview bitmap with the reader in
 * Printers and checks where the barcode, the QR code and the text rows fall.
 */
package com.prironor.main.moduleprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.prironor.host.StubServerRule;
import com.prironor.host.Ui;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.activity.PrintPreviewActivity;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplatePage;
import com.prironor.main.moduleprint.entity.template.TemplateRect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** The print templates fetched at login, and the print preview drawn from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTemplateTest {

    /**
     * The server whose printTemplates table the first test edits before login, so the stored
     * result can be checked.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Map<String, Object> template(String code) {
        return com.prironor.stub.server.State.find(stub.server().state().table("printTemplates"), "templateCode", code);
    }

    @Test
    public void loginStoresTheFourTemplatesWithTheirPaperAndSkipsOneThatCannotBeParsed() {
        // The stub template's text ends mid-command, so it cannot be parsed. The empty type 2
        // query below checks that it was not stored.
        template("T_STUB").put("templateJson", "LODOP.PRINT_INITA(0,0,800,1400,\"存根\");LODOP.ADD_PRINT_TEXT(20,250");
        Map<String, Object> label = template("T_LABEL");
        // Appends a rectangle command to the label template so that a command of type 2 can be
        // read back.
        label.put("templateJson", label.get("templateJson") + ";LODOP.ADD_PRINT_RECT(1,2,30,10,0,1)");
        Ui.login("admin", "123456");
        TemplatePrintAccess templates = new TemplatePrintAccess(X.app());
        StubServerRule.await(() -> templates.queryByTemplateType(1).size() > 0 && templates.queryByTemplateType(3).size() > 0
                && templates.queryByTemplateType(4).size() > 0);
        // The reads below run only half a second after all three types appear, so rows stored just
        // after the first ones are in place.
        long settled = System.currentTimeMillis() + 500;
        StubServerRule.await(() -> System.currentTimeMillis() > settled);

        TemplatePage customer = templates.queryPageByTemplateType(1), labelPage = templates.queryPageByTemplateType(4);
        // The customer page takes its width from the template row's paperWidth.
        assertEquals(((Number) template("T_CUSTOMER").get("paperWidth")).intValue(), customer.getPageWidth());
        assertEquals(70, labelPage.getPageWidth());
        assertEquals(50, labelPage.getPageHeight());
        assertTrue(templates.queryByTemplateType(2).isEmpty());
        // The label's rectangle (top 1, left 2, width 30, height 10 on its 70 by 50 mm design) on the 70 by 50 mm page.
        List<Template> rects = templates.queryByTemplateType(4);
        // Keeps only the type 2 commands, which here is the appended rectangle.
        rects.removeIf(t -> t.getCommandType() != 2);
        TemplateRect rect = (TemplateRect) rects.get(0).getCommand();
        // Right is left plus width and bottom is top plus height: 2 + 30 = 32 and 1 + 10 = 11.
        assertEquals("2 1 32 11", rect.getLeft() + " " + rect.getTop() + " " + rect.getRight() + " " + rect.getBottom());
    }

    @Test
    public void previewShowsTheLabelOfTheOrder() throws Exception {
        Ui.login("admin", "123456");
        TemplatePrintAccess templates = new TemplatePrintAccess(X.app());
        StubServerRule.await(() -> templates.queryByTemplateType(4).size() > 0);
        // Opens the preview through its router path, as the app does, with the order id passed as
        // a string extra.
        ARouter.getInstance().build("/print/PrintPreviewActivity").withString("orderId", "9001").navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), next.getComponent().getClassName());
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, next).setup().get();
        ImageView image = preview.findViewById(R.id.printPreview_preview_iv);
        StubServerRule.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap label = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The bitmap is 640 px wide, and the label's 70 mm take 560 of those pixels.
        assertEquals(640, label.getWidth());
        // The items stand at their template positions, at 8 px per mm of the 70 by 50 mm label
        // (560 by 400 px): the barcode on the left, the QR code right of the middle, the
        // consignee's and the goods' rows 31 and 36 mm down, nothing below the label.
        Result bar = Printers.decode(label, BarcodeFormat.CODE_128), qr = Printers.decode(label, BarcodeFormat.QR_CODE);
        assertEquals("CD240301001001", bar.getText());
        assertEquals("CD240301001001", qr.getText());
        for (ResultPoint p : bar.getResultPoints()) {
            // 64 to 160 px is 8 to 20 mm down, at 8 px per mm.
            assertTrue(p.getX() < 380 && p.getY() > 64 && p.getY() < 160);
        }
        for (ResultPoint p : qr.getResultPoints()) {
            // Past 400 px is beyond 50 mm across.
            assertTrue(p.getX() > 400 && p.getY() > 64 && p.getY() < 200);
        }
        // 248 to 280 px and 288 to 320 px are 31 to 35 mm and 36 to 40 mm. Everything from 400 px
        // (50 mm) to the bottom must be blank.
        assertTrue(ink(label, 248, 280) && ink(label, 288, 320) && !ink(label, 400, label.getHeight()));
    }

    /** Whether any pixel of the rows from top to bottom, left of the middle, is dark. */
    private static boolean ink(Bitmap bitmap, int top, int bottom) {
        for (int y = top; y < bottom; y++) {
            // Only the left half, up to getWidth() / 2 = 320 px, is scanned, which keeps the QR
            // code (past 400 px) out of the text checks.
            for (int x = 0; x < bitmap.getWidth() / 2; x++) {
                // A red channel under 128 counts as dark, so black or grey ink matches and white
                // paper does not.
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    return true;
                }
            }
        }
        return false;
    }
}
