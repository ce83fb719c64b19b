/*
 * Filter and paging fields for the reverse-order list query. ReverseAppliedPresenter turns this
 * object into the form map sent by selectOrderReverseList.
 */
package com.prironor.tms.main.modulereverse.entity.param

class SelectReverseOrderParam {

    var module: String? = null
    var orderNo: String? = null
    var applyDeptId: String? = null
    var applyTimeBen: String? = null
    var applyTimeEnd: String? = null
    var auditTimeBen: String? = null
    var auditTimeEnd: String? = null
    var auditDeptId: String? = null
    var reverseStatus: String? = null
    var pageNum: Int = 0
    var pageSize: Int = 0

}
