// Stand-in for the Tencent X5 WebView SDK (not served by any registry): page navigation callbacks of
// an X5 WebView, called from the platform WebView's client; by default pages load in the view.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
