/*
 * Has setters only and no getters, so nothing in this class reads its four values back.
 */
package com.prironor.tms.main.moduleclaim.entity.param;

/** Query of orderClaim/getOrderClaimList: module (permission name), claimStatus, paging from 1. */
public class SelectClaimOrderListParam {
    private String module;
    private String claimStatus;
    private int pageNum;
    /**
     * pageSize is the row count asked for per page.
     */
    private int pageSize;

    public void setModule(String module) {
        this.module = module;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
