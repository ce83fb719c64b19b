/*
 * Serializable data holder for one order within a stock check, as returned by StockService's
 * order-list and scan calls. It has plain getters and setters and no logic. StockCheckScanAdapter
 * reads it in three ways. itemQty fills the total column. stockQty and realQty are compared to
 * color the scanned count. stockOrderType is compared with StockOrderType.EXCESS to color the
 * order number.
 */
package com.prironor.main.modulestock.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockOrderBean implements Serializable {

    private String brandId;
    private String orderNo;
    private long insTime;
    /**
     * Gson maps the JSON key class here, because class cannot be a Java field name.
     */
    @SerializedName("class")
    private String classX;
    private String orderId;
    /**
     * Raw type code. StockCheckScanAdapter calls equals on this value against
     * StockOrderType.EXCESS.toString().
     */
    private String stockOrderType;
    /**
     * Expected count for the order. Being an int, it reads 0 when the JSON omits it, so an order
     * with stockQty 0 and realQty 0 is still colored black.
     */
    private int stockQty;
    private String itemDesc;
    private String companyId;
    /**
     * Scanned count. A value of 0 colors black first. Otherwise it is red when it differs from
     * stockQty and green when it matches, so 4 of 5 is red and 5 of 5 green.
     */
    private int realQty;
    private String stockDoneValue;
    private String stockDone;
    private String stockOrderTypeValue;
    private String stockId;
    private String tenantId;
    /**
     * Shown in the total-quantity column of the scan list, separately from stockQty.
     */
    private int itemQty;
    private String insUser;
    private String lcId;

    public String getLcId() {
        return lcId;
    }

    public void setLcId(String lcId) {
        this.lcId = lcId;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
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

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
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

    public String getStockDoneValue() {
        return stockDoneValue;
    }

    public void setStockDoneValue(String stockDoneValue) {
        this.stockDoneValue = stockDoneValue;
    }

    public String getStockDone() {
        return stockDone;
    }

    public void setStockDone(String stockDone) {
        this.stockDone = stockDone;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getStockOrderType() {
        return stockOrderType;
    }

    public void setStockOrderType(String stockOrderType) {
        this.stockOrderType = stockOrderType;
    }

    public String getStockOrderTypeValue() {
        return stockOrderTypeValue;
    }

    public void setStockOrderTypeValue(String stockOrderTypeValue) {
        this.stockOrderTypeValue = stockOrderTypeValue;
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

    public int getRealQty() {
        return realQty;
    }

    public void setRealQty(int realQty) {
        this.realQty = realQty;
    }
}
