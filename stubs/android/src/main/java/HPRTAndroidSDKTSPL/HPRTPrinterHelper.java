// Stand-in for HPRT's TSPL SDK (a printer SDK no registry serves): keeps the TSPL lines it would send in SENT and the ports it opened in PORTS.
package HPRTAndroidSDKTSPL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HPRTPrinterHelper {
    /** Charset the real SDK encodes texts with; the lines here stay Java strings. */
    public static String LanguageEncode = "GBK";

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> PORTS = Collections.synchronizedList(new ArrayList<>());
    private static String port;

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

    public static void printAreaSize(String width, String height) throws Exception {
        send("SIZE " + width + " mm," + height + " mm");
    }

    /** Index 0 (PublicFunction's "Default") keeps the printer's own code page and sends nothing. */
    public static void Codepage(int codePage) throws Exception {
        if (codePage != 0) send("CODEPAGE " + codePage);
    }

    public static void CLS() throws Exception {
        send("CLS");
    }

    public static void printText(String x, String y, String font, String rotation, int mul, String text) throws Exception {
        send("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + mul + "," + mul + ",\"" + text + "\"");
    }

    public static void Bar(String x, String y, String width, String height) throws Exception {
        send("BAR " + x + "," + y + "," + width + "," + height);
    }

    public static void printBarcode(String x, String y, String type, String height, String readable, String rotation,
                                    String narrow, String wide, String data) throws Exception {
        send("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + "," + narrow + "," + wide + ",\"" + data + "\"");
    }

    public static void printQRcode(String x, String y, String ecc, String cell, String mode, String rotation, String data) throws Exception {
        send("QRCODE " + x + "," + y + "," + ecc + "," + cell + "," + mode + "," + rotation + ",\"" + data + "\"");
    }

    public static void Print(String sets, String copies) throws Exception {
        send("PRINT " + sets + "," + copies);
    }
}
