/*
 * Holds every field of a waybill's detail view: types, departments, both parties, goods, contract,
 * bank, and the fees and totals. It has only getters, so its values come in from the response and
 * are not changed here. Numbers sit in boxed fields, and some amount-related fields are plain
 * strings.
 */
package com.prironor.main.moduleorder.entity.bean;

/**
 * A waybill's details (orderHdr/selectOrderHdrByOrderNo). Amounts, weights and counts are boxed so
 * that a missing one shows empty rather than 0.
 */
public class OrderDetailsBean {
    private String orderTypeValue, createDeptName, serviceProductValue, discDeptName, serviceTypeValue, destDeptName;
    private String shipper, shipperMobile, shipperName, shipperAddr, consignee, consigneeMobile, consigneeName, consigneeAddr;
    private String itemDesc, itemType, itemPkgValue, contractNo, contractName, bankNameValue, bankAccount, orderRefNo;
    /**
     * These are Strings, not numbers; they sit beside the Double amounts below and are not parsed
     * here.
     */
    private String amountFreightPtValue, amountJhfPtValue, amountCodServiceValue, amountOts1PtValue, customerRemark, orderRemark;
    /**
     * Boxed count: unboxing it, for example into an int, throws NullPointerException when the
     * response had none, so check for null first.
     */
    private Integer itemQty;
    /**
     * Weights, volume and amounts may each be null, so arithmetic such as summing two amounts must
     * handle null before unboxing.
     */
    private Double itemKgs, itemCbm, amountFreight, amountCod, amountShf, amountCodFreight, amountJhf, amountCodStuff;
    /**
     * The totals are taken as the response gives them; nothing here recomputes them or checks them
     * against the single amounts.
     */
    private Double amountYj, amountHdf, amountOts1, totalAmount, totalAmountXf, totalAmountTf;

    public String getOrderTypeValue() { return orderTypeValue; }

    public String getCreateDeptName() { return createDeptName; }

    public String getServiceProductValue() { return serviceProductValue; }

    public String getDiscDeptName() { return discDeptName; }

    public String getServiceTypeValue() { return serviceTypeValue; }

    public String getDestDeptName() { return destDeptName; }

    public String getShipper() { return shipper; }

    public String getShipperMobile() { return shipperMobile; }

    public String getShipperName() { return shipperName; }

    public String getShipperAddr() { return shipperAddr; }

    public String getConsignee() { return consignee; }

    public String getConsigneeMobile() { return consigneeMobile; }

    public String getConsigneeName() { return consigneeName; }

    public String getConsigneeAddr() { return consigneeAddr; }

    public String getItemDesc() { return itemDesc; }

    public String getItemType() { return itemType; }

    public String getItemPkgValue() { return itemPkgValue; }

    public String getContractNo() { return contractNo; }

    public String getContractName() { return contractName; }

    public String getBankNameValue() { return bankNameValue; }

    public String getBankAccount() { return bankAccount; }

    public String getOrderRefNo() { return orderRefNo; }

    public String getAmountFreightPtValue() { return amountFreightPtValue; }

    public String getAmountJhfPtValue() { return amountJhfPtValue; }

    public String getAmountCodServiceValue() { return amountCodServiceValue; }

    public String getAmountOts1PtValue() { return amountOts1PtValue; }

    public String getCustomerRemark() { return customerRemark; }

    public String getOrderRemark() { return orderRemark; }

    public Integer getItemQty() { return itemQty; }

    public Double getItemKgs() { return itemKgs; }

    public Double getItemCbm() { return itemCbm; }

    public Double getAmountFreight() { return amountFreight; }

    public Double getAmountCod() { return amountCod; }

    public Double getAmountShf() { return amountShf; }

    public Double getAmountCodFreight() { return amountCodFreight; }

    public Double getAmountJhf() { return amountJhf; }

    public Double getAmountCodStuff() { return amountCodStuff; }

    public Double getAmountYj() { return amountYj; }

    public Double getAmountHdf() { return amountHdf; }

    public Double getAmountOts1() { return amountOts1; }

    public Double getTotalAmount() { return totalAmount; }

    public Double getTotalAmountXf() { return totalAmountXf; }

    public Double getTotalAmountTf() { return totalAmountTf; }
}
