/*
 * Holds one department row as string fields, apart from needMidway, which is an int. Every field
 * has a getter, and only a subset has setters: the scope ids, number, name, query text, type code,
 * parent, disc place, bank details, city, midway department, destination input mode and inserting
 * user. Coordinates are kept as text, and the many permission fields are strings whose values this
 * class never interprets.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A department (network point) as the server sends it and TA_DEPARTMENT keeps it.
 */
public class DepartmentBean {
    /**
     * deptId identifies the department, and the tenant, company, brand and lcId fields scope it.
     * All are stored as given, with no check that they agree.
     */
    private String deptId;
    private String tenantId;
    private String companyId;
    private String brandId;
    private String lcId;
    private String deptNo;
    private String deptName;
    private String printName;
    private String deptQryChar;
    private String deptTypeCode;
    private String deptTypeName;
    /**
     * The parent id and parent name are independent fields. Setting one does not update the other,
     * so callers must keep them in step.
     */
    private String parentDeptId;
    private String parentDeptName;
    private String discPlaceName;
    /**
     * Bank name and account have setters. The other payment accounts (weixin and alibaba) have
     * only getters.
     */
    private String sameNum;
    private String bankName;
    private String bankAccount;
    private String weixinAccount;
    private String alibabaAccount;
    /**
     * The contact numbers, addresses and picture are read-only strings, returned exactly as
     * stored.
     */
    private String deptTel;
    private String deptMobile;
    private String deptAddr;
    private String deptPic;
    private String messageMobile;
    private String messageAddr;
    /**
     * Province, city, district and town are separate strings, and only city can be set through
     * this class.
     */
    private String province;
    private String city;
    private String district;
    private String town;
    /**
     * Longitude and latitude stay strings, so parse them before doing any arithmetic. They read
     * null when never set.
     */
    private String xLong;
    private String yLati;
    private String closeAmount;
    private String deptStatus;
    /**
     * The permission flags are read-only strings. This class never turns them into booleans, so
     * each reader decides which values count as granted.
     */
    private String permissionMouth;
    private String permissionHd;
    private String permissionYj;
    private String permissionBill;
    private String permissionDisc;
    private String permissionCod;
    private String permissionDelivery;
    /**
     * The midway department id and name have setters, like the parent pair, and are likewise not
     * linked to each other.
     */
    private String midwayDeptId;
    private String midwayDeptName;
    /**
     * destInputMode is passed through unchanged, and its allowed values are not checked here.
     */
    private String destInputMode;
    private String insUser;
    /**
     * needMidway is a primitive int, so a missing value reads as 0, not null. It is the only field
     * that is not a string.
     */
    private int needMidway;

    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }

    public String getLcId() { return lcId; }
    public void setLcId(String lcId) { this.lcId = lcId; }

    public String getDeptNo() { return deptNo; }
    public void setDeptNo(String deptNo) { this.deptNo = deptNo; }

    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }

    public String getPrintName() { return printName; }

    public String getDeptQryChar() { return deptQryChar; }
    public void setDeptQryChar(String deptQryChar) { this.deptQryChar = deptQryChar; }

    public String getDeptTypeCode() { return deptTypeCode; }
    public void setDeptTypeCode(String deptTypeCode) { this.deptTypeCode = deptTypeCode; }

    public String getDeptTypeName() { return deptTypeName; }

    public String getParentDeptId() { return parentDeptId; }
    public void setParentDeptId(String parentDeptId) { this.parentDeptId = parentDeptId; }

    public String getParentDeptName() { return parentDeptName; }
    public void setParentDeptName(String parentDeptName) { this.parentDeptName = parentDeptName; }

    public String getDiscPlaceName() { return discPlaceName; }
    public void setDiscPlaceName(String discPlaceName) { this.discPlaceName = discPlaceName; }

    public String getSameNum() { return sameNum; }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }

    public String getBankAccount() { return bankAccount; }
    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }

    public String getWeixinAccount() { return weixinAccount; }

    public String getAlibabaAccount() { return alibabaAccount; }

    public String getDeptTel() { return deptTel; }

    public String getDeptMobile() { return deptMobile; }

    public String getDeptAddr() { return deptAddr; }

    public String getDeptPic() { return deptPic; }

    public String getMessageMobile() { return messageMobile; }

    public String getMessageAddr() { return messageAddr; }

    public String getProvince() { return province; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public String getTown() { return town; }

    public String getxLong() { return xLong; }

    public String getyLati() { return yLati; }

    public String getCloseAmount() { return closeAmount; }

    public String getDeptStatus() { return deptStatus; }

    public String getPermissionMouth() { return permissionMouth; }

    public String getPermissionHd() { return permissionHd; }

    public String getPermissionYj() { return permissionYj; }

    public String getPermissionBill() { return permissionBill; }

    public String getPermissionDisc() { return permissionDisc; }

    public String getPermissionCod() { return permissionCod; }

    public String getPermissionDelivery() { return permissionDelivery; }

    public String getMidwayDeptId() { return midwayDeptId; }
    public void setMidwayDeptId(String midwayDeptId) { this.midwayDeptId = midwayDeptId; }

    public String getMidwayDeptName() { return midwayDeptName; }
    public void setMidwayDeptName(String midwayDeptName) { this.midwayDeptName = midwayDeptName; }

    public String getDestInputMode() { return destInputMode; }
    public void setDestInputMode(String destInputMode) { this.destInputMode = destInputMode; }

    public String getInsUser() { return insUser; }
    public void setInsUser(String insUser) { this.insUser = insUser; }

    public int getNeedMidway() { return needMidway; }
    public void setNeedMidway(int needMidway) { this.needMidway = needMidway; }
}
