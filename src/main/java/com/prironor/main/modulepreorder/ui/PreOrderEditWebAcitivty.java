/*
 * Hosts a web page for editing one pre-order, and passes results from native screens back into
 * that page by running JavaScript. The page loads only when the launching intent carried a
 * pre-order id. The page can call native code through the js2NativeBridge interface.
 * onActivityResult handles two request codes. For picked images, the files are compressed off the
 * main thread, uploaded, and the returned file ids are passed to uploadPhotoSuccess. For a chosen
 * address, the text is escaped and passed to chooseMapSuccess.
 */
package com.prironor.main.modulepreorder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.view.webview.BaseWebActivity;
import com.prironor.main.core.view.webview.BaseWebView;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.modulepreorder.presenter.Js2NativeInterface;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PreOrderEditWebAcitivty extends BaseWebActivity {

    private String mPreOrderId;
    /**
     * Request code for the image picker result. The address result arrives with code 1 instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 103;
    /**
     * Collects the file ids from every successful upload during this activity's life. Nothing here
     * resets it.
     */
    private List<String> mUploadedFileId;
    /**
     * Paths from the most recent picker result. The upload callback reads this field when it runs.
     */
    List<String> mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preorder_activity_pre_order_edit_web_acitivty);

        Js2NativeInterface js2NativeInterface = new Js2NativeInterface(this);

        // Remote debugging of page content is turned on only for debuggable builds on KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Registered before loadUrl, so page scripts can reach it under the name js2NativeBridge.
        mWebView.addJavascriptInterface(js2NativeInterface, "js2NativeBridge");

        // With no id, the title is left unset and no URL is loaded.
        if (!TextUtils.isEmpty(mPreOrderId)) {
            setToolbarTitle("订单修改");
            mWebView.loadUrl(Config.WEB_PREORDER_URL +
                    "?preOrderId=" + mPreOrderId + "&terminal=Android");
        }
    }

    @Override
    protected void initPresenter() {
        mUploadedFileId = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mPreOrderId = intent.getStringExtra(PreOrderBean.class.getName());
        }
    }

    @Override
    protected void addWebView(BaseWebView webView) {
        // Takes the WebView from the inflated layout rather than from the argument.
        mWebView = findViewById(R.id.preOrderEdit_webView);
    }

    @Override
    public void initWebViewSettings(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClient();
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult jsResult) {
                // The dialog cannot be cancelled, so the user must press OK. That confirms the
                // JsResult and lets the page script continue.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        (dialog, which) -> jsResult.confirm());
                builder.setCancelable(false);
                builder.create().show();

                // Handled here, so the WebView shows no second alert of its own.
                return true;
            }
        };
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            mSelected = Matisse.obtainPathResult(data);
            // 压缩文件图片
            Flowable.just(mSelected)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(PreOrderEditWebAcitivty.this)
                            .setTargetDir(FileOpenUtil.getLubanPath()).load(list).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list ->
                            UploadUtil.postMultiFile(list, result -> {
                                // Only a non-empty id list reaches the page. A null or empty
                                // upload result leaves the page unchanged.
                                if (result != null && result.size() > 0) {
                                    mUploadedFileId.addAll(result);
                                    String jsonPaths = GsonUtil.GsonString(mSelected);
                                    String jsonFileIds = GsonUtil.GsonString(result);
                                    // Called before Config.ip is read, then the page receives the
                                    // server ip and the ids as a JSON array, each inside single
                                    // quotes.
                                    Config.getInstance();
                                    mWebView.loadUrl("javascript:uploadPhotoSuccess('" + Config.ip + "','" + jsonFileIds + "')");
                                }
                            })
                    );
        }

        // Request code 1 with extras carries the chosen address under the key DetailedAddress.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                String detailedAddress = data.getExtras().getString("DetailedAddress");
                // 转义后放入 JS 单引号字符串
                String escapedAddress = String.valueOf(detailedAddress)
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r");
                mWebView.loadUrl("javascript:chooseMapSuccess('" + escapedAddress + "')");
            }
        }
    }

    public Context getContext() {
        return this;
    }
}
