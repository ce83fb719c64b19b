/*
 * Flowable counterpart of BaseObserver: errors are mapped through ExceptionHandle, logged, and
 * shown as a toast using the context from X.app(), so no view is needed to show them.
 */
package com.prironor.main.core.http.rx;

import android.support.annotation.MainThread;
import android.util.Log;
import android.widget.Toast;

import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.X;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {
    private IBaseView mView;

    public BaseSubscriber(IBaseView view) {
        mView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Unlike BaseObserver, no dialog is dismissed here and the message is not checked for
        // empty text.
        onFileException(ExceptionHandle.handleException(e));
    }

    @MainThread
    private void onFileException(ExceptionHandle.ResponeThrowable e) {
        Log.i("ExceptionHandle", e.message);
        Toast.makeText(X.app(), e.message, Toast.LENGTH_SHORT).show();
    }

}
