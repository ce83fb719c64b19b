/*
 * Holds one transfer order header as an immutable value: several Double amounts, carrier and
 * department identity and location strings, two Long time fields, and optional carrier-bill
 * department details. As a data class it gets equals, hashCode, toString, copy and componentN from
 * its constructor properties, and it adds no behaviour of its own.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * The property named class must be written in backticks to compile, and Kotlin code reads it as
 * obj.`class`. Only the last seven carrierBill properties are nullable and default to null, so
 * callers may leave them out; every other property must be supplied and is non-null.
 */
data class OrderTransferHdrBean(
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
    val `class`: String,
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
    val transferCodStuff: Double,
    val carrierBillDeptId: String? = null,
    val carrierBillDeptName: String? = null,
    val carrierBillDeptProvince: String? = null,
    val carrierBillDeptCity: String? = null,
    val carrierBillDeptDistrict: String? = null,
    val carrierBillManagerName: String? = null,
    val carrierBillManagerMobile: String? = null
)
