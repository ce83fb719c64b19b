/*
 * Bridges JavaScript in the pre-order edit web page to native Android features. Each
 * @JavascriptInterface method can be called from the page's script and does one of two things: it
 * returns a JSON string (the login user or the departments), or it causes a native effect such as
 * a toast, a progress dialog, the image picker, a navigation or a print job. Every call works
 * against the single activity given to the constructor. Results of the picker (request code 103)
 * and of the location screen (request code 1) are delivered to that activity, not to this class.
 */
package com.prironor.main.modulepreorder.presenter;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulepreorder.ui.PreOrderEditWebAcitivty;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * JS与原生交互的接口
 * 打印信息在logcat过滤关键字http来查看，方便调试
 */
public class Js2NativeInterface {

    /**
     * The owning activity serves as the Context for toasts, dialogs, the picker and the location
     * route, and it is the activity that exit() closes.
     */
    private PreOrderEditWebAcitivty mContext;

    public Js2NativeInterface(PreOrderEditWebAcitivty mContext) {
        this.mContext = mContext;
    }

    /**
     * 由js调用，吐司所传递的信息
     */
    @JavascriptInterface
    public void toast(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 由js调用，将网络信息日志化
     */
    @JavascriptInterface
    public void log(String info) {
        Log.i("http", "jsNetLog: " + info);
    }

    /**
     * 由js调用，关闭jsContext所在的Activity
     */
    @JavascriptInterface
    public void exit() {
        // Guards against a null activity so that a call from the page cannot throw here.
        if(null != mContext) {
            mContext.finish();
        }
    }

    /**
     * 返回登录人的登录信息
     * @return 登录人信息
     */
    @JavascriptInterface
    public String getLoginData(){
        // The user cached in shared preferences is serialized to JSON, because the bridge hands
        // the page a plain string.
        return GsonUtil.GsonString(SharedPreferencesUser.getInstance().getUser(mContext));
    }

    /**
     * 返回部门信息
     * @return 部门信息
     */
    @JavascriptInterface
    public String getDepartmentData(){
        // A new DepartmentAccess is built on every call, so each call queries all departments
        // again before serializing them.
        DepartmentAccess mDepartmentAccess = new DepartmentAccess(mContext);
        return GsonUtil.GsonString(mDepartmentAccess.queryAllDept());
    }

    /**
     * 弹出弹框
     * @param title 弹框标题
     * @param content 弹框内容
     */
    @JavascriptInterface
    public void createLoading(String title, String content) {
        DialogUtil.createProgressDialog(mContext, title, content);
    }

    /**
     * 取消弹框
     */
    @JavascriptInterface
    public void cancelLoading() {
        // No dialog reference is passed, so this relies on DialogUtil to know which dialog
        // createLoading opened.
        DialogUtil.dismissDialog();
    }

    /**
     * Identifies the picker's result when it comes back to the activity.
     */
    private int REQUEST_CODE_CHOOSE = 103;
    /**
     * 拍照或者选择多张图片
     * @param maxSelectable 选择图片数量
     */
    @JavascriptInterface
    public void choosePic(int maxSelectable, boolean capture, boolean countable) {
        // Only JPEG and PNG can be chosen. A maxSelectable below 1 falls back to 9, so
        // choosePic(0, ...) allows up to nine images. When capture is true, Matisse uses the
        // package name as the file provider authority for saving camera shots.
        Matisse.from(mContext)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(countable)
                .maxSelectable(maxSelectable < 1 ? 9 : maxSelectable)
                .capture(capture)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true, X.app().getPackageName()))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @JavascriptInterface
    public void openFile(String urlsStr, String currentPosition) {
        // urlsStr must be a JSON array of strings, for example ["a.jpg","b.jpg"], and
        // currentPosition is forwarded to the preview screen as a string.
        List<String> urls = GsonUtil.parseArray(urlsStr, new TypeToken<List<String>>() {
        });
        ARouter.getInstance().build("/base/PreviewPhotoActivity")
                .withString("currentPosition", currentPosition)
                .withStringArrayList("urls", (ArrayList<String>) urls)
                .navigation();
    }

    /**
     * Collects the subscription that each searchPosition call creates.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 选择地理位置，回到h5页面设置值后，再执行提交数据操作
     */
    @JavascriptInterface
    public void searchPosition() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // RxPermissions emits a single true only when both location permissions are granted. On
        // true, the location screen opens with request code 1. On false, a toast asks the user to
        // enable the permission in settings. Errors go to RxJava's default error consumer.
        compositeDisposable.add(rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        ARouter.getInstance().build("/map/LocationActivity").navigation(mContext, 1);
                    } else {
                        Toast.makeText(mContext, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                    }
                }, Functions.ERROR_CONSUMER));
    }

    /**
     * 打印
     *
     * @param code 运单号
     */
    @JavascriptInterface
    public void print(String code) {
        LogUtils.i("print orderId：" + code);
        ToastUtil.showToast("正在打印...");
        // This builds a one-order job that prints both the customer copy and the labels, with a
        // start label of 1 and an end label of 0, whereas the confirmed-list presenter sets the
        // end label to the item quantity.
        PrintBean printBean = new PrintBean();
        printBean.setOrderId(code);
        printBean.setPrintCustomer(true);
        printBean.setStartLabel(1);
        printBean.setEndLabel(0);
        printBean.setPrintLabel(true);
        PrintManager printManager = new PrintManager();
        printManager.print(printBean);
    }
}
