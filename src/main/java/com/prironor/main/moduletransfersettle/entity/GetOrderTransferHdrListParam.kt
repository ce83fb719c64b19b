/*
 * Serializable query shaped like the wait-transfer query, but it filters on carrier name and a
 * transfer-time range.
 */
package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

class GetOrderTransferHdrListParam : Serializable {
    var carrierName: String? = null
    var destDeptName: String? = null
    var discDeptId: String? = null
    var endTransferTime: String? = null
    var module: String? = null
    /**
     * Paging values default to 0.
     */
    var pageNum = 0
    var pageSize = 0
    var startTransferTime: String? = null
}
