package com.prironor.main.libbaidumap.api;

/**
 * Result of a location or navigation call: a value, or an error message.
 */
public interface Callback<T> {
    void onSuccess(T t);

    void onError(String msg);
}
