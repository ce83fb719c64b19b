// Stand-in for the Tencent X5 WebView SDK (not served by any registry): browser UI callbacks of an
// X5 WebView, called from the platform WebView's chrome client; false leaves an alert to the
// platform.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
