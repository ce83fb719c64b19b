package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the requests of a screen and disposes them when the view goes. Subclasses keep their own
 * view; requests may also run with no view attached.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected String TAG = getClass().getSimpleName();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
    }

    @Override
    public void detachView() {
        mCompositeDisposable.clear();
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
