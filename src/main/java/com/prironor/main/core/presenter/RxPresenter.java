/*
 * A presenter that keeps its view in mView and collects the disposables of its requests.
 * detachView disposes them but leaves mView set, and clear keeps the container usable for later
 * requests.
 */
package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter that holds its view in mView from attachView on.
 */
public class RxPresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mCompositeDisposable.clear();
    }

    /**
     * Disposed by the next detachView.
     */
    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
