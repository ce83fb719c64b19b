package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Java serialization writes every field of this object, including orderTransferBean, so that field
 * must hold a serializable value at write time. No serialVersionUID is declared, so Java derives
 * one from the class shape. Adding, removing or retyping a field changes it, and instances
 * serialized before the change then fail to load.
 */
class OrderHdr : Serializable {

    /**
     * Starts false on every new instance. It is printed first by toString.
     */
    private var addTansInfoStatus: Boolean=false
    /**
     * Eagerly built rather than nullable, so a fresh OrderHdr always carries a non-null transfer
     * bean. toString embeds that bean's own toString output.
     */
    private var orderTransferBean: OrderTransferInfoBean=OrderTransferInfoBean()

    /**
     * 分摊金额
     */
    private var amountAlloc1: Double=0.00
    /**
     * The 0.00 literal is just 0.0 as a Double and sets no decimal scale. Sums over these amounts
     * keep binary rounding, so 0.1 + 0.2 is held and printed as 0.30000000000000004.
     */
    private var amountAlloc2: Double=0.00
    private var amountAlloc3: Double=0.00
    private var amountAlloc4: Double=0.00
    private var amountAlloc5: Double=0.00
    private var amountBxf: Double=0.00
    private var amountBxfRate: Double=0.00
    private var amountBzf: Double=0.00
    /**
     * String fields default to "" rather than null, so toString prints an empty value, never the
     * word null. Each Pt field sits beside a PtValue field, and both are printed.
     */
    private var amountBzfPt: String=""
    private var amountBzfPtValue: String=""
    private var amountCcf: Double=0.00
    private var amountCod: Double=0.00
    private var amountCodFreight: Double=0.00
    private var amountCodService: String=""
    private var amountCodServiceValue: String=""
    private var amountCodStuff: Double=0.00
    private var amountDff: Double=0.00
    private var amountDffPt: String=""
    private var amountDffPtValue: String=""
    private var amountFreight: Double=0.00
    private var amountFreightPt: String=""
    private var amountFreightPtValue: String=""
    private var amountHdf: Double=0.00
    private var amountJhf: Double=0.00
    private var amountJhfPt: String=""
    private var amountJhfPtValue: String=""
    private var amountKf: Double=0.00
    private var amountOts1: Double=0.00
    private var amountOts10: Double=0.00
    private var amountOts10Pt: String=""
    private var amountOts10PtValue: String=""
    private var amountOts1Pt: String=""
    private var amountOts1PtValue: String=""
    private var amountOts2: Double=0.00
    private var amountOts2Pt: String=""
    private var amountOts2PtValue: String=""
    private var amountOts3: Double=0.00
    private var amountOts3Pt: String=""
    private var amountOts3PtValue: String=""
    private var amountOts4: Double=0.00
    private var amountOts4Pt: String=""
    private var amountOts4PtValue: String=""
    private var amountOts5: Double=0.00
    private var amountOts5Pt: String=""
    private var amountOts5PtValue: String=""
    private var amountOts6: Double=0.00
    private var amountOts6Pt: String=""
    private var amountOts6PtValue: String=""
    private var amountOts7: Double=0.00
    private var amountOts7Pt: String=""
    private var amountOts7PtValue: String=""
    private var amountOts8: Double=0.00
    private var amountOts8Pt: String=""
    private var amountOts8PtValue: String=""
    private var amountOts9: Double=0.00
    private var amountOts9Pt: String=""
    private var amountOts9PtValue: String=""
    private var amountShf: Double=0.00
    private var amountShfPt: String=""
    private var amountShfPtValue: String=""
    private var amountTf: Double=0.00
    private var amountTfyj: Double=0.00
    private var amountTransfer: Double=0.00
    private var amountTransferPt: String=""
    private var amountTransferPtValue: String=""
    private var amountXf: Double=0.00
    private var amountXfyj: Double=0.00
    private var amountYj: Double=0.00
    private var amountYjPt: String=""
    private var amountYjPtValue: String=""
    /**
     * Defaults to 0 until assigned. A zero here is indistinguishable from a value that was
     * explicitly set to 0.
     */
    private var arriveTime: Long=0
    private var billBrandId: String=""
    private var billCity: String=""
    private var billCompanyId: String=""
    private var billDeptId: String=""
    private var billDeptName: String=""
    private var billDeptType: String=""
    private var billDeptTypeValue: String=""
    private var billLcId: String=""
    private var billPrintName: String=""
    private var billProvince: String=""
    /**
     * The trailing underscore is needed because class is a reserved word in Kotlin. toString
     * restores the plain label and prints it as class=....
     */
    private var class_: String=""
    private var codStatus: String=""
    private var codStatusValue: String=""
    private var consignee: String=""
    private var consigneeMobile: String=""
    private var createDeptId: String=""
    private var createDeptName: String=""
    private var currentBrandId: String=""
    private var currentCompanyId: String=""
    private var currentDeptId: String=""
    private var currentDeptName: String=""
    private var currentDeptType: String=""
    private var currentDeptTypeValue: String=""
    private var currentLcId: String=""
    private var deliveryOrderStatus: String=""
    /**
     * Like the other Type/TypeValue and Status/StatusValue pairs, the two fields are independent.
     * Setting one never updates the other.
     */
    private var deliveryOrderStatusValue: String=""
    /**
     * 到达站部
     */
    private var destDeptName: String=""
    private var discBrandId: String=""
    private var discCity: String=""
    private var discCompanyId: String=""
    private var discDeptId: String=""
    private var discDeptName: String=""
    private var discDeptType: String=""
    private var discDeptTypeValue: String=""
    private var discLcId: String=""
    private var discPrintName: String=""
    private var discProvince: String=""
    private var dlvrDeptNo: String=""
    private var forDelivery: String=""
    private var forFreeItem: String=""
    private var forHd: String=""
    private var forReceive: String=""
    private var forTransfer: String=""
    private var forTransferValue: String=""
    private var freeStatus: String=""
    private var freeStatusValue: String=""
    /**
     * Plain Int starting at 0. Nothing here keeps it in step with hdType.
     */
    private var hdCount: Int=0
    private var hdType: String=""
    private var hdTypeValue: String=""
    private var insTime: Long=0
    /**
     * Builds one string through templates, so every field is read on each call and Doubles appear
     * in their full default form, e.g. 0.0 rather than 0.00. The output includes consignee,
     * shipper and mobile fields, so anything that logs this object logs those values too. The
     * field order follows the property order, so adding a field means adding it here as well.
     */
    override fun toString(): String {
        return "OrderHdr(addTansInfoStatus=$addTansInfoStatus, orderTransferBean=$orderTransferBean, amountAlloc1=$amountAlloc1, amountAlloc2=$amountAlloc2, amountAlloc3=$amountAlloc3, amountAlloc4=$amountAlloc4, amountAlloc5=$amountAlloc5, amountBxf=$amountBxf, amountBxfRate=$amountBxfRate, amountBzf=$amountBzf, amountBzfPt=$amountBzfPt, amountBzfPtValue=$amountBzfPtValue, amountCcf=$amountCcf, amountCod=$amountCod, amountCodFreight=$amountCodFreight, amountCodService=$amountCodService, amountCodServiceValue=$amountCodServiceValue, amountCodStuff=$amountCodStuff, amountDff=$amountDff, amountDffPt=$amountDffPt, amountDffPtValue=$amountDffPtValue, amountFreight=$amountFreight, amountFreightPt=$amountFreightPt, amountFreightPtValue=$amountFreightPtValue, amountHdf=$amountHdf, amountJhf=$amountJhf, amountJhfPt=$amountJhfPt, amountJhfPtValue=$amountJhfPtValue, amountKf=$amountKf, amountOts1=$amountOts1, amountOts10=$amountOts10, amountOts10Pt=$amountOts10Pt, amountOts10PtValue=$amountOts10PtValue, amountOts1Pt=$amountOts1Pt, amountOts1PtValue=$amountOts1PtValue, amountOts2=$amountOts2, amountOts2Pt=$amountOts2Pt, amountOts2PtValue=$amountOts2PtValue, amountOts3=$amountOts3, amountOts3Pt=$amountOts3Pt, amountOts3PtValue=$amountOts3PtValue, amountOts4=$amountOts4, amountOts4Pt=$amountOts4Pt, amountOts4PtValue=$amountOts4PtValue, amountOts5=$amountOts5, amountOts5Pt=$amountOts5Pt, amountOts5PtValue=$amountOts5PtValue, amountOts6=$amountOts6, amountOts6Pt=$amountOts6Pt, amountOts6PtValue=$amountOts6PtValue, amountOts7=$amountOts7, amountOts7Pt=$amountOts7Pt, amountOts7PtValue=$amountOts7PtValue, amountOts8=$amountOts8, amountOts8Pt=$amountOts8Pt, amountOts8PtValue=$amountOts8PtValue, amountOts9=$amountOts9, amountOts9Pt=$amountOts9Pt, amountOts9PtValue=$amountOts9PtValue, amountShf=$amountShf, amountShfPt=$amountShfPt, amountShfPtValue=$amountShfPtValue, amountTf=$amountTf, amountTfyj=$amountTfyj, amountTransfer=$amountTransfer, amountTransferPt=$amountTransferPt, amountTransferPtValue=$amountTransferPtValue, amountXf=$amountXf, amountXfyj=$amountXfyj, amountYj=$amountYj, amountYjPt=$amountYjPt, amountYjPtValue=$amountYjPtValue, arriveTime=$arriveTime, billBrandId=$billBrandId, billCity=$billCity, billCompanyId=$billCompanyId, billDeptId=$billDeptId, billDeptName=$billDeptName, billDeptType=$billDeptType, billDeptTypeValue=$billDeptTypeValue, billLcId=$billLcId, billPrintName=$billPrintName, billProvince=$billProvince, class=$class_, codStatus=$codStatus, codStatusValue=$codStatusValue, consignee=$consignee, consigneeMobile=$consigneeMobile, createDeptId=$createDeptId, createDeptName=$createDeptName, currentBrandId=$currentBrandId, currentCompanyId=$currentCompanyId, currentDeptId=$currentDeptId, currentDeptName=$currentDeptName, currentDeptType=$currentDeptType, currentDeptTypeValue=$currentDeptTypeValue, currentLcId=$currentLcId, deliveryOrderStatus=$deliveryOrderStatus, deliveryOrderStatusValue=$deliveryOrderStatusValue, destDeptName=$destDeptName, discBrandId=$discBrandId, discCity=$discCity, discCompanyId=$discCompanyId, discDeptId=$discDeptId, discDeptName=$discDeptName, discDeptType=$discDeptType, discDeptTypeValue=$discDeptTypeValue, discLcId=$discLcId, discPrintName=$discPrintName, discProvince=$discProvince, dlvrDeptNo=$dlvrDeptNo, forDelivery=$forDelivery, forFreeItem=$forFreeItem, forHd=$forHd, forReceive=$forReceive, forTransfer=$forTransfer, forTransferValue=$forTransferValue, freeStatus=$freeStatus, freeStatusValue=$freeStatusValue, hdCount=$hdCount, hdType=$hdType, hdTypeValue=$hdTypeValue, inputMode=$inputMode, inputModeValue=$inputModeValue, insTime=$insTime, insUser=$insUser, isAutoNo=$isAutoNo, isLoaded=$isLoaded, itemCbm=$itemCbm, itemDesc=$itemDesc, itemJson=$itemJson, itemKgs=$itemKgs, itemName=$itemName, itemPkg=$itemPkg, itemPkgValue=$itemPkgValue, itemPrice=$itemPrice, itemQty=$itemQty, lostStatus=$lostStatus, lostStatusValue=$lostStatusValue, orderDate=$orderDate, orderId=$orderId, orderInsUser=$orderInsUser, orderMode=$orderMode, orderModeValue=$orderModeValue, orderNo=$orderNo, orderRoute=$orderRoute, orderSales=$orderSales, orderStatus=$orderStatus, orderStatusValue=$orderStatusValue, orderType=$orderType, orderTypeValue=$orderTypeValue, serviceProduct=$serviceProduct, serviceProductValue=$serviceProductValue, serviceType=$serviceType, serviceTypeValue=$serviceTypeValue, shipper=$shipper, shipperMobile=$shipperMobile, tenantId=$tenantId, totalAmount=$totalAmount, totalAmountHdf=$totalAmountHdf, totalAmountKf=$totalAmountKf, totalAmountTf=$totalAmountTf, totalAmountTfyj=$totalAmountTfyj, totalAmountXf=$totalAmountXf, totalAmountXfyj=$totalAmountXfyj, totalRev=$totalRev, transferStatus=$transferStatus, transferStatusValue=$transferStatusValue, updTime=$updTime, updUser=$updUser)"
    }
}
