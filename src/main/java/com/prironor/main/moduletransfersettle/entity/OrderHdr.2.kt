package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Order header carrying fees, departments, goods and status for one order. It is not a data class,
 * so equals, hashCode and toString are the identity defaults from Any. Every field is a private
 * var with no accessor, so no other code can read or change it except through reflection or
 * serialization. Every parameter is non-null with no default, so all values must be given at
 * construction. Kotlin checks non-null parameters on this public constructor, so a null passed
 * from Java throws NullPointerException. Java serialization also writes orderTransferBean, so
 * OrderTransferInfoBean must be Serializable, or writing fails with NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore makes older serialized copies fail to read with
 * InvalidClassException. The parameter named class is backtick-escaped because class is a Kotlin
 * keyword.
 */
class OrderHdr(
    private var addTansInfoStatus: Boolean,
    private var orderTransferBean: OrderTransferInfoBean, // 转单信息
    private var amountAlloc1: Double,
    private var amountAlloc2: Double,
    private var amountAlloc3: Double,
    private var amountAlloc4: Double,
    private var amountAlloc5: Double,
    private var amountBxf: Double,
    private var amountBxfRate: Double,
    private var amountBzf: Double,
    private var amountBzfPt: String,
    private var amountBzfPtValue: String,
    private var amountCcf: Double, // 仓储费
    private var amountCod: Double, // cod金额
    private var amountCodFreight: Double,
    private var amountCodService: String,
    private var amountCodServiceValue: String,
    private var amountCodStuff: Double,
    private var amountDff: Double, // 到付费
    private var amountDffPt: String,
    private var amountDffPtValue: String,
    private var amountFreight: Double, // 运费
    private var amountFreightPt: String, // 运费支付方式
    private var amountFreightPtValue: String,
    private var amountHdf: Double, // 回单费
    private var amountJhf: Double, // 接货付
    private var amountJhfPt: String,
    private var amountJhfPtValue: String,
    private var amountKf: Double,
    private var amountOts1: Double,
    private var amountOts10: Double,
    private var amountOts10Pt: String,
    private var amountOts10PtValue: String,
    private var amountOts1Pt: String,
    private var amountOts1PtValue: String,
    private var amountOts2: Double,
    private var amountOts2Pt: String,
    private var amountOts2PtValue: String,
    private var amountOts3: Double,
    private var amountOts3Pt: String,
    private var amountOts3PtValue: String,
    private var amountOts4: Double,
    private var amountOts4Pt: String,
    private var amountOts4PtValue: String,
    private var amountOts5: Double,
    private var amountOts5Pt: String,
    private var amountOts5PtValue: String,
    private var amountOts6: Double,
    private var amountOts6Pt: String,
    private var amountOts6PtValue: String,
    private var amountOts7: Double,
    private var amountOts7Pt: String,
    private var amountOts7PtValue: String,
    private var amountOts8: Double,
    private var amountOts8Pt: String,
    private var amountOts8PtValue: String,
    private var amountOts9: Double,
    private var amountOts9Pt: String,
    private var amountOts9PtValue: String,
    private var amountShf: Double, // 上门费
    private var amountShfPt: String,
    private var amountShfPtValue: String,
    private var amountTf: Double,
    private var amountTfyj: Double,
    private var amountTransfer: Double, // 转单费
    private var amountTransferPt: String,
    private var amountTransferPtValue: String,
    private var amountXf: Double,
    private var amountXfyj: Double,
    private var amountYj: Double, // 应急费用
    private var amountYjPt: String,
    private var amountYjPtValue: String,
    private var arriveTime: Long,
    private var billBrandId: String,
    private var billCity: String, // 结算部门对应的市
    private var billCompanyId: String,
    private var billDeptId: String,
    private var billDeptName: String,
    private var billDeptType: String, // 开单部门类型
    private var billDeptTypeValue: String,
    private var billLcId: String, // 结算公司ID
    private var billPrintName: String, // 结算公司名称
    private var billProvince: String, // 结算部门对应的省
    private var `class`: String,
    private var codStatus: String, // cod状态
    private var codStatusValue: String, // cod状态名称
    private var consignee: String,
    private var consigneeMobile: String, // 收件人手机号
    private var createDeptId: String,
    private var createDeptName: String,
    private var currentBrandId: String,
    private var currentCompanyId: String,
    private var currentDeptId: String,
    private var currentDeptName: String,
    private var currentDeptType: String, // 当前操作部门类型
    private var currentDeptTypeValue: String,
    private var currentLcId: String, // 当前操作公司ID
    private var deliveryOrderStatus: String,
    private var deliveryOrderStatusValue: String,
    private var destDeptName: String,
    private var discBrandId: String,
    private var discCity: String, // 目的地点部门对应的市
    private var discCompanyId: String,
    private var discDeptId: String, // 目的地点部门ID
    private var discDeptName: String, // 目的地点部门名称
    private var discDeptType: String, // 目的地点部门类型
    private var discDeptTypeValue: String,
    private var discLcId: String, // 目的地点部门对应的公司ID
    private var discPrintName: String, // 目的地点部门对应的公司名称
    private var discProvince: String, // 目的地点部门对应的省
    private var dlvrDeptNo: String,
    private var forDelivery: String,
    private var forFreeItem: String,
    private var forHd: String,
    private var forReceive: String,
    private var forTransfer: String,
    private var forTransferValue: String,
    private var freeStatus: String, // 免费状态
    private var freeStatusValue: String, // 免费状态名称
    private var hdCount: Int, // 回单数量
    private var hdType: String, // 回单类型
    private var hdTypeValue: String,
    private var inputMode: String, //录单方式
    private var inputModeValue: String, //录单方式
    private var insTime: Long,
    private var insUser: String,
    private var isAutoNo: String,
    private var isLoaded: String, //是否装车
    private var itemCbm: Double,
    private var itemDesc: String, // 货物描述
    private var itemJson: String,
    private var itemKgs: Double,
    private var itemName: String,
    private var itemPkg: String, // 包装
    private var itemPkgValue: String,
    private var itemPrice: Double,
    private var itemQty: Int, // 件数
    private var lostStatus: String,
    private var lostStatusValue: String,
    private var orderDate: Long,
    private var orderId: String,
    private var orderInsUser: String,
    private var orderMode: String,
    private var orderModeValue: String,
    private var orderNo: String,
    private var orderRoute: String, // 路由信息
    private var orderSales: String,
    private var orderStatus: String,
    private var orderStatusValue: String,
    private var orderType: String,
    private var orderTypeValue: String,
    private var serviceProduct: String,
    private var serviceProductValue: String,
    private var serviceType: String,
    private var serviceTypeValue: String,
    private var shipper: String,
    private var shipperMobile: String, // 寄件人手机号
    private var tenantId: String,
    private var totalAmount: Double,
    private var totalAmountHdf: Double,
    private var totalAmountKf: Double,
    private var totalAmountTf: Double,
    private var totalAmountTfyj: Double,
    private var totalAmountXf: Double,
    private var totalAmountXfyj: Double,
    private var totalRev: Double, // 总应收
    private var transferStatus: String,
    private var transferStatusValue: String,
    private var updTime: Long,
    private var updUser: String
) : Serializable
