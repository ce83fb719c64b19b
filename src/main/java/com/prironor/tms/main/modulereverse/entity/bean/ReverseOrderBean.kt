/*
 * Holds a reverse-order record as two nested beans, one for the order header and one for the
 * reverse request, which Gson fills from JSON keys that match the property names. The beans carry
 * no logic: each property is a mutable var that Gson sets when a matching key arrives. Any key
 * left out keeps its initializer value, so 0 for numbers and null for strings. Every class in the
 * object graph implements java.io.Serializable, so a whole instance can go through Java
 * serialization without a NotSerializableException from a nested field.
 */
package com.prironor.tms.main.modulereverse.entity.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so adding, removing or renaming any property changes the
 * computed UID and breaks reading of earlier serialized streams. Renaming a property without a
 * SerializedName annotation also stops Gson from matching its JSON key.
 */
class ReverseOrderBean : Serializable {

    /**
     * Stays null when the JSON has no orderHdr key or sends it as null, so callers must check it
     * before reading header fields.
     */
    var orderHdr: OrderHdrBean? = null
    var orderReverse: OrderReverseBean? = null

    /**
     * Many header fields come in pairs of a code and a companion with a Value suffix, such as
     * orderStatus and orderStatusValue. Both are plain strings set independently, and nothing here
     * keeps the two consistent.
     */
    class OrderHdrBean : Serializable {
        var amountOts6: Double = 0.toDouble()
        var amountXfyj: Double = 0.toDouble()
        var amountAlloc1: Double = 0.toDouble()
        var amountAlloc2: Double = 0.toDouble()
        var amountAlloc3: Double = 0.toDouble()
        var amountAlloc4: Double = 0.toDouble()
        var amountAlloc5: Double = 0.toDouble()
        var amountBxf: Double = 0.toDouble()
        var amountBxfRate: Double = 0.toDouble()
        var amountBzf: Double = 0.toDouble()
        /**
         * The Pt fields are typed String, so nothing here converts them to numbers even though
         * they sit beside Double amounts.
         */
        var amountBzfPt: String? = null
        var amountBzfPtValue: String? = null
        var amountCcf: Double = 0.toDouble()
        var amountCcfPt: String? = null
        var amountCcfPtValue: String? = null
        var amountCod: Double = 0.toDouble()
        var amountCodFreight: Double = 0.toDouble()
        var amountCodService: String? = null
        var amountCodServiceValue: String? = null
        var amountCodStuff: Double = 0.toDouble()
        var amountCodType: String? = null
        var amountDff: Double = 0.toDouble()
        var amountDffPt: String? = null
        var amountDffPtValue: String? = null
        var amountFreight: Double = 0.toDouble()
        var amountFreightPt: String? = null
        var amountFreightPtValue: String? = null

        var amountHdf: Double = 0.toDouble()
        var amountJhf: Double = 0.toDouble()
        var amountJhfPt: String? = null
        var amountJhfPtValue: String? = null
        var amountKf: Double = 0.toDouble()
        var amountOts1: Double = 0.toDouble()
        var amountOts10: Double = 0.toDouble()
        var amountOts1Pt: String? = null
        var amountOts1PtValue: String? = null
        var amountOts2: Double = 0.toDouble()
        var amountOts2Pt: String? = null
        var amountOts2PtValue: String? = null
        var amountOts3: Double = 0.toDouble()
        var amountOts3Pt: String? = null
        var amountOts3PtValue: String? = null
        var amountOts4: Double = 0.toDouble()
        var amountOts4Pt: String? = null
        var amountOts4PtValue: String? = null
        var amountOts5: Double = 0.toDouble()
        var amountOts5Pt: String? = null
        var amountOts5PtValue: String? = null
        var amountOts7: Double = 0.toDouble()
        var amountOts8: Double = 0.toDouble()
        var amountOts9: Double = 0.toDouble()
        var amountShf: Double = 0.toDouble()
        var amountShfPt: String? = null
        var amountShfPtValue: String? = null
        var amountTf: Double = 0.toDouble()
        var amountTfyj: Double = 0.toDouble()

