/*
 * Carries one driver record as plain fields with a getter for each. Setters cover the identity and
 * scope ids, name, mobile, remark, inserting and updating user, and insTime.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A driver as the server sends it and TA_DRIVER keeps it. insTime is epoch milliseconds.
 */
public class DriverBean {
    private String driverId;
    private String tenantId;
    private String companyId;
    private String brandId;
    private String lcId;
    /**
     * Name and mobile are stored as plain strings, with no format check.
     */
    private String driverName;
    private String driverMobile;
    /**
     * Id card, driver card, level and status have getters only, so this class offers no way to
     * change them.
     */
    private String idCard;
    private String driverCard;
    private String driverLevel;
    private String remark;
    /**
     * insUser and updUser are separate strings, and setting one leaves the other as it was.
     */
    private String insUser;
    private String updUser;
    private String driverStatus;
    /**
     * insTime is a primitive long, so an unset time reads as 0, which is the epoch start rather
     * than a missing value. Check for 0 before formatting it as a date.
     */
    private long insTime;

    public String getDriverId() { return driverId; }
    public void setDriverId(String driverId) { this.driverId = driverId; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }

    public String getLcId() { return lcId; }
    public void setLcId(String lcId) { this.lcId = lcId; }

    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }

    public String getDriverMobile() { return driverMobile; }
    public void setDriverMobile(String driverMobile) { this.driverMobile = driverMobile; }

    public String getIdCard() { return idCard; }

    public String getDriverCard() { return driverCard; }

    public String getDriverLevel() { return driverLevel; }

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    public String getInsUser() { return insUser; }
    public void setInsUser(String insUser) { this.insUser = insUser; }

    public String getUpdUser() { return updUser; }
    public void setUpdUser(String updUser) { this.updUser = updUser; }

    public String getDriverStatus() { return driverStatus; }

    public long getInsTime() { return insTime; }
    public void setInsTime(long insTime) { this.insTime = insTime; }
}
