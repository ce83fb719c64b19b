/*
 * Holds one row of the retention-order report for an arrival department. The row carries order
 * counts, piece counts and freight amounts, split into all orders, arrived orders, retention at
 * the billing outlet, retention in the storage area, and in-transit allocation. SmartTable and
 * SmartColumn annotations give the table its name, each column an id and label, the first column
 * the fixed flag and the bottom label 合计, and every numeric column autoCount. deptId has no
 * annotation. All fields are private and reached through plain getter/setter pairs that store and
 * return values unchanged.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * 滞留票据列表 Bean
 *
 */
@SmartTable(name = "滞留票据", count = true)
public class RetentionOrderListBean {


    /**
     * 到达部门名称
     */
    @SmartColumn(id = 1, name = "到达部门", autoBottomName = "合计", fixed = true)
    private String deptName;

    /***
     * 总票数
     */
    @SmartColumn(id = 2, name = "总票数", autoCount = true)
    private int total;

    /***
     * 总件数
     */
    @SmartColumn(id = 3, name = "总件数", autoCount = true)
    private int totalQty;

    /**
     * 到货票数
     */
    @SmartColumn(id = 5, name = "到货票数", autoCount = true)
    private int discTotal;

    /**
     * 到货件数
     */
    @SmartColumn(id = 6, name = "到货件数", autoCount = true)
    private int discTotalQty;

    /**
     * 到货运费
     */
    @SmartColumn(id = 7, name = "到货运费", autoCount = true)
    private double discTotalAmount;


    /**
     * 开票网店滞留票数
     */
    @SmartColumn(id = 8, name = "开票网店滞留票数", autoCount = true)
    private int billRetention;

    /**
     * 开票网店滞留件数
     */
    @SmartColumn(id = 9, name = "开票网店滞留件数", autoCount = true)
    private int billRetentionQty;

    /**
     * 开票部门滞留运费
     */
    @SmartColumn(id = 10, name = "开票部门滞留运费", autoCount = true)
    private double totalAmount;



    /**
     * 部门id
     */
    private String deptId;


    /**
     * 库区滞留票数
     */
    @SmartColumn(id = 11, name = "库区滞留票数", autoCount = true)
    private  int areaRetention;
    /**
     * 库区滞留件数
     */
    @SmartColumn(id = 12, name = "库区滞留件数", autoCount = true)
    private int areaRetentionQty;
    /**
     * 库区滞留运费
     */
    @SmartColumn(id = 13, name = "库区滞留运费", autoCount = true)
    private double areaRetentionAmount;
    /**
     * 在途调拨 滞留票数
     */
    @SmartColumn(id = 14, name = "分拨在途票数", autoCount = true)
    private int onwayRetention;
    /**
     * 在途调拨件数
     */
    @SmartColumn(id = 15, name = "分拨在途件数", autoCount = true)
    private int onwayRetentionQty;
    /**
     * 在途调拨运费
     */
    @SmartColumn(id = 16, name = "分拨在途运费", autoCount = true)
    private double onwayRetentionAmount;

    /**
     * Reads billRetentionAmount, which is declared just below. It is annotated as column id 4,
     * labelled 总运费 (total freight), so it takes the slot between total pieces (id 3) and arrived
     * orders (id 5) whatever its place in the source.
     */
    public double getBillRetentionAmount() {
        return billRetentionAmount;
    }

    /**
     * The freight is kept as a double, so fractional amounts survive; no rounding is applied here.
     */
    public void setBillRetentionAmount(double billRetentionAmount) {
        this.billRetentionAmount = billRetentionAmount;
    }

    /**
     * 总运费
     */
    @SmartColumn(id = 4, name = "总运费", autoCount = true)
    private double billRetentionAmount;

    /**
     * totalQty is column id 3, the piece count for all orders. As an int it reads 0 until set.
     */
    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }


    /**
     * discTotal is column id 5, the count of arrived orders, kept apart from the overall total in
     * id 2.
     */
    public int getDiscTotal() {
        return discTotal;
    }

    public void setDiscTotal(int discTotal) {
        this.discTotal = discTotal;
    }

    /**
     * The in-transit trio is onwayRetention, onwayRetentionQty and onwayRetentionAmount, columns
     * 14 to 16. Each has its own setter, so filling one leaves the other two at their defaults.
     */
    public int getOnwayRetentionQty() {
        return onwayRetentionQty;
    }

    public void setOnwayRetentionQty(int onwayRetentionQty) {
        this.onwayRetentionQty = onwayRetentionQty;
    }

    /**
     * Returns the in-transit freight (column 16), which is 0.0 until set.
     */
    public double getOnwayRetentionAmount() {
        return onwayRetentionAmount;
    }

    public void setOnwayRetentionAmount(double onwayRetentionAmount) {
        this.onwayRetentionAmount = onwayRetentionAmount;
    }

    /**
     * Returns the storage-area retention freight (column 13). It sits with the area count and
     * pieces in columns 11 and 12.
     */
    public double getAreaRetentionAmount() {
        return areaRetentionAmount;
    }

    public void setAreaRetentionAmount(double areaRetentionAmount) {
        this.areaRetentionAmount = areaRetentionAmount;
    }


    /**
     * totalAmount is column id 10, the retention freight at the billing department. The overall
     * freight is billRetentionAmount at id 4, so the two names do not match their roles by
     * position.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * total is column id 2, the overall order count, and is the first numeric column after the
     * department name.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOnwayRetention() {
        return onwayRetention;
    }

    public void setOnwayRetention(int onwayRetention) {
        this.onwayRetention = onwayRetention;
    }

    public int getAreaRetention() {
        return areaRetention;
    }

    public void setAreaRetention(int areaRetention) {
        this.areaRetention = areaRetention;
    }

    /**
     * Returns the freight for arrived orders (column 7), the amount matching discTotal and
     * discTotalQty.
     */
    public double getDiscTotalAmount() {
        return discTotalAmount;
    }

    public void setDiscTotalAmount(double discTotalAmount) {
        this.discTotalAmount = discTotalAmount;
    }

    /**
     * billRetention and billRetentionQty are columns 8 and 9, the order and piece counts retained
     * at the billing outlet.
     */
    public int getBillRetention() {
        return billRetention;
    }

    public void setBillRetention(int billRetention) {
        this.billRetention = billRetention;
    }

    public int getBillRetentionQty() {
        return billRetentionQty;
    }

    public void setBillRetentionQty(int billRetentionQty) {
        this.billRetentionQty = billRetentionQty;
    }

    public int getAreaRetentionQty() {
        return areaRetentionQty;
    }

    public void setAreaRetentionQty(int areaRetentionQty) {
        this.areaRetentionQty = areaRetentionQty;
    }

    public int getDiscTotalQty() {
        return discTotalQty;
    }

    public void setDiscTotalQty(int discTotalQty) {
        this.discTotalQty = discTotalQty;
    }

    /**
     * deptName is the fixed column id 1. The same column carries the bottom label 合计.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * deptId has no SmartColumn, so it travels with the row but gets no column id or label.
     */
    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }


}
