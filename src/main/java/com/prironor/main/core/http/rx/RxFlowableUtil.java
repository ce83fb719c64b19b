/*
 * Transformers for Flowable requests; rxSchedulerHelper runs the request on the io scheduler and
 * delivers its results on the Android main thread.
 */
package com.prironor.main.core.http.rx;

import com.prironor.main.core.http.response.BaseResponse;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxObservableUtil for Flowable requests.
 */
public class RxFlowableUtil {

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // subscribeOn places the upstream request on io; observeOn moves only the steps after it
        // to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<BaseResponse<T>, BaseResponse<T>> handleResponseResult() {
        return upstream -> upstream;
    }
}
