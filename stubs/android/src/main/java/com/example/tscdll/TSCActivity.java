// Stand-in for the TSC printer SDK's TSCActivity (a printer SDK no registry serves): keeps the TSPL bytes it would send in SENT (read back as lines with lines()) and the ports it opened in PORTS.
package com.example.tscdll;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A plain object, not an Activity: the drivers create it on a pool thread. */
public class TSCActivity {
    public static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();
    public static final List<String> PORTS = Collections.synchronizedList(new ArrayList<>());
    private boolean open;

    public static void clear() {
        synchronized (SENT) {
            SENT.reset();
        }
        PORTS.clear();
    }

    /** What was sent, decoded as GB2312 (the charset the drivers encode texts with), one entry per line. */
    public static List<String> lines() {
        synchronized (SENT) {
            String all = new String(SENT.toByteArray(), Charset.forName("GB2312"));
            return all.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(all.split("\r?\n")));
        }
    }

    /** "1" when a MAC address is given, "-1" otherwise. */
    public String openport(String address) {
        if (address == null || address.trim().isEmpty()) {
            return "-1";
        }
        open = true;
        PORTS.add(address);
        return "1";
    }

    public String closeport() {
        open = false;
        return "1";
    }

    public void sendcommand(String command) {
        sendcommand(command.getBytes(Charset.forName("GB2312")));
    }

    /** Bytes sent while the port is closed are lost, as on the device. */
    public void sendcommand(byte[] command) {
        if (!open) {
            return;
        }
        synchronized (SENT) {
            SENT.write(command, 0, command.length);
        }
    }

    /** sensor 0 is the gap sensor, any other value the black mark. */
    public void setup(int width, int height, int speed, int density, int sensor, int sensorDistance, int sensorOffset) {
        sendcommand("SIZE " + width + " mm, " + height + " mm\n");
        sendcommand("SPEED " + speed + "\n");
        sendcommand("DENSITY " + density + "\n");
        sendcommand((sensor == 0 ? "GAP " : "BLINE ") + sensorDistance + " mm, " + sensorOffset + " mm\n");
    }

    public void clearbuffer() {
        sendcommand("CLS\n");
    }

    public void barcode(int x, int y, String type, int height, int readable, int rotation, int narrow, int wide, String data) {
        sendcommand("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + ",\"" + data + "\"\n");
    }

    public void printlabel(int sets, int copies) {
        sendcommand("PRINT " + sets + "," + copies + "\n");
    }
}
