/*
 * Declares the view and presenter roles of the add-transfer screen. The presenter queries transfer
 * carriers, or one carrier's edit info, by module and carrier id, and the view receives the lists
 * through its set methods. addOrderTransferAndDtl takes no arguments, while the view exposes the
 * transfer parameter through get and set and hears of completion through afterAddOrderTransfer.
 */
package com.prironor.main.moduletransfersettle.transfermanage.addtransinfo

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.AddOrderTransferAndDtlParam
import com.prironor.main.moduletransfersettle.entity.TransCarrierDept
import com.prironor.main.moduletransfersettle.entity.TransferCarrier as TransferCarrierBean

/**
 * Description: 转货管理模块 添加转货内容接口
 */
interface AddTransInfoContract {
    interface View : IBaseView {
        // 设置中转到达部门列表
        fun setTransArriveDeptListData(list: List<TransCarrierDept>)
        // 设置中转承运商列表
        fun setTransferCarrierListData(transferCarrierListData: List<TransferCarrierBean>)

        // 获取中转实体类
        fun getAddOrderTransParam(): AddOrderTransferAndDtlParam
        // 设置中转实体类
        fun setAddOrderTransParam(param: AddOrderTransferAndDtlParam)
        // 新增中转后回调
        fun afterAddOrderTransfer()
    }

    interface Presenter : IBasePresenter<View> {
        // 获取中转承运商编辑信息
        fun getTransferCarrierEdit(carrierId: String, module: String)
        // 查询中转承运商列表
        fun getTransferCarrierList(module: String)
        // 新增
        fun addOrderTransferAndDtl()

    }
}
