/*
 * Pairs a view that supplies the selected sign-in row and shows its tag list with a presenter that
 * loads that list. The presenter reads the row through getArriveSignItem before it builds the
 * request.
 */
package com.prironor.main.modulearrivemanage.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;

import java.util.List;

/**
 * The tags of one sign-in row with their arrival state.
 */
public interface SignOrderBarNoContract {
    interface View extends IBaseView {
        ArriveSignItemBean getArriveSignItem();

        void showSignOrderBarNoList(List<SignOrderBarNoBean> orderBarNoBeanList);
    }

    interface Presenter extends IBasePresenter<View> {
        void getSignOrderBarNoList();
    }
}
