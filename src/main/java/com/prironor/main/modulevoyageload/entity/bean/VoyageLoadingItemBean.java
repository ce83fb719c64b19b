package com.prironor.main.modulevoyageload.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the loading screen: an order (or package) with its tag counts for the voyage.
 * itemQty is the order's tag count, localQty the tags in stock here, selectQty those on the voyage.
 * select is the row's check mark on screen only.
 */
public class VoyageLoadingItemBean implements Serializable {
    private String no;
    private String orderNo;
    private String orderId;
    private String itemDesc;
    private int itemQty;
    private int localQty;
    private int selectQty;
    private double itemKgs;
    private double itemCbm;
    private List<String> orderBarNos;
    private boolean select;

    public String getNo() { return no; }
    public void setNo(String no) { this.no = no; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getOrderId() { return orderId; }
    public String getItemDesc() { return itemDesc; }
    public void setItemDesc(String itemDesc) { this.itemDesc = itemDesc; }
    public int getItemQty() { return itemQty; }
    public void setItemQty(int itemQty) { this.itemQty = itemQty; }
    public int getLocalQty() { return localQty; }
    public void setLocalQty(int localQty) { this.localQty = localQty; }
    public int getSelectQty() { return selectQty; }
    public void setSelectQty(int selectQty) { this.selectQty = selectQty; }
    public double getItemKgs() { return itemKgs; }
    public void setItemKgs(double itemKgs) { this.itemKgs = itemKgs; }
    public double getItemCbm() { return itemCbm; }
    public void setItemCbm(double itemCbm) { this.itemCbm = itemCbm; }
    public List<String> getOrderBarNos() { return orderBarNos; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
