/*
 * Holds the filters and page of the order-edit application list. OrderModifyApplyListContract's
 * view supplies it through getOrderQueryModifyListParam when the presenter loads a page.
 */
package com.prironor.main.moduleorder.entity.param;

/** The fields of orderEditApply/selectOrderEditApplyByConditions. */
public class OrderQueryModifyListParam {
    /**
     * These are plain ints, so they stay 0 until the list screen sets them.
     */
    private int pageNum;
    private int pageSize;
    private String orderNo;
    private String applyTimeBegin;
    private String applyTimeEnd;
    private String module;

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public void setApplyTimeBegin(String applyTimeBegin) { this.applyTimeBegin = applyTimeBegin; }

    public void setApplyTimeEnd(String applyTimeEnd) { this.applyTimeEnd = applyTimeEnd; }

    public void setModule(String module) { this.module = module; }
}
