/*
 * Holds one trip's print data as the parser fills it: driver, truck, departure time, totals and
 * the loaded waybills as LoadOrder items. Nothing can be changed after parsing.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

/**
 * 车次明细打印数据 (voyage/selectShortBargeVoyageDtlList), filled by Gson.
 */
public class VoyageDtlPrintBean {

    private String driverName1;             //驾驶员
    private String driverMobile1;           //驾驶员电话
    private String truckCode;               //车牌号
    private double totalInfoAmountFreight;  //总运费
    private int totalQty;                   //总件数
    private String transportTime;           //发车时间
    /**
     * This is null when the response has no orderList, so callers iterating it need a guard; the
     * totals come from the server and are not summed from this list.
     */
    private List<LoadOrder> orderList;      //装车运单

    public String getDriverName1() { return driverName1; }
    public String getDriverMobile1() { return driverMobile1; }
    public String getTruckCode() { return truckCode; }
    public double getTotalInfoAmountFreight() { return totalInfoAmountFreight; }
    public int getTotalQty() { return totalQty; }
    public String getTransportTime() { return transportTime; }
    public List<LoadOrder> getOrderList() { return orderList; }
}
