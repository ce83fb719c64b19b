package com.prironor.main.core.http.rx;

import com.prironor.main.core.http.response.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io threads and answer on the main thread. A reply that reaches these has
 * code "200": the converter failed the others.
 */
public class RxObservableUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResponseResult() {
        return upstream -> upstream;
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.map(BaseResponse::getRows);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> rxHttp() {
        return upstream -> upstream.compose(RxObservableUtil.<BaseResponse<T>>rxSchedulerHelper());
    }
}
