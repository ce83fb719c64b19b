/*
 * Form fields of addOrderMove. MoveWarehouseAddPresenter.checkMoveParam checks only the target
 * department and the reason before converting the whole object into a map and sending it.
 */
package com.prironor.main.modulemovewarehouse.entity.param;

/**
 * A new move: the sub-units (orderBarNos joined by commas) of one waybill into another department.
 */
public class MoveWarehouseAddParam {
    private String intoDeptId;
    private String orderId;
    /**
     * One string of tags joined by commas, for example A1,A2 for two sub-units.
     */
    private String orderBarNos;
    private String moveReason;

    /**
     * Must be non-empty, or checkMoveParam stops with a toast.
     */
    public String getIntoDeptId() {
        return intoDeptId;
    }

    public void setIntoDeptId(String intoDeptId) {
        this.intoDeptId = intoDeptId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderBarNos(String orderBarNos) {
        this.orderBarNos = orderBarNos;
    }

    public String getMoveReason() {
        return moveReason;
    }

    public void setMoveReason(String moveReason) {
        this.moveReason = moveReason;
    }
}
