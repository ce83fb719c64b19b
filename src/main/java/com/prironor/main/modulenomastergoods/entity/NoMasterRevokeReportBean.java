package com.prironor.main.modulenomastergoods.entity;

/**
 * The user's claim on one item of unowned goods that still waits for audit.
 */
public class NoMasterRevokeReportBean {
    private OrderUnownerDtlBean orderUnownerDtl;

    public OrderUnownerDtlBean getOrderUnownerDtl() {
        return orderUnownerDtl;
    }

    /** The same fields as a row of the applicants. */
    public static class OrderUnownerDtlBean extends NoMasterAdutingBean.OrderUnownerDtlListBean {
    }
}
