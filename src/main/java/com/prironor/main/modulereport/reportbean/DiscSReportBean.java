/*
 * Holds one waybill row with the same layout as BillSReportBean, except for four extra text fields
 * and the absence of orderStatusValue. Values go in only through setters, and no method reads them
 * back. All fields but itemQty are Strings, so every amount, weight, volume and the order date is
 * stored as the exact text the caller passes. Where ReportTableBean keeps a same-named value in
 * another type (orderDate as a long, amountOts2 and amountOts3 as doubles), the caller must
 * produce the text form before calling the setter.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * One waybill of the arrival stock report (到货库存), filled by ReportBeanConvertUtils.
 */
public class DiscSReportBean {
    /**
     * orderNo is neither required nor checked for uniqueness here, so the row accepts a null or
     * repeated number.
     */
    private String orderNo;
    private String orderRefNo;
    private String currentDeptName;
    /**
     * Stored as text while the same-named value in ReportTableBean is a long, so the conversion
     * and its format are left to whoever calls setOrderDate.
     */
    private String orderDate;
    private String billDeptName;
    private String billProvince;
    private String billCity;
    private String billDistrict;
    private String discDeptName;
    private String discProvince;
    private String discCity;
    private String discDistrict;
    private String destDeptName;
    private String shipper;
    private String shipperName;
    private String shipperTel;
    private String shipperMobile;
    private String shipperAddr;
    private String consignee;
    private String consigneeName;
    private String consigneeTel;
    private String consigneeMobile;
    private String consigneeAddr;
    private String itemType;
    private String itemName;
    private String itemDesc;
    private String itemPkgValue;
    private String itemPkg;
    /**
     * The one int field: it defaults to 0, not null, so an unset quantity reads the same as a real
     * count of zero.
     */
    private int itemQty;
    /**
     * Weight and volume are kept as text, so "2.0" and "2" stay distinct strings and no check
     * rejects a value that is not a number.
     */
    private String itemKgs;
    private String itemCbm;
    private String contractNo;
    /**
     * Each amount through totalAmount is a String, so any sum or comparison across rows must parse
     * the text first; null and empty values pass through unchanged.
     */
    private String amountCod;
    private String amountCodFreight;
    private String amountTf;
    private String amountXf;
    private String amountXfyj;
    private String amountTfyj;
    private String amountHdf;
    private String amountKf;
    private String amountFreight;
    private String amountFreightPtValue;
    private String amountFreightPt;
    private String amountBxf;
    private String amountBzf;
    private String amountBxfRate;
    private String amountBzfPt;
    private String amountDff;
    private String amountDffPt;
    private String amountJhf;
    private String amountJhfPt;
    private String amountShf;
    private String amountShfPt;
    private String amountTransfer;
    private String amountTransferPt;
    private String amountYj;
    private String amountYjPt;
    /**
     * The totals are separate fields, not derived from the amounts above, so no setter keeps them
     * consistent when a component amount changes.
     */
    private String totalAmountTf;
    private String totalAmountXf;
    private String totalAmountXfyj;
    private String totalAmountTfyj;
    private String totalAmountHdf;
    private String totalAmountKf;
    private String totalAmount;
    private String orderInsUser;
    /**
     * This block of four fields stands where BillSReportBean has orderStatusValue; like the rest
     * they are plain text, including prepayAmount, whose value is never parsed.
     */
    private String forTransferValue;
    private String prepayAmount;
    private String forDelivery;
    private String forHd;
    private String amountOts2;
    private String amountOts3;
    private String orderSales;
    private String orderRemark;
    private String customerRemark;

