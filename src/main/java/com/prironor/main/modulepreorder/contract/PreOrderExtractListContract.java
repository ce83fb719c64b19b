/*
 * Pairs the pre-order extraction screen with its presenter. The view provides the shipper's mobile
 * number to search by and shows the unconfirmed matches with the total. The presenter opens one
 * chosen pre-order by its id.
 */
package com.prironor.main.modulepreorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

import java.util.List;

/**
 * Pairs the pre-order extraction screen with its presenter.
 */
public interface PreOrderExtractListContract {

    interface Presenter extends IBasePresenter<View> {
        /**
         * 按发货人手机号查询预订单
         */
        void selectPreOrderByShipperMobile();

        /**
         * 取预订单详情并打开运单录入页面
         */
        void selectPreOrder(String preOrderId);
    }

    interface View extends IBaseView {
        String getShipperMobile();

        void showUnconfirmPreOrderList(List<PreOrderBean> unconfirmedList, int total);
    }
}
