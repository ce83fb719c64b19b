/*
 * Holds one row of a grouped shipment report, with each displayed value in a field carrying a
 * SmartColumn annotation under the SmartTable declaration. Getters and setters pass values
 * straight through, with no conversion, checks or shared state, so callers fill a row by setting
 * fields in any order.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

@SmartTable(name = "始发货统计",
        count = true
)
public class DiscOrderGroupQueryBean {

    /**
     * The twelve annotated fields use ids 1 to 12, each once, in an order that differs from
     * declaration order, so a new column needs an unused id.
     */
    @SmartColumn(name = "提付应收合计", id = 6)
    private String prepayAmount;

    /**
     * The int counts default to 0 when never set, while the String amounts stay null.
     */
    @SmartColumn(name = "运单数", id = 2)
    private int orderCount;
    @SmartColumn(name = "重量", id = 3)
    private String itemKgs;
    @SmartColumn(name = "件数", id = 5)
    private int itemQty;
    /**
     * This is the only column marked fixed and given an autoBottomName.
     */
    @SmartColumn(name = "到达部门", id = 1, fixed = true, autoBottomName = "合计")
    private String discDeptName;
    /**
     * Has no SmartColumn annotation, so the id travels with the row alongside the department name
     * without being declared a column.
     */
    private String discDeptId;
    @SmartColumn(name = "体积", id = 4)
    private String itemCbm;



    @SmartColumn(name = "代收款", id = 7)
    private String amountCod;
    @SmartColumn(name = "运费", id = 8)
    private String amountFreight;
    /**
     * Also unannotated, unlike the other amount fields around it.
     */
    private String totalAmountTf;
    @SmartColumn(name = "接货费", id = 11)
    private String amountJhf;
    @SmartColumn(name = "送货费", id = 12)
    private String amountShf;
    /**
     * These two amounts are double rather than String, so they default to 0.0 instead of null, and
     * callers pass numbers, not text.
     */
    @SmartColumn(name = "保费", id = 10)
    private double amountOts2;
    @SmartColumn(name = "短途费", id = 9)
    private double amountOts3;

    /**
     * Accessors return the stored reference or value as is.
     */
    public String getAmountCod() {
        return amountCod;
    }

    public void setAmountCod(String amountCod) {
        this.amountCod = amountCod;
    }

    public double getAmountOts2() {
        return amountOts2;
    }

    public void setAmountOts2(double amountOts2) {
        this.amountOts2 = amountOts2;
    }

    public double getAmountOts3() {
        return amountOts3;
    }

    public void setAmountOts3(double amountOts3) {
        this.amountOts3 = amountOts3;
    }

    public String getTotalAmountTf() {
        return totalAmountTf;
    }

    public void setTotalAmountTf(String totalAmountTf) {
        this.totalAmountTf = totalAmountTf;
    }

    public String getAmountShf() {
        return amountShf;
    }

    public void setAmountShf(String amountShf) {
        this.amountShf = amountShf;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public void setDiscDeptName(String discDeptName) {
        this.discDeptName = discDeptName;
    }

    public String getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(String itemCbm) {
        this.itemCbm = itemCbm;
    }

    public String getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(String amountFreight) {
        this.amountFreight = amountFreight;
    }

    public String getAmountJhf() {
        return amountJhf;
    }

    public void setAmountJhf(String amountJhf) {
        this.amountJhf = amountJhf;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(String prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(String itemKgs) {
        this.itemKgs = itemKgs;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }
}
