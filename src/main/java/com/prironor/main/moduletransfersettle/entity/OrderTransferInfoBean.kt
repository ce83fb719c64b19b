/*
 * Serializable record of one order's transfer charges and identifiers, with every field null until
 * set.
 */
package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

class OrderTransferInfoBean : Serializable {
    var amountBzf: Double? = null
    var amountCcf: Double? = null
    var amountCod: Double? = null
    var amountCodStuff: Double? = null
    var amountDbf: Double? = null
    var amountFreight: Double? = null
    /**
     * Unlike the Double amounts around it, this amount and the transfer amounts are strings, so
     * they must be parsed before any arithmetic.
     */
    var amountFreightPt: String? = null
    var amountShf: Double? = null
    var amountSlf: Double? = null
    var amountTransfer: String? = null
    var amountTransferPt: String? = null
    var amountZxf: Double? = null
    var orderId: String? = null
    var orderNo: String? = null
    var transOrderNo: String? = null
    var transOutId: String? = null
    var transRemark: String? = null
    /**
     * This value is a String, while amountCodStuff is a Double.
     */
    var transferCodStuff: String? = null
    var transImgUrl: String? = null
}
