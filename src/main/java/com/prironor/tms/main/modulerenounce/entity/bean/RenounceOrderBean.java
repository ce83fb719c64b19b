/*
 * Holds one renounce order as received from the server, with Gson filling the fields by name and
 * mapping the JSON key class through @SerializedName. It is Serializable, so it can travel in an
 * Intent or Bundle. Getters and setters copy values straight through with no checks, and fields
 * absent from the JSON keep Java defaults: null for strings and zero for numbers.
 * RenounceOrderAdapter reads renounceNo, renounceStatusValue, returnDeptName, orderNo, applyTime
 * and applyReason from it.
 */
package com.prironor.tms.main.modulerenounce.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes objects serialized before the change unreadable after it.
 */
public class RenounceOrderBean implements Serializable {

    /**
     * Money and measure fields are double and read as 0.0 when the JSON leaves them out, so a zero
     * cannot be told apart from a missing value.
     */
    private double amountCod;
    private double amountFreight;
    private String applyDeptId;
    private String applyDeptName;
    private String applyDeptType;
    private String applyDeptTypeValue;
    private String applyReason;
    /**
     * A numeric timestamp that the adapter turns into display text with
     * DateUtil.formatUnixToString; a missing value reads as 0 and is formatted like any other.
     */
    private long applyTime;
    private String applyUser;
    /**
     * class is a Java keyword and cannot name a field, so the value lives in classX and the
     * annotation maps it to the JSON key class in both directions.
     */
    @SerializedName("class")
    private String classX;
    private String companyId;
    private String consignee;
    private String consigneeMobile;
    private long insTime;
    private String insUser;
    private double itemCbm;
    private String itemDesc;
    private double itemKgs;
    private String itemPkg;
    private String itemPkgValue;
    private int itemQty;
    private String orderId;
    private String orderNo;
    private String rejectReason;
    private String renounceId;
    private String renounceNo;
    /**
     * renounceStatus holds the status code and renounceStatusValue the text that the adapter
     * shows; the adapter's visibility switch uses the status passed to its constructor, not this
     * field.
     */
    private String renounceStatus;
    private String renounceStatusValue;
    private String returnDeptId;
    private String returnDeptName;
    private String shipper;
    private String shipperMobile;
    private String tenantId;

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * renounceId and renounceNo are separate fields; the adapter shows only renounceNo.
     */
    public String getRenounceId() {
        return renounceId;
    }

    public void setRenounceId(String renounceId) {
        this.renounceId = renounceId;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    /**
     * insTime is a long like applyTime and is likewise 0 when absent.
     */
    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRenounceStatus() {
        return renounceStatus;
    }

    public void setRenounceStatus(String renounceStatus) {
        this.renounceStatus = renounceStatus;
    }

    public double getAmountCod() {
        return amountCod;
    }

    public void setAmountCod(double amountCod) {
        this.amountCod = amountCod;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public void setShipperMobile(String shipperMobile) {
        this.shipperMobile = shipperMobile;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public void setItemPkgValue(String itemPkgValue) {
        this.itemPkgValue = itemPkgValue;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getItemPkg() {
        return itemPkg;
    }

    public void setItemPkg(String itemPkg) {
        this.itemPkg = itemPkg;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Gives the JSON class value; the getter keeps the classX name because getClass is already
     * defined on Object and returns the runtime type.
     */
    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getReturnDeptName() {
        return returnDeptName;
    }

    public void setReturnDeptName(String returnDeptName) {
        this.returnDeptName = returnDeptName;
    }

    public String getApplyDeptType() {
        return applyDeptType;
    }

    public void setApplyDeptType(String applyDeptType) {
        this.applyDeptType = applyDeptType;
    }

    public String getApplyDeptTypeValue() {
        return applyDeptTypeValue;
    }

    public void setApplyDeptTypeValue(String applyDeptTypeValue) {
        this.applyDeptTypeValue = applyDeptTypeValue;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(double itemKgs) {
        this.itemKgs = itemKgs;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getRenounceStatusValue() {
        return renounceStatusValue;
    }

    public void setRenounceStatusValue(String renounceStatusValue) {
        this.renounceStatusValue = renounceStatusValue;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getReturnDeptId() {
        return returnDeptId;
    }

    public void setReturnDeptId(String returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public double getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(double itemCbm) {
        this.itemCbm = itemCbm;
    }

    public double getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(double amountFreight) {
        this.amountFreight = amountFreight;
    }

    public String getRenounceNo() {
        return renounceNo;
    }

    public void setRenounceNo(String renounceNo) {
        this.renounceNo = renounceNo;
    }
}
