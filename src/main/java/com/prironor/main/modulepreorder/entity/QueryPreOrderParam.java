/*
 * Holds the filters and page of the pre-order list query. Implementing Serializable lets it be
 * passed between screens as an Intent extra. Each field has both a getter and a setter and no
 * checks, so any value set is sent as given.
 */
package com.prironor.main.modulepreorder.entity;

import java.io.Serializable;

/**
 * 预订单查询条件: its fields go to preOrderHdr/selectPreOrderHdrList as form fields.
 */
public class QueryPreOrderParam implements Serializable {

    private String contractNo;
    private String shipperMobile;
    /**
     * The start and end dates bound the pre-order date; neither setter compares them with the
     * other.
     */
    private String preOrderDateBgn;
    private String preOrderDateEnd;
    private String preOrderStatus;
    /**
     * The page fields are plain ints and read 0 until set.
     */
    private int pageNum;
    private int pageSize;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public void setShipperMobile(String shipperMobile) {
        this.shipperMobile = shipperMobile;
    }

    public String getPreOrderDateBgn() {
        return preOrderDateBgn;
    }

    public void setPreOrderDateBgn(String preOrderDateBgn) {
        this.preOrderDateBgn = preOrderDateBgn;
    }

    public String getPreOrderDateEnd() {
        return preOrderDateEnd;
    }

    public void setPreOrderDateEnd(String preOrderDateEnd) {
        this.preOrderDateEnd = preOrderDateEnd;
    }

    public String getPreOrderStatus() {
        return preOrderStatus;
    }

    public void setPreOrderStatus(String preOrderStatus) {
        this.preOrderStatus = preOrderStatus;
    }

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
}
