package com.prironor.main.modulestock.entity;

import java.io.Serializable;

/**
 * One stock check (header), as the list shows it and the scan screen receives it in a Bundle.
 * stockStatus is a StockStatus code; the counts cover the orders of the check: stockCount rows,
 * realCount rows counted, stockQty pieces expected, realQty pieces counted.
 */
public class StockCheckBean implements Serializable {
    private String stockId;
    private String stockNo;
    private String stockStatus;
    private String stockStatusValue;
    private long stockDate;
    private String stockDeptName;
    private String stockUserName;
    private int stockCount;
    private int realCount;
    private int stockQty;
    private int realQty;

    public String getStockId() {
        return stockId;
    }

    public String getStockNo() {
        return stockNo;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getStockStatusValue() {
        return stockStatusValue;
    }

    public long getStockDate() {
        return stockDate;
    }

    public String getStockDeptName() {
        return stockDeptName;
    }

    public String getStockUserName() {
        return stockUserName;
    }

    public int getStockCount() {
        return stockCount;
    }

    public int getRealCount() {
        return realCount;
    }

    public int getStockQty() {
        return stockQty;
    }

    public int getRealQty() {
        return realQty;
    }
}
