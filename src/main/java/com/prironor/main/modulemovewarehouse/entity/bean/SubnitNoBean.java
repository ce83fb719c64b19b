package com.prironor.main.modulemovewarehouse.entity.bean;

/**
 * A sub-unit (tag) of a waybill in the caller's stock; select is its tick on the new-move screen.
 */
public class SubnitNoBean {
    private String orderBarNo;
    private String orderId;
    private boolean select;

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
