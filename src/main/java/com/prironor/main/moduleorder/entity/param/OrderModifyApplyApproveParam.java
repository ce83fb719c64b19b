/*
 * Holds one audit decision on an order-edit application. OrderModifyApplyListContract's view
 * supplies it through getOrderModifyApplyApproveParam whenever the presenter audits.
 */
package com.prironor.main.moduleorder.entity.param;

/** The fields of orderEditApply/auditOrderEditApply. */
public class OrderModifyApplyApproveParam {
    private String orderEditStatus;
    private String orderId;
    private String editId;
    private String editRemark;

    public void setOrderEditStatus(String orderEditStatus) { this.orderEditStatus = orderEditStatus; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setEditId(String editId) { this.editId = editId; }

    public void setEditRemark(String editRemark) { this.editRemark = editRemark; }
}
