/*
 * Holds one waybill row for the list; it has only getters, so nothing outside can change its
 * values.
 */
package com.prironor.main.moduleorder.entity.bean;

import java.io.Serializable;

/**
 * One waybill as orderHdr/selectOrderHdrList lists it; travels between screens as an extra keyed
 * by this class's name.
 */
public class OrderBean implements Serializable {
    private String orderId;
    private String orderNo;
    private String orderStatus;
    private String orderStatusValue;
    /**
     * A primitive, so a missing count reads as 0, unlike the boxed counts of OrderDetailsBean.
     */
    private int itemQty;
    private String itemDesc;
    private String shipper;
    private String consignee;
    private String billDeptName;
    private String discDeptName;
    /**
     * A long time value, passed to DateUtil.formatLongDate for display.
     */
    private long orderDate;

    public String getOrderId() { return orderId; }

    public String getOrderNo() { return orderNo; }

    public String getOrderStatus() { return orderStatus; }

    public String getOrderStatusValue() { return orderStatusValue; }

    public int getItemQty() { return itemQty; }

    public String getItemDesc() { return itemDesc; }

    public String getShipper() { return shipper; }

    public String getConsignee() { return consignee; }

    public String getBillDeptName() { return billDeptName; }

    public String getDiscDeptName() { return discDeptName; }

    public long getOrderDate() { return orderDate; }
}
