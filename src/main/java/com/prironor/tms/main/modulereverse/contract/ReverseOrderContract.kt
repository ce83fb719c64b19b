/*
 * MVP contract for a single reverse order. The presenter loads the order by id and can cancel it,
 * reject it with a reason, or audit it, and the view shows the loaded bean.
 */
package com.prironor.tms.main.modulereverse.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean

interface ReverseOrderContract {
    interface Presenter : IBasePresenter<View> {
        fun selectReverseOrder(reverseId:String)

        /**
         * 撤销申请
         */
        fun cancelApply(reverseId:String)


        /**
         * 拒绝逆向单
         */
        fun rejectReverseOrder(reverseId:String,rejectReason:String)

        /**
         * 审核逆向单
         */
        fun auditReverseOrder(reverseId:String)
    }

    interface View : IBaseView {

        /**
         * 显示逆向单信息
         */
        fun setViewReverseOrder(reverseOrderBean: ReverseOrderBean)

    }
}
