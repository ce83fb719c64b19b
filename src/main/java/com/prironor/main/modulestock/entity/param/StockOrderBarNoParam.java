/*
 * Holds the query for one order's barcodes within one stock check. stockId and orderId pick the
 * order, and pageNum and pageSize pick the page.
 */
package com.prironor.main.modulestock.entity.param;

/** The fields of selectStockRecordByOrderId (sent as a form by ConvertMapUtils). */
public class StockOrderBarNoParam {
    private String stockId;
    private String orderId;
    private int pageNum;
    private int pageSize;

    /**
     * There are setters only: the values are read back only when the presenter converts the object
     * to a map.
     */
    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
