/*
 * Holds one carrier department's address, manager contacts and insert/update audit fields.
 */
package com.prironor.main.moduletransfersettle.entity

data class TransCarrierDept(
    val address: String,
    val carrierId: String,
    val city: String,
    val `class`: String,
    val companyId: String,
    val deptId: String,
    val deptName: String,
    val district: String,
    val insTime: Long,
    val insUser: String,
    val managerMobile: String,
    val managerName: String,
    val managerTel: String,
    val province: String,
    val tenantId: String,
    val updTime: Long,
    val updUser: String
) {
    /**
     * Replaces the generated data-class text, so string templates and printing show only deptName,
     * not every field.
     */
    override fun toString(): String {
        return deptName
    }
}
