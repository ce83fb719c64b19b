/*
 * Describes one order row in the waiting and loading lists: consignee data, goods, quantities,
 * loaded weight and volume, load state and the order's piece tags. The new-plan screen reads
 * orderId when submitting and builds its row label from the order number, consignee, quantity,
 * package and address.
 */
package com.prironor.main.moduledispatch.entity.bean;

import java.util.List;

/**
 * An order waiting for delivery, or one of a delivery task; isDelivery "1" once it is loaded on
 * the task's truck. orderBarNos are its piece tags.
 */
public class WaitDispatchListBean {

    private String orderId;
    private String orderNo;
    private String consignee;
    private String consigneeMobile;
    private String itemDesc;
    private String itemPkg;
    private String deliveryAddress;
    /**
     * isDelivery is kept as a String, not a boolean.
     */
    private String isDelivery;
    private int itemQty;
    private int totalQty;
    private int dispatchCount;
    private double loadedKgs;
    private double loadedCbm;
    private List<OrderBarNosBean> orderBarNos;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemPkg() {
        return itemPkg;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public int getItemQty() {
        return itemQty;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public int getDispatchCount() {
        return dispatchCount;
    }

    public double getLoadedKgs() {
        return loadedKgs;
    }

    public double getLoadedCbm() {
        return loadedCbm;
    }

    public List<OrderBarNosBean> getOrderBarNos() {
        return orderBarNos;
    }

    /**
     * Each entry wraps a single orderBarNo string. The tags of the chosen orders are what
     * loadDeliveryMobile sends, joined with commas.
     */
    public static class OrderBarNosBean {
        private String orderBarNo;

        public String getOrderBarNo() {
            return orderBarNo;
        }
    }
}