        var amountTransfer: Double = 0.toDouble()
        var amountTransferPt: String? = null
        var amountTransferPtValue: String? = null
        var amountXf: Double = 0.toDouble()
        var amountYj: Double = 0.toDouble()
        var amountYjPt: String? = null
        var amountYjPtValue: String? = null
        var arriveTime: Long = 0
        var billAreaCode: String? = null
        var billBrandId: String? = null
        var billCity: String? = null
        var billCompanyId: String? = null
        var billDeptId: String? = null
        var billDeptName: String? = null
        var billDeptType: String? = null
        var billDeptTypeValue: String? = null
        var billLcId: String? = null
        var billPrintName: String? = null
        var billProvince: String? = null
        /**
         * class is a hard keyword in Kotlin and cannot name a property without backticks, so the
         * annotation maps the JSON key class onto classX. Renaming classX keeps the JSON mapping
         * as long as the annotation value stays class.
         */
        @SerializedName(value = "class")
        var classX: String? = null
        var codStatus: String? = null
        var codStatusValue: String? = null
        var consignee: String? = null
        var consigneeAddr: String? = null
        var consigneeMobile: String? = null
        var createDeptId: String? = null
        var createDeptName: String? = null
        var currentAreaCode: String? = null
        var currentBrandId: String? = null
        var currentCompanyId: String? = null
        var currentDeptId: String? = null
        var currentDeptName: String? = null
        var currentDeptType: String? = null
        var currentDeptTypeValue: String? = null
        var currentLcId: String? = null
        var deliveryOrderStatus: String? = null
        var deliveryOrderStatusValue: String? = null
        var deliveryType: String? = null
        var deliveryTypeValue: String? = null
        var discAreaCode: String? = null
        var discBrandId: String? = null
        var discCity: String? = null
        var discCompanyId: String? = null
        var discDeptId: String? = null
        var discDeptName: String? = null
        var discDeptType: String? = null
        var discDeptTypeValue: String? = null
        var discDistrict: String? = null
        var discLcId: String? = null
        var discPrintName: String? = null
        var discProvince: String? = null
        var dlvrDeptNo: String? = null
        var forDelivery: String? = null
        var forFreeItem: String? = null
        var forHd: String? = null
        var forReceive: String? = null
        var forTransfer: String? = null
        var forTransferValue: String? = null
        var freeStatus: String? = null
        var freeStatusValue: String? = null
        /**
         * Counts such as hdCount and itemQty are Int. A JSON value with a fraction, such as 1.5,
         * or one beyond Int range makes Gson fail the parse rather than truncate it.
         */
        var hdCount: Int = 0
        var hdType: String? = null
        var hdTypeValue: String? = null
        var inputMode: String? = null
        var inputModeValue: String? = null
        var insTime: Long = 0
        var insUser: String? = null
        var isAutoNo: String? = null
        var isLoaded: String? = null
        var itemCbm: Double = 0.toDouble()
        var itemDesc: String? = null
        /**
         * itemJson is held as one raw string, and nothing here parses it, so any structure inside
         * it must be decoded separately.
         */
        var itemJson: String? = null
        var itemKgs: Double = 0.toDouble()
        var itemName: String? = null
        var itemPkg: String? = null
        var itemPkgValue: String? = null
        var itemPrice: Double = 0.toDouble()
        var itemQty: Int = 0
        var itemType: String? = null
        var lockedStatus: String? = null
        var lostStatus: String? = null
        var lostStatusValue: String? = null
        var orderDate: Long = 0
        var orderId: String? = null
        var orderInsUser: String? = null
        var orderMode: String? = null
        var orderModeValue: String? = null
        var orderNo: String? = null
        var orderRoute: String? = null
        var orderSales: String? = null
        var orderStatus: String? = null
        var orderStatusValue: String? = null
        var orderType: String? = null
        var orderTypeValue: String? = null
        var returnStatus: String? = null

        var serviceLevel: String? = null

        var serviceProduct: String? = null
        var serviceProductValue: String? = null
        var serviceType: String? = null
        var serviceTypeValue: String? = null
        var shipper: String? = null
        var shipperMobile: String? = null
        var shpTime: Long = 0
        var tenantId: String? = null
        var totalAmount: Double = 0.toDouble()
        var totalAmountHdf: Double = 0.toDouble()
        var totalAmountKf: Double = 0.toDouble()
        var totalAmountTf: Double = 0.toDouble()
        var totalAmountTfyj: Double = 0.toDouble()
        var totalAmountXf: Double = 0.toDouble()
        var totalAmountXfyj: Double = 0.toDouble()
        var totalRev: Double = 0.toDouble()
        var transferStatus: String? = null
        var transferStatusValue: String? = null
        var transportType: String? = null
        var updTime: Long = 0
        var updUser: String? = null
    }

    /**
     * orderId and orderNo repeat names from the header, but the two beans are filled from separate
     * JSON objects and nothing here checks that they match.
     */
    class OrderReverseBean : Serializable {
        var applyDeptId: String? = null
        var applyDeptName: String? = null
        var applyReason: String? = null
        /**
         * The apply, audit, cancel and reject times are separate Longs, and any one not sent stays
         * 0, so a 0 here marks an absent value.
         */
        var applyTime: Long = 0
        var applyUser: String? = null
        var applyUserName: String? = null
        var auditDeptId: String? = null
        var auditDeptName: String? = null
        var auditTime: Long = 0
        var auditUser: String? = null
        var auditUserName: String? = null
        var cancelTime: Long = 0
        var companyId: String? = null
        var insTime: Long = 0
        var insUser: String? = null
        var orderId: String? = null
        var orderNo: String? = null
        var rejectReason: String? = null
        var rejectTime: Long = 0
        var reverseId: String? = null
        var reverseNo: String? = null
        /**
         * reverseStatus and reverseStatusValue are two independent strings, and no enum or check
         * limits what they contain.
         */
        var reverseStatus: String? = null
        var reverseStatusValue: String? = null
        var tenantId: String? = null
        var updTime: Long = 0
        var updUser: String? = null
    }
}
