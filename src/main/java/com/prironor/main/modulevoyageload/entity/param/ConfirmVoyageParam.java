/*
 * Carries the values for confirming a voyage: voyage and transport IDs, contract number, expected
 * arrival time, reason for late dispatch or overload, truck, main and second driver, whether to
 * close the waybill, and the freight split into total, prepaid, on-receipt and remaining amounts.
 * Every field is a String with a plain getter and setter, so times and amounts keep whatever text
 * format the caller supplies. Nothing here parses, converts or cross-checks them, and no field has
 * a default value beyond null.
 */
package com.prironor.main.modulevoyageload.entity.param;

public class ConfirmVoyageParam {

    private String voyageId;          //车次ID
    private String contractNum;       //合同编号
    /**
     * Stored as text; no date format is enforced by this class.
     */
    private String expectArriveTime;     //预计到达时间
    private String lateReason;      //迟发或超载原因
    private String truckCode;    //车牌号
    private String driverId1;       //主驾司机ID
    private String driverMobile1;    //主驾司机电话

    /**
     * Like the main driver, the second driver is given only by ID and phone, with no name field in
     * this class.
     */
    private String driverId2;       //副驾ID
    private String driverMobile2;   //副驾电话


    /**
     * A yes/no choice held as a String; this class accepts any value, including null.
     */
    private String closeLabelNo;   //是否关闭运单

    /**
     * The four amount fields are independent; nothing here checks that prepaid, on-receipt and
     * remaining amounts add up to the total.
     */
    private String totalAmount;   //运费
    private String prepayAmount;   //预付运费
    private String arrivedAmount;   //回单运费
    private String remainAmount;   //尾款
    /**
     * Sent alongside voyageId; this class keeps no link between the two IDs.
     */
    private String transportId;

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getExpectArriveTime() {
        return expectArriveTime;
    }

    public void setExpectArriveTime(String expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
    }

    public String getLateReason() {
        return lateReason;
    }

    public void setLateReason(String lateReason) {
        this.lateReason = lateReason;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getDriverId1() {
        return driverId1;
    }

    public void setDriverId1(String driverId1) {
        this.driverId1 = driverId1;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public void setDriverMobile1(String driverMobile1) {
        this.driverMobile1 = driverMobile1;
    }

    public String getDriverId2() {
        return driverId2;
    }

    public void setDriverId2(String driverId2) {
        this.driverId2 = driverId2;
    }

    public String getDriverMobile2() {
        return driverMobile2;
    }

    public void setDriverMobile2(String driverMobile2) {
        this.driverMobile2 = driverMobile2;
    }

    public String getCloseLabelNo() {
        return closeLabelNo;
    }

    public void setCloseLabelNo(String closeLabelNo) {
        this.closeLabelNo = closeLabelNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(String prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public String getArrivedAmount() {
        return arrivedAmount;
    }

    public void setArrivedAmount(String arrivedAmount) {
        this.arrivedAmount = arrivedAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }
}
