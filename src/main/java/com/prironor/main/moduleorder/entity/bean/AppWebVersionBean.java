package com.prironor.main.moduleorder.entity.bean;

/**
 * A system parameter as systemParam/selectSystemParamByCode answers it; paramValue of
 * "appWebVersion" is the version of the order-entry web pages.
 */
public class AppWebVersionBean {
    private String paramValue;

    public String getParamValue() { return paramValue; }
}
