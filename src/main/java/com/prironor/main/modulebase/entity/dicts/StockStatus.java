package com.prironor.main.modulebase.entity.dicts;

/**
 * 盘点状态
 */
public enum StockStatus {

    PLAN("21101"), //计划
    STOCKING("21102"), //盘点中
    FINISH("21103"); //盘点完成

    private String stockStatus;

    StockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * Returns the code, e.g. "21101" for PLAN, not the name.
     */
    @Override
    public String toString() {
        return stockStatus;
    }
}
