/*
 * Serializable data holder for one scanned barcode record, with a plain getter and setter for each
 * field and no other logic. Because it is Serializable, instances can be placed in Intent extras
 * or Bundles. StockOrderBarNoAdapter displays orderBarNo and scanStatusValue, and picks the status
 * color from scanStatus.
 */
package com.prironor.main.modulestock.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockOrderBarNoBean implements Serializable {
    /**
     * Display text for the status. The color decision uses scanStatus instead.
     */
    private String scanStatusValue;
    private String companyId;
    private String orderBarNo;
    private String orderNo;
    /**
     * Raw status code that StockOrderBarNoAdapter compares against a fixed value. It is null when
     * the key is absent from the JSON.
     */
    private String scanStatus;
    private long insTime;
    private String insUser;
    /**
     * "class" is a Java keyword and cannot be a field name, so Gson maps the JSON key class onto
     * classX.
     */
    @SerializedName("class")
    private String classX;
    private String orderId;
    /**
     * Primitive numeric fields keep 0 when the JSON omits them, while String fields stay null.
     */
    private int totalQty;
    private String stockId;
    private String tenantId;

    public String getScanStatusValue() {
        return scanStatusValue;
    }

    public void setScanStatusValue(String scanStatusValue) {
        this.scanStatusValue = scanStatusValue;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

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

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(String scanStatus) {
        this.scanStatus = scanStatus;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

}
