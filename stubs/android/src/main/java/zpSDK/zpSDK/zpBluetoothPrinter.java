// Stand-in for the Zicox zpSDK's zpBluetoothPrinter (a printer SDK no registry serves): the SDK builds the commands itself, so this keeps each call it was given, one line per call with any text last, in SENT.
package zpSDK.zpSDK;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zpBluetoothPrinter {
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    /** Addresses connected to, in order. */
    public static final List<String> PORTS = Collections.synchronizedList(new ArrayList<>());
    private boolean connected;

    public zpBluetoothPrinter(Context context) {
    }

    public static void clear() {
        SENT.clear();
        PORTS.clear();
    }

    private void rec(Object... parts) {
        if (!connected) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(line.length() == 0 ? "" : " ").append(part);
        }
        SENT.add(line.toString());
    }

    /** Succeeds for any non-empty address. */
    public boolean connect(String address) {
        connected = address != null && !address.trim().isEmpty();
        if (connected) {
            PORTS.add(address);
        }
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void pageSetup(int width, int height) {
        rec("pageSetup", width, height);
    }

    public void drawText(int x, int y, String text, int widthMul, int heightMul, int invert, boolean bold, boolean rotate) {
        rec("drawText", x, y, widthMul, heightMul, invert, bold, rotate, text);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean rotate, int lineWidth, int height) {
        rec("drawBarCode", x, y, type, rotate, lineWidth, height, text);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        rec("drawLine", lineWidth, x0, y0, x1, y1, fullLine);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int eccLevel) {
        rec("drawQrCode", x, y, rotate, version, eccLevel, text);
    }

    public void print(int horizontal, int skip) {
        rec("print", horizontal, skip);
    }
}
