/*
 * Carries one claim application. The presenter refuses it while orderNo or applyReason is empty
 * and checks neither unownerId nor orderBarNo.
 */
package com.prironor.main.modulenomastergoods.entity.param;

/**
 * A claim on unowned goods: the waybill (and barcode) they belong to, and why.
 */
public class NoMasterClaimApplyParam {
    private String unownerId;
    private String orderNo;
    private String orderBarNo;
    private String applyReason;

    public void setUnownerId(String unownerId) {
        this.unownerId = unownerId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Setter only and not checked, so it may be sent empty.
     */
    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }
}
