// Stand-in for the Zicox zpSDK's zpSDK_2 (a printer SDK no registry serves): the SDK draws pages itself, so this keeps each call it was given, one line per call with any text last, in SENT.
package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the SDK, nothing here reaches a printer. zp_open only checks that the device has an
 * address, drawing calls add lines to SENT even when no port is open, zp_printer_status_detect
 * does nothing, and status reads ready whenever the port is open.
 */
public class zpSDK_2 {

    public enum BARCODE_TYPE { BARCODE_CODE128, BARCODE_CODE39, BARCODE_CODE93 }

    public enum BARCODE2D_TYPE { BARCODE2D_QRCODE }

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    /** Addresses of the devices opened, in order. */
    public static final List<String> PORTS = Collections.synchronizedList(new ArrayList<>());
    public static boolean TextPosWinStyle = true;
    public static String ErrorMessage = "";
    private static boolean open;
    private static boolean page;

    public static void clear() {
        SENT.clear();
        PORTS.clear();
        open = false;
        page = false;
        ErrorMessage = "";
    }

    private static void rec(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(line.length() == 0 ? "" : " ").append(part);
        }
        SENT.add(line.toString());
    }

    /** Succeeds for any device with an address. */
    public static boolean zp_open(BluetoothAdapter adapter, BluetoothDevice device) {
        open = device != null && device.getAddress() != null && !device.getAddress().isEmpty();
        if (open) {
            PORTS.add(device.getAddress());
        } else {
            ErrorMessage = "打开打印机失败";
        }
        return open;
    }

    public static void zp_close() {
        open = false;
    }

    public static boolean zp_page_create(double width, double height) {
        page = true;
        rec("zp_page_create", width, height);
        return true;
    }

    public static void zp_page_clear() {
        rec("zp_page_clear");
    }

    public static void zp_page_free() {
        page = false;
        rec("zp_page_free");
    }

    public static void zp_draw_text_ex(double x, double y, String text, String fontName, int fontSize, int angle,
                                       boolean bold, boolean underline, boolean italic) {
        rec("zp_draw_text_ex", x, y, fontName, fontSize, angle, bold, underline, italic, text);
    }

    public static void zp_draw_rect(double left, double top, double right, double bottom, int penWidth) {
        rec("zp_draw_rect", left, top, right, bottom, penWidth);
    }

    public static void zp_draw_line(double x0, double y0, double x1, double y1, int penWidth) {
        rec("zp_draw_line", x0, y0, x1, y1, penWidth);
    }

    public static void zp_draw_barcode(double x, double y, String text, BARCODE_TYPE type, double height, int unitWidth, int rotate) {
        rec("zp_draw_barcode", x, y, type, height, unitWidth, rotate, text);
    }

    /** Prints the page when the port is open and a page exists. */
    public static boolean zp_page_print(boolean rotate) {
        if (!open || !page) {
            ErrorMessage = open ? "没有页面" : "打印机未连接";
            return false;
        }
        rec("zp_page_print", rotate);
        return true;
    }

    public static void zp_printer_status_detect() {
    }

    /** 0 (ready) while the port is open. */
    public static int zp_printer_status_get(int timeout) {
        if (!open) {
            ErrorMessage = "打印机未连接";
            return -1;
        }
        return 0;
    }

    public static boolean zp_printer_check_error() {
        if (!open) {
            ErrorMessage = "打印机未连接";
        }
        return !open;
    }

    public static void zp_goto_mark_label(int maxFeed) {
        rec("zp_goto_mark_label", maxFeed);
    }
}
