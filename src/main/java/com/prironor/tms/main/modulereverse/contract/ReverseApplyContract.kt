/*
 * MVP contract for submitting a new reverse-order application: the view hands over the entered
 * order data, and the presenter validates it and posts it.
 */
package com.prironor.tms.main.modulereverse.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.modulereverse.entity.param.ReverseApplyParam

interface ReverseApplyContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * 提交逆向单申请
         */
        fun reverseApply()


    }

    interface View : IBaseView {

        /**
         * 获取 申请逆向单信息
         */
        fun reverseApplyParam(): ReverseApplyParam

    }
}
