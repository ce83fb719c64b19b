/*
 * One waybill loaded on a trip, read-only once parsed, with its number, piece count and goods name
 * as listed in a trip's print data.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 车次中的一条运单 (VoyageDtlPrintBean.orderList).
 */
public class LoadOrder {

    private String orderNo;                 //运单号
    private int itemQty;                    //件数
    private String itemDesc;                //货物名称

    public String getOrderNo() { return orderNo; }
    public int getItemQty() { return itemQty; }
    public String getItemDesc() { return itemDesc; }
}
