package com.prironor.main.moduletransfersettle.entity

/**
 * Pairs one OrderTransferDtl with one OrderTransferHdr; the generated equals and hashCode compare
 * both.
 */
data class ModifyTransOrderBean(
    val orderTransferDtl: OrderTransferDtl,
    val orderTransferHdr: OrderTransferHdr
)
