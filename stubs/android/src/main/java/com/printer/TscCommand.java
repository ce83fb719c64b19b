// Stand-in for the Gprinter SDK's TscCommand (a printer SDK no registry serves): keeps the TSPL command text it builds (texts in GBK) until getCommand hands it out as bytes.
package com.printer;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Builds TSPL label commands as GBK bytes, each line ending in CRLF, and appends them in call
 * order to one byte vector that getCommand returns itself, not a copy. For example, new
 * TscCommand(40, 30, 2) starts the vector with "SIZE 40 mm,30 mm" and "GAP 2 mm,0 mm". Text and
 * barcode content goes between quotes as given.
 */
public class TscCommand {

    public enum SPEED {
        SPEED1DIV5("1.5");
        private final String value;

        SPEED(String value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY8(8);
        private final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum DIRECTION {
        FORWARD(0);
        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0);
        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2);
        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");
        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    private static final Charset GBK = Charset.forName("GBK");
    private final Vector<Byte> command = new Vector<>();

    /** Label size and gap in millimetres. */
    public TscCommand(int width, int height, int gap) {
        add("SIZE " + width + " mm," + height + " mm");
        add("GAP " + gap + " mm,0 mm");
    }

    private void add(String line) {
        for (byte b : (line + "\r\n").getBytes(GBK)) command.add(b);
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addSpeed(SPEED speed) {
        add("SPEED " + speed.value);
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value);
    }

    public void addDirection(DIRECTION direction) {
        add("DIRECTION " + direction.value);
    }

    public void addCls() {
        add("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xMul.value + "," + yMul.value + ",\"" + text + "\"");
    }

    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height);
    }

    /** Narrow and wide bars 2 dots; readable puts the human-readable line under the code. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, boolean readable, ROTATION rotation, String content) {
        add("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + (readable ? 1 : 0) + "," + rotation.value + ",2,2,\"" + content + "\"");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