    /**
     * Every setter assigns its argument straight to the field with no check, so null, empty or
     * malformed text is stored as is, and the setters may be called in any order.
     */
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setOrderRefNo(String orderRefNo) { this.orderRefNo = orderRefNo; }
    public void setCurrentDeptName(String currentDeptName) { this.currentDeptName = currentDeptName; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public void setBillDeptName(String billDeptName) { this.billDeptName = billDeptName; }
    public void setBillProvince(String billProvince) { this.billProvince = billProvince; }
    public void setBillCity(String billCity) { this.billCity = billCity; }
    public void setBillDistrict(String billDistrict) { this.billDistrict = billDistrict; }
    public void setDiscDeptName(String discDeptName) { this.discDeptName = discDeptName; }
    public void setDiscProvince(String discProvince) { this.discProvince = discProvince; }
    public void setDiscCity(String discCity) { this.discCity = discCity; }
    public void setDiscDistrict(String discDistrict) { this.discDistrict = discDistrict; }
    public void setDestDeptName(String destDeptName) { this.destDeptName = destDeptName; }
    public void setShipper(String shipper) { this.shipper = shipper; }
    public void setShipperName(String shipperName) { this.shipperName = shipperName; }
    public void setShipperTel(String shipperTel) { this.shipperTel = shipperTel; }
    public void setShipperMobile(String shipperMobile) { this.shipperMobile = shipperMobile; }
    public void setShipperAddr(String shipperAddr) { this.shipperAddr = shipperAddr; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public void setConsigneeName(String consigneeName) { this.consigneeName = consigneeName; }
    public void setConsigneeTel(String consigneeTel) { this.consigneeTel = consigneeTel; }
    public void setConsigneeMobile(String consigneeMobile) { this.consigneeMobile = consigneeMobile; }
    public void setConsigneeAddr(String consigneeAddr) { this.consigneeAddr = consigneeAddr; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setItemDesc(String itemDesc) { this.itemDesc = itemDesc; }
    public void setItemPkgValue(String itemPkgValue) { this.itemPkgValue = itemPkgValue; }
    public void setItemPkg(String itemPkg) { this.itemPkg = itemPkg; }
    /**
     * A primitive parameter: a boxed Integer is unboxed at the call, and a null one throws
     * NullPointerException, so the field keeps its previous value.
     */
    public void setItemQty(int itemQty) { this.itemQty = itemQty; }
    public void setItemKgs(String itemKgs) { this.itemKgs = itemKgs; }
    public void setItemCbm(String itemCbm) { this.itemCbm = itemCbm; }
    public void setContractNo(String contractNo) { this.contractNo = contractNo; }
    public void setAmountCod(String amountCod) { this.amountCod = amountCod; }
    public void setAmountCodFreight(String amountCodFreight) { this.amountCodFreight = amountCodFreight; }
    public void setAmountTf(String amountTf) { this.amountTf = amountTf; }
    public void setAmountXf(String amountXf) { this.amountXf = amountXf; }
    public void setAmountXfyj(String amountXfyj) { this.amountXfyj = amountXfyj; }
    public void setAmountTfyj(String amountTfyj) { this.amountTfyj = amountTfyj; }
    public void setAmountHdf(String amountHdf) { this.amountHdf = amountHdf; }
    public void setAmountKf(String amountKf) { this.amountKf = amountKf; }
    public void setAmountFreight(String amountFreight) { this.amountFreight = amountFreight; }
    public void setAmountFreightPtValue(String amountFreightPtValue) { this.amountFreightPtValue = amountFreightPtValue; }
    public void setAmountFreightPt(String amountFreightPt) { this.amountFreightPt = amountFreightPt; }
    public void setAmountBxf(String amountBxf) { this.amountBxf = amountBxf; }
    public void setAmountBzf(String amountBzf) { this.amountBzf = amountBzf; }
    public void setAmountBxfRate(String amountBxfRate) { this.amountBxfRate = amountBxfRate; }
    public void setAmountBzfPt(String amountBzfPt) { this.amountBzfPt = amountBzfPt; }
    public void setAmountDff(String amountDff) { this.amountDff = amountDff; }
    public void setAmountDffPt(String amountDffPt) { this.amountDffPt = amountDffPt; }
    public void setAmountJhf(String amountJhf) { this.amountJhf = amountJhf; }
    public void setAmountJhfPt(String amountJhfPt) { this.amountJhfPt = amountJhfPt; }
    public void setAmountShf(String amountShf) { this.amountShf = amountShf; }
    public void setAmountShfPt(String amountShfPt) { this.amountShfPt = amountShfPt; }
    public void setAmountTransfer(String amountTransfer) { this.amountTransfer = amountTransfer; }
    public void setAmountTransferPt(String amountTransferPt) { this.amountTransferPt = amountTransferPt; }
    public void setAmountYj(String amountYj) { this.amountYj = amountYj; }
    public void setAmountYjPt(String amountYjPt) { this.amountYjPt = amountYjPt; }
    public void setTotalAmountTf(String totalAmountTf) { this.totalAmountTf = totalAmountTf; }
    public void setTotalAmountXf(String totalAmountXf) { this.totalAmountXf = totalAmountXf; }
    public void setTotalAmountXfyj(String totalAmountXfyj) { this.totalAmountXfyj = totalAmountXfyj; }
    public void setTotalAmountTfyj(String totalAmountTfyj) { this.totalAmountTfyj = totalAmountTfyj; }
    public void setTotalAmountHdf(String totalAmountHdf) { this.totalAmountHdf = totalAmountHdf; }
    public void setTotalAmountKf(String totalAmountKf) { this.totalAmountKf = totalAmountKf; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public void setOrderInsUser(String orderInsUser) { this.orderInsUser = orderInsUser; }
    /**
     * Setters for the four fields that only this bean has; a row filled from the same source as a
     * BillSReportBean leaves them null until they are set here.
     */
    public void setForTransferValue(String forTransferValue) { this.forTransferValue = forTransferValue; }
    public void setPrepayAmount(String prepayAmount) { this.prepayAmount = prepayAmount; }
    public void setForDelivery(String forDelivery) { this.forDelivery = forDelivery; }
    public void setForHd(String forHd) { this.forHd = forHd; }
    /**
     * Takes text although ReportTableBean.getAmountOts2 yields a double; a value of 7.25 must
     * arrive as "7.25", for instance from String.valueOf(7.25).
     */
    public void setAmountOts2(String amountOts2) { this.amountOts2 = amountOts2; }
    public void setAmountOts3(String amountOts3) { this.amountOts3 = amountOts3; }
    public void setOrderSales(String orderSales) { this.orderSales = orderSales; }
    public void setOrderRemark(String orderRemark) { this.orderRemark = orderRemark; }
    /**
     * Last setter; with no declared constructor, a new instance has null in all String fields and
     * 0 in itemQty until they are set.
     */
    public void setCustomerRemark(String customerRemark) { this.customerRemark = customerRemark; }
}
