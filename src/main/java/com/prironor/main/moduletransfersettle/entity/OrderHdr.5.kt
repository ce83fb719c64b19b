package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Flat order header record. Every property has a non-null default (empty string or zero), so a
 * fresh instance can be read before any field is set. Yes/no flags such as forHd are kept as
 * strings, not Booleans.
 */
class OrderHdr : Serializable{
    var discLcId: String = ""
    var discPrintName: String = ""
    var discProvince: String = ""
    var dlvrDeptNo: String = ""
    var forDelivery: String = ""
    var forFreeItem: String = ""
    //是否回单
    var forHd: String = ""
    //是否接货
    var forReceive: String = ""
    //是否中转
    var forTransfer: String = ""
    //中转标志
    var forTransferValue: String = ""
    //赠送状态
    var freeStatus: String = ""
    //赠送状态描述
    var freeStatusValue: String = ""
    //回单件数
    var hdCount: Int = 0
    //出具回单
    var hdType: String = ""
    //出具回单描述
    var hdTypeValue: String = ""
    //下单方式
    var inputMode: String = ""
    //入单方式描述
    var inputModeValue: String = ""
    //记录创建时间
    var insTime: Long = 0
    //记录创建人
    var insUser: String = ""
    //是否自动生成单号
    var isAutoNo: String = ""
    //是否已装车
    var isLoaded: String = ""
    //货物体积
    var itemCbm: Double = 0.0
    //货物详情
    var itemDesc: String = ""
    /**
     * Kept as raw text. Nothing here parses it or keeps it in step with the single item fields.
     */
    var itemJson: String = ""
    //货物重量
    var itemKgs: Double = 0.0
    //品名
    var itemName: String = ""
    //包装类型
    var itemPkg: String = ""
    //包装类型描述
    var itemPkgValue: String = ""
    //申报价格
    var itemPrice: Double = 0.0
    //货物数量
    var itemQty: Int = 0
    //遗失赔偿状态
    var lostStatus: String = ""
    //遗失赔偿状态描述
    var lostStatusValue: String = ""
    //单据时间
    var orderDate: Long = 0
    //运单ID
    var orderId: String = ""
    //接单人
    var orderInsUser: String = ""
    //结算方式
    var orderMode: String = ""
    //结算方式描述
    var orderModeValue: String = ""
    //运单号
    var orderNo: String = ""
    //路由路径
    var orderRoute: String = ""
    //销售员
    var orderSales: String = ""
    //运单状态
    var orderStatus: String = ""
    //运单状态描述
    var orderStatusValue: String = ""
    //下单类型
    var orderType: String = ""
    //下单类型描述
    var orderTypeValue: String = ""
    //服务产品
    var serviceProduct: String = ""
    //服务产品描述
    var serviceProductValue: String = ""
    //服务类型
    var serviceType: String = ""
    //服务类型描述
    var serviceTypeValue: String = ""
    //托运人
    var shipper: String = ""
    //托运人手机号
    var shipperMobile: String = ""
    //租户ID
    var tenantId: String = ""
    var totalAmount: Double = 0.0
    //回单费
    var totalAmountHdf: Double = 0.0
    var totalAmountKf: Double = 0.0
    var totalAmountTf: Double = 0.0
    var totalAmountTfyj: Double = 0.0
    //卸货费
    var totalAmountXf: Double = 0.0
    var totalAmountXfyj: Double = 0.0
    //总运费
    var totalRev: Double = 0.0
    var transferStatus: String = ""
    var transferStatusValue: String = ""
    //记录最近更新时间
    var updTime: Long = 0
    //记录最近更新人
    var updUser: String = ""

    /**
     * The only constructor takes no arguments. All fields are filled afterwards through the
     * mutable properties.
     */
    constructor()
}
