package com.prironor.main.modulebase.entity.dicts;

/**
 * 预订单状态
 */
public enum PreOrderStatus {

    TO_ACCEPT("18901"), //待受理
    HAS_ACCEPTED("18902"); //已受理

    private String preOrderStatus;

    PreOrderStatus(String preOrderStatus) {
        this.preOrderStatus = preOrderStatus;
    }

    /**
     * Returns the code, e.g. "18901" for TO_ACCEPT, not the name.
     */
    @Override
    public String toString() {
        return preOrderStatus;
    }
}
