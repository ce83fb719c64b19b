/*
 * Holds a report form of unowned goods, every value as a string. Only the getters' fields are read
 * back in Java, and weight, volume and photo ids have setters alone.
 */
package com.prironor.main.modulenomastergoods.entity.param;

/**
 * A report of unowned goods; unownerId is set only when an existing report is modified.
 */
public class NoMasterReportParam {
    private String unownerId;
    private String itemDesc;
    /**
     * Kept as text with no number parsing here, so input such as "2.5" or an empty string passes
     * through unchanged.
     */
    private String itemQty;
    /** dictionary code of the package */
    private String itemPkg;
    private String itemKgs;
    private String itemCbm;
    private String reportDesc;
    /** ids of the photos, joined with "," */
    private String reportImgUrl;

    public String getUnownerId() {
        return unownerId;
    }

    public void setUnownerId(String unownerId) {
        this.unownerId = unownerId;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemQty() {
        return itemQty;
    }

    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemPkg() {
        return itemPkg;
    }

    public void setItemPkg(String itemPkg) {
        this.itemPkg = itemPkg;
    }

    /**
     * Like itemCbm and reportImgUrl, this field has no getter, so nothing here reads it back.
     */
    public void setItemKgs(String itemKgs) {
        this.itemKgs = itemKgs;
    }

    public void setItemCbm(String itemCbm) {
        this.itemCbm = itemCbm;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    public void setReportImgUrl(String reportImgUrl) {
        this.reportImgUrl = reportImgUrl;
    }
}
