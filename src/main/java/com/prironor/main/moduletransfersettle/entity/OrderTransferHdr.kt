/*
 * Holds one immutable record of monetary amounts, carrier and department details, tenant
 * identifiers and two Long time values, with no logic of its own; as a data class it gets equals,
 * hashCode, toString, copy and componentN functions generated from all constructor properties.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * All 34 properties are non-null and have no defaults, so whoever builds an instance must supply
 * every value, and a changed value needs copy because no property is var.
 */
data class OrderTransferHdr(
    val amountBzf: Double,
    val amountCcf: Double,
    val amountDbf: Double,
    val amountFreight: Double,
    val amountFreightPt: String,
    val amountShf: Double,
    val amountSlf: Double,
    val amountTransfer: Double,
    val amountTransferPt: String,
    val amountZxf: Double,
    val brandId: String,
    val carrierCode: String,
    val carrierDeptId: String,
    val carrierDeptName: String,
    val carrierId: String,
    val carrierName: String,
    val companyId: String,
    val deptCity: String,
    val deptDistrict: String,
    val deptProvince: String,
    val insTime: Long,
    val insUser: String,
    val lcId: String,
    val managerMobile: String,
    val managerName: String,
    val tenantId: String,
    val transDeptId: String,
    val transDeptName: String,
    val transOutId: String,
    val transOutNo: String,
    val transRemark: String,
    val transTime: Long,
    val transUser: String,
    val transferCodStuff: Double
) {
}
