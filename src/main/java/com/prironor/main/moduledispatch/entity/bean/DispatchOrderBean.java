/*
 * Carries one order's delivery detail: billing and destination departments, shipper and consignee
 * contacts, goods, and money fields. It is Serializable so it can travel as an intent extra. Only
 * deliveryId and orderId have setters, so a caller can build the two-id key that
 * selectDispatchOrder takes.
 */
package com.prironor.main.moduledispatch.entity.bean;

import java.io.Serializable;

/**
 * One order of a delivery task with its delivery data (deliveryerTask/
 * selectDeliveryDtlInfoByOrderIdAndDeliveryId). The detail screen is opened with one that holds
 * just deliveryId and orderId. Amounts stay as the server writes them.
 */
public class DispatchOrderBean implements Serializable {

    private String deliveryId;
    private String orderId;
    private String orderNo;
    private String billDeptName;
    private String discDeptName;
    private String shipper;
    private String shipperMobile;
    private String consignee;
    private String consigneeMobile;
    private String itemDesc;
    private String itemPkgValue;
    /**
     * All weights, volumes and amounts are strings, so any arithmetic or formatting needs parsing
     * first, and this class does no rounding.
     */
    private String prepayAmount;
    private String loadedKgs;
    private String loadedCbm;
    private String amountCod;
    private String amountFreight;
    private String totalAmountTf;

    public String getDeliveryId() {
        return deliveryId;
    }

    /**
     * These two setters form the lookup key; none of the other fields have setters.
     */
    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBillDeptName() {
        return billDeptName;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public String getShipper() {
        return shipper;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public String getLoadedKgs() {
        return loadedKgs;
    }

    public String getLoadedCbm() {
        return loadedCbm;
    }

    public String getAmountCod() {
        return amountCod;
    }

    public String getAmountFreight() {
        return amountFreight;
    }

    public String getTotalAmountTf() {
        return totalAmountTf;
    }
}
