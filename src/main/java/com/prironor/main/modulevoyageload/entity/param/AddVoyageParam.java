/*
 * Holds the form values for creating a voyage: loading and destination department, truck plate,
 * main driver, freight total and remark, all as strings. VoyageAddPresenter reads one from the
 * view, fills in the destination department ID and driver ID from local lookups, and then passes
 * it to ConvertMapUtils.objectToMap to build the add-voyage request.
 */
package com.prironor.main.modulevoyageload.entity.param;

public class AddVoyageParam {

    private String loadPlaceId;    //装货部门ID
    private String discPlaceId;    //卸货部门ID
    /**
     * Typed by the user; the presenter resolves it to discPlaceId through the department cache, so
     * it must match a stored department name.
     */
    private String discPlaceName;    //卸货部门名称

    private String truckCode;       //车牌号

    /**
     * Not entered directly: the presenter derives it from driverName1, preferring the truck record
     * and falling back to the driver record.
     */
    private String driverId1;    //主驾ID
    private String driverName1;     //主驾司机
    private String driverMobile1;   //主驾电话

    /**
     * Kept as text; nothing here parses or validates the amount.
     */
    private String totalAmount;      //运费总额
    private String voyageRemark;     //备注

    public String getLoadPlaceId() {
        return loadPlaceId;
    }

    public void setLoadPlaceId(String loadPlaceId) {
        this.loadPlaceId = loadPlaceId;
    }

    public String getDiscPlaceId() {
        return discPlaceId;
    }

    public void setDiscPlaceId(String discPlaceId) {
        this.discPlaceId = discPlaceId;
    }

    public String getDriverId1() {
        return driverId1;
    }

    public String getDiscPlaceName() {
        return discPlaceName;
    }

    public void setDiscPlaceName(String discPlaceName) {
        this.discPlaceName = discPlaceName;
    }

    public void setDriverId1(String driverId1) {
        this.driverId1 = driverId1;
    }

    public String getDriverName1() {
        return driverName1;
    }

    public void setDriverName1(String driverName1) {
        this.driverName1 = driverName1;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public void setDriverMobile1(String driverMobile1) {
        this.driverMobile1 = driverMobile1;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getVoyageRemark() {
        return voyageRemark;
    }

    public void setVoyageRemark(String voyageRemark) {
        this.voyageRemark = voyageRemark;
    }
}
