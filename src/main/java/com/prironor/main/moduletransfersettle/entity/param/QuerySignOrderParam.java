/*
 * Holds the query of the transfer sign list as text fields with setters only. The list presenter
 * sets module itself and converts the whole object to a form map, so each field name becomes a
 * request parameter name. Being Serializable, a filled query can be carried in a Bundle or Intent
 * extra between the query screen and the list.
 */
package com.prironor.main.moduletransfersettle.entity.param;

import java.io.Serializable;

/** Query of the transfer sign list: paging, permission module and the filters of the query screen. */
public class QuerySignOrderParam implements Serializable {
    /**
     * A page never set holds 0, since these are ints.
     */
    private int pageNum;
    private int pageSize;
    /**
     * TransferSettleOrderPresenter overwrites module with the name of the transfer sign permission
     * before each list request, so a value set elsewhere does not reach that request.
     */
    private String module;
    private String orderNo; // 运单号
    private String transOrderNo; // 中转单号
    private String carrierId; // 中转承运商
    private String billDeptId; // 开单部门id
    private String orderStatus;
    private String signinType;
    /**
     * The four time bounds are plain text, passed in whatever format the screen writes; nothing
     * here checks that a start comes before its end.
     */
    private String startSigninTime;
    private String endSigninTime;
    private String startTransferTime;
    private String endTransferTime;
    /**
     * The shipper and consignee names and phone numbers are free-text filters set from the query
     * screen.
     */
    private String shipper;
    private String shipperMobile;
    private String consignee;
    private String consigneeMobile;

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public void setModule(String module) { this.module = module; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setTransOrderNo(String transOrderNo) { this.transOrderNo = transOrderNo; }
    public void setCarrierId(String carrierId) { this.carrierId = carrierId; }
    public void setBillDeptId(String billDeptId) { this.billDeptId = billDeptId; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public void setSigninType(String signinType) { this.signinType = signinType; }
    public void setStartSigninTime(String startSigninTime) { this.startSigninTime = startSigninTime; }
    public void setEndSigninTime(String endSigninTime) { this.endSigninTime = endSigninTime; }
    public void setStartTransferTime(String startTransferTime) { this.startTransferTime = startTransferTime; }
    public void setEndTransferTime(String endTransferTime) { this.endTransferTime = endTransferTime; }
    public void setShipper(String shipper) { this.shipper = shipper; }
    public void setShipperMobile(String shipperMobile) { this.shipperMobile = shipperMobile; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public void setConsigneeMobile(String consigneeMobile) { this.consigneeMobile = consigneeMobile; }
}
