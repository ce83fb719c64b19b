package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Every field takes part in hashCode below, in declaration order with a multiplier of 31. Adding,
 * removing or reordering a field changes the hash of every instance, so hashes kept from before
 * such a change will not match.
 */
class OrderHdr : Serializable {
    private var addTansInfoStatus = false
    /**
     * A lateinit field throws UninitializedPropertyAccessException if read before it is assigned.
     * Any new code that reads these fields directly must either run after they are set or check
     * isInitialized, as hashCode does.
     */
    private lateinit var orderTransferBean: OrderTransferInfoBean
    /**
     * Double fields start at 0.0 and are hashed by their bit pattern. 0.0 hashes to 0 but -0.0
     * hashes to Int.MIN_VALUE, so two amounts that compare equal as numbers can still give
     * different hashes.
     */
    private var amountAlloc1 = 0.0
    private var amountAlloc2 = 0.0
    private var amountAlloc3 = 0.0
    private var amountAlloc4 = 0.0
    private var amountAlloc5 = 0.0
    private var amountBxf = 0.0
    private var amountBxfRate = 0.0
    private var amountBzf = 0.0
    /**
     * Each Pt field and its PtValue partner are set and hashed separately. An instance with only
     * one of the two assigned hashes differently from one with both set.
     */
    private lateinit var amountBzfPt:String
    private lateinit var amountBzfPtValue:String
    private var amountCcf = 0.0
    private var amountCod = 0.0
    private var amountCodFreight = 0.0
    private lateinit var amountCodService:String
    private lateinit var amountCodServiceValue:String
    private var amountCodStuff = 0.0
    private var amountDff = 0.0
    private lateinit var amountDffPt:String
    private lateinit var amountDffPtValue:String
    private var amountFreight = 0.0
    private lateinit var amountFreightPt:String
    private lateinit var amountFreightPtValue:String
    private var amountHdf = 0.0
    private var amountJhf = 0.0
    private lateinit var amountJhfPt:String
    private lateinit var amountJhfPtValue:String
    private var amountKf = 0.0
    private var amountOts1 = 0.0
    /**
     * Fields are declared in name order, so amountOts10 sits between amountOts1 and amountOts2.
     * hashCode follows the same order, and it must stay in step with this list.
     */
    private var amountOts10 = 0.0
    private lateinit var amountOts10Pt:String
    private lateinit var amountOts10PtValue:String
    private lateinit var amountOts1Pt:String
    private lateinit var amountOts1PtValue:String
    private var amountOts2 = 0.0
    private lateinit var amountOts2Pt:String
    private lateinit var amountOts2PtValue:String
    private var amountOts3 = 0.0
    private lateinit var amountOts3Pt:String
    private lateinit var amountOts3PtValue:String
    private var amountOts4 = 0.0
    private lateinit var amountOts4Pt:String
    private lateinit var amountOts4PtValue:String
    private var amountOts5 = 0.0
    private lateinit var amountOts5Pt:String
    private lateinit var amountOts5PtValue:String
    private var amountOts6 = 0.0
    private lateinit var amountOts6Pt:String
    private lateinit var amountOts6PtValue:String
    private var amountOts7 = 0.0
    private lateinit var amountOts7Pt:String
    private lateinit var amountOts7PtValue:String
    private var amountOts8 = 0.0
    private lateinit var amountOts8Pt:String
    private lateinit var amountOts8PtValue:String
    private var amountOts9 = 0.0
    private lateinit var amountOts9Pt:String
    private lateinit var amountOts9PtValue:String
    private var amountShf = 0.0
    private lateinit var amountShfPt:String
    private lateinit var amountShfPtValue:String
    private var amountTf = 0.0
    private var amountTfyj = 0.0
    private var amountTransfer = 0.0
    private lateinit var amountTransferPt:String
    private lateinit var amountTransferPtValue:String
    private var amountXf = 0.0
    private var amountXfyj = 0.0
    private var amountYj = 0.0
    private lateinit var amountYjPt:String
    private lateinit var amountYjPtValue:String
    /**
     * Long fields are hashed by folding the high 32 bits into the low 32 bits. 0 gives 0, and
     * 4294967297 (both halves equal to 1) also gives 0.
     */
    private var arriveTime:Long = 0
    private lateinit var billBrandId:String      // 开单代理ID
    private lateinit var billCity:String        // 开单地代理（市）
    private lateinit var billCompanyId:String   // 开单公司ID
    private lateinit var billDeptId:String
    private lateinit var billDeptName:String    // 开单人部门名称
    private lateinit var billDeptType:String    // 开单人部门类型
    private lateinit var billDeptTypeValue:String
    private lateinit var billLcId:String
    private lateinit var billPrintName:String   // 开单点回执打印名。
    private lateinit var billProvince:String
    private lateinit var class_:String
    private lateinit var codStatus:String   // 代收货款状态
    private lateinit var codStatusValue:String
    private lateinit var consignee:String
    private lateinit var consigneeMobile:String
    private lateinit var createDeptId:String
    private lateinit var createDeptName:String  // 创建部门名称
    private lateinit var currentBrandId:String
    private lateinit var currentCompanyId:String
    private lateinit var currentDeptId:String
    private lateinit var currentDeptName:String // 当前部门名称
    private lateinit var currentDeptType:String
    private lateinit var currentDeptTypeValue:String
    private lateinit var currentLcId:String
    private lateinit var deliveryOrderStatus:String
    private lateinit var deliveryOrderStatusValue:String
    private lateinit var destDeptName:String
    private lateinit var discBrandId:String
    private lateinit var discCity:String
    private lateinit var discCompanyId:String
    private lateinit var discDeptId:String
    private lateinit var discDeptName:String
    private lateinit var discDeptType:String
    private lateinit var discDeptTypeValue:String
    private lateinit var discLcId:String
    private lateinit var discPrintName:String
    private lateinit var discProvince:String
    private lateinit var dlvrDeptNo:String
    private lateinit var forDelivery:String         // 是否送货上门
    private lateinit var forFreeItem:String
    private lateinit var forHd:String              // 是否回单
    private lateinit var forReceive:String
    private lateinit var forTransfer:String
    private lateinit var forTransferValue:String
    private lateinit var freeStatus:String
    private lateinit var freeStatusValue:String
    /**
     * The Int count is added to the hash as it is, with no hashCode call.
     */
    private var hdCount = 0
    private lateinit var hdType:String  // 回单类别编号
    private lateinit var hdTypeValue:String // 回单类别名称
    private var insTime:Long = 0

