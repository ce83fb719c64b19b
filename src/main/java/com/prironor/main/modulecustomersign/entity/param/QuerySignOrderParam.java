/*
 * Holds the paging and filter criteria for the sign-order list query. CustomerSignOrderPresenter
 * takes this object from its view and overwrites module with the customer sign-in permission name.
 * It then flattens the object with ConvertMapUtils.objectToMap into the String map sent to
 * getSignList. Time bounds and codes are kept as strings, so their format is whatever the view
 * supplies.
 */
package com.prironor.main.modulecustomersign.entity.param;

import java.io.Serializable;

public class QuerySignOrderParam implements Serializable {
    /**
     * pageNum and pageSize are ints and default to 0 when unset, unlike the String filters, which
     * stay null.
     */
    private int pageNum;
    private int pageSize;

    /**
     * The value a caller sets here does not reach the query: getSignOrderList always replaces it
     * with the name of the customer sign-in permission entry before building the request map.
     */
    private String module; //模块
    /**
     * CustomerSignQueryPresenter's arrive-type list produces codes "0", "1" and "2", where "0" is
     * an extra all-types choice alongside the two codes listed here.
     */
    private String forTransfer; //运输方式（1直达，2中转 ）
    private String orderNo;  //运单号
    private String billDeptId; //开单部门id
    private String orderStatus; //订单状态
    /**
     * startArriveTime and endArriveTime together bound an arrival time range; either one may be
     * left null.
     */
    private String startArriveTime; //开始-单据的达时间
    private String endArriveTime; //结束-单据的达时间
    private String consignee; //收货人名称
    private String consigneeMobile; //收货人联系方式
    /**
     * Like the arrival pair, startSigninTime and endSigninTime bound a range, but on the sign-in
     * time instead.
     */
    private String startSigninTime; //开始-单据的签收时间
    private String endSigninTime; //结束-单据的签收时间
    private String shipper; //托运人名称
    private String shipperMobile; //托运人联系方式

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getForTransfer() {
        return forTransfer;
    }

    public void setForTransfer(String forTransfer) {
        this.forTransfer = forTransfer;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBillDeptId() {
        return billDeptId;
    }

    public void setBillDeptId(String billDeptId) {
        this.billDeptId = billDeptId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStartArriveTime() {
        return startArriveTime;
    }

    public void setStartArriveTime(String startArriveTime) {
        this.startArriveTime = startArriveTime;
    }

    public String getEndArriveTime() {
        return endArriveTime;
    }

    public void setEndArriveTime(String endArriveTime) {
        this.endArriveTime = endArriveTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getStartSigninTime() {
        return startSigninTime;
    }

    public void setStartSigninTime(String startSigninTime) {
        this.startSigninTime = startSigninTime;
    }

    public String getEndSigninTime() {
        return endSigninTime;
    }

    public void setEndSigninTime(String endSigninTime) {
        this.endSigninTime = endSigninTime;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public void setShipperMobile(String shipperMobile) {
        this.shipperMobile = shipperMobile;
    }



}
