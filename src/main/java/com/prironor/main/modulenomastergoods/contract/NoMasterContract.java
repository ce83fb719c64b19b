/*
 * Defines what the unowned-goods lists and their presenter ask of each other. The three presenter
 * calls share one view answer, which carries the rows and a total.
 */
package com.prironor.main.modulenomastergoods.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterParam;

import java.util.List;

/**
 * Pairs the three lists of unowned goods with their presenter.
 */
public interface NoMasterContract {

    interface Presenter extends IBasePresenter<View> {
        /** 待认领 */
        void getToClaimedList();

        /** 我的认领 */
        void getMyClaimedList();

        /** 我的上报 */
        void getMyReportList();
    }

    interface View extends IBaseView {
        NoMasterParam getNoMasterParam();

        /**
         * One method serves all three lists, so the screen must know which list it requested.
         */
        void showNoMasterList(List<NoMasterGoodsBean> list, int total);
    }
}
