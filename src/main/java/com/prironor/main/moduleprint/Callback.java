/*
 * Success callback with two values, or an error message.
 */
package com.prironor.main.moduleprint;

public interface Callback<T, V> {
    void onSuccess(T t, V v);

    void onError(String msg);
}
