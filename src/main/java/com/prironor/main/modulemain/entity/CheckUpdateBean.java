/*
 * Getter-only holder of the server's newest-version reply. The version code is kept as a string,
 * so any numeric comparison must parse it first.
 */
package com.prironor.main.modulemain.entity;

/**
 * The newest app version on the server (mobileVersion/selectMobileVersion).
 */
public class CheckUpdateBean {

    private String versionCode;
    private String remark;
    private String apkUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
