package com.prironor.main.moduleprint.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Socket to a network printer on its raw port 9100.
 */
public class WifiSocketUtil {

    private static final int PORT = 9100;
    private static final int TIMEOUT = 3000;
    private static Socket mSocket;

    /**
     * Opens the socket to the printer at ip, closing any earlier one. False when the printer can't
     * be reached within 3 s.
     */
    public static synchronized boolean OpenPrinter(String ip) {
        close();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, PORT), TIMEOUT);
            mSocket = socket;
            return true;
        } catch (IOException | IllegalArgumentException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            return false;
        }
    }

    private static void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            mSocket = null;
        }
    }
}
