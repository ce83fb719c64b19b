package com.prironor.main.modulestock.entity.param;

/** One scan within a stock check: the check, the barcode and whether the scanner read it (1) or it was typed (0). */
public class StockCheckScanParam {
    private int isScan;
    private String stockId;
    private String orderBarNo;

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }
}
