/*
 * Base fragment with lazy loading. loadFragment runs only once the subclass reports its views
 * ready through initView and the fragment is visible, whichever happens last. The visible hint and
 * hide/show changes trigger it again each time the fragment becomes visible, so loadFragment can
 * run many times and subclasses must tolerate repeat calls. The presenter is created in onCreate,
 * attached in onViewCreated and detached in onDestroy.
 */
package com.prironor.main.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.BaseApplication;
import com.prironor.main.core.presenter.IBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment implements IBaseView {
    public T mPresenter;//View和Model的桥梁，从View断获取数据，传给MOdel层，Model将数据执行完毕后返回Presenter层
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected boolean mInitView;
    /**
     * Last value of the user-visible hint; it can arrive before the view exists, so it is stored
     * until onViewCreated checks it.
     */
    protected boolean mIsVisibility;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses provide the root view by overriding this; onViewCreated runs only when a view
        // is returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onViewCreated(rootView, savedInstanceState);
        // A false result blocks every lazy load, since mInitView gates all three loadFragment
        // calls.
        mInitView = initView(rootView);
        initEventAndData();
        if (mInitView && mIsVisibility) {
            loadFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 记录可见状态，可见且控件已初始化时懒加载
        if ((mIsVisibility = getUserVisibleHint()) && mInitView) {
                loadFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mInitView) {
            loadFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (compositeDisposable != null) {
            // clear keeps the container usable, unlike the dispose call in BaseActivity.
            compositeDisposable.clear();
        }
        BaseApplication.getRefWatcher(getActivity()).watch(this);
        DialogUtil.dismissDialog();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void finishThis() {

    }

    /**
     * The fragment's root view; throws when it has none yet (or none any more).
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /**
     * 初始化Presenter
     */
    protected abstract void initPresenter();

    /**
     * 初始化控件
     */
    protected abstract boolean initView(View rootView);

    /**
     * 初始化事件和方法
     */
    protected abstract void initEventAndData();

    /**
     * 加载Fragment，懒加载
     */
    protected abstract void loadFragment();
}
