package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Serializable header for one order, holding ids, dept data, status codes, item measures and every
 * fee. String fields default to "" and numbers to zero, so only the four nullable fields can be
 * null. An unset field and one set to "" or 0 look the same to equals. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding, removing or retyping a property
 * makes earlier serialized instances fail to read back with InvalidClassException.
 */
class OrderHdr: Serializable{
    var class_: String = ""                      //订单级别
    var arriveTime: Long = 0L                    //约定时间
    var dlvrDeptNo: String = ""                  //委派运输部门

    var discCompanyId: String = ""               //收货公司
    var discBrandId: String = ""                 //收货品牌
    var discLcId: String = ""                    //收货城市
    var discProvince: String = ""                //收货省
    var discCity: String = ""                    //收货市
    var discDeptId: String = ""                  //收货网点ID
    var discDeptName: String = ""                //收货网点名称
    var discDeptType: String = ""                //收货网点类型
    var discDeptTypeValue: String = ""
    var discPrintName: String = ""               //收货打印名称
    var currentCompanyId: String = ""           //当前所属公司
    var currentBrandId: String = ""             //当前所属品牌
    var currentLcId: String = ""                //当前所属城市
    var currentDeptId: String = ""              //当前所属网点Id
    var currentDeptName: String = ""            //当前所属网点名称
    var currentDeptType: String = ""            //当前所属网点
    var currentDeptTypeValue: String = ""
    var billCompanyId: String = ""              //开单公司
    var billBrandId: String = ""                //开单品牌
    var billLcId: String = ""                   //开单城市
    var billProvince: String = ""               //开单省
    var billCity: String = ""                   //开单市
    var billDeptId: String = ""                 //开单网点Id
    var billDeptName: String = ""               //开单网点名称
    var billDeptType: String = ""               //开单网点类型
    var billDeptTypeValue: String = ""
    var billPrintName: String = ""              //开单打印名称
    var destDeptName: String = ""               //目的地
    var insUser: String = ""                    //开单人
    var insTime: Long = 0L                      //开单时间
    var isLoaded: String = ""
    var lostStatus: String = ""                  //遗失
    var lostStatusValue: String = ""
    var codStatus: String = ""                   //货款
    var codStatusValue: String = ""
    /**
     * hdStatus and hdStatusValue are nullable and left out of equals. Two headers that differ only
     * in these compare equal.
     */
    var hdStatus: String? = null                   //回单正常，回单缺失，回
    var hdStatusValue: String? = null
    var orderMode: String = ""                  //单据状态
    var orderModeValue: String = ""
    var orderType: String = ""                  //单据类型
    var orderTypeValue: String = ""
    var inputMode: String = ""                  //开单方式
    var inputModeValue: String = ""
    var forTransfer: String = ""                //是否需要拆分
    var forTransferValue: String = ""
    var transferStatus: String = ""             //拆单状态
    var transferStatusValue: String = ""
    var hdType: String = ""                     //回单类型
    var hdTypeValue: String = ""
    /**
     * orderNoH is nullable and not compared in equals.
     */
    var orderNoH: String? = null                   //母单的单号
    var orderStatus: String = ""
    var orderStatusValue: String = ""
    var deliveryOrderStatus: String = ""        //派送状态
    var deliveryOrderStatusValue: String = ""
    var forFreeItem: String = ""                //中转
    var freeStatus: String = ""                //中转状态
    var freeStatusValue: String = ""
    var orderInsUser: String = ""               //接单员
    /**
     * ladingHdrNo is nullable and not compared in equals either. A header that gains a value here
     * still equals its earlier copy.
     */
    var ladingHdrNo: String? = null                //近期理货编号
    var hdCount: Int = 0                     //回单数量
    var updTime: Long = 0L
    var updUser: String = ""
    var isAutoNo: String = ""                    //  判断是否为自动取号
    var orderRoute: String = ""                  //送货路线
    var consignee: String = ""                   //收货人
    var consigneeMobile: String = ""             //收货人电话
    var shipper: String = ""                     //寄货人
    var shipperMobile: String = ""               //寄货人电话
    /**
     * totalRev, totalAmount and the totalAmount* fields are stored values, not computed here.
     * Nothing in this class keeps them in step with the amount* fields they sit beside.
     */
    var totalRev: Double = 0.0                     //总收益
    var totalAmount: Double = 0.0                  //总费用
    var totalAmountXfyj: Double = 0.0
    var totalAmountTfyj: Double = 0.0
    var totalAmountHdf: Double = 0.0
    var totalAmountTf: Double = 0.0
    var totalAmountKf: Double = 0.0
    var totalAmountXf: Double = 0.0
    var addTansInfoStatus = false
    /**
     * Starts as a fresh OrderTransferInfoBean, not null. This field is not transient, so
     * OrderTransferInfoBean must be Serializable too, or writing the header throws
     * NotSerializableException. equals compares it through that class's own equals.
     */
    var orderTransferBean: OrderTransferInfoBean = OrderTransferInfoBean()

