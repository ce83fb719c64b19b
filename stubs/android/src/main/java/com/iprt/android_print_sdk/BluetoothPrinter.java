// Stand-in for BluetoothPrinter of the iPRT (Aiyin) SDK (a printer SDK no registry serves): keeps the bitmaps printed in BITMAPS and every call, one line each, in SENT.
package com.iprt.android_print_sdk;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connection states reach the handler as message what: 100 connecting, 101 connected, 102 failed,
 * 103 closed.
 */
public class BluetoothPrinter {
    public static final List<Bitmap> BITMAPS = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());
    private final BluetoothDevice device;
    private Handler handler;
    private boolean connected;

    public BluetoothPrinter(BluetoothDevice device) {
        this.device = device;
    }

    public static void clear() {
        BITMAPS.clear();
        SENT.clear();
    }

    public void setCurrentPrintType(PrinterType type) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void state(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /** Connects to any device with an address and reports it to the handler. */
    public void openConnection() {
        state(100);
        connected = device != null && device.getAddress() != null && !device.getAddress().isEmpty();
        if (connected) {
            SENT.add("openConnection " + device.getAddress());
        }
        state(connected ? 101 : 102);
    }

    public void closeConnection() {
        connected = false;
        state(103);
    }

    public void setEncoding(String encoding) {
    }

    private void rec(String line) {
        if (!connected) {
            throw new IllegalStateException("printer not connected");
        }
        SENT.add(line);
    }

    public void printImage(Bitmap bitmap) {
        rec("printImage " + bitmap.getWidth() + "x" + bitmap.getHeight());
        BITMAPS.add(bitmap);
    }

    public void setPrinter(int command, int value) {
        rec("setPrinter " + command + " " + value);
    }

    public void cutPaper() {
        rec("cutPaper");
    }
}
