/*
 * Holds one transfer order's cancellation data as an immutable value: monetary amounts, item
 * count, weight and volume, party names, identifiers and an insertion time as a Long.
 */
package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every field. Serializable works because each
 * field is a primitive or String. Most amounts are Double, but the Pt and PtValue fields are
 * String.
 */
data class CancelTransOrderBean(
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
) : Serializable
