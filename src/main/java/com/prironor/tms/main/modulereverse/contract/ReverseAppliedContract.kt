/*
 * MVP contract for the reverse-order list screen. The presenter loads the list and cancels or
 * audits single entries by id, while the view supplies the filter parameters and receives each
 * page of results.
 */
package com.prironor.tms.main.modulereverse.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import com.prironor.tms.main.modulereverse.entity.param.SelectReverseOrderParam

interface ReverseAppliedContract {
    /**
     * After cancelApply or audit succeeds, ReverseAppliedPresenter reloads the list by calling
     * selectReverseOrderList again.
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * 查询逆向单列表
         */
        fun selectReverseOrderList()

        /**
         * 撤销申请
         */
        fun cancelApply(reverseId:String)

        /**
         * 审核逆向单
         */
        fun audit(reverseId:String)


    }

    /**
     * selectReverseOrderParam is read again on every query, so the view's current filters decide
     * what is fetched. endRefreshing is called when a request fails.
     */
    interface View : IBaseView {

        /**
         * 查询逆向单参数
         */
        fun selectReverseOrderParam(): SelectReverseOrderParam

        /**
         * 显示查询返回结果
         * @param reverseOrderList
         * @param total
         */
        fun showReverseOrderList(reverseOrderList: List<ReverseOrderBean.OrderReverseBean>, total: Int)

        /**
         * endRefreshing
         */
        fun endRefreshing()
    }
}
