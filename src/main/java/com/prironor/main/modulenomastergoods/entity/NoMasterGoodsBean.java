package com.prironor.main.modulenomastergoods.entity;

import java.io.Serializable;

/**
 * 无主货: one item found without an owner; in "my claims" also the status of the user's claim.
 * Counts and measures are kept as the text the reporter typed.
 */
public class NoMasterGoodsBean implements Serializable {
    private String unownerId;
    private String unownerNo;
    /** 18601 已上报, 18602 领取中, 18603 已领取 */
    private String unownerStatus;
    private String unownerStatusValue;
    /** 18801 领取中, 18802 已确认, 18803 已撤销, 18804 已驳回 */
    private String unownerDtlStatus;
    private String unownerDtlStatusValue;
    private String itemDesc;
    private String itemQty;
    private String itemPkgValue;
    private String itemKgs;
    private String itemCbm;
    private long reportTime;
    private String reportDesc;
    /** comma-separated paths of the photos, relative to the server */
    private String reportImgUrl;
    private String reportUserName;
    private String reportDeptName;

    public String getUnownerId() {
        return unownerId;
    }

    public String getUnownerNo() {
        return unownerNo;
    }

    public String getUnownerStatus() {
        return unownerStatus;
    }

    public String getUnownerStatusValue() {
        return unownerStatusValue;
    }

    public String getUnownerDtlStatus() {
        return unownerDtlStatus;
    }

    public String getUnownerDtlStatusValue() {
        return unownerDtlStatusValue;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemQty() {
        return itemQty;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public String getItemKgs() {
        return itemKgs;
    }

    public String getItemCbm() {
        return itemCbm;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public String getReportImgUrl() {
        return reportImgUrl;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public String getReportDeptName() {
        return reportDeptName;
    }
}
