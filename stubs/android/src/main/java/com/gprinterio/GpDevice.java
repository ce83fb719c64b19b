// Stand-in for the Gprinter SDK's GpDevice (a printer SDK no registry serves): keeps nothing itself; it really connects over TCP to ip:port and writes the bytes there, and hands what comes back to the registered listener.
package com.gprinterio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

public class GpDevice {
    private Socket socket;
    private PrinterRecieveListener listener;

    public void registerCallback(PrinterRecieveListener listener) {
        this.listener = listener;
    }

    public GpCom.ERROR_CODE openEthernetPort(String ip, int port) {
        if (ip == null || ip.trim().isEmpty()) {
            return GpCom.ERROR_CODE.FAILED;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip.trim(), port), 5000);
            socket = s;
        } catch (IOException e) {
            return GpCom.ERROR_CODE.FAILED;
        }
        Thread reader = new Thread(() -> read(socket), "GpDevice-reader");
        reader.setDaemon(true);
        reader.start();
        return GpCom.ERROR_CODE.SUCCESS;
    }

    private void read(Socket s) {
        byte[] buffer = new byte[256];
        try {
            InputStream in = s.getInputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                Vector<Byte> data = new Vector<>();
                for (int i = 0; i < n; i++) data.add(buffer[i]);
                if (listener != null) listener.ReceiveData(data);
            }
        } catch (IOException ignored) {
            // the port was closed
        }
    }

    public GpCom.ERROR_CODE sendDataImmediately(Vector<Byte> data) {
        if (socket == null) {
            return GpCom.ERROR_CODE.FAILED;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        try {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
            return GpCom.ERROR_CODE.SUCCESS;
        } catch (IOException e) {
            return GpCom.ERROR_CODE.FAILED;
        }
    }

    public void closePort() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            socket = null;
        }
    }
}