    var serviceType: String = ""                //服务类别
    var serviceTypeValue: String = ""
    var serviceProduct: String = ""             //服务产品
    var serviceProductValue: String = ""

    var orderId = ""
    var orderNo = ""
    var orderSales = ""                //客服
    var orderDate = 0L                  //开单日期
    var itemPkg = ""                    //包装
    var itemPkgValue = ""
    var itemName = ""                   //名称
    var itemQty = 0                  //总件数
    var itemJson = ""
    var itemKgs = 0.0                   //计算重
    var itemCbm = 0.0                   //总体积
    var itemPrice = 0.0                 //保价
    var itemDesc = ""                   //物品描述

    var amountBxf = 0.0                 //保险费
    var amountBxfRate = 0.0                 //保险费率
    var amountBzf = 0.0                 //报关费
    var amountBzfPt = ""
    var amountBzfPtValue = ""
    var amountCcf = 0.0                 //超长费
    var amountCod = 0.0                 //COD
    var amountCodService = ""                  //开单费用
    var amountCodServiceValue = ""
    var amountCodStuff = 0.0                 //货款
    var amountCodFreight = 0.0                 //货款

    var amountDff = 0.0                 //到付费
    var amountDffPt = ""
    var amountDffPtValue = ""
    var amountFreight = 0.0             //运费
    var amountFreightPt = ""
    var amountFreightPtValue = ""
    var amountHdf = 0.0                 //回单费
    var amountJhf = 0.0                 //接货费
    var amountJhfPt = ""
    var amountJhfPtValue = ""
    var amountKf = 0.0                  //开单费
    var amountOts1 = 0.0               //其他费1
    var amountOts1Pt = ""
    var amountOts1PtValue = ""
    var amountOts2 = 0.0               //其他费2
    var amountOts2Pt = ""
    var amountOts2PtValue = ""
    var amountOts3 = 0.0               //其他费3
    var amountOts3Pt = ""
    var amountOts3PtValue = ""
    var amountOts4 = 0.0               //其他费4
    var amountOts4Pt = ""
    var amountOts4PtValue = ""
    var amountOts5 = 0.0               //其他费5
    var amountOts5Pt = ""
    var amountOts5PtValue = ""
    var amountOts6 = 0.0               //其他费6
    var amountOts6Pt = ""
    var amountOts6PtValue = ""
    var amountOts7 = 0.0               //其他费7
    var amountOts7Pt = ""
    var amountOts7PtValue = ""
    var amountOts8 = 0.0               //其他费8
    var amountOts8Pt = ""
    var amountOts8PtValue = ""
    var amountOts9 = 0.0               //其他费9
    var amountOts9Pt = ""
    var amountOts9PtValue = ""
    var amountOts10 = 0.0               //其他费10
    var amountOts10Pt = ""
    var amountOts10PtValue = ""
    var amountShf = 0.0                 //送货费
    var amountShfPt = ""
    var amountShfPtValue = ""
    var amountTf = 0.0                  //提付费
    var amountTfyj = 0.0                //提付月结
    var amountTransfer = 0.0            //中转费
    var amountTransferPt = ""
    var amountTransferPtValue = ""
    var amountXf = 0.0                  //现付费
    var amountXfyj = 0.0                //现付月结
    var amountYj = 0.0                  //月结费
    var amountYjPt = ""
    var amountYjPtValue = ""
    var amountAlloc1: Double = 0.0   //分摊费1
    var amountAlloc2: Double = 0.0   //分摊费2
    var amountAlloc3: Double = 0.0   //分摊费3
    var amountAlloc4: Double = 0.0   //分摊费4
    var amountAlloc5: Double = 0.0   //分摊费5

    var createDeptName = ""

    var forReceive = ""                 //是否需要接货
    var forHd = ""                      //是否需要回单（Y,N）
    var forDelivery = ""
    var createDeptId = ""
    var tenantId = ""

