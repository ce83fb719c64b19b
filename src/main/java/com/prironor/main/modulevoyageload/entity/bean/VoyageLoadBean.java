/*
 * Carries one voyage record: its number and ids, truck and first-driver details, load and
 * discharge places, status codes, times, and cargo totals. It is the row type for the list and
 * loading contracts' voyage methods. Each field has a plain getter and setter with no validation
 * or defaults. The only logic is toString, which builds a short one-line label from three fields.
 */
package com.prironor.main.modulevoyageload.entity.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the Java runtime derives one from the class structure.
 * Adding, removing or retyping a field changes that id, and a form serialized under the old shape
 * then fails to deserialize.
 */
public class VoyageLoadBean implements Serializable {

    /**
     * The 1 suffix on driverMobile1, driverName1 and driverId1 is part of the field names. Only
     * this one set of driver fields exists in the class.
     */
    private String driverMobile1;
    private String discPlaceName;
    private String driverName1;
    private String truckCode;
    private String voyageNo;
    private String voyageId;
    /**
     * insTime, arrivedTime, transportTime, updTime and voyageTime are primitive longs. An unset
     * time reads as 0 rather than null, so 0 cannot be told apart from a real zero value.
     */
    private long insTime;
    private String loadLcId;
    /**
     * totalQty and totalOrder are separate ints. Neither is computed from the other here.
     */
    private int totalQty;
    private String loadPlaceId;
    private long arrivedTime;
    private String discCompanyId;
    private String loadPlaceName;
    /**
     * Several states are kept as pairs of independent strings: isArrived with isArrivedValue,
     * sealStatus with sealStatusValue, voyageType with voyageTypeValue, and voyageStatus with
     * voyageStatusValue. Setting one member of a pair leaves the other unchanged, so callers must
     * keep both in step.
     */
    private String isArrived;
    private String sealStatusValue;
    private long transportTime;
    private String voyageTypeValue;
    private String voyageType;
    private String loadCompanyId;
    private String updUser;
    private long updTime;
    private String discBrandId;
    private String loadBrandId;
    private String voyageStatusValue;
    /**
     * totalCbm and totalKgs are doubles, so sums of them can pick up binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalCbm;
    private String discLcId;
    private String voyageStatus;
    private String driverId1;
    private double totalKgs;
    private String discPlaceId;
    private long voyageTime;
    private String transLineId;
    private String sealStatus;
    private String isArrivedValue;
    private String tenantId;
    private int totalOrder;
    private String transLineName;
    private String insUser;
    /**
     * transportId and transportNo are both kept. The list and loading contracts look voyages up by
     * the transport number string.
     */
    private String transportId;
    private String transportNo;


    /**
     * A long, unlike the double cbm and kgs totals, so it holds whole numbers only and any
     * fraction must be dropped before it is set.
     */
    private long totalAmount;

    public String getTransportNo() {
        return transportNo;
    }

