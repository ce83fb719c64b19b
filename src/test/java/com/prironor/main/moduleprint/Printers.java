/*
 * Sets up printers for the app's tests and reads back what they received. reset() clears the
 * static state of every printer SDK class used here and the static PrintConfig flags, and it
 * switches the shadow Bluetooth adapter on. pair() adds bonded devices to Robolectric's shadow
 * adapter. choose() then drives the real settings screen, and in Bluetooth mode it looks each MAC
 * up in the spinners' adapters, so it only finds addresses those adapters list. Tcp collects the
 * bytes sent to a loopback port on a background thread, and decode() reads a barcode out of a
 * rendered Bitmap with ZXing.
 */
package com.prironor.main.moduleprint;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prironor.host.Ui;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.activity.PrintSettingActivity;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** What the tests do with printers: pair them, choose them on the printer settings screen, read what they printed. */
public final class Printers {
    /**
     * Two fixed addresses that differ only in the last byte, so the order printer and the label
     * printer are separate devices for pair and choose.
     */
    public static final String ORDER_MAC = "00:11:22:33:44:01";
    public static final String LABEL_MAC = "00:11:22:33:44:02";

    private Printers() {
    }

    /** A fresh start: every printer stand-in empty and switched off, PrintConfig as the app starts with it. */
    public static void reset() {
        // Each SDK class exposes a static clear(), so any state it holds outlives one test in the
        // same JVM unless all six are cleared here.
        HPRTAndroidSDKA300.HPRTPrinterHelper.clear();
        HPRTAndroidSDKTSPL.HPRTPrinterHelper.clear();
        com.example.tscdll.TSCActivity.clear();
        zpSDK.zpSDK.zpSDK_2.clear();
        zpSDK.zpSDK.zpBluetoothPrinter.clear();
        com.iprt.android_print_sdk.BluetoothPrinter.clear();
        // These PrintConfig fields are static, so a value left by one test would leak into the
        // next: Bluetooth on, WiFi off, no saved addresses.
        PrintConfig.IS_BLUE_ENABLE = true;
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.ADDRESS_ORDER = "";
        PrintConfig.ADDRESS_LABEL = "";
        // Matches IS_BLUE_ENABLE = true on the adapter side.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Pairs a Bluetooth printer of that name at that address. */
    public static void pair(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Android's getRemoteDevice rejects anything but a valid colon-separated upper-case MAC
        // with an IllegalArgumentException, so callers must pass addresses in the ORDER_MAC form.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The shadow can report null before any device is set, hence the empty-set fallback;
        // copying the current set lets repeated calls add up, and pairing the same MAC twice keeps
        // one entry because BluetoothDevice equality goes by address.
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices() == null ? Collections.emptySet() : adapter.getBondedDevices());
        bonded.add(device);
        // setBondedDevices replaces the whole set, which is why the earlier devices were copied in
        // first.
        shadowOf(adapter).setBondedDevices(bonded);
    }

    /** Chooses the order and label printers on the printer settings screen and saves. */
    public static void choose(boolean wifi, String order, String label) {
        // setup() takes the screen through create, start and resume, so its views and adapters
        // exist before any field is touched.
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(wifi ? R.id.printSetting_wifiEnable_rbt : R.id.printSetting_blueEnable_rbt)).setChecked(true);
        // WiFi mode types the two addresses into text fields; Bluetooth mode picks them by MAC
        // from the two spinners.
        if (wifi) {
            Ui.type(settings, R.id.printSetting_wifiOrder_et, order);
            Ui.type(settings, R.id.printSetting_wifiLabel_et, label);
        } else {
            select(settings.findViewById(R.id.printSetting_blueOrder_spn), order);
            select(settings.findViewById(R.id.printSetting_blueLabel_spn), label);
        }
        // Save is clicked only after both printers are set, and performClick runs its listener
        // synchronously.
        settings.findViewById(R.id.printSetting_save_btn).performClick();
    }

    private static void select(Spinner spinner, String mac) {
        // getPosition compares items with equals, so mac must match an adapter entry exactly or it
        // yields -1; the cast assumes the spinner's adapter is an ArrayAdapter of strings.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(mac));
    }

    /** A network printer on port 9100 of a loopback address, keeping what it received. */
    static final class Tcp implements Closeable {
        private final ServerSocket socket;
        /**
         * Written by the accept thread and read by text(), so both lock on this stream.
         */
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();

        Tcp(String ip) throws IOException {
            // The socket binds only to the given address with a backlog of 5, so two Tcp instances
            // on the same address at once fail with a BindException.
            socket = new ServerSocket(9100, 5, InetAddress.getByName(ip));
            Thread accept = new Thread(() -> {
                // close() makes accept() throw a SocketException, an IOException, which ends the
                // loop and the thread; a read failure on one connection ends it the same way,
                // since the inner try does not catch.
                try {
                    // Connections are served one after another, and the bytes of all of them are
                    // appended in arrival order.
                    while (true) {
                        try (Socket s = socket.accept(); InputStream in = s.getInputStream()) {
                            byte[] buffer = new byte[4096];
                            // read returns -1 at end of stream and never 0 for a non-empty buffer,
                            // so the loop stops when the sender closes.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                synchronized (received) {
                                    received.write(buffer, 0, n);
                                }
                            }
                        }
                    }
                } catch (IOException closed) {
                    // the printer is switched off
                }
            });
            // A daemon thread does not keep the JVM alive if a test forgets close().
            accept.setDaemon(true);
            accept.start();
        }

        /** What came in, as the GBK text of its TSPL commands. */
        String text() {
            synchronized (received) {
                // The raw bytes are decoded as a whole on each call, so a two-byte GBK character
                // split across two 4096-byte chunks still comes out whole.
                return new String(received.toByteArray(), Charset.forName("GBK"));
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the server socket unblocks accept() but not a connection already accepted,
            // which is read until its sender closes it.
            socket.close();
        }
    }

    /** The first code of that format in the picture. */
    static Result decode(Bitmap bitmap, BarcodeFormat format) throws Exception {
        // Pixels are copied row by row with stride w, so a 200x100 bitmap gives 20000 ARGB ints
        // for RGBLuminanceSource; the single POSSIBLE_FORMATS entry stops ZXing from trying other
        // formats, and decode throws NotFoundException when no code of that format is found.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        hints.put(DecodeHintType.TRY_HARDER, true);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
    }
}
