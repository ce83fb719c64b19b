/*
 * Holds one record from the list that getSignOrderBarNoList decodes, and every field has a plain
 * getter and setter. Unlike ArriveSignItemBean, it has no @SerializedName overrides, so under
 * Gson's default naming each JSON key must match a field name exactly. It also does not implement
 * Serializable, so it cannot go through Java serialization as it stands.
 */
package com.prironor.main.modulearrivemanage.entity.bean;

public class SignOrderBarNoBean {

    private String orderNo;
    /**
     * Time fields are primitive longs, so absent JSON keys leave them at 0, which callers cannot
     * tell apart from a real zero value.
     */
    private long arrivedTime;
    private String currentDeptId;
    private String currentDeptName;
    private String arrivedUser;
    private String isArrivedValue;
    private long loadingTime;
    private String orderId;
    private long updTime;
    /**
     * tenantId and companyId are plain Strings with no default; they are null when the JSON lacks
     * them.
     */
    private String tenantId;
    private String voyageId;
    private String insUser;
    private String voyageNo;
    private long insTime;
    /**
     * select is the only boolean here. It starts false and changes through setSelect or a select
     * key in parsed JSON.
     */
    private boolean select;

    /**
     * currentDeptType and currentDeptTypeValue are separate fields: Gson fills each from its own
     * key, and setting one never updates the other.
     */
    private String currentDeptType ;
    private String currentDeptTypeValue;
    /**
     * The declaration runs onto the next line before its semicolon, which Java allows. It is a
     * String, so arrival checks must compare text.
     */
    private String isArrived
            ;
    private long transportTime;
    private String companyId;
    /**
     * orderBarNo is one of several String ids here, alongside orderId, orderDtlId and voyageId.
     * None is checked against another, so values are stored exactly as given.
     */
    private String orderBarNo;
    private String orderDtlId;
    private String updUser;

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCurrentDeptTypeValue() {
        return currentDeptTypeValue;
    }

    public void setCurrentDeptTypeValue(String currentDeptTypeValue) {
        this.currentDeptTypeValue = currentDeptTypeValue;
    }

    public long getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(long arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public String getArrivedUser() {
        return arrivedUser;
    }

    public void setArrivedUser(String arrivedUser) {
        this.arrivedUser = arrivedUser;
    }

    public String getCurrentDeptName() {
        return currentDeptName;
    }

    public void setCurrentDeptName(String currentDeptName) {
        this.currentDeptName = currentDeptName;
    }

    public String getIsArrived() {
        return isArrived;
    }

    public void setIsArrived(String isArrived) {
        this.isArrived = isArrived;
    }

    public long getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(long transportTime) {
        this.transportTime = transportTime;
    }

    public String getCurrentDeptId() {
        return currentDeptId;
    }

    public void setCurrentDeptId(String currentDeptId) {
        this.currentDeptId = currentDeptId;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the stored bar-code string unchanged, or null when the JSON had no orderBarNo key.
     */
    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    public String getIsArrivedValue() {
        return isArrivedValue;
    }

    public void setIsArrivedValue(String isArrivedValue) {
        this.isArrivedValue = isArrivedValue;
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

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }

    public String getCurrentDeptType() {
        return currentDeptType;
    }

    public void setCurrentDeptType(String currentDeptType) {
        this.currentDeptType = currentDeptType;
    }

    /**
     * Bean-style getter with the is prefix for the primitive boolean select.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
