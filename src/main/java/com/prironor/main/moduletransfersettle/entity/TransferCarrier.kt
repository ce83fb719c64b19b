/*
 * Holds one carrier's record as a flat set of non-null strings, plus insTime and updTime as Long
 * values; its toString yields only carrierName, so any view that renders items through toString
 * displays that name.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * Being a data class, equality and hashCode compare every constructor field, and the field named
 * class needs backticks because it is a Kotlin keyword.
 */
data class TransferCarrier(
        val address: String,
        val amountPtList: String,
        val carrierCode: String,
        val carrierId: String,
        val carrierLevel: String,
        val carrierLevelValue: String,
        val carrierName: String,
        val carrierType: String,
        val carrierTypeValue: String,
        val city: String,
        val `class`: String,
        val companyId: String,
        val defaultAmountPt: String,
        val defaultAmountPtValue: String,
        val district: String,
        val insTime: Long,
        val insUser: String,
        val managerMobile: String,
        val managerName: String,
        val managerTel: String,
        val ownerDeptId: String,
        val ownerDeptName: String,
        val province: String,
        val tenantId: String,
        val updTime: Long,
        val updUser: String
) {
    /** Spinners show the carrier's name. */
    override fun toString(): String = carrierName
}
