/*
 * Serializable query holding nullable filter strings plus paging values.
 */
package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

class GetOrderOfWaitTransferParam : Serializable {
    var destDeptName: String? = null
    var discDeptId: String? = null
    var endArriveTime: String? = null
    var module: String? = null
    /**
     * Both paging values start at 0 until a caller sets them.
     */
    var pageNum = 0
    var pageSize = 0
    var startArriveTime: String? = null
}
