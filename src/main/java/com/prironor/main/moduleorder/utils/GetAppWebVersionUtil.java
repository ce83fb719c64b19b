/*
 * Fetches a system parameter by code through OrderService and passes the resulting
 * AppWebVersionBean to the caller's callback. The request goes through the shared scheduler and
 * result-handling transformers. On failure it prints the stack trace, calls the callback's
 * onError, then converts the error with ExceptionHandle and toasts its message.
 */
package com.prironor.main.moduleorder.utils;

import android.annotation.SuppressLint;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.bean.AppWebVersionBean;

import io.reactivex.functions.Consumer;

public class GetAppWebVersionUtil {
    @SuppressLint("CheckResult")
    public static void getAppWebVersion(String code, GetAppWebVersionData getAppWebVersionData) {
        RetrofitUtil.init().create(OrderService.class)
                .selectSystemParamByCode(code)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(getAppWebVersionData::returnAppWebVersion, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getAppWebVersionData.onError();
                        onFileException(ExceptionHandle.handleException(throwable));
                    }
                });
    }

    @MainThread
    private static void onFileException(ExceptionHandle.ResponeThrowable e) {
        if (!TextUtils.isEmpty(e.message)) {
            Log.i("ExceptionHandle", e.message);
            ToastUtil.showToast(e.message);
        }
    }

    /**
     * returnAppWebVersion gets each successful result; onError is called when the request fails.
     */
    public interface GetAppWebVersionData {
        void returnAppWebVersion(AppWebVersionBean appWebVersionBean);
        void onError();
    }
}
