/*
 * Holds the order number, order id and reason that the apply screen collects for a reverse-order
 * application.
 */
package com.prironor.tms.main.modulereverse.entity.param

/**
 * 申请逆向单参数
 */
class ReverseApplyParam {

    var orderNo: String? = null

    var orderId: String? = null

    var applyReason: String? = null

}
