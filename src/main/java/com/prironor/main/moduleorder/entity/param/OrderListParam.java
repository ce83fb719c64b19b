/*
 * Holds the waybill search built on the query screen. OrderQueryPresenter takes it from the view,
 * compares the two dates, and passes the whole object to OrderListActivity as an Intent extra
 * under OrderBean's class name. Implementing Serializable is what lets it travel as that extra.
 * Apart from the dates, the fields have setters only, so the query screen fills them and the list
 * screen sends them on.
 */
package com.prironor.main.moduleorder.entity.param;

import java.io.Serializable;

/**
 * The fields of orderHdr/selectOrderHdrList; travels from the query screen to the list as an
 * extra.
 */
public class OrderListParam implements Serializable {
    private String shipper;
    private String shipperMobile;
    private String consignee;
    private String consigneeMobile;
    private String billDeptId;
    private String discDeptId;
    private String orderNo;
    private String orderRefNo;
    /**
     * When both dates are set, the presenter parses each with Long.parseLong and rejects a start
     * later than the end, so they must hold whole numbers.
     */
    private String orderDateBgn;
    private String orderDateEnd;
    /**
     * The page fields are plain ints, so they read 0 until set.
     */
    private int pageNum;
    private int pageSize;
    private String module;

    public void setShipper(String shipper) { this.shipper = shipper; }

    public void setShipperMobile(String shipperMobile) { this.shipperMobile = shipperMobile; }

    public void setConsignee(String consignee) { this.consignee = consignee; }

    public void setConsigneeMobile(String consigneeMobile) { this.consigneeMobile = consigneeMobile; }

    public void setBillDeptId(String billDeptId) { this.billDeptId = billDeptId; }

    public void setDiscDeptId(String discDeptId) { this.discDeptId = discDeptId; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public void setOrderRefNo(String orderRefNo) { this.orderRefNo = orderRefNo; }

    public void setOrderDateBgn(String orderDateBgn) { this.orderDateBgn = orderDateBgn; }

    public void setOrderDateEnd(String orderDateEnd) { this.orderDateEnd = orderDateEnd; }

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setModule(String module) { this.module = module; }

    public String getOrderDateBgn() { return orderDateBgn; }

    public String getOrderDateEnd() { return orderDateEnd; }
}
