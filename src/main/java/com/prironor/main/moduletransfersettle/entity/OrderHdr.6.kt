package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Every property is a private, non-null constructor parameter with no default, so callers must
 * pass every value and cannot read fields directly. The generated equals and hashCode compare all
 * fields, including addTansInfoStatus and orderTransferBean, so two copies that differ only in
 * that flag are unequal. Java serialization writes orderTransferBean along with the rest, so
 * writing an instance throws NotSerializableException unless OrderTransferInfoBean is Serializable
 * too. No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read with InvalidClassException.
 */
data class OrderHdr(

        //当前单据是否添加到运转信息列表
        private var addTansInfoStatus: Boolean,

        //该单号下的运转信息
        private var orderTransferBean: OrderTransferInfoBean,

        /**金额信息*/
        private var amountAlloc1: Double,
        private var amountAlloc2: Double,
        private var amountAlloc3: Double,
        private var amountAlloc4: Double,
        private var amountAlloc5: Double,
        private var amountBxf: Double,
        private var amountBxfRate: Double,
        private var amountBzf: Double,
        private var amountBzfPt: String,        //收付类型
        private var amountBzfPtValue: String,    //收付类型值
        private var amountCcf: Double,
        //货款
        private var amountCod: Double,
        private var amountCodFreight: Double,
        private var amountCodService: String,
        private var amountCodServiceValue: String,
        private var amountCodStuff: Double,
        private var amountDff: Double,
        private var amountDffPt: String,        //收付类型
        private var amountDffPtValue: String,    //收付类型值
        private var amountFreight: Double,
        private var amountFreightPt: String,        //收付类型
        private var amountFreightPtValue: String,    //收付类型值
        private var amountHdf: Double,
        private var amountJhf: Double,
        private var amountJhfPt: String,        //收付类型
        private var amountJhfPtValue: String,    //收付类型值
        private var amountKf: Double,
        private var amountOts1: Double,
        private var amountOts10: Double,
        private var amountOts10Pt: String,        //收付类型
        private var amountOts10PtValue: String,    //收付类型值
        private var amountOts1Pt: String,        //收付类型
        private var amountOts1PtValue: String,    //收付类型值
        private var amountOts2: Double,
        private var amountOts2Pt: String,        //收付类型
        private var amountOts2PtValue: String,    //收付类型值
        private var amountOts3: Double,
        private var amountOts3Pt: String,        //收付类型
        private var amountOts3PtValue: String,    //收付类型值
        private var amountOts4: Double,
        private var amountOts4Pt: String,        //收付类型
        private var amountOts4PtValue: String,    //收付类型值
        private var amountOts5: Double,
        private var amountOts5Pt: String,        //收付类型
        private var amountOts5PtValue: String,    //收付类型值
        private var amountOts6: Double,
        private var amountOts6Pt: String,        //收付类型
        private var amountOts6PtValue: String,    //收付类型值
        private var amountOts7: Double,
        private var amountOts7Pt: String,        //收付类型
        private var amountOts7PtValue: String,    //收付类型值
        private var amountOts8: Double,
        private var amountOts8Pt: String,        //收付类型
        private var amountOts8PtValue: String,    //收付类型值
        private var amountOts9: Double,
        private var amountOts9Pt: String,        //收付类型
        private var amountOts9PtValue: String,    //收付类型值


        private var amountShf: Double,
        private var amountShfPt: String,        //收付类型
        private var amountShfPtValue: String,    //收付类型值
        private var amountTf: Double,
        private var amountTfyj: Double,
        private var amountTransfer: Double,
        private var amountTransferPt: String,        //收付类型
        private var amountTransferPtValue: String,    //收付类型值
        private var amountXf: Double,
        private var amountXfyj: Double,
        private var amountYj: Double,
        private var amountYjPt: String,        //收付类型
        private var amountYjPtValue: String,    //收付类型值


        /**日期时间信息*/
        private var arriveTime: Long,


        /**开单，到达，当前部门信息*/
        //开单部门
        private var billBrandId: String,
        private var billCity: String,
        private var billCompanyId: String,
        private var billDeptId: String,
        private var billDeptName: String,
        private var billDeptType: String,
        private var billDeptTypeValue: String,
        private var billLcId: String,
        private var billPrintName: String,
        private var billProvince: String,

        private var class_: String,


        private var codStatus: String,
        private var codStatusValue: String,


        //收货人
        private var consignee: String,
        //收货人手机
        private var consigneeMobile: String,


        //生单部门
        private var createDeptId: String,
        private var createDeptName: String,


        //当前部门
        private var currentBrandId: String,
        private var currentCompanyId: String,
        private var currentDeptId: String,
        private var currentDeptName: String,
        private var currentDeptType: String,
        private var currentDeptTypeValue: String,
        private var currentLcId: String,

        private var deliveryOrderStatus: String,
        private var deliveryOrderStatusValue: String,


        //到达部门
        private var destDeptName: String,


        //到达部门
        private var discBrandId: String,
        private var discCity: String,
        private var discCompanyId: String,
        private var discDeptId: String,
        private var discDeptName: String,
        private var discDeptType: String,
        private var discDeptTypeValue: String,
        private var discLcId: String,
        private var discPrintName: String,
        private var discProvince: String,

        private var dlvrDeptNo: String,

        private var forDelivery: String,

        private var forFreeItem: String,

        //回单
        private var forHd: String,

        //签收
        private var forReceive: String,

        //中转
        private var forTransfer: String,
        private var forTransferValue: String,

        private var freeStatus: String,
        private var freeStatusValue: String,

        //回单份数
        private var hdCount: Int,

        //回单要求
        private var hdType: String,
        private var hdTypeValue: String,

        //开单时间
        private var insTime: Long,

) : Serializable
