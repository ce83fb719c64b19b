/*
 * Wraps the order rows of one delivery task. Only the nested row type is declared here.
 * DispatchConfirmAdapter binds its order number, consignee, mobile, goods and address, and each
 * row carries both deliveryId and orderId to identify an order within a task.
 */
package com.prironor.main.moduledispatch.entity.bean;

/**
 * A delivery task with its orders (deliveryerTask/selectDeliveryHdrByDeliverid). DeliveryDtlListBean
 * is one order of a task, as a deliverer sees it in his own list.
 */
public class DispatchConfirmListBean {

    public static class DeliveryDtlListBean {
        private String deliveryId;
        private String orderId;
        private String orderNo;
        private String consignee;
        private String consigneeMobile;
        private String deliveryAddress;
        private String itemDesc;
        private String itemPkg;
        /**
         * totalQty is printed between the description and the package text in the adapter's goods
         * line.
         */
        private int totalQty;

        public String getDeliveryId() {
            return deliveryId;
        }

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

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getItemPkg() {
            return itemPkg;
        }

        public int getTotalQty() {
            return totalQty;
        }
    }
}
