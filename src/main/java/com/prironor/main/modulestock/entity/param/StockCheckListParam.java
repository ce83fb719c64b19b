/*
 * Holds the stock check list query, which the caller fills through the setters before a request.
 * stockType is the only field with a getter, so it is the one value callers can read back.
 */
package com.prironor.main.modulestock.entity.param;

/** The fields of selectStockCheckHdrList (sent as a form by ConvertMapUtils). */
public class StockCheckListParam {
    private String stockType;
    private String module;
    /**
     * pageNum and pageSize are ints, so a page that was never set holds 0 rather than being
     * absent.
     */
    private int pageNum;
    private int pageSize;

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
