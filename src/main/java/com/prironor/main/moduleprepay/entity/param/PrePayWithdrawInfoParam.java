/*
 * Holds the department filter and paging values for the withdrawal-list query; with setters only,
 * its values leave it by reading its fields.
 */
package com.prironor.main.moduleprepay.entity.param;

/**
 * Query of prepayLiquidation/selectPrepayLiquidationAll: the applying department and the page.
 */
public class PrePayWithdrawInfoParam {
    private String applyDeptId;
    /**
     * Both page values stay 0 unless set.
     */
    private int pageNum;
    private int pageSize;

    public void setApplyDeptId(String applyDeptId) { this.applyDeptId = applyDeptId; }

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
