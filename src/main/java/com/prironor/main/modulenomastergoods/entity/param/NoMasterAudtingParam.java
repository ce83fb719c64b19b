/*
 * Carries one audit decision. NoMasterAudtingPresenter requires unownerDtlId, and auditRemark only
 * for a rejection, then passes the whole object to NoMasterPresenter.toMap for the request.
 */
package com.prironor.main.modulenomastergoods.entity.param;

/**
 * The audit of one claim: unownerDtlStatus 18802 approves it, 18804 rejects it with a reason.
 */
public class NoMasterAudtingParam {
    /**
     * Has a setter and no getter, so it is never checked before sending.
     */
    private String unownerId;
    private String unownerDtlId;
    /**
     * Compared with NoMasterAudtingPresenter.REJECTED, and only that value makes auditRemark
     * required.
     */
    private String unownerDtlStatus;
    private String auditRemark;

    public void setUnownerId(String unownerId) {
        this.unownerId = unownerId;
    }

    public String getUnownerDtlId() {
        return unownerDtlId;
    }

    public void setUnownerDtlId(String unownerDtlId) {
        this.unownerDtlId = unownerDtlId;
    }

    public String getUnownerDtlStatus() {
        return unownerDtlStatus;
    }

    public void setUnownerDtlStatus(String unownerDtlStatus) {
        this.unownerDtlStatus = unownerDtlStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }
}
