package com.prironor.main.modulecontainertransfer.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods box (package): number, status (PackageStatus code), destination, and the totals of the
 * orders stowed in it; orders is filled only where one box is asked for.
 */
public class GoodsBoxListBean implements Serializable {
    private String packageId;
    private String packageNo;
    private String packageStatus;
    private String discPlaceName;
    private int orderCount;
    private int totalQty;
    private double totalKgs;
    private double totalCbm;
    private List<GoodsBoxOrderBean> orders;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public String getDiscPlaceName() {
        return discPlaceName;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public double getTotalKgs() {
        return totalKgs;
    }

    public double getTotalCbm() {
        return totalCbm;
    }

    public List<GoodsBoxOrderBean> getOrders() {
        return orders;
    }
}
