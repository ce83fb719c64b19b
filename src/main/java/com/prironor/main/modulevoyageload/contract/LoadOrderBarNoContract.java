/*
 * The presenter takes one loading row, a VoyageLoadingItemBean, and answers through
 * showLoadOrderBarNoList.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import java.util.List;

/**
 * Pairs the View and Presenter for picking one tag of an order.
 */
public interface LoadOrderBarNoContract {
    interface View extends IBaseView {
        /**
         * Receives the row's whole tag list at once, each tag with its isLoaded flag.
         */
        void showLoadOrderBarNoList(List<LoadOrderBarNoBean> orderBarNoList);
    }

    interface Presenter extends IBasePresenter<LoadOrderBarNoContract.View> {
        void geLoadOrderBarNoList(VoyageLoadingItemBean voyageLoadItemBean);
    }
}
