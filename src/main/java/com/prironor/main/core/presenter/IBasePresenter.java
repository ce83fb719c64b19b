/*
 * The presenter's lifecycle: attachView gives it the view, and detachView ends its work.
 */
package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
