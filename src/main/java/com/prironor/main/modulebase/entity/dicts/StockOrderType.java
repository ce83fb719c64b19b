package com.prironor.main.modulebase.entity.dicts;

/**
 * 盘点运单类型
 *
 * Only EXCESS is named here; the orders on the stock list carry another code.
 */
public enum StockOrderType {

    EXCESS("21201"); //盘盈: found in stock but not on the stock list

    private String stockOrderType;

    StockOrderType(String stockOrderType) {
        this.stockOrderType = stockOrderType;
    }

    /**
     * Returns the code, e.g. "21201" for EXCESS, not the name.
     */
    @Override
    public String toString() {
        return stockOrderType;
    }
}