    // Unset reference fields count as 0; the flag counts as 1 or 0.
    override fun hashCode(): Int {
        // The first step must match the first declared field. Starting from 1 or 0 here, rather
        // than from a separate constant, means the flag changes the final hash only through its
        // 31-power weight.
        var result = if (addTansInfoStatus) 1 else 0
        // orderTransferBean's own hashCode decides this term, so a change to that class changes
        // hashes here too.
        result = 31 * result + (if (::orderTransferBean.isInitialized) orderTransferBean.hashCode() else 0)
        // Each step multiplies by 31 in Int arithmetic, which wraps around silently on overflow.
        // The total is deterministic but not ordered. For example, with the flag true and
        // orderTransferBean unset, the result is 31 after this line, since 31*1 + 0 = 31 when
        // amountAlloc1 is 0.0.
        result = 31 * result + amountAlloc1.hashCode()
        result = 31 * result + amountAlloc2.hashCode()
        result = 31 * result + amountAlloc3.hashCode()
        result = 31 * result + amountAlloc4.hashCode()
        result = 31 * result + amountAlloc5.hashCode()
        result = 31 * result + amountBxf.hashCode()
        result = 31 * result + amountBxfRate.hashCode()
        result = 31 * result + amountBzf.hashCode()
        // The isInitialized guard stops an exception on unset fields. As a result, an unset field
        // and a field set to a string whose hash is 0 add the same term.
        result = 31 * result + (if (::amountBzfPt.isInitialized) amountBzfPt.hashCode() else 0)
        result = 31 * result + (if (::amountBzfPtValue.isInitialized) amountBzfPtValue.hashCode() else 0)
        result = 31 * result + amountCcf.hashCode()
        result = 31 * result + amountCod.hashCode()
        result = 31 * result + amountCodFreight.hashCode()
        result = 31 * result + (if (::amountCodService.isInitialized) amountCodService.hashCode() else 0)
        result = 31 * result + (if (::amountCodServiceValue.isInitialized) amountCodServiceValue.hashCode() else 0)
        result = 31 * result + amountCodStuff.hashCode()
        result = 31 * result + amountDff.hashCode()
        result = 31 * result + (if (::amountDffPt.isInitialized) amountDffPt.hashCode() else 0)
        result = 31 * result + (if (::amountDffPtValue.isInitialized) amountDffPtValue.hashCode() else 0)
        result = 31 * result + amountFreight.hashCode()
        result = 31 * result + (if (::amountFreightPt.isInitialized) amountFreightPt.hashCode() else 0)
        result = 31 * result + (if (::amountFreightPtValue.isInitialized) amountFreightPtValue.hashCode() else 0)
        result = 31 * result + amountHdf.hashCode()
        result = 31 * result + amountJhf.hashCode()
        result = 31 * result + (if (::amountJhfPt.isInitialized) amountJhfPt.hashCode() else 0)
        result = 31 * result + (if (::amountJhfPtValue.isInitialized) amountJhfPtValue.hashCode() else 0)
        result = 31 * result + amountKf.hashCode()
        result = 31 * result + amountOts1.hashCode()
        // This follows the declaration order, not numeric order. Moving amountOts10 after
        // amountOts9 would change every hash.
        result = 31 * result + amountOts10.hashCode()
        result = 31 * result + (if (::amountOts10Pt.isInitialized) amountOts10Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts10PtValue.isInitialized) amountOts10PtValue.hashCode() else 0)
        result = 31 * result + (if (::amountOts1Pt.isInitialized) amountOts1Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts1PtValue.isInitialized) amountOts1PtValue.hashCode() else 0)
        result = 31 * result + amountOts2.hashCode()
        result = 31 * result + (if (::amountOts2Pt.isInitialized) amountOts2Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts2PtValue.isInitialized) amountOts2PtValue.hashCode() else 0)
        result = 31 * result + amountOts3.hashCode()
        result = 31 * result + (if (::amountOts3Pt.isInitialized) amountOts3Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts3PtValue.isInitialized) amountOts3PtValue.hashCode() else 0)
        result = 31 * result + amountOts4.hashCode()
        result = 31 * result + (if (::amountOts4Pt.isInitialized) amountOts4Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts4PtValue.isInitialized) amountOts4PtValue.hashCode() else 0)
        result = 31 * result + amountOts5.hashCode()
        result = 31 * result + (if (::amountOts5Pt.isInitialized) amountOts5Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts5PtValue.isInitialized) amountOts5PtValue.hashCode() else 0)
        result = 31 * result + amountOts6.hashCode()
        result = 31 * result + (if (::amountOts6Pt.isInitialized) amountOts6Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts6PtValue.isInitialized) amountOts6PtValue.hashCode() else 0)
        result = 31 * result + amountOts7.hashCode()
        result = 31 * result + (if (::amountOts7Pt.isInitialized) amountOts7Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts7PtValue.isInitialized) amountOts7PtValue.hashCode() else 0)
        result = 31 * result + amountOts8.hashCode()
        result = 31 * result + (if (::amountOts8Pt.isInitialized) amountOts8Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts8PtValue.isInitialized) amountOts8PtValue.hashCode() else 0)
        result = 31 * result + amountOts9.hashCode()
        result = 31 * result + (if (::amountOts9Pt.isInitialized) amountOts9Pt.hashCode() else 0)
        result = 31 * result + (if (::amountOts9PtValue.isInitialized) amountOts9PtValue.hashCode() else 0)
        result = 31 * result + amountShf.hashCode()
        result = 31 * result + (if (::amountShfPt.isInitialized) amountShfPt.hashCode() else 0)
        result = 31 * result + (if (::amountShfPtValue.isInitialized) amountShfPtValue.hashCode() else 0)
        result = 31 * result + amountTf.hashCode()
        result = 31 * result + amountTfyj.hashCode()
        result = 31 * result + amountTransfer.hashCode()
        result = 31 * result + (if (::amountTransferPt.isInitialized) amountTransferPt.hashCode() else 0)
        result = 31 * result + (if (::amountTransferPtValue.isInitialized) amountTransferPtValue.hashCode() else 0)
        result = 31 * result + amountXf.hashCode()
        result = 31 * result + amountXfyj.hashCode()
        result = 31 * result + amountYj.hashCode()
        result = 31 * result + (if (::amountYjPt.isInitialized) amountYjPt.hashCode() else 0)
        result = 31 * result + (if (::amountYjPtValue.isInitialized) amountYjPtValue.hashCode() else 0)
        // The bill fields that follow are hashed in the same order as they are declared.
        result = 31 * result + arriveTime.hashCode()
        result = 31 * result + (if (::billBrandId.isInitialized) billBrandId.hashCode() else 0)
        result = 31 * result + (if (::billCity.isInitialized) billCity.hashCode() else 0)
        result = 31 * result + (if (::billCompanyId.isInitialized) billCompanyId.hashCode() else 0)
        result = 31 * result + (if (::billDeptId.isInitialized) billDeptId.hashCode() else 0)
        result = 31 * result + (if (::billDeptName.isInitialized) billDeptName.hashCode() else 0)
        result = 31 * result + (if (::billDeptType.isInitialized) billDeptType.hashCode() else 0)
        result = 31 * result + (if (::billDeptTypeValue.isInitialized) billDeptTypeValue.hashCode() else 0)
        result = 31 * result + (if (::billLcId.isInitialized) billLcId.hashCode() else 0)
        result = 31 * result + (if (::billPrintName.isInitialized) billPrintName.hashCode() else 0)
        result = 31 * result + (if (::billProvince.isInitialized) billProvince.hashCode() else 0)
        result = 31 * result + (if (::class_.isInitialized) class_.hashCode() else 0)
        result = 31 * result + (if (::codStatus.isInitialized) codStatus.hashCode() else 0)
        result = 31 * result + (if (::codStatusValue.isInitialized) codStatusValue.hashCode() else 0)
        result = 31 * result + (if (::consignee.isInitialized) consignee.hashCode() else 0)
        result = 31 * result + (if (::consigneeMobile.isInitialized) consigneeMobile.hashCode() else 0)
        result = 31 * result + (if (::createDeptId.isInitialized) createDeptId.hashCode() else 0)
        result = 31 * result + (if (::createDeptName.isInitialized) createDeptName.hashCode() else 0)
        result = 31 * result + (if (::currentBrandId.isInitialized) currentBrandId.hashCode() else 0)
        result = 31 * result + (if (::currentCompanyId.isInitialized) currentCompanyId.hashCode() else 0)
        result = 31 * result + (if (::currentDeptId.isInitialized) currentDeptId.hashCode() else 0)
        result = 31 * result + (if (::currentDeptName.isInitialized) currentDeptName.hashCode() else 0)
        result = 31 * result + (if (::currentDeptType.isInitialized) currentDeptType.hashCode() else 0)
        result = 31 * result + (if (::currentDeptTypeValue.isInitialized) currentDeptTypeValue.hashCode() else 0)
        result = 31 * result + (if (::currentLcId.isInitialized) currentLcId.hashCode() else 0)
        result = 31 * result + (if (::deliveryOrderStatus.isInitialized) deliveryOrderStatus.hashCode() else 0)
        result = 31 * result + (if (::deliveryOrderStatusValue.isInitialized) deliveryOrderStatusValue.hashCode() else 0)
        result = 31 * result + (if (::destDeptName.isInitialized) destDeptName.hashCode() else 0)
        result = 31 * result + (if (::discBrandId.isInitialized) discBrandId.hashCode() else 0)
        result = 31 * result + (if (::discCity.isInitialized) discCity.hashCode() else 0)
        result = 31 * result + (if (::discCompanyId.isInitialized) discCompanyId.hashCode() else 0)
        result = 31 * result + (if (::discDeptId.isInitialized) discDeptId.hashCode() else 0)
        result = 31 * result + (if (::discDeptName.isInitialized) discDeptName.hashCode() else 0)
        result = 31 * result + (if (::discDeptType.isInitialized) discDeptType.hashCode() else 0)
        result = 31 * result + (if (::discDeptTypeValue.isInitialized) discDeptTypeValue.hashCode() else 0)
        result = 31 * result + (if (::discLcId.isInitialized) discLcId.hashCode() else 0)
        result = 31 * result + (if (::discPrintName.isInitialized) discPrintName.hashCode() else 0)
        result = 31 * result + (if (::discProvince.isInitialized) discProvince.hashCode() else 0)
        result = 31 * result + (if (::dlvrDeptNo.isInitialized) dlvrDeptNo.hashCode() else 0)
        result = 31 * result + (if (::forDelivery.isInitialized) forDelivery.hashCode() else 0)
        result = 31 * result + (if (::forFreeItem.isInitialized) forFreeItem.hashCode() else 0)
        result = 31 * result + (if (::forHd.isInitialized) forHd.hashCode() else 0)
        result = 31 * result + (if (::forReceive.isInitialized) forReceive.hashCode() else 0)
        result = 31 * result + (if (::forTransfer.isInitialized) forTransfer.hashCode() else 0)
        result = 31 * result + (if (::forTransferValue.isInitialized) forTransferValue.hashCode() else 0)
        result = 31 * result + (if (::freeStatus.isInitialized) freeStatus.hashCode() else 0)
        result = 31 * result + (if (::freeStatusValue.isInitialized) freeStatusValue.hashCode() else 0)
        // hdCount is an Int, so it is added directly, the same way it is treated where it is
        // declared.
        result = 31 * result + hdCount
        result = 31 * result + (if (::hdType.isInitialized) hdType.hashCode() else 0)
        result = 31 * result + (if (::hdTypeValue.isInitialized) hdTypeValue.hashCode() else 0)
        result = 31 * result + (if (::inputMode.isInitialized) inputMode.hashCode() else 0)
        result = 31 * result + (if (::inputModeValue.isInitialized) inputModeValue.hashCode() else 0)
        // insTime goes through Long.hashCode, which folds its high and low 32-bit halves.
        result = 31 * result + insTime.hashCode()
        result = 31 * result + (if (::insUser.isInitialized) insUser.hashCode() else 0)
        result = 31 * result + (if (::isAutoNo.isInitialized) isAutoNo.hashCode() else 0)
        result = 31 * result + (if (::isLoaded.isInitialized) isLoaded.hashCode() else 0)
        result = 31 * result + itemCbm.hashCode()
        result = 31 * result + (if (::itemDesc.isInitialized) itemDesc.hashCode() else 0)
        result = 31 * result + (if (::itemJson.isInitialized) itemJson.hashCode() else 0)
        result = 31 * result + itemKgs.hashCode()
        result = 31 * result + (if (::itemName.isInitialized) itemName.hashCode() else 0)
        result = 31 * result + (if (::itemPkg.isInitialized) itemPkg.hashCode() else 0)
        result = 31 * result + (if (::itemPkgValue.isInitialized) itemPkgValue.hashCode() else 0)
        result = 31 * result + itemPrice.hashCode()
        // itemQty is added as a raw Int, the same as hdCount.
        result = 31 * result + itemQty
        result = 31 * result + (if (::lostStatus.isInitialized) lostStatus.hashCode() else 0)
        result = 31 * result + (if (::lostStatusValue.isInitialized) lostStatusValue.hashCode() else 0)
        result = 31 * result + orderDate.hashCode()
        result = 31 * result + (if (::orderId.isInitialized) orderId.hashCode() else 0)
        result = 31 * result + (if (::orderInsUser.isInitialized) orderInsUser.hashCode() else 0)
        result = 31 * result + (if (::orderMode.isInitialized) orderMode.hashCode() else 0)
        result = 31 * result + (if (::orderModeValue.isInitialized) orderModeValue.hashCode() else 0)
        result = 31 * result + (if (::orderNo.isInitialized) orderNo.hashCode() else 0)
        result = 31 * result + (if (::orderRoute.isInitialized) orderRoute.hashCode() else 0)
        result = 31 * result + (if (::orderSales.isInitialized) orderSales.hashCode() else 0)
        result = 31 * result + (if (::orderStatus.isInitialized) orderStatus.hashCode() else 0)
        result = 31 * result + (if (::orderStatusValue.isInitialized) orderStatusValue.hashCode() else 0)
        result = 31 * result + (if (::orderType.isInitialized) orderType.hashCode() else 0)
        result = 31 * result + (if (::orderTypeValue.isInitialized) orderTypeValue.hashCode() else 0)
        result = 31 * result + (if (::serviceProduct.isInitialized) serviceProduct.hashCode() else 0)
        result = 31 * result + (if (::serviceProductValue.isInitialized) serviceProductValue.hashCode() else 0)
        result = 31 * result + (if (::serviceType.isInitialized) serviceType.hashCode() else 0)
        result = 31 * result + (if (::serviceTypeValue.isInitialized) serviceTypeValue.hashCode() else 0)
        result = 31 * result + (if (::shipper.isInitialized) shipper.hashCode() else 0)
        result = 31 * result + (if (::shipperMobile.isInitialized) shipperMobile.hashCode() else 0)
        result = 31 * result + (if (::tenantId.isInitialized) tenantId.hashCode() else 0)
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + totalAmountHdf.hashCode()
        result = 31 * result + totalAmountKf.hashCode()
        result = 31 * result + totalAmountTf.hashCode()
        result = 31 * result + totalAmountTfyj.hashCode()
        result = 31 * result + totalAmountXf.hashCode()
        result = 31 * result + totalAmountXfyj.hashCode()
        result = 31 * result + totalRev.hashCode()
        result = 31 * result + (if (::transferStatus.isInitialized) transferStatus.hashCode() else 0)
        result = 31 * result + (if (::transferStatusValue.isInitialized) transferStatusValue.hashCode() else 0)
        result = 31 * result + updTime.hashCode()
        result = 31 * result + (if (::updUser.isInitialized) updUser.hashCode() else 0)
        // No term here is range-checked or normalised. Two instances give the same result only
        // when every field, including the set or unset state of each lateinit field, produces the
        // same term in the same position.
        return result
    }

}
