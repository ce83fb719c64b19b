/*
 * Holds one pre-order row as deserialized from the server. It serves the confirmed and extraction
 * lists and is the source of the JSON handed to the order entry page. Implementing Serializable
 * lets it be passed as an Intent extra. Only select can be changed in code; every other field has
 * a getter only, so its value comes from deserialization.
 */
package com.prironor.main.modulepreorder.entity.bean;

import java.io.Serializable;

/**
 * 预订单: one row of preOrderHdr, as the lists show it and as its JSON goes to the order page.
 */
public class PreOrderBean implements Serializable {

    /**
     * preOrderId is the key selectPreOrder uses to fetch the full pre-order.
     */
    private String preOrderId;
    private String preOrderNo;
    private String preOrderStatusValue;
    /**
     * orderId and orderNo refer to the waybill made from this pre-order and may be absent when no
     * waybill exists yet.
     */
    private String orderId;
    private String orderNo;
    private String contractNo;
    private String shipper;
    private String shipperMobile;
    private String discDeptName;
    private String itemDesc;
    private String itemPkgValue;
    /**
     * The count, weight, volume and amounts are primitives, so a value missing from the answer
     * reads as 0 rather than null.
     */
    private int itemQty;
    private double itemKgs;
    private double itemCbm;
    private double amountFreight;
    private double amountCod;
    private double totalAmountXf;
    /** 本地勾选状态 */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    /**
     * This is the only setter; the list screens flip the flag as rows are ticked.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPreOrderId() {
        return preOrderId;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public String getPreOrderStatusValue() {
        return preOrderStatusValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getShipper() {
        return shipper;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public int getItemQty() {
        return itemQty;
    }

    public double getItemKgs() {
        return itemKgs;
    }

    public double getItemCbm() {
        return itemCbm;
    }

    public double getAmountFreight() {
        return amountFreight;
    }

    public double getAmountCod() {
        return amountCod;
    }

    public double getTotalAmountXf() {
        return totalAmountXf;
    }
}
