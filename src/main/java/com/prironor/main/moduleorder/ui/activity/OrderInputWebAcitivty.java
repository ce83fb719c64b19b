/*
 * Hosts the order entry web pages and links them to native features. onCreate registers a
 * Js2NativeInterface as js2NativeBridge and then asks GetAppWebVersionUtil for the current web
 * version. The version callback picks the cache mode and loads a URL chosen from the intent data
 * that initPresenter stored: an order to modify, a modify-apply parameter, a pre-order JSON or the
 * menu code. Image and map picker results started by the bridge come back to onActivityResult. It
 * compresses and uploads images or forwards the address, then calls back into the page through
 * javascript: URLs, and onDestroy tears the web view down.
 */
package com.prironor.main.moduleorder.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.BaseApplication;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.view.webview.BaseWebActivity;
import com.prironor.main.core.view.webview.BaseWebView;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.bean.AppWebVersionBean;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.param.OrderAddNewModiyfApplyParam;
import com.prironor.main.moduleorder.utils.GetAppWebVersionUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;


/**
 * 运单录入/修改网页
 */
@Route(path = "/order/OrderInputWebAcitivty")
public class OrderInputWebAcitivty extends BaseWebActivity {

    /**
     * Same value as the bridge's picker request code; onActivityResult treats only results with
     * this code as picked images.
     */
    private static final int REQUEST_CODE_CHOOSE = 103;
    private OrderBean mOrderBean;
    private OrderAddNewModiyfApplyParam mAddNewModiyfApplyParam;
    private String mPreOrderJsonIntent;
    private String mOrderNo;
    private String mMenuPression;
    /**
     * Collects the server file ids from every successful upload while this screen is alive.
     */
    private List<String> mUploadedFileId;
    /**
     * Local paths from the latest picker result.
     */
    private List<String> mSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_order_input_web_acitivty);
        Js2NativeInterface mJs2NativeInterface = new Js2NativeInterface(this);
        // Remote debugging of web contents is turned on only for debuggable builds on API 19 and
        // later; initWebViewSettings repeats the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Pages reach the bridge as window.js2NativeBridge, and it is registered before any URL is
        // loaded so the first page already sees it.
        mWebView.addJavascriptInterface(mJs2NativeInterface, "js2NativeBridge");

        // No page is loaded until this lookup either succeeds or fails.
        GetAppWebVersionUtil.getAppWebVersion("appWebVersion",new GetAppWebVersionUtil.GetAppWebVersionData(){

            @Override
            public void returnAppWebVersion(AppWebVersionBean bean) {
                // Whether the pages changed is known only before the new version is stored.
                boolean versionChanged = !Config.WEB_ORDER_VERSION.equals(bean.getParamValue());
                // A new version clears both caches and turns caching off so the updated pages are
                // fetched again; an unchanged version uses normal caching.
                if (versionChanged) {
                    Config.WEB_ORDER_VERSION = bean.getParamValue();
                    clearWebViewCache();
                    clearWebViewLocalCache();
                    setCacheMode(WebSettings.LOAD_NO_CACHE);
                }else {

                    setCacheMode(WebSettings.LOAD_DEFAULT);

                }
                // Checks run in priority order: existing order, modify application, pre-order
                // extraction, then the menu code, and no page loads if none matches. mOrderNo is
                // set only from mOrderBean, so mOrderBean is non-null in this branch.
                if (!TextUtils.isEmpty(mOrderNo)) {
                    setToolbarTitle("运单修改");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?orderNo=" + mOrderNo + "&terminal=Android&orderStatus=" + mOrderBean.getOrderStatus() + "&version="+Config.WEB_ORDER_VERSION);
                } else if (mAddNewModiyfApplyParam != null) {
                    setToolbarTitle("改单申请");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?orderNo=" + mAddNewModiyfApplyParam.getOrderNo() + "&terminal=Android&fromType=editApply"+ "&version="+Config.WEB_ORDER_VERSION);
                } else if (!TextUtils.isEmpty(mPreOrderJsonIntent)) {
                    setToolbarTitle("订单提取");
                    // Puts the bridge in extraction mode, so printing from this page closes the
                    // activity.
                    mJs2NativeInterface.setType("订单提取");
                    // The pre-order JSON is URL-encoded into the query, with braces and quotes
                    // turned into percent escapes, and no version parameter is sent.
                    mWebView.loadUrl(String.format("%s?preOrder=%s&terminal=Android", Config.WEB_ORDER_URL, Uri.encode(mPreOrderJsonIntent)));
                    LogUtils.i("preorder:" + String.format("%s?preOrder=%s&terminal=Android", Config.WEB_ORDER_URL, Uri.encode(mPreOrderJsonIntent)));
                } else if (mMenuPression.equals(MenuPressionStatus.ORDER_INPUT_EXPREE.toString())) {
                    setToolbarTitle("快运/项目录入");
                    mWebView.loadUrl(Config.WEB_ORDER_EXPRESS_URL + "?terminal=Android"+ "&version="+Config.WEB_ORDER_VERSION);
                    if (versionChanged) {
                        mWebView.reload();
                    }
                }else if (mMenuPression.equals(MenuPressionStatus.ORDER_INPUT.toString())) {
                    setToolbarTitle("运单录入");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?terminal=Android"+ "&version="+Config.WEB_ORDER_VERSION);
                    if (versionChanged) {
                        mWebView.reload();
                    }
                }
            }

            @Override
            public void onError() {
                // Fallback when the version lookup fails: the same priority order, but with no
                // version parameter and no change to the cache mode. Every remaining case opens
                // the regular order input page whatever the menu code.
                if (!TextUtils.isEmpty(mOrderNo)) {
                    setToolbarTitle("运单修改");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?orderNo=" + mOrderNo + "&terminal=Android&orderStatus=" + mOrderBean.getOrderStatus());
                } else if (mAddNewModiyfApplyParam != null) {
                    setToolbarTitle("改单申请");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?orderNo=" + mAddNewModiyfApplyParam.getOrderNo() + "&terminal=Android&fromType=editApply");
                } else if (!TextUtils.isEmpty(mPreOrderJsonIntent)) {
                    setToolbarTitle("订单提取");
                    mJs2NativeInterface.setType("订单提取");
                    mWebView.loadUrl(String.format("%s?preOrder=%s&terminal=Android", Config.WEB_ORDER_URL, Uri.encode(mPreOrderJsonIntent)));
                } else {
                    setToolbarTitle("运单录入");
                    mWebView.loadUrl(Config.WEB_ORDER_URL + "?terminal=Android");
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Stores the intent extras that decide which page the version callbacks load; mOrderNo
        // stays null unless an OrderBean extra is present.
        mUploadedFileId = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mMenuPression = intent.getStringExtra("code");
            mOrderBean = (OrderBean) intent.getSerializableExtra(OrderBean.class.getName());
            if (mOrderBean != null) {
                mOrderNo = mOrderBean.getOrderNo();
            }
            Log.i("", "---orderNo:" + mOrderNo);
            mAddNewModiyfApplyParam = intent.getParcelableExtra(OrderAddNewModiyfApplyParam.class.getName());
            mPreOrderJsonIntent = intent.getStringExtra("PreOrderJson");
        }
    }

    @Override
    protected void addWebView(BaseWebView mWebView) {
        // Binds mWebView to the view with id webView from this activity's layout.
        this.mWebView = (BaseWebView) findViewById(R.id.webView);
    }

    @Override
    public void initWebViewSettings(WebSettings webSettings) {
        // DOM storage lets the pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClient();
    }

    @Override
    public WebChromeClient initWebChromeClient() {

        return new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Shows a JavaScript alert() as a native dialog that back presses and outside taps
                // cannot dismiss, so the script stays blocked until OK calls result.confirm.
                AlertDialog.Builder builder = new AlertDialog.Builder(OrderInputWebAcitivty.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                });
                builder.setCancelable(false);
                builder.create().show();
                // Returning true tells the web view that the alert was handled here, so it shows
                // no dialog of its own.
                return true;
            }
        };
    }


    /**
     * 压缩、上传图片，接收地图选点结果
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the choosePic result; cancelled picks fail the RESULT_OK check and are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            // mSelected keeps the original paths, while the compressed copies are what get
            // uploaded.
            mSelected = Matisse.obtainPathResult(data);

            //开始压缩
            Flowable<List<File>> listFlowable = Flowable.just(mSelected)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(OrderInputWebAcitivty.this)
                            .setTargetDir(FileOpenUtil.getLubanPath())
                            .load(list)
                            .get());

            //将压缩之后的图片数据解析json上传
            listFlowable
                    .observeOn(AndroidSchedulers.mainThread()) // back to the main thread after compressing on the io thread
                    .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty()) // on error, complete with an empty stream
                    .subscribe(files -> UploadUtil.postMultiFile(files, (uploadedFileIds) -> {
                        // A null or empty id list reports nothing to the page. Otherwise
                        // uploadPhotoSuccess receives the server ip and the ids as a JSON array
                        // string, so ids 12 and 13 arrive as ["12","13"].
                        if (uploadedFileIds != null && uploadedFileIds.size() > 0) {
                            mUploadedFileId.addAll(uploadedFileIds);
                            String photos = GsonUtil.GsonString(mSelected);
                            String ids = GsonUtil.GsonString(uploadedFileIds);
                            mWebView.loadUrl("javascript:uploadPhotoSuccess('" + Config.getInstance().ip + "','" + ids + "')");
                        }
                    }));
        }

        // Handles the map picker result from the bridge's searchPosition, which starts
        // LocationActivity with request code 1.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null) {
            String detailedAddress = data.getExtras().getString("DetailedAddress");
            // escape for use inside a single-quoted JS string
            if (detailedAddress != null) {
                // Backslashes are doubled first so the backslashes added before quotes are not
                // doubled again: it's becomes it\'s and a\b becomes a\\b.
                detailedAddress = detailedAddress.replace("\\", "\\\\").replace("'", "\\'");
            }
            mWebView.loadUrl("javascript:chooseMapSuccess('" + detailedAddress + "')");
        }
    }

    /**
     * 防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        // Clears form data, children and history, destroys the view and drops the reference before
        // the activity itself is destroyed.
        if (mWebView != null) {
            mWebView.clearFormData();
            mWebView.removeAllViews();
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // Hands the destroyed activity to the application's RefWatcher so it is watched for
        // staying in memory after destruction.
        BaseApplication.getRefWatcher(this).watch(this);
    }
}
