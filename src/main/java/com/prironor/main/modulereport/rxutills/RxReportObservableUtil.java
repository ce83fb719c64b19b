package com.prironor.main.modulereport.rxutills;

import com.prironor.main.core.http.exception.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the report replies: requests on the io threads, answers on the main thread, and
 * a reply whose code is set and not "200" fails with ApiException(msg, code).
 */
public class RxReportObservableUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> handleResponseResult() {
        return upstream -> upstream.map(response -> {
            if (response instanceof ReportStringResponse) {
                ReportStringResponse reply = (ReportStringResponse) response;
                if (reply.getCode() != null && !"200".equals(reply.getCode())) {
                    throw new ApiException(reply.getMsg(), reply.getCode());
                }
            }
            return response;
        });
    }

    public static <T> ObservableTransformer<T, T> handleResponseJsonResult() {
        return handleResponseResult();
    }
}
