/*
 * Holds the result of a load: total weight and volume as doubles, plus one OrderHdrInfoListBean
 * per order line. Each field has a plain getter and setter that does no checks. Nothing links the
 * totals to the list, so they are not recomputed when entries change, and the list field stays
 * null until it is set.
 */
package com.prironor.main.modulevoyageload.entity.bean;

import java.util.List;

public class LoadResultBean {

    private double totalKgs;
    private double totalCbm;
    /**
     * Can be null or empty. Callers that iterate it should check first.
     */
    private List<OrderHdrInfoListBean> orderHdrInfoList;

    public double getTotalKgs() {
        return totalKgs;
    }

    public void setTotalKgs(double totalKgs) {
        this.totalKgs = totalKgs;
    }

    public double getTotalCbm() {
        return totalCbm;
    }

    public void setTotalCbm(double totalCbm) {
        this.totalCbm = totalCbm;
    }

    public List<OrderHdrInfoListBean> getOrderHdrInfoList() {
        return orderHdrInfoList;
    }

    public void setOrderHdrInfoList(List<OrderHdrInfoListBean> orderHdrInfoList) {
        this.orderHdrInfoList = orderHdrInfoList;
    }

    /**
     * Nested as static, so it can be created without a LoadResultBean instance.
     */
    public static class OrderHdrInfoListBean {

        /**
         * The snake_case names carry into the accessors, for example getOrder_no. Renaming a field
         * without its accessor pair changes the property name seen by anything that maps beans by
         * property.
         */
        private String order_no;
        private String item_desc;
        private String item_pkg;
        /**
         * item_qty, localQty and loadedQty are independent ints that default to 0. No relation
         * between them is enforced here; for example, loadedQty may exceed item_qty.
         */
        private int item_qty;
        private int localQty;
        private int loadedQty;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getLocalQty() {
            return localQty;
        }

        public void setLocalQty(int localQty) {
            this.localQty = localQty;
        }

        public int getLoadedQty() {
            return loadedQty;
        }

        public void setLoadedQty(int loadedQty) {
            this.loadedQty = loadedQty;
        }

        public String getItem_desc() {
            return item_desc;
        }

        public void setItem_desc(String item_desc) {
            this.item_desc = item_desc;
        }

        public String getItem_pkg() {
            return item_pkg;
        }

        public void setItem_pkg(String item_pkg) {
            this.item_pkg = item_pkg;
        }

        public int getItem_qty() {
            return item_qty;
        }

        public void setItem_qty(int item_qty) {
            this.item_qty = item_qty;
        }
    }
}
