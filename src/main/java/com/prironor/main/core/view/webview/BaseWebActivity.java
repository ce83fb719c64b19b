/*
 * onCreate calls only initPresenter. The rest waits for the subclass's setContentView, which
 * inflates the layout, asks addWebView to assign mWebView, wires the toolbar and enables
 * JavaScript. It then lets initWebViewSettings add settings and installs the clients from the two
 * overridable factories.
 */
package com.prironor.main.core.view.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.prironor.main.core.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A screen around one web page. The subclass reads its intent in initPresenter, then sets its
 * layout: the web view it hands over in addWebView gets its settings and clients at once.
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    protected BaseWebView mWebView;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The subclass must assign mWebView here, because the lines below use it at once.
        addWebView(mWebView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The navigation icon closes the screen; layouts without a toolbar skip this.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        // May be null, which setToolbarTitle tolerates.
        mToolbarTitle = findViewById(R.id.toolbar_titleTv);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Runs after JavaScript is enabled, so a subclass can still change that.
        initWebViewSettings(settings);
        mWebView.setWebViewClient(initWebViewClient());
        mWebView.setWebChromeClient(initWebChromeClient());
    }

    protected abstract void initPresenter();

    protected abstract void addWebView(BaseWebView webView);

    public abstract void initWebViewSettings(WebSettings webSettings);

    public WebViewClient initWebViewClient() {
        return new WebViewClient();
    }

    public WebChromeClient initWebChromeClient() {
        return new WebChromeClient();
    }

    protected void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * Needs mWebView, so it works only after setContentView.
     */
    protected void setCacheMode(int cacheMode) {
        mWebView.getSettings().setCacheMode(cacheMode);
    }

    /** The pages' cached files. */
    protected void clearWebViewCache() {
        mWebView.clearCache(true);
    }

    /** The web view's own databases. */
    protected void clearWebViewLocalCache() {
        // Deletes the app databases with these names; a name that does not exist is passed over.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }
}
