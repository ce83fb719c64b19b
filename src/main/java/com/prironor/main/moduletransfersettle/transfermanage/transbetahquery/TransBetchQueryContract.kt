/*
 * Pairs the batch-query screen with its presenter: the presenter fetches carrier and department
 * lists by module name, and the view receives each list to fill its spinner or suggestion box.
 */
package com.prironor.main.moduletransfersettle.transfermanage.transbetahquery

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.BillDept
import com.prironor.main.moduletransfersettle.entity.TransferCarrier as TransferCarrierBean

interface TransBetchQueryContract {

    interface View : IBaseView {

        /**
         * Desc：查询事中转信息时-中转公司列表数据
         */
        fun setTransferCarrierListData(transferCarrierListData: List<TransferCarrierBean>)

        fun setDepartmentGoto(departments: List<BillDept>)
    }

    interface Presenter : IBasePresenter<View> {

        /**
         * Desc：获取中转公司列表
         */
        fun getTransferCarrierList(module: String)

        fun selectDepartmentGoTo(module: String)

    }
}
