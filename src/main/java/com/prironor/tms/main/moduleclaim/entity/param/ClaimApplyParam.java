package com.prironor.tms.main.moduleclaim.entity.param;

/** Form of orderClaim/applyForClaim: the waybill number and the reason for the claim. */
public class ClaimApplyParam {
    private String orderNo;
    private String claimReason;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }
}
