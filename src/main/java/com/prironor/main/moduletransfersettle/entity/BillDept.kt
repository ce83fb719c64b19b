/*
 * Carries one department record as a Kotlin data class, so equals, hashCode and copy are generated
 * from every constructor property, while toString is overridden to give only the department name.
 */
package com.prironor.main.moduletransfersettle.entity

/**
 * Every property is non-null with no default, so each value must be passed when constructing.
 * Because all are var, changing a field after the object is stored in a hash-based set or map
 * changes its hashCode.
 */
data class BillDept(
    var alibabaAccount: String,
    var amountDeliveryRate: Double,
    var amountShfRate: Double,
    var amountTransferRate: Double,
    var bankAccount: String,
    var bankName: String,
    var brandId: String,
    var city: String,
    var closeAmount: Double,
    var companyId: String,
    var deptAddr: String,
    var deptArea: String,
    var deptId: String,
    var deptMobile: String,
    var deptName: String,
    var deptNo: String,
    var deptPic: String,
    var deptQryChar: String,
    var deptRemark: String,
    var deptStatus: String,
    var deptTel: String,
    var deptTypeCode: String,
    var deptTypeName: String,
    var discPlaceId: String,
    var discPlaceName: String,
    var district: String,
    var dlvrDeptNo: String,
    var freightLowerRate: Double,
    var insTime: Long,
    var insUser: String,
    var lcId: String,
    var messageAddr: String,
    var messageMobile: String,
    var midwayDeptId: String,
    var midwayDeptName: String,
    var needMidway: String,
    var organizeId: String,
    var organizeName: String,
    var parentDeptId: String,
    var parentDeptName: String,
    var permissionBill: String,
    var permissionCod: String,
    var permissionDelivery: String,
    var permissionDisc: String,
    var permissionHd: String,
    var permissionMouth: String,
    var permissionYj: String,
    var prepayAccountId: String,
    var prepayAccountNo: String,
    var printName: String,
    var province: String,
    var receiptDeptId: String,
    var receiptDeptName: String,
    var renounceDeptId: String,
    var retuenDeptId: String,
    var retuenDeptName: String,
    var sameNum: Int,
    var tenantId: String,
    var town: String,
    var updTime: Long,
    var updUser: String,
    var warningAmount: Double,
    var weixinAccount: String,
    var xLong: Double,
    var yLati: Double

) {

    // Returns deptName alone, so string templates and logging show just the name. Two records with
    // the same name print alike even when equals tells them apart.
    override fun toString(): String {
        return deptName
    }

}
