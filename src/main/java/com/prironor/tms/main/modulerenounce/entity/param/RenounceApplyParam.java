/*
 * Form data of one renounce application. RenounceApplyPresenter reads it from the view and refuses
 * to post unless both the order number and the reason are non-empty.
 */
package com.prironor.tms.main.modulerenounce.entity.param;

/**
 * 弃货申请参数
 */
public class RenounceApplyParam {
    private String orderNo;
    private String applyReason;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }
}
