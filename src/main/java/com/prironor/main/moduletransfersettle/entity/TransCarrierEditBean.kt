/*
 * Pairs one TransferCarrier with a list of TransCarrierDept records.
 */
package com.prironor.main.moduletransfersettle.entity

data class TransCarrierEditBean(
    val TransCarrierDeptList: List<TransCarrierDept>,
    val TransferCarrier: TransferCarrier
)
