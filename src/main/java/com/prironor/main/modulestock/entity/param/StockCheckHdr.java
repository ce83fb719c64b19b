package com.prironor.main.modulestock.entity.param;

import com.prironor.main.modulestock.entity.StockCheckBean;

/** The answer of addStockCheckHdr: {"stockCheckHdr": {the new check}}. */
public class StockCheckHdr {
    private StockCheckBean stockCheckHdr;

    public StockCheckBean getStockCheckHdr() {
        return stockCheckHdr;
    }
}
