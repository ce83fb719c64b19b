// Stand-in for the Zltd/Newland scanner SDK (not served by any registry): holds the status listeners
// and hands them the codes a caller feeds through deliver(byte[]).
package com.zltd.industry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerManager {

    public interface IScannerStatusListener {
        void onScannerResultChanage(byte[] bytes);

        void onScannerStatusChanage(int status);
    }

    private static final ScannerManager INSTANCE = new ScannerManager();
    private final List<IScannerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enabled = true;

    public static ScannerManager getInstance() {
        return INSTANCE;
    }

    /** No decoder hardware here: type 0. */
    public int getDecoderType() {
        return 0;
    }

    public void connectDecoderSRV() {
        enabled = true;
    }

    public void disconnectDecoderSRV() {
        enabled = false;
    }

    public void scannerEnable(boolean enable) {
        enabled = enable;
    }

    /** Scan mode and transfer type do not change how a fed code reaches the listeners. */
    public void setScanMode(int mode) {
    }

    public void setDataTransferType(int type) {
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        listeners.add(listener);
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }

    /** Hands a scanned code to every listener, as the decoder would after a read. */
    public void deliver(byte[] code) {
        if (!enabled) {
            return;
        }
        for (IScannerStatusListener listener : listeners) {
            listener.onScannerResultChanage(code);
        }
    }
}
