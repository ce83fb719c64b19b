/*
 * Filter parameters for the arrival voyage-list query. The presenter sets the discharge place,
 * voyage status and module, converts the object to a string map and sends it as the query. Fields
 * it leaves unset stay null, and the int paging fields stay 0.
 */
package com.prironor.main.modulearrivemanage.entity.param;

public class ArriveVoyageListParm {

    private int pageNum;
    private int pageSize;

    /**
     * Set by the presenter to the dept id of the logged-in user.
     */
    private String discPlaceId;

    /**
     * Can hold several statuses joined by commas; the presenter sends the toString() forms of
     * VoyageStatus.ON_PASSAGE and ARRIVE separated by ",".
     */
    private String voyageStatus;

    private String loadPlaceName;
    /**
     * Time bounds are kept as plain strings; nothing here parses or checks their format.
     */
    private String transportTimeBegin;
    private String transportTimeEnd;
    private String loadPlaceId;
    private String voyageNo;
    private String driverId;
    private String truckCode;

    /**
     * Set from the name of the ARRIVAL_MANAGE permission entry.
     */
    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVoyageStatus() {
        return voyageStatus;
    }

    public void setVoyageStatus(String voyageStatus) {
        this.voyageStatus = voyageStatus;
    }

    public String getTransportTimeBegin() {
        return transportTimeBegin;
    }

    public void setTransportTimeBegin(String transportTimeBegin) {
        this.transportTimeBegin = transportTimeBegin;
    }

    public String getTransportTimeEnd() {
        return transportTimeEnd;
    }

    public void setTransportTimeEnd(String transportTimeEnd) {
        this.transportTimeEnd = transportTimeEnd;
    }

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getLoadPlaceName() {
        return loadPlaceName;
    }

    public void setLoadPlaceName(String loadPlaceName) {
        this.loadPlaceName = loadPlaceName;
    }

}
