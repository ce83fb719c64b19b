/*
 * Pairs a view interface and a presenter interface for the arrive-sign screen. The presenter reads
 * its input through View getters and sends results, sounds and input clearing back through the
 * View's other methods.
 */
package com.prironor.main.modulearrivemanage.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveSignParam;

import java.util.List;

/**
 * describe：运输模块-到达签收-接口
 */

public interface ArriveSignContract {
    interface View extends IBaseView {
        /**
         * The presenter's getOrderSignList, arriveFinish and arriveSign take no arguments, so any
         * input they need has to come from view getters such as this one or getArriveSignItemList.
         */
        ArriveSignParam getArriveSignParam();

        void playErrorSound();

        void showArriveSignItemList(List<ArriveSignItemBean> dataList, int listSize);

        void playSuccess(String successInfo);

        void setViewVoyage(List<ArriveVoyageBean> voyageList);

        List<ArriveSignItemBean> getArriveSignItemList();

        void clearOrderBarNoEt();
    }

    interface Presenter extends IBasePresenter<View> {
        void selectVoyageByTransportNo(String orderBarNoEt);

        void selectTruckByUniqueMark(String truckUniqueMark);

        void getOrderSignList();

        void arriveFinish();

        void arriveSign();
    }
}
