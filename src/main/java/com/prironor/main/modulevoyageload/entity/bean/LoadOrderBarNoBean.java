package com.prironor.main.modulevoyageload.entity.bean;

/** One tag (sub-unit barcode) of an order; isLoaded is 1 while it is on a voyage. */
public class LoadOrderBarNoBean {
    private String orderBarNo;
    private int isLoaded;

    public String getOrderBarNo() { return orderBarNo; }
    public int getIsLoaded() { return isLoaded; }
}
