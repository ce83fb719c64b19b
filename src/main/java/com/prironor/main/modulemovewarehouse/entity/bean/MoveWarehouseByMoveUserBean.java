/*
 * Getter-only row shared by both move lists and displayed by MoveWarehouseAdapter. Its orderMoveId
 * is the id that confirmOrderMove takes.
 */
package com.prironor.main.modulemovewarehouse.entity.bean;

/**
 * A move of a waybill's sub-units from one department into another, as the move lists show it.
 */
public class MoveWarehouseByMoveUserBean {
    /**
     * Identifies the move for confirmation.
     */
    private String orderMoveId;
    private String orderNo;
    /**
     * All moved tags in one string, joined by commas as addOrderMove sends them.
     */
    private String orderBarNos;
    /**
     * The tag count as the server reports it; it is shown next to the tags, not counted from them.
     */
    private int moveQty;
    private String outDeptName;
    private String intoDeptName;
    private String moveReason;
    private String moveStatusValue;
    private String moveUserName;
    /**
     * A Unix time, which the adapter formats with DateUtil.formatUnixToString.
     */
    private long moveTime;

    public String getOrderMoveId() {
        return orderMoveId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderBarNos() {
        return orderBarNos;
    }

    public int getMoveQty() {
        return moveQty;
    }

    public String getOutDeptName() {
        return outDeptName;
    }

    public String getIntoDeptName() {
        return intoDeptName;
    }

    public String getMoveReason() {
        return moveReason;
    }

    public String getMoveStatusValue() {
        return moveStatusValue;
    }

    public String getMoveUserName() {
        return moveUserName;
    }

    public long getMoveTime() {
        return moveTime;
    }
}
