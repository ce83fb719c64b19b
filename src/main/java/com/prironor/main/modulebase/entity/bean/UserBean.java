/*
 * Holds one user's profile as plain mutable properties: twenty-six text fields and one flag, each
 * with a getter and setter, except machineCode, which has only a setter. No method checks or
 * converts a value. Each setter stores exactly what it is given, null or empty included, and each
 * getter returns the stored value. The class keeps no other state and needs no call order, so a
 * new instance is usable at once, with every text field null and the flag false.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * The signed-in user: the login answer (rows) and what SharedPreferencesUser keeps. Field names are
 * the JSON keys of the server and of the web pages (Js2NativeInterface.getUser).
 */
public class UserBean {
    /**
     * Every text field starts as null, so a getter returns null, not an empty string, for any
     * value that was never set.
     */
    private String empId;
    private String tenantId;
    private String companyId;
    private String brandId;
    private String lcId;
    private String deptId;
    private String deptNo;
    private String deptName;
    private String deptTypeCode;
    /**
     * The parent pair is kept apart from empId and empCode; nothing here links the two pairs or
     * checks that they agree.
     */
    private String parentEmpId;
    private String parentEmpCode;
    private String empCode;
    private String empName;
    private String loginCode;
    private String loginPassword;
    private String empMobile;
    private String gender;
    private String address;
    private String idcard;
    private String remark;
    /**
     * active is held as text, not as a flag, and the class never compares it, so callers decide
     * how its values are read.
     */
    private String active;
    private String clientId;
    /**
     * username and userId are separate from empName and empId, so setting one pair leaves the
     * other unchanged.
     */
    private String username;
    private String userId;
    /**
     * Kept exactly as set; the class records no expiry and checks no format for it.
     */
    private String token;
    private String machineCode;
    /**
     * A primitive boolean, so it reads false until setSavePassword(true) is called, and unlike the
     * text fields it can never be null.
     */
    private boolean savePassword;

    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }

    public String getLcId() { return lcId; }
    public void setLcId(String lcId) { this.lcId = lcId; }

    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }

    public String getDeptNo() { return deptNo; }
    public void setDeptNo(String deptNo) { this.deptNo = deptNo; }

    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }

    public String getDeptTypeCode() { return deptTypeCode; }
    public void setDeptTypeCode(String deptTypeCode) { this.deptTypeCode = deptTypeCode; }

    public String getParentEmpId() { return parentEmpId; }
    public void setParentEmpId(String parentEmpId) { this.parentEmpId = parentEmpId; }

    public String getParentEmpCode() { return parentEmpCode; }
    public void setParentEmpCode(String parentEmpCode) { this.parentEmpCode = parentEmpCode; }

    public String getEmpCode() { return empCode; }
    public void setEmpCode(String empCode) { this.empCode = empCode; }

    public String getEmpName() { return empName; }
    public void setEmpName(String empName) { this.empName = empName; }

    public String getLoginCode() { return loginCode; }
    public void setLoginCode(String loginCode) { this.loginCode = loginCode; }

    public String getLoginPassword() { return loginPassword; }
    public void setLoginPassword(String loginPassword) { this.loginPassword = loginPassword; }

    public String getEmpMobile() { return empMobile; }
    public void setEmpMobile(String empMobile) { this.empMobile = empMobile; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getIdcard() { return idcard; }
    public void setIdcard(String idcard) { this.idcard = idcard; }

    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    public String getActive() { return active; }
    public void setActive(String active) { this.active = active; }

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    /**
     * machineCode can be stored here, but this class offers no getter to read it back.
     */
    public void setMachineCode(String machineCode) { this.machineCode = machineCode; }

    /**
     * The is-prefix is the JavaBeans form for a boolean, so property-based tools see this as the
     * property savePassword.
     */
    public boolean isSavePassword() { return savePassword; }
    public void setSavePassword(boolean savePassword) { this.savePassword = savePassword; }
}
