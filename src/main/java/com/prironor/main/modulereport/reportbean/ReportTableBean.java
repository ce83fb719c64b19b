/*
 * Holds one row of a report reply in private fields that only getters expose; there are no setters
 * and no declared constructor. Its fields include every field name of BillSReportBean and
 * DiscSReportBean. They add department ids, retention and discTotal tallies, and daily income and
 * expense figures. Most fields are Strings, counts are int, the tally amounts and amountOts2 and
 * amountOts3 are double, and orderDate is a long. Primitive fields default to 0, 0.0 or 0L, so an
 * absent number reads like a real zero, while an absent String reads as null.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * One row of a report reply as the annotation beans were filled from (see ReportBeanConvertUtils).
 */
public class ReportTableBean {
    /**
     * advancePaymentIncome and the other income and expense fields are text, unlike the double
     * amounts of the retention tallies, so a reader must parse them before any arithmetic.
     */
    private String advancePaymentIncome;
    private String amountBxf;
    private String amountBxfRate;
    private String amountBzf;
    /**
     * Split variants such as amountBzfHdf, amountBzfTf and amountBzfXf sit beside the plain
     * amountBzf as separate fields; nothing here requires them to add up to it.
     */
    private String amountBzfHdf;
    private String amountBzfPt;
    private String amountBzfTf;
    private String amountBzfXf;
    private String amountBzfXfyj;
    private String amountCod;
    private String amountCodFreight;
    private String amountDff;
    private String amountDffPt;
    private String amountDffQf;
    private String amountDffXf;
    private String amountFreight;
    private String amountFreightPt;
    private String amountFreightPtValue;
    private String amountHdf;
    private String amountJhf;
    private String amountJhfHdf;
    private String amountJhfPt;
    private String amountJhfTf;
    private String amountJhfXf;
    private String amountJhfXfyj;
    private String amountKf;
    /**
     * amountOts1 is text while amountOts2 and amountOts3 just below are double, so the three need
     * different handling; the doubles read 0.0 when the reply gave no value.
     */
    private String amountOts1;
    private double amountOts2;
    private double amountOts3;
    private String amountShf;
    private String amountShfHdf;
    private String amountShfPt;
    private String amountShfTf;
    private String amountShfXf;
    private String amountShfXfYj;
    private String amountTf;
    private String amountTfyj;
    private String amountTransfer;
    private String amountTransferHdf;
    private String amountTransferPt;
    private String amountTransferTf;
    private String amountTransferXf;
    private String amountTransferXfyj;
    private String amountXf;
    private String amountXfyj;
    private String amountYj;
    private String amountYjPt;
    private String amountYjQf;
    private String amountYjXf;
    /**
     * Each tally here, and billRetention, discTotal and onwayRetention below, is a triple of an
     * int, a double amount and an int quantity; they are stored independently and nothing checks
     * that they agree.
     */
    private int areaRetention;
    private double areaRetentionAmount;
    private int areaRetentionQty;
    private String billCity;
    /**
     * The id fields billDeptId, currentDeptId, deptId and discDeptId exist only in this bean; the
     * waybill beans keep the matching department names but not the ids.
     */
    private String billDeptId;
    private String billDeptName;
    private String billDistrict;
    private String billProvince;
    private int billRetention;
    private double billRetentionAmount;
    private int billRetentionQty;
    /**
     * cashInCashCount and collectAndPayCount are Strings, unlike the int orderCount, so comparing
     * or summing them requires parsing first.
     */
    private String cashInCashCount;
    private String collectAndPayCount;
    private String commissionExpenditure;
    private String consignee;
    private String consigneeAddr;
    private String consigneeMobile;
    private String consigneeName;
    private String consigneeTel;
    private String contractNo;
    private String currentDeptId;
    private String currentDeptName;
    private String customerRemark;
    private String dailyExpenditure;
    /**
     * datea is a String separate from the long orderDate; the class does not relate the two or
     * convert between them.
     */
    private String datea;
    private String dayIncome;
    private String dayOut;
    private String dayReturn;
    /**
     * deptId and deptName are separate from the bill, current and disc department fields, and the
     * class ties none of them together.
     */
    private String deptId;
    private String deptName;
    private String destDeptName;
    private String discCity;
    private String discDeptId;
    private String discDeptName;
    private String discDistrict;
    private String discProvince;
    private int discTotal;
    private double discTotalAmount;
    private int discTotalQty;
    private String forDelivery;
    private String forHd;
    private String forTransferValue;
    private String freightCollect;
    private String incomeFromCollection;
    private String itemCbm;
    private String itemDesc;
    private String itemKgs;
    private String itemName;
    private String itemPkg;
    private String itemPkgValue;
    private int itemQty;
    private String itemType;
    private int onwayRetention;
    private double onwayRetentionAmount;
    private int onwayRetentionQty;
    private int orderCount;
    /**
     * A long defaulting to 0L, whereas BillSReportBean and DiscSReportBean take orderDate as text;
     * copying it across means the caller picks the text format, and an unset value would come out
     * as "0".
     */
    private long orderDate;
    private String orderInsUser;
    private String orderNo;
    private String orderRefNo;
    private String orderRemark;
    private String orderSales;
    private String orderStatusValue;
    private String paidDeptName;
    private String prepayAmount;
    private String raiseMonthlyIncome;
    private String returnPayment;
    private String shipper;
    private String shipperAddr;
    private String shipperMobile;
    private String shipperName;
    private String shipperTel;
    /**
     * total and totalQty are ints beside the String totalAmount fields, so the count and quantity
     * are numbers ready for arithmetic while the amounts are not.
     */
    private int total;
    private String totalAmount;
    private String totalAmountHdf;
    private String totalAmountKf;
    private String totalAmountTf;
    private String totalAmountTfyj;
    private String totalAmountXf;
    private String totalAmountXfyj;
    private int totalQty;
    private String totalRev;
    private String transferFee;

