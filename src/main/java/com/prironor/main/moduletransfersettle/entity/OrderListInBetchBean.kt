/*
 * Groups a list of CancelTransOrderBean entries under one OrderTransferHdrBean.
 */
package com.prironor.main.moduletransfersettle.entity

data class OrderListInBetchBean(
    val orderTransferDtl: List<CancelTransOrderBean>,
    val orderTransferHdr: OrderTransferHdrBean
)
