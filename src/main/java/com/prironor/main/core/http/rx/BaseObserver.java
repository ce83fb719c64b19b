/*
 * Base RxJava observer that sends errors through ExceptionHandle and shows the resulting message
 * as a toast on the attached view; subclasses supply onNext.
 */
package com.prironor.main.core.http.rx;

import android.support.annotation.MainThread;
import android.util.Log;
import android.widget.Toast;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.ui.IBaseView;

import io.reactivex.observers.ResourceObserver;

public abstract class BaseObserver<T> extends ResourceObserver<T> {
    private IBaseView mView;

    public BaseObserver(IBaseView view) {
        this.mView = view;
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
        onError(e, false);
    }

    public void onError(Throwable e, boolean isSlientTreat) {
        // The loading dialog is dismissed before the silent check, so silent handling still clears
        // it.
        DialogUtil.dismissDialog();
        if (isSlientTreat) return;
        if (e != null) {
            e.printStackTrace();
            onFileException(ExceptionHandle.handleException(e));
        } else {
            Log.i("ExceptionHandle", "---Throwable is null");
        }

    }

    @MainThread
    private void onFileException(ExceptionHandle.ResponeThrowable e) {
        if (mView != null) {
            //TODO 如有需要的异常处理
            if (!("".equals(e.message) || "null".equals(e.message))) {
                Toast.makeText(mView.getContext(), e.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
