/*
 * Keeps one truck row as strings together with a copy of its usual driver's id, name and mobile.
 * Every field has a getter, while setters exist only for the scope ids, truckCode and the three
 * driver fields.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A truck with its usual driver, as the server sends it and TA_TRUCK keeps it.
 */
public class TruckBean {
    private String truckId;
    private String tenantId;
    private String companyId;
    private String brandId;
    private String lcId;
    private String truckCode;
    /**
     * Type id and type name are independent read-only strings, like the owner department id and
     * name.
     */
    private String truckTypeId;
    private String truckTypeName;
    private String truckBoxType;
    /**
     * truckUser and ownerType are read-only strings whose values are not checked here.
     */
    private String truckUser;
    private String ownerType;
    private String ownerDeptId;
    private String ownerDeptName;
    /**
     * The driver fields are stored on the truck, not linked to a DriverBean. Updating a driver
     * record does not change them, and setting one of the three does not set the others.
     */
    private String driverId;
    private String driverName;
    private String driverMobile;

    public String getTruckId() { return truckId; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }

    public String getLcId() { return lcId; }
    public void setLcId(String lcId) { this.lcId = lcId; }

    public String getTruckCode() { return truckCode; }
    public void setTruckCode(String truckCode) { this.truckCode = truckCode; }

    public String getTruckTypeId() { return truckTypeId; }

    public String getTruckTypeName() { return truckTypeName; }

    public String getTruckBoxType() { return truckBoxType; }

    public String getTruckUser() { return truckUser; }

    public String getOwnerType() { return ownerType; }

    public String getOwnerDeptId() { return ownerDeptId; }

    public String getOwnerDeptName() { return ownerDeptName; }

    public String getDriverId() { return driverId; }
    public void setDriverId(String driverId) { this.driverId = driverId; }

    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }

    public String getDriverMobile() { return driverMobile; }
    public void setDriverMobile(String driverMobile) { this.driverMobile = driverMobile; }
}
