/*
 * Exposes native actions to the order web page in OrderInputWebAcitivty, which registers one
 * instance under the name js2NativeBridge so page scripts can call each @JavascriptInterface
 * method. The page can read JSON strings (login user, departments, the stored modify-apply
 * parameter), drive UI helpers (toast, loading dialog, exit) and print labels through
 * PrintManager. It can also open the image picker and map picker. Both pickers start from the
 * hosting activity with request codes 103 and 1, so their results land in that activity's
 * onActivityResult, which answers the page through JavaScript calls. The type field, set by the
 * host, changes what printing does afterwards.
 */
package com.prironor.main.moduleorder.ui.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.PreManager;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.moduleorder.entity.param.OrderAddNewModiyfApplyParam;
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

public class Js2NativeInterface {

    /**
     * Hosting activity, used as the Context for dialogs, permissions, pickers and navigation, and
     * finished by exit and by printing in extraction mode.
     */
    private OrderInputWebAcitivty mContext;
    /**
     * Holds the permission-request subscription made in searchPosition.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Must match OrderInputWebAcitivty.REQUEST_CODE_CHOOSE (also 103), because that is how the
     * host recognises the picker result.
     */
    private int REQUEST_CODE_CHOOSE = 103;
    /**
     * The host sets this to 订单提取 when it opens the pre-order extraction page, and print(orderId,
     * endLabel) then closes the activity after printing; otherwise it stays null.
     */
    private String type;


    public Js2NativeInterface(OrderInputWebAcitivty context) {
        mContext = context;
    }

    public void setType(String typeStr){
        type = typeStr;
    }

    /**
     * 吐司
     *
     * @param text
     */
    @JavascriptInterface
    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    /**
     * 在js中调用window.js2NativeBridge.log(msg)，便会触发此方法。
     *
     * @param msg
     */
    @JavascriptInterface
    public void log(String msg) {
        Log.i("http", "jsNetLog: " + msg);
    }

    /**
     * 退出网页
     */
    @JavascriptInterface
    public void exit() {
        if (mContext != null) {
            mContext.finish();
        }
    }

    /**
     * 获取用户登录信息
     */
    @JavascriptInterface
    public String getLoginData() {
        // Serialises the cached user to JSON, which the page receives as the string return value.
        String json = GsonUtil.GsonString(SharedPreferencesUser.getInstance().getUser(mContext));
        return json;
    }

    /**
     * 获取部门数据
     */
    @JavascriptInterface
    public String getDepartmentData() {
        DepartmentAccess departmentAccess = new DepartmentAccess(mContext);
        String json = GsonUtil.GsonString(departmentAccess.queryAllDept());
        return json;
    }

    /**
     * 运单流水号打印
     *
     * @param orderId
     * @param isPrintCustomerCopy
     * @param endLabel
     */
    @JavascriptInterface
    public void print(String orderId, boolean isPrintOrder, boolean isPrintCustomerCopy, int endLabel) {
        // This resolves to the (String, boolean, int) overload, so isPrintCustomerCopy fills its
        // isPrintOrder slot and the first flag is not forwarded; both flags reach only that
        // overload's log line before printing with endLabel.
        print(orderId, isPrintCustomerCopy, endLabel);
    }

    /**
     * 运单流水号打印
     *
     * @param orderId
     * @param endLabel
     */
    @JavascriptInterface
    public void print(String orderId, int endLabel) {
        // Sets the customer, Sutb and label flags and the label range 1..endLabel; for example,
        // endLabel 3 asks for labels 1 to 3.
        PrintBean printBean = new PrintBean();
        printBean.setOrderId(orderId);
        printBean.setPrintCustomer(true);
        printBean.setPrintSutb(true);
        printBean.setStartLabel(1);
        printBean.setEndLabel(endLabel);
        printBean.setPrintLabel(true);
        PrintManager print = new PrintManager();
        print.print(printBean);
        // Comparing from the constant also handles a null type, in which case the page stays open.
        if ("订单提取".equals(type)){
            mContext.finish();
        }
    }

    @JavascriptInterface
    public void print(String orderId, boolean isPrintOrder, int endLabel) {
        LogUtils.i("printOrder orderId：" + orderId + "---isPrintOrder:" + isPrintOrder + "---endLabel:" + endLabel);
        print(orderId, endLabel);
    }

    @JavascriptInterface
    public void print(String orderId) {
        LogUtils.i("printOrder orderId：" + orderId);
        ToastUtil.showToast("正在打印...");
        // Unlike print(orderId, endLabel), this leaves the Sutb flag unset, uses endLabel 0 and
        // never closes the activity.
        PrintBean printBean = new PrintBean();
        printBean.setOrderId(orderId);
        printBean.setPrintCustomer(true);
        printBean.setStartLabel(1);
        printBean.setEndLabel(0);
        printBean.setPrintLabel(true);
        PrintManager printManager = new PrintManager();
        printManager.print(printBean);
    }

    /**
     * 显示加载框
     */
    @JavascriptInterface
    public void createLoading(String title, String message) {
        DialogUtil.createProgressDialog(mContext, title, message);
    }

    /**
     * 隐藏加载框
     */
    @JavascriptInterface
    public void cancelLoading() {
        DialogUtil.dismissDialog();
    }

    /**
     * 选择图片
     *
     * @param maxImgSize
     * @param isHasCamera
     * @param isCompress
     */
    @JavascriptInterface
    public void choosePic(int maxImgSize, boolean isHasCamera, boolean isCompress) {
        // Zero or negative counts fall back to 9, so choosePic(0, ...) allows nine images.
        maxImgSize = maxImgSize < 1 ? 9 : maxImgSize;
        // Only JPEG and PNG are offered, and isCompress only feeds Matisse's countable option; the
        // host's onActivityResult compresses the images later in every case.
        Matisse.from(mContext)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(isCompress)
                .maxSelectable(maxImgSize)
                .capture(isHasCamera)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true, X.app().getPackageName()))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 打开预览
     *
     * @param urls
     * @param position
     */
    @JavascriptInterface
    public void openFile(final String urls, String position) {
        // urls must be a JSON array of strings such as ["a.jpg","b.jpg"], and position is passed
        // on unchanged as a string.
        List<String> list = GsonUtil.parseArray(urls, new TypeToken<List<String>>() {
        });

        ARouter.getInstance()
                .build("/base/PreviewPhotoActivity")
                .withString("currentPosition", position)
                .withStringArrayList("urls", (ArrayList<String>) list)
                .navigation();
    }

    /**
     * 搜索地图定位
     */
    @JavascriptInterface
    public void searchPosition() {
        // Ignores calls that come too soon after the previous one, so repeated taps do not stack
        // permission prompts or map screens.
        if (ViewUtil.isFastClick()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mContext);
        compositeDisposable.add(rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // The host's onActivityResult checks for request code 1 and then forwards
                        // the DetailedAddress extra to the page's chooseMapSuccess.
                        ARouter.getInstance()
                                .build("/map/LocationActivity")
                                .navigation(mContext, 1);
                    } else {
                        Toast.makeText(mContext, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                    }
                }, Functions.ERROR_CONSUMER));
    }

    @JavascriptInterface
    public String getOrderModifyApplyParam() {
        // Returns whatever JSON string was stored in PreManager under the fully qualified class
        // name of OrderAddNewModiyfApplyParam.
        String json = PreManager
                .instance()
                .getString(OrderAddNewModiyfApplyParam.class.getName());
        return json;
    }
}
