/*
 * Pairs the presenter and view of the unconfirmed pre-order screen in a model-view-presenter
 * split.
 */
package com.prironor.main.modulepreorder.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

import java.util.List;

public interface PreOrderUnconfirmContract {
    /**
     * Both presenter methods take no arguments; the View below exposes the query parameters and
     * the current selection through its getters.
     */
    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取 未确认预订单列表
         */
        void getUnconfirmPreOrderList();

        /**
         * 预订单转计划单
         */
        void preOrderTransformOrder();
    }

    /**
     * showUnconfirmPreOrderList receives the list together with a separate total count.
     */
    interface View extends IBaseView {
        /**
         * 获取封装好的未确认预订单参数
         */
        QueryPreOrderParam getQueryUnconfirmPreOrderParam();

        /**
         * 获取当前选中的预订单
         */
        List<PreOrderBean> getSelectPreOrderList();

        /**
         * 展示未确认预订单
         */
        void showUnconfirmPreOrderList(List<PreOrderBean> preOrderList,int totalCount);

        /**
         * 从第一页重新加载
         */
        void reloadUnconfirmPreOrderList();
    }
}
