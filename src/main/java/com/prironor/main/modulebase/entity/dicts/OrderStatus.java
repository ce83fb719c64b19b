/*
 * Enum of order progress statuses, each carrying a five-digit code that toString returns, so
 * concatenation or String.valueOf yields the code rather than the constant name.
 */
package com.prironor.main.modulebase.entity.dicts;

public enum OrderStatus {

    DEPT_RECEIVE("10801"), //出发网点接单
    DEPT_LOAD("10802"), //出发网点装车
    DEPT_DEPART("10803"), //出发网点发车
    MID_IN_STOCK("10804"), //中转网点入库
    MID_LOAD("10805"), //中转网点装车
    MID_DEPART("10806"), //中转网点发车
    PART_ARRIVE("10807"), //目的网点部分到车
    ARRIVE("10808"), //目的网点到车
    CUSTOMER_SIGN("10809"), //客户签收
    CUSTOMER_REURN("10810"), //客户签回单
    JETTISON("10811");

    private String orderStatus;

    OrderStatus(String status) {
        this.orderStatus = status;
    }

    /**
     * name() and valueOf still work with the constant name, not with this code.
     */
    @Override
    public String toString() {
        return orderStatus;
    }

}
