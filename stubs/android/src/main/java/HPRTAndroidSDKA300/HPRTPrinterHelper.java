// Stand-in for HPRT's A300 SDK (a printer SDK no registry serves): keeps the CPCL lines it would send in SENT and the ports it opened in PORTS.
package HPRTAndroidSDKA300;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records each command line in SENT and opens no connection; the real SDK writes the encoded
 * commands to the printer through the opened port.
 */
public class HPRTPrinterHelper {
    public static final String PRINT_NAME_A388 = "A388";
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";
    public static final String LEFT = "LEFT";
    /** Charset the real SDK encodes texts with; the lines here stay Java strings. */
    public static String LanguageEncode = "GBK";

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> PORTS = Collections.synchronizedList(new ArrayList<>());
    private static String port;

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    /** Forgets what was sent and closes the port, like a printer switched off and on. */
    public static void clear() {
        SENT.clear();
        PORTS.clear();
        port = null;
    }

    public static boolean IsOpened() {
        return port != null;
    }

    /** "Bluetooth,&lt;MAC&gt;": 0 when an address is given, -1 otherwise. */
    public static int PortOpen(String portSetting) {
        int comma = portSetting == null ? -1 : portSetting.indexOf(',');
        if (comma < 0 || portSetting.substring(comma + 1).trim().isEmpty()) {
            return -1;
        }
        // Only checks that an address follows the comma, so no device is contacted; the real SDK
        // opens a Bluetooth connection to that address, which can fail even for a well-formed one.
        port = portSetting;
        PORTS.add(portSetting);
        return 0;
    }

    public static boolean PortClose() {
        port = null;
        return true;
    }

    private static void send(String line) throws Exception {
        if (port == null) {
            throw new Exception("printer port not open");
        }
        SENT.add(line);
    }

    public static void printAreaSize(String offset, String hRes, String vRes, String height, String qty) throws Exception {
        send("! " + offset + " " + hRes + " " + vRes + " " + height + " " + qty);
    }

    public static void Align(String align) throws Exception {
        send(align);
    }

    public static void Contrast(String contrast) throws Exception {
        send("CONTRAST " + contrast);
    }

    public static void SetMag(String width, String height) throws Exception {
        send("SETMAG " + width + " " + height);
    }

    public static void SetBold(String bold) throws Exception {
        send("SETBOLD " + bold);
    }

    public static void Text(String command, String font, String size, String x, String y, String text) throws Exception {
        send(command + " " + font + " " + size + " " + x + " " + y + " " + text);
    }

    public static void PrintTextCPCL(String command, int size, String x, String y, String text, int font, boolean bold, int underline) throws Exception {
        if (bold) send("SETBOLD 1");
        if (underline != 0) send("UNDERLINE ON");
        send(command + " " + font + " " + size + " " + x + " " + y + " " + text);
        if (underline != 0) send("UNDERLINE OFF");
        if (bold) send("SETBOLD 0");
    }

    public static void Line(String x0, String y0, String x1, String y1, String width) throws Exception {
        send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                               boolean showText, String textFont, String textSize, String textOffset, String data) throws Exception {
        if (showText) send("BARCODE-TEXT " + textFont + " " + textSize + " " + textOffset);
        send(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
        if (showText) send("BARCODE-TEXT OFF");
    }

    public static void PrintQR(String command, String x, String y, String model, String unit, String data) throws Exception {
        send(command + " QR " + x + " " + y + " M " + model + " U " + unit);
        send("MA," + data);
        send("ENDQR");
    }

    public static void Form() throws Exception {
        send("FORM");
    }

    public static void Print() throws Exception {
        send("PRINT");
    }
}
