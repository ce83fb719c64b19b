package com.prironor.main.modulebase.entity.bean;

/**
 * A detail line of an order (orderHdr/selectOrderDtlByOrderNo). Nothing reads its fields, so none
 * are declared.
 */
public class BaseChildOrderBean {
}
