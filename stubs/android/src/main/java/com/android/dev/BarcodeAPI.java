// Stand-in for the JN/C40 BarcodeAPI scanner SDK (not served by any registry): a code fed through
// deliver(String) goes to m_handler as message what 10 with the text in obj.
package com.android.dev;

import android.os.Handler;

public class BarcodeAPI {

    private static final BarcodeAPI INSTANCE = new BarcodeAPI();
    public Handler m_handler;
    private boolean opened;

    public static BarcodeAPI getInstance() {
        return INSTANCE;
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    /** Triggers a read; there is no laser here, so the code comes through deliver. */
    public void scan() {
    }

    public void deliver(String code) {
        Handler handler = m_handler;
        if (opened && handler != null) {
            handler.obtainMessage(10, code).sendToTarget();
        }
    }
}
