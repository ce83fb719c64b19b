/*
 * Holds one edit application for the detail screen, readable only through getters.
 */
package com.prironor.main.moduleorder.entity.bean;

import java.util.List;

/**
 * One edit application in full (orderEditApply/selectOrderEditApplyByEditId): the changes asked
 * for, the fee, the lock, the photos' upload ids and the audit.
 */
public class OrderModifyDetailBean {
    private String orderNo;
    /**
     * A long time value, as in the list bean.
     */
    private long applyTime;
    private String applyDeptName;
    private String applyUserName;
    private String editStatusValue;
    private String applyReason;
    private String amountGpf;
    /**
     * isLocked and amountGpf stay as the strings the response holds; nothing here parses them.
     */
    private String isLocked;
    private String applyImgUrl;
    private String auditUserName;
    private String editRemark;
    /**
     * Reuses the change type of OrderModifyListBean, so the list and detail screens handle changes
     * with the same class.
     */
    private List<OrderModifyListBean.OrderEditDtlsBean> orderEditDtls;

    public String getOrderNo() { return orderNo; }

    public long getApplyTime() { return applyTime; }

    public String getApplyDeptName() { return applyDeptName; }

    public String getApplyUserName() { return applyUserName; }

    public String getEditStatusValue() { return editStatusValue; }

    public String getApplyReason() { return applyReason; }

    public String getAmountGpf() { return amountGpf; }

    public String getIsLocked() { return isLocked; }

    public String getApplyImgUrl() { return applyImgUrl; }

    public String getAuditUserName() { return auditUserName; }

    public String getEditRemark() { return editRemark; }

    public List<OrderModifyListBean.OrderEditDtlsBean> getOrderEditDtls() { return orderEditDtls; }
}
