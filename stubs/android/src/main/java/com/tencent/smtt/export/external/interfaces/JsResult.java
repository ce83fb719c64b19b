// Stand-in for the Tencent X5 WebView SDK (not served by any registry): the answer to a JavaScript
// dialog; passed on to the platform's android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