    /**
     * Value equality over every property except hdStatus, hdStatusValue, orderNoH and ladingHdrNo.
     * A property added to the class is ignored here until it is also added to the chain below. The
     * && chain stops at the first mismatch, so the order of terms changes only how soon it
     * returns, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // OrderHdr is final by Kotlin default, so this is-check admits exactly this class and the
        // relation stays symmetric.
        if (other !is OrderHdr) return false

        val orderHdr = other
        // Doubles go through compareTo rather than ==, which follows Double.compare: NaN equals
        // NaN, while 0.0 and -0.0 differ. For example, amountFreight 0.0 against -0.0 gives
        // compareTo 1, so the headers are unequal even though 0.0 == -0.0 is true. Int, Long,
        // Boolean and String fields use plain ==, and String == compares content.
        return addTansInfoStatus==orderHdr.addTansInfoStatus&&
                orderTransferBean==orderHdr.orderTransferBean&&
                amountAlloc1.compareTo(orderHdr.amountAlloc1)==0&&
                amountAlloc2.compareTo(orderHdr.amountAlloc2)==0&&
                amountAlloc3.compareTo(orderHdr.amountAlloc3)==0&&
                amountAlloc4.compareTo(orderHdr.amountAlloc4)==0&&
                amountAlloc5.compareTo(orderHdr.amountAlloc5)==0&&
                amountBxf.compareTo(orderHdr.amountBxf)==0&&
                amountBxfRate.compareTo(orderHdr.amountBxfRate)==0&&
                amountBzf.compareTo(orderHdr.amountBzf)==0 &&
                amountBzfPt==orderHdr.amountBzfPt &&
                amountBzfPtValue==orderHdr.amountBzfPtValue &&
                amountCcf.compareTo(orderHdr.amountCcf)==0 &&//超长费
                amountCod.compareTo(orderHdr.amountCod)==0 &&//COD
                amountCodFreight.compareTo(orderHdr.amountCodFreight)==0 &&//货款
                amountCodService==orderHdr.amountCodService &&//运费方式
                amountCodServiceValue==orderHdr.amountCodServiceValue &&//运费方式
                amountCodStuff.compareTo(orderHdr.amountCodStuff)==0 &&//货款
                amountDff.compareTo(orderHdr.amountDff)==0 &&//到付费
                amountDffPt==orderHdr.amountDffPt &&//到付费方式
                amountDffPtValue==orderHdr.amountDffPtValue &&//到付费方式
                amountFreight.compareTo(orderHdr.amountFreight)==0 &&//运费
                amountFreightPt==orderHdr.amountFreightPt &&//运费方式
                amountFreightPtValue==orderHdr.amountFreightPtValue &&//运费方式
                amountHdf.compareTo(orderHdr.amountHdf)==0 &&//回单费
                amountJhf.compareTo(orderHdr.amountJhf)==0 &&//接货费
                amountJhfPt==orderHdr.amountJhfPt &&//接货费方式
                amountJhfPtValue==orderHdr.amountJhfPtValue &&//接货费方式
                amountKf.compareTo(orderHdr.amountKf)==0 &&//开单费
                amountOts1.compareTo(orderHdr.amountOts1)==0 &&//其他费1
                amountOts10.compareTo(orderHdr.amountOts10)==0 &&//其他费10
                amountOts10Pt==orderHdr.amountOts10Pt &&//其他费10
                amountOts10PtValue==orderHdr.amountOts10PtValue &&//其他费10
                amountOts1Pt==orderHdr.amountOts1Pt &&//其他费1
                amountOts1PtValue==orderHdr.amountOts1PtValue &&//其他费1
                amountOts2.compareTo(orderHdr.amountOts2)==0 &&//其他费2
                amountOts2Pt==orderHdr.amountOts2Pt &&//其他费2
                amountOts2PtValue==orderHdr.amountOts2PtValue &&//其他费2
                amountOts3.compareTo(orderHdr.amountOts3)==0 &&//其他费3
                amountOts3Pt==orderHdr.amountOts3Pt &&//其他费3
                amountOts3PtValue==orderHdr.amountOts3PtValue &&//其他费3
                amountOts4.compareTo(orderHdr.amountOts4)==0 &&//其他费4
                amountOts4Pt==orderHdr.amountOts4Pt &&//其他费4
                amountOts4PtValue==orderHdr.amountOts4PtValue &&//其他费4
                amountOts5.compareTo(orderHdr.amountOts5)==0 &&//其他费5
                amountOts5Pt==orderHdr.amountOts5Pt &&//其他费5
                amountOts5PtValue==orderHdr.amountOts5PtValue &&//其他费5
                amountOts6.compareTo(orderHdr.amountOts6)==0 &&//其他费6
                amountOts6Pt==orderHdr.amountOts6Pt &&//其他费6
                amountOts6PtValue==orderHdr.amountOts6PtValue &&//其他费6
                amountOts7.compareTo(orderHdr.amountOts7)==0 &&//其他费7
                amountOts7Pt==orderHdr.amountOts7Pt &&//其他费7
                amountOts7PtValue==orderHdr.amountOts7PtValue &&//其他费7
                amountOts8.compareTo(orderHdr.amountOts8)==0 &&//其他费8
                amountOts8Pt==orderHdr.amountOts8Pt &&//其他费8
                amountOts8PtValue==orderHdr.amountOts8PtValue &&//其他费8
                amountOts9.compareTo(orderHdr.amountOts9)==0 &&//其他费9
                amountOts9Pt==orderHdr.amountOts9Pt &&//其他费9
                amountOts9PtValue==orderHdr.amountOts9PtValue &&//其他费9
                amountShf.compareTo(orderHdr.amountShf)==0 &&//送货费
                amountShfPt==orderHdr.amountShfPt &&//送货费方式
                amountShfPtValue==orderHdr.amountShfPtValue &&//送货费方式
                amountTf.compareTo(orderHdr.amountTf)==0 &&//提付费
                amountTfyj.compareTo(orderHdr.amountTfyj)==0 &&//提付月结
                amountTransfer.compareTo(orderHdr.amountTransfer)==0 &&//中转费
                amountTransferPt==orderHdr.amountTransferPt &&//中转费方式
                amountTransferPtValue==orderHdr.amountTransferPtValue &&//中转费方式
                amountXf.compareTo(orderHdr.amountXf) ==0&&//现付费
                amountXfyj.compareTo(orderHdr.amountXfyj)==0 &&//现付月结
                amountYj.compareTo(orderHdr.amountYj)==0 &&//月结费
                amountYjPt==orderHdr.amountYjPt &&//月结费方式
                amountYjPtValue==orderHdr.amountYjPtValue &&//月结费方式
                arriveTime==orderHdr.arriveTime &&//约定时间
                billBrandId==orderHdr.billBrandId &&//开单品牌
                billCity==orderHdr.billCity &&//开单市
                billCompanyId==orderHdr.billCompanyId &&//开单公司
                billDeptId==orderHdr.billDeptId &&//开单网点Id
                billDeptName==orderHdr.billDeptName &&//开单网点名称
                billDeptType==orderHdr.billDeptType &&//开单网点类型
                billDeptTypeValue==orderHdr.billDeptTypeValue &&//开单网点类型
                billLcId==orderHdr.billLcId &&//开单城市
                billPrintName==orderHdr.billPrintName&&//开单打印名称
                billProvince==orderHdr.billProvince&&//开单省
                class_==orderHdr.class_&&//订单级别
                codStatus==orderHdr.codStatus&&//货款标记
                codStatusValue==orderHdr.codStatusValue &&//货款标记
                consignee==orderHdr.consignee &&//收货人名称
                consigneeMobile==orderHdr.consigneeMobile &&//收货人电话
                createDeptId==orderHdr.createDeptId &&//开单部门
                createDeptName==orderHdr.createDeptName &&//开单部门名称
                currentBrandId==orderHdr.currentBrandId &&//当前所属品牌
                currentCompanyId==orderHdr.currentCompanyId &&//当前所属公司
                currentDeptId==orderHdr.currentDeptId &&//当前所属网点Id
                currentDeptName==orderHdr.currentDeptName &&//当前所属网点名称
                currentDeptType==orderHdr.currentDeptType &&//当前所属网点类型
                currentDeptTypeValue==orderHdr.currentDeptTypeValue &&//当前所属网点类型
                currentLcId==orderHdr.currentLcId &&//当前所属城市
                deliveryOrderStatus==orderHdr.deliveryOrderStatus &&    //派件状态
                deliveryOrderStatusValue==orderHdr.deliveryOrderStatusValue &&//派件状态
                destDeptName==orderHdr.destDeptName &&//目的地
                discBrandId==orderHdr.discBrandId &&//收货品牌
                discCity==orderHdr.discCity &&//收货市
                discCompanyId==orderHdr.discCompanyId &&//收货公司
                discDeptId==orderHdr.discDeptId &&//收货网点Id
                discDeptName==orderHdr.discDeptName &&//收货网点名称
                discDeptType==orderHdr.discDeptType &&//收货网点类型
                discDeptTypeValue==orderHdr.discDeptTypeValue &&//收货网点类型
                discLcId==orderHdr.discLcId &&//收货城市
                discPrintName==orderHdr.discPrintName &&//收货打印名称
                discProvince==orderHdr.discProvince &&//收货省
                dlvrDeptNo==orderHdr.dlvrDeptNo &&//委派运输部门
                forDelivery==orderHdr.forDelivery &&//是否需要派件
                forFreeItem==orderHdr.forFreeItem &&//是否免除品项费用
                forHd==orderHdr.forHd &&//是否需要回单
                forReceive==orderHdr.forReceive &&//是否需要接货
                forTransfer==orderHdr.forTransfer &&//是否需要中转
                forTransferValue==orderHdr.forTransferValue &&//是否需要中转
                freeStatus==orderHdr.freeStatus&&//中转换单状态
                freeStatusValue==orderHdr.freeStatusValue&&//中转换单状态
                hdCount==orderHdr.hdCount &&//回单数量
                hdType==orderHdr.hdType &&//回单类型
                hdTypeValue==orderHdr.hdTypeValue &&//回单类型
                inputMode==orderHdr.inputMode &&//开单方式
                inputModeValue==orderHdr.inputModeValue &&//开单方式
                insTime==orderHdr.insTime &&
                insUser==orderHdr.insUser &&
                isAutoNo==orderHdr.isAutoNo &&
                isLoaded==orderHdr.isLoaded &&
                itemCbm.compareTo(orderHdr.itemCbm)==0 &&//计算体积
                itemDesc==orderHdr.itemDesc &&//物品描述
                itemJson == orderHdr.itemJson &&//复杂物品
                itemKgs.compareTo(orderHdr.itemKgs)==0 &&//计算重量
                itemName == orderHdr.itemName &&//物品名称
                itemPkg == orderHdr.itemPkg &&//物品包装
                itemPkgValue == orderHdr.itemPkgValue &&//物品包装
                itemPrice.compareTo(orderHdr.itemPrice)==0 &&//物品价格
                itemQty==orderHdr.itemQty &&//物品数量
                lostStatus==orderHdr.lostStatus &&//遗失标记
                lostStatusValue==orderHdr.lostStatusValue &&//遗失标记
                orderDate==orderHdr.orderDate &&//开单日期
                orderId==orderHdr.orderId &&//orderId
                orderInsUser==orderHdr.orderInsUser &&//开单人
                orderMode==orderHdr.orderMode &&//运输方式
                orderModeValue==orderHdr.orderModeValue &&//运输方式
                orderNo==orderHdr.orderNo &&//联单号
                orderRoute==orderHdr.orderRoute &&//路线
                orderSales==orderHdr.orderSales &&//客服
                orderStatus==orderHdr.orderStatus &&//单据状态
                orderStatusValue==orderHdr.orderStatusValue &&//单据状态
                orderType==orderHdr.orderType &&//单据类型（快递，配送）
                orderTypeValue==orderHdr.orderTypeValue &&//单据类型（快递，配送）
                serviceProduct==orderHdr.serviceProduct &&//服务产品
                serviceProductValue==orderHdr.serviceProductValue &&//服务产品
                serviceType==orderHdr.serviceType &&//服务类别
                serviceTypeValue==orderHdr.serviceTypeValue &&//服务类别
                shipper==orderHdr.shipper &&//寄货人
                shipperMobile==orderHdr.shipperMobile &&//寄货人电话
                tenantId==orderHdr.tenantId &&//租户Id
                totalAmount.compareTo(orderHdr.totalAmount) ==0&&//总费用
                totalAmountHdf.compareTo(orderHdr.totalAmountHdf)==0 &&//回单费
                totalAmountKf.compareTo(orderHdr.totalAmountKf)==0 &&//开单费
                totalAmountTf.compareTo(orderHdr.totalAmountTf)==0 &&//提付费
                totalAmountTfyj.compareTo(orderHdr.totalAmountTfyj)==0 &&//提付月结
                totalAmountXf.compareTo(orderHdr.totalAmountXf)==0 &&//现付费
                totalAmountXfyj.compareTo(orderHdr.totalAmountXfyj)==0 &&//现付月结
                totalRev.compareTo(orderHdr.totalRev)==0 &&//总收益
                transferStatus==orderHdr.transferStatus &&//拆单状态
                transferStatusValue==orderHdr.transferStatusValue &&//拆单状态
                updTime==orderHdr.updTime &&
                updUser==orderHdr.updUser
    }
}