    public void setTransportNo(String transportNo) {
        this.transportNo = transportNo;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public void setDriverMobile1(String driverMobile1) {
        this.driverMobile1 = driverMobile1;
    }

    public String getDiscPlaceName() {
        return discPlaceName;
    }

    public void setDiscPlaceName(String discPlaceName) {
        this.discPlaceName = discPlaceName;
    }

    public String getDriverName1() {
        return driverName1;
    }

    public void setDriverName1(String driverName1) {
        this.driverName1 = driverName1;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }

    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public String getLoadLcId() {
        return loadLcId;
    }

    public void setLoadLcId(String loadLcId) {
        this.loadLcId = loadLcId;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getLoadPlaceId() {
        return loadPlaceId;
    }

    public void setLoadPlaceId(String loadPlaceId) {
        this.loadPlaceId = loadPlaceId;
    }

    public long getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(long arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public String getDiscCompanyId() {
        return discCompanyId;
    }

    public void setDiscCompanyId(String discCompanyId) {
        this.discCompanyId = discCompanyId;
    }

    public String getLoadPlaceName() {
        return loadPlaceName;
    }

    public void setLoadPlaceName(String loadPlaceName) {
        this.loadPlaceName = loadPlaceName;
    }

    public String getIsArrived() {
        return isArrived;
    }

    public void setIsArrived(String isArrived) {
        this.isArrived = isArrived;
    }

    public String getSealStatusValue() {
        return sealStatusValue;
    }

    public void setSealStatusValue(String sealStatusValue) {
        this.sealStatusValue = sealStatusValue;
    }

    public long getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(long transportTime) {
        this.transportTime = transportTime;
    }

    public String getVoyageTypeValue() {
        return voyageTypeValue;
    }

    public void setVoyageTypeValue(String voyageTypeValue) {
        this.voyageTypeValue = voyageTypeValue;
    }

    public String getVoyageType() {
        return voyageType;
    }

    public void setVoyageType(String voyageType) {
        this.voyageType = voyageType;
    }

    public String getLoadCompanyId() {
        return loadCompanyId;
    }

    public void setLoadCompanyId(String loadCompanyId) {
        this.loadCompanyId = loadCompanyId;
    }

    public String getUpdUser() {
        return updUser;
    }

    public void setUpdUser(String updUser) {
        this.updUser = updUser;
    }

    public long getUpdTime() {
        return updTime;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public String getDiscBrandId() {
        return discBrandId;
    }

    public void setDiscBrandId(String discBrandId) {
        this.discBrandId = discBrandId;
    }

    public String getLoadBrandId() {
        return loadBrandId;
    }

    public void setLoadBrandId(String loadBrandId) {
        this.loadBrandId = loadBrandId;
    }

    public String getVoyageStatusValue() {
        return voyageStatusValue;
    }

    public void setVoyageStatusValue(String voyageStatusValue) {
        this.voyageStatusValue = voyageStatusValue;
    }

    public double getTotalCbm() {
        return totalCbm;
    }

    public void setTotalCbm(double totalCbm) {
        this.totalCbm = totalCbm;
    }

    public String getDiscLcId() {
        return discLcId;
    }

    public void setDiscLcId(String discLcId) {
        this.discLcId = discLcId;
    }

    public String getVoyageStatus() {
        return voyageStatus;
    }

    public void setVoyageStatus(String voyageStatus) {
        this.voyageStatus = voyageStatus;
    }

    public String getDriverId1() {
        return driverId1;
    }

    public void setDriverId1(String driverId1) {
        this.driverId1 = driverId1;
    }

    public double getTotalKgs() {
        return totalKgs;
    }

    public void setTotalKgs(double totalKgs) {
        this.totalKgs = totalKgs;
    }

    public String getDiscPlaceId() {
        return discPlaceId;
    }

    public void setDiscPlaceId(String discPlaceId) {
        this.discPlaceId = discPlaceId;
    }

    public long getVoyageTime() {
        return voyageTime;
    }

    public void setVoyageTime(long voyageTime) {
        this.voyageTime = voyageTime;
    }

    public String getTransLineId() {
        return transLineId;
    }

    public void setTransLineId(String transLineId) {
        this.transLineId = transLineId;
    }

    public String getSealStatus() {
        return sealStatus;
    }

    public void setSealStatus(String sealStatus) {
        this.sealStatus = sealStatus;
    }

    public String getIsArrivedValue() {
        return isArrivedValue;
    }

    public void setIsArrivedValue(String isArrivedValue) {
        this.isArrivedValue = isArrivedValue;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getTransLineName() {
        return transLineName;
    }

    public void setTransLineName(String transLineName) {
        this.transLineName = transLineName;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    /**
     * Joins voyageNo, truckCode and discPlaceName with two spaces between each. For example,
     * "V01", "A123" and "Port" give "V01  A123  Port". StringBuilder.append writes a null String
     * as the text "null", so a missing truckCode gives "V01  null  Port". Changing the order or
     * the separator changes any label built from this string.
     */
    @Override
    public String toString() {
        //班次号，车牌号，目的地
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(voyageNo);
        // The two-space separator is used twice, keeping exactly two spaces between the three
        // values.
        stringBuilder.append("  ");
        stringBuilder.append(truckCode);
        stringBuilder.append("  ");
        stringBuilder.append(discPlaceName);
        return stringBuilder.toString();
    }
}
