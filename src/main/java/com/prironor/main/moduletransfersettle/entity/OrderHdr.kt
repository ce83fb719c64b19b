package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

// Order header: amounts, bill and discharge details, status values and timestamps.
class OrderHdr : Serializable {
    /**
     * With no explicit serialVersionUID, Java serialization derives one from the class shape.
     * Adding, removing or retyping any property changes it, and instances serialized before that
     * change then fail to deserialize.
     */
    var orderId: String = ""
    var addTansInfoStatus: Boolean = false
    /**
     * A lateinit property has no value until it is assigned. Reading it earlier throws
     * UninitializedPropertyAccessException, so check ::orderTransferBean.isInitialized first where
     * it may not have been set.
     */
    lateinit var orderTransferBean: OrderTransferInfoBean
    /**
     * Every amount starts at 0.0, so an amount that was never filled in cannot be told apart from
     * a real zero.
     */
    var amountAlloc1: Double = 0.0
    var amountAlloc2: Double = 0.0
    var amountAlloc3: Double = 0.0
    var amountAlloc4: Double = 0.0
    var amountAlloc5: Double = 0.0
    var amountBxf: Double = 0.0
    var amountBxfRate: Double = 0.0
    var amountBzf: Double = 0.0
    /**
     * Text fields default to the empty string rather than null, so an absent value and an
     * explicitly empty one look the same.
     */
    var amountBzfPt: String=""
    var amountBzfPtValue: String=""
    var amountCcf: Double = 0.0
    var amountCod: Double = 0.0
    var amountCodFreight: Double = 0.0
    var amountCodService: String=""
    var amountCodServiceValue: String=""
    var amountCodStuff: Double = 0.0
    var amountDff: Double = 0.0
    var amountDffPt: String=""
    var amountDffPtValue: String=""
    var amountFreight: Double = 0.0
    var amountFreightPt: String=""
    var amountFreightPtValue: String=""
    var amountHdf: Double = 0.0
    var amountJhf: Double = 0.0
    var amountJhfPt: String=""
    var amountJhfPtValue: String=""
    var amountKf: Double = 0.0
    var amountOts1: Double = 0.0
    var amountOts10: Double = 0.0
    var amountOts10Pt: String=""
    var amountOts10PtValue: String=""
    var amountOts1Pt: String=""
    var amountOts1PtValue: String=""
    var amountOts2: Double = 0.0
    var amountOts2Pt: String=""
    var amountOts2PtValue: String=""
    var amountOts3: Double = 0.0
    var amountOts3Pt: String=""
    var amountOts3PtValue: String=""
    var amountOts4: Double = 0.0
    var amountOts4Pt: String=""
    var amountOts4PtValue: String=""
    var amountOts5: Double = 0.0
    var amountOts5Pt: String=""
    var amountOts5PtValue: String=""
    var amountOts6: Double = 0.0
    var amountOts6Pt: String=""
    var amountOts6PtValue: String=""
    var amountOts7: Double = 0.0
    var amountOts7Pt: String=""
    var amountOts7PtValue: String=""
    var amountOts8: Double = 0.0
    var amountOts8Pt: String=""
    var amountOts8PtValue: String=""
    var amountOts9: Double = 0.0
    var amountOts9Pt: String=""
    var amountOts9PtValue: String=""
    var amountShf: Double = 0.0
    var amountShfPt: String=""
    var amountShfPtValue: String=""
    var amountTf: Double = 0.0
    var amountTfyj: Double = 0.0
    var amountTransfer: Double = 0.0
    var amountTransferPt: String=""
    var amountTransferPtValue: String=""
    var amountXf: Double = 0.0
    var amountXfyj: Double = 0.0
    var amountYj: Double = 0.0
    var amountYjPt: String=""
    var amountYjPtValue: String=""
    /**
     * Times are Long values starting at 0L, so an unset time reads as 0 rather than as missing.
     */
    var arriveTime: Long = 0L
    var billBrandId: String=""
    var billCity: String=""
    var billCompanyId: String=""
    var billDeptId: String=""
    var billDeptName: String=""
    var billDeptType: String=""
    var billDeptTypeValue: String=""
    var billLcId: String=""
    var billPrintName: String=""
    var billProvince: String=""
    /**
     * Backticks are needed because class is a Kotlin keyword. They let the property keep the exact
     * name class, which is the name that name-based mappers see.
     */
    var `class`: String=""
    var codStatus: String=""
    var codStatusValue: String=""
    var consignee: String=""
    var consigneeMobile: String=""
    var createDeptId: String=""
    var createDeptName: String=""
    var currentBrandId: String=""
    var currentCompanyId: String=""
    var currentDeptId: String=""
    var currentDeptName: String=""
    var currentDeptType: String=""
    var currentDeptTypeValue: String=""
    var currentLcId: String=""
    var deliveryOrderStatus: String=""
    var deliveryOrderStatusValue: String=""
    var destDeptName: String=""
    var discBrandId: String=""
    var discCity: String=""
    var discCompanyId: String=""
    var discDeptId: String=""
    var discDeptName: String=""
    var discDeptType: String=""
    var discDeptTypeValue: String=""
    var discLcId: String=""
    var discPrintName: String=""
    var discProvince: String=""
    var dlvrDeptNo: String=""
    var forDelivery: String=""
    var forFreeItem: String=""
    var forHd: String=""
    var forReceive: String=""
    var forTransfer: String=""
    var forTransferValue: String=""
    var freeStatus: String=""
    var freeStatusValue: String=""
    /**
     * Counts default to 0, so an unset count is indistinguishable from a count of zero.
     */
    var hdCount: Int = 0
    var hdType: String=""
    var hdTypeValue: String=""
    var inputMode: String=""
    var inputModeValue: String=""
    var insTime: Long = 0L
    var insUser: String=""
    var isAutoNo: String=""
    var isLoaded: String=""
    var itemCbm: Double = 0.0
    var itemDesc: String=""
    var itemJson: String=""
    var itemKgs: Double = 0.0
    var itemName: String=""
    var itemPkg: String=""
    var itemPkgValue: String=""
    var itemPrice: Double = 0.0
    var itemQty: Int = 0
    var lostStatus: String=""
    var lostStatusValue: String=""
    var orderDate: Long = 0L
    var orderInsUser: String=""
    var orderMode: String=""
    var orderModeValue: String=""
    var orderNo: String=""
    var orderRoute: String=""
    var orderSales: String=""
    var orderStatus: String=""
    var orderStatusValue: String=""
    var orderType: String=""
    var orderTypeValue: String=""
    var serviceProduct: String=""
    var serviceProductValue: String=""
    var serviceType: String=""
    var serviceTypeValue: String=""
    var shipper: String=""
    var shipperMobile: String=""
    var tenantId: String=""
    var totalAmount: Double = 0.0
    var totalAmountHdf: Double = 0.0
    var totalAmountKf: Double = 0.0
    var totalAmountTf: Double = 0.0
    var totalAmountTfyj: Double = 0.0
    var totalAmountXf: Double = 0.0
    var totalAmountXfyj: Double = 0.0
    var totalRev: Double = 0.0
    var transferStatus: String=""
    var transferStatusValue: String=""
    var updTime: Long = 0L
    var updUser: String=""


}
