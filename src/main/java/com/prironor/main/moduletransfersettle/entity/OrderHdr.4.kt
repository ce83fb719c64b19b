package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize.
 */
class OrderHdr : Serializable {

    // Accessors are renamed so the getter does not clash with Object.getClass()
    @get:JvmName("getClass_2")
    @set:JvmName("setClass")
    lateinit var class_: String

    /**
     * Every lateinit String throws UninitializedPropertyAccessException if read before it is
     * assigned, instead of returning null or an empty value.
     */
    lateinit var codStatus: String
    lateinit var codStatusValue: String
    lateinit var consignee: String
    lateinit var consigneeMobile: String

    lateinit var createDeptId: String
    lateinit var createDeptName: String

    lateinit var currentBrandId: String
    lateinit var currentCompanyId: String
    lateinit var currentDeptId: String
    lateinit var currentDeptName: String
    lateinit var currentDeptType: String
    lateinit var currentDeptTypeValue: String
    lateinit var currentLcId: String

    /**
     * Unlike the lateinit fields, this reads as 0 when never set, so an unset time cannot be told
     * apart from 0.
     */
    var arriveTime: Long = 0

    lateinit var deliveryOrderStatus: String
    lateinit var deliveryOrderStatusValue: String

    lateinit var destDeptName: String
    lateinit var discBrandId: String
    lateinit var discCity: String
    lateinit var discCompanyId: String
    lateinit var discDeptId: String
    lateinit var discDeptName: String
    lateinit var discDeptType: String
    lateinit var discDeptTypeValue: String
    lateinit var discLcId: String

    lateinit var billBrandId: String
    lateinit var billCity: String
    lateinit var billCompanyId: String
    lateinit var billDeptId: String
    lateinit var billDeptName: String
    lateinit var billDeptType: String
    lateinit var billDeptTypeValue: String
    lateinit var billLcId: String
    lateinit var billPrintName: String
    lateinit var billProvince: String

    /**
     * Amounts default to 0.0, so an unset amount reads as zero rather than failing.
     */
    var amountYj: Double = 0.toDouble()
    lateinit var amountYjPt: String
    lateinit var amountYjPtValue: String
    var amountTf: Double = 0.toDouble()
    var amountTfyj: Double = 0.toDouble()
    var amountTransfer: Double = 0.toDouble()
    lateinit var amountTransferPt: String
    lateinit var amountTransferPtValue: String
    var amountXf: Double = 0.toDouble()
    var amountXfyj: Double = 0.toDouble()
    var amountShf: Double = 0.toDouble()
    lateinit var amountShfPt: String
    lateinit var amountShfPtValue: String
    var amountOts7: Double = 0.toDouble()
    lateinit var amountOts7Pt: String
    lateinit var amountOts7PtValue: String
    var amountOts8: Double = 0.toDouble()
    lateinit var amountOts8Pt: String
    lateinit var amountOts8PtValue: String
    var amountOts9: Double = 0.toDouble()
    lateinit var amountOts9Pt: String
    lateinit var amountOts9PtValue: String

}
