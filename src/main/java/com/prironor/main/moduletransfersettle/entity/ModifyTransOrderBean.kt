package com.prironor.main.moduletransfersettle.entity

/**
 * Pairs one CancelTransOrderBean with one OrderTransferHdrBean; the generated equals and hashCode compare
 * both.
 */
data class ModifyTransOrderBean(
    val orderTransferDtl: CancelTransOrderBean,
    val orderTransferHdr: OrderTransferHdrBean
)
