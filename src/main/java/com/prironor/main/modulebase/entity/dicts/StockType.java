/*
 * Enum of two stock kinds whose toString returns their numeric code, "21001" or "21002".
 */
package com.prironor.main.modulebase.entity.dicts;

public enum StockType {
    SEND("21001"),
    ARRIVE("21002");

    private String stockType;
    StockType(String stockType) {
        this.stockType =stockType;
    }

    @Override
    public String toString() {
        return stockType;
    }
}
