/*
 * Holds the editable amounts of one order's transfer as nullable strings, so each amount stays
 * text and is null until set.
 */
package com.prironor.main.moduletransfersettle.entity

class EditOrderTransferDtlParam {
    var amountCod: String? = null
    var amountCodStuff: String? = null
    var amountFreight: String? = null
    var amountFreightPt: String? = null
    var amountTransfer: String? = null
    var amountTransferPt: String? = null
    var orderId: String? = null
    var transOutId: String? = null
}
