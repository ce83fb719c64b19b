/*
 * Holds one immutable detail row for an order transfer, combining money amounts, cargo measures,
 * party names and ownership identifiers.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * Every property is a non-null val with no default, so callers must supply all values; data class
 * equality, hashing and copy compare every property, including insTime.
 */
data class OrderTransferDtl(
    val amountBzf: Double,
    val amountCcf: Double,
    val amountCod: Double,
    val amountCodStuff: Double,
    val amountDbf: Double,
    val amountFreight: Double,
    val amountFreightPt: String,
    val amountFreightPtValue: String,
    val amountShf: Double,
    val amountSlf: Double,
    val amountTransfer: Double,
    val amountTransferPt: String,
    val amountTransferPtValue: String,
    val amountZxf: Double,
    val brandId: String,
    val companyId: String,
    val consignee: String,
    val insTime: Long,
    val insUser: String,
    val itemCbm: Double,
    val itemDesc: String,
    val itemKgs: Double,
    val itemQty: Int,
    val lcId: String,
    val orderId: String,
    val orderNo: String,
    val shipper: String,
    val tenantId: String,
    val transOrderNo: String,
    val transOutId: String,
    val transferCodStuff: Double
)