    /**
     * Every getter returns its field unchanged, with no defaulting or conversion, so a String
     * getter returns null for a missing value and the caller must guard against it before parsing.
     */
    public String getAdvancePaymentIncome() { return advancePaymentIncome; }
    public String getAmountBxf() { return amountBxf; }
    public String getAmountBxfRate() { return amountBxfRate; }
    public String getAmountBzf() { return amountBzf; }
    public String getAmountBzfHdf() { return amountBzfHdf; }
    public String getAmountBzfPt() { return amountBzfPt; }
    public String getAmountBzfTf() { return amountBzfTf; }
    public String getAmountBzfXf() { return amountBzfXf; }
    public String getAmountBzfXfyj() { return amountBzfXfyj; }
    public String getAmountCod() { return amountCod; }
    public String getAmountCodFreight() { return amountCodFreight; }
    public String getAmountDff() { return amountDff; }
    public String getAmountDffPt() { return amountDffPt; }
    public String getAmountDffQf() { return amountDffQf; }
    public String getAmountDffXf() { return amountDffXf; }
    public String getAmountFreight() { return amountFreight; }
    public String getAmountFreightPt() { return amountFreightPt; }
    public String getAmountFreightPtValue() { return amountFreightPtValue; }
    public String getAmountHdf() { return amountHdf; }
    public String getAmountJhf() { return amountJhf; }
    public String getAmountJhfHdf() { return amountJhfHdf; }
    public String getAmountJhfPt() { return amountJhfPt; }
    public String getAmountJhfTf() { return amountJhfTf; }
    public String getAmountJhfXf() { return amountJhfXf; }
    public String getAmountJhfXfyj() { return amountJhfXfyj; }
    public String getAmountKf() { return amountKf; }
    public String getAmountOts1() { return amountOts1; }
    /**
     * Returns a primitive double; passing it to BillSReportBean.setAmountOts2 needs a conversion,
     * e.g. String.valueOf(0.0) yields "0.0" for a row that had no value.
     */
    public double getAmountOts2() { return amountOts2; }
    public double getAmountOts3() { return amountOts3; }
    public String getAmountShf() { return amountShf; }
    public String getAmountShfHdf() { return amountShfHdf; }
    public String getAmountShfPt() { return amountShfPt; }
    public String getAmountShfTf() { return amountShfTf; }
    public String getAmountShfXf() { return amountShfXf; }
    public String getAmountShfXfYj() { return amountShfXfYj; }
    public String getAmountTf() { return amountTf; }
    public String getAmountTfyj() { return amountTfyj; }
    public String getAmountTransfer() { return amountTransfer; }
    public String getAmountTransferHdf() { return amountTransferHdf; }
    public String getAmountTransferPt() { return amountTransferPt; }
    public String getAmountTransferTf() { return amountTransferTf; }
    public String getAmountTransferXf() { return amountTransferXf; }
    public String getAmountTransferXfyj() { return amountTransferXfyj; }
    public String getAmountXf() { return amountXf; }
    public String getAmountXfyj() { return amountXfyj; }
    public String getAmountYj() { return amountYj; }
    public String getAmountYjPt() { return amountYjPt; }
    public String getAmountYjQf() { return amountYjQf; }
    public String getAmountYjXf() { return amountYjXf; }
    /**
     * The area tally's three getters mirror their fields; a count of 0 paired with a non-zero
     * amount is returned as is, since nothing checks that the tally is consistent.
     */
    public int getAreaRetention() { return areaRetention; }
    public double getAreaRetentionAmount() { return areaRetentionAmount; }
    public int getAreaRetentionQty() { return areaRetentionQty; }
    public String getBillCity() { return billCity; }
    public String getBillDeptId() { return billDeptId; }
    public String getBillDeptName() { return billDeptName; }
    public String getBillDistrict() { return billDistrict; }
    public String getBillProvince() { return billProvince; }
    public int getBillRetention() { return billRetention; }
    public double getBillRetentionAmount() { return billRetentionAmount; }
    public int getBillRetentionQty() { return billRetentionQty; }
    public String getCashInCashCount() { return cashInCashCount; }
    public String getCollectAndPayCount() { return collectAndPayCount; }
    public String getCommissionExpenditure() { return commissionExpenditure; }
    public String getConsignee() { return consignee; }
    public String getConsigneeAddr() { return consigneeAddr; }
    public String getConsigneeMobile() { return consigneeMobile; }
    public String getConsigneeName() { return consigneeName; }
    public String getConsigneeTel() { return consigneeTel; }
    public String getContractNo() { return contractNo; }
    public String getCurrentDeptId() { return currentDeptId; }
    public String getCurrentDeptName() { return currentDeptName; }
    public String getCustomerRemark() { return customerRemark; }
    public String getDailyExpenditure() { return dailyExpenditure; }
    /**
     * Returns the text datea as stored, without any link to the long value of getOrderDate.
     */
    public String getDatea() { return datea; }
    public String getDayIncome() { return dayIncome; }
    public String getDayOut() { return dayOut; }
    public String getDayReturn() { return dayReturn; }
    public String getDeptId() { return deptId; }
    public String getDeptName() { return deptName; }
    public String getDestDeptName() { return destDeptName; }
    public String getDiscCity() { return discCity; }
    public String getDiscDeptId() { return discDeptId; }
    public String getDiscDeptName() { return discDeptName; }
    public String getDiscDistrict() { return discDistrict; }
    public String getDiscProvince() { return discProvince; }
    /**
     * getDiscTotal, getDiscTotalAmount and getDiscTotalQty read three separate fields, so a caller
     * needing all three makes three calls and gets each default independently when the reply
     * omitted it.
     */
    public int getDiscTotal() { return discTotal; }
    public double getDiscTotalAmount() { return discTotalAmount; }
    public int getDiscTotalQty() { return discTotalQty; }
    public String getForDelivery() { return forDelivery; }
    public String getForHd() { return forHd; }
    public String getForTransferValue() { return forTransferValue; }
    public String getFreightCollect() { return freightCollect; }
    public String getIncomeFromCollection() { return incomeFromCollection; }
    public String getItemCbm() { return itemCbm; }
    public String getItemDesc() { return itemDesc; }
    public String getItemKgs() { return itemKgs; }
    public String getItemName() { return itemName; }
    public String getItemPkg() { return itemPkg; }
    public String getItemPkgValue() { return itemPkgValue; }
    public int getItemQty() { return itemQty; }
    public String getItemType() { return itemType; }
    public int getOnwayRetention() { return onwayRetention; }
    public double getOnwayRetentionAmount() { return onwayRetentionAmount; }
    public int getOnwayRetentionQty() { return onwayRetentionQty; }
    public int getOrderCount() { return orderCount; }
    /**
     * Returns 0L when the row carried no order date, so 0 is the only sign that the value is
     * missing.
     */
    public long getOrderDate() { return orderDate; }
    public String getOrderInsUser() { return orderInsUser; }
    public String getOrderNo() { return orderNo; }
    public String getOrderRefNo() { return orderRefNo; }
    public String getOrderRemark() { return orderRemark; }
    public String getOrderSales() { return orderSales; }
    public String getOrderStatusValue() { return orderStatusValue; }
    public String getPaidDeptName() { return paidDeptName; }
    public String getPrepayAmount() { return prepayAmount; }
    public String getRaiseMonthlyIncome() { return raiseMonthlyIncome; }
    public String getReturnPayment() { return returnPayment; }
    public String getShipper() { return shipper; }
    public String getShipperAddr() { return shipperAddr; }
    public String getShipperMobile() { return shipperMobile; }
    public String getShipperName() { return shipperName; }
    public String getShipperTel() { return shipperTel; }
    public int getTotal() { return total; }
    public String getTotalAmount() { return totalAmount; }
    public String getTotalAmountHdf() { return totalAmountHdf; }
    public String getTotalAmountKf() { return totalAmountKf; }
    public String getTotalAmountTf() { return totalAmountTf; }
    public String getTotalAmountTfyj() { return totalAmountTfyj; }
    public String getTotalAmountXf() { return totalAmountXf; }
    public String getTotalAmountXfyj() { return totalAmountXfyj; }
    /**
     * getTotalQty returns an int, so a missing quantity reads as 0, the same as the primitive
     * itemQty returned by getItemQty.
     */
    public int getTotalQty() { return totalQty; }
    public String getTotalRev() { return totalRev; }
    /**
     * Last getter; transferFee is text like most amounts, returned unchanged and null when absent.
     */
    public String getTransferFee() { return transferFee; }
}
