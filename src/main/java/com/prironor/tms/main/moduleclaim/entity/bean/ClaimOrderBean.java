package com.prironor.tms.main.moduleclaim.entity.bean;

/**
 * 理赔单: a claim on a waybill, as orderClaim/getOrderClaimList and getOrderClaimDtl return it.
 * claimStatus is one of ClaimStatus (17901 ... 17906); applyTime is epoch ms.
 */
public class ClaimOrderBean {
    private String claimId;
    private String orderNo;
    private String claimStatus;
    private String claimReason;
    private String revokeReason;
    private String acceptRemark;
    private String applyUserName;
    private long applyTime;

    public String getClaimId() {
        return claimId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public String getAcceptRemark() {
        return acceptRemark;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public long getApplyTime() {
        return applyTime;
    }
}
