package com.prironor.main.modulemain.presenter;

import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulemain.contract.SplashContract;

/**
 * The splash screen asks the server nothing: it only waits, then opens the login screen.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View view) {
    }
}
