/*
 * Mutable holder of parameters for adding an order transfer with its detail. Every field is a
 * nullable String that starts as null, so callers set only the values they have.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode or copy.
 */
class AddOrderTransferAndDtlParam {
    //承运部门ID
    var carrierDeptId: String? = null

    /**
     * 承运单位ID
     */
    var carrierId: String? = null

    /**
     * 单号
     */
    var orderTransferDtl: String? = null

    /**
     * 外发单编号
     */
    var transOutId: String? = null

    /**
     * 外发单号
     */
    var transOutNo: String? = null

    /**
     * 运单备注
     */
    var transRemark: String? = null

    /**
     * 经理名字
     */
    var managerName: String? = null

    /**
     * 经理电话
     */
    var managerMobile: String? = null
    //  账期所属部门id
    var carrierBillDeptId : String? = null
}
