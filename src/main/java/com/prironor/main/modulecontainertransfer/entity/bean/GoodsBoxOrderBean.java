/*
 * Row data for one order in a box, with getters only. It is Serializable, which lets it travel
 * inside GoodsBoxListBean in the intent extra the stowage screen reads.
 */
package com.prironor.main.modulecontainertransfer.entity.bean;

import java.io.Serializable;

/** An order stowed in a goods box. */
public class GoodsBoxOrderBean implements Serializable {
    private String orderNo;
    private String itemDesc;
    private int itemQty;
    private double itemKgs;
    private double itemCbm;

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getItemQty() {
        return itemQty;
    }

    public double getItemKgs() {
        return itemKgs;
    }

    public double getItemCbm() {
        return itemCbm;
    }
}
