/*
 * Carries one system parameter row as strings. Tenant, company, both values and the inserting user
 * have setters. The id, code, number, description and allowEdit can only be read through this
 * class.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A system parameter (systemParam), kept in ta_config_system.
 */
public class ConfigSystemBean {
    private String paramId;
    private String tenantId;
    private String companyId;
    private String paramCode;
    private String paramNo;
    /**
     * paramValue and paramValue1 are two separate string values of the same parameter. Any
     * conversion to a number or flag is left to the code that reads them.
     */
    private String paramValue;
    private String paramValue1;
    private String paramDesc;
    private String allowEdit;
    private String insUser;

    public String getParamId() { return paramId; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    public String getParamCode() { return paramCode; }

    public String getParamNo() { return paramNo; }

    public String getParamValue() { return paramValue; }
    public void setParamValue(String paramValue) { this.paramValue = paramValue; }

    public String getParamValue1() { return paramValue1; }
    public void setParamValue1(String paramValue1) { this.paramValue1 = paramValue1; }

    public String getParamDesc() { return paramDesc; }

    public String getAllowEdit() { return allowEdit; }

    public String getInsUser() { return insUser; }
    public void setInsUser(String insUser) { this.insUser = insUser; }
}
