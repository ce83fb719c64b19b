/*
 * Holds the claims on one item of unowned goods as a list of nested rows. Both classes have
 * getters and no setters or constructors.
 */
package com.prironor.main.modulenomastergoods.entity;

import java.util.List;

/**
 * The claims (applicants) on one item of unowned goods.
 */
public class NoMasterAdutingBean {
    /**
     * The getter returns the field as is, so it is null if nothing set it.
     */
    private List<OrderUnownerDtlListBean> orderUnownerDtlList;

    public List<OrderUnownerDtlListBean> getOrderUnownerDtlList() {
        return orderUnownerDtlList;
    }

    /** One claim: who asked for the goods, for which waybill, and where it stands. */
    public static class OrderUnownerDtlListBean {
        private String unownerDtlId;
        private String orderNo;
        private String orderBarNo;
        private String applyReason;
        private String applyUserName;
        private String applyDeptName;
        /**
         * A long, so 0 when unset. The applicants' adapter formats it with
         * DateUtil.formatUnixToString.
         */
        private long applyTime;
        /**
         * The applicants' adapter compares this code with "18801" to decide whether the claim can
         * be chosen for audit. The Value field next to it is the label shown.
         */
        private String unownerDtlStatus;
        private String unownerDtlStatusValue;
        /**
         * Shown as the row's remark text by the applicants' adapter.
         */
        private String auditRemark;

        public String getUnownerDtlId() {
            return unownerDtlId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderBarNo() {
            return orderBarNo;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getApplyDeptName() {
            return applyDeptName;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public String getUnownerDtlStatus() {
            return unownerDtlStatus;
        }

        public String getUnownerDtlStatusValue() {
            return unownerDtlStatusValue;
        }

        public String getAuditRemark() {
            return auditRemark;
        }
    }
}
