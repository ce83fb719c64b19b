/*
 * Holds one row of the arrival-stock statistics table, one row per current department, as plain
 * String and int properties with a getter and setter each. The class-level SmartTable annotation
 * names the table and sets count. Twenty-eight fields carry SmartColumn annotations whose ids run
 * 1 through 28 with no repeat, independent of the order the fields are declared in. currentDeptId,
 * amountBxf and amountBxfRate carry no SmartColumn and have no column id. currentDeptName is the
 * only fixed column and supplies the bottom-row label; every other annotated field sets autoCount.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * count = true is set alongside the autoCount flags on the money, weight, volume and count fields,
 * and alongside the bottom label 合计 on currentDeptName.
 */
@SmartTable(name = "到货库存统计", count = true)
public class DiscStockReportBean {

    /**
     * 当前部门ID
     */
    private String  currentDeptId;

    /**
     * Carried with the row data but, unlike the neighbouring amount fields, given no SmartColumn,
     * so it has no column id of its own.
     */
    private String amountBxf;

    /**
     * Also without a SmartColumn; the getter and setter keep it as the plain string it is set to,
     * with no conversion to a number or percentage.
     */
    private String amountBxfRate;

    /**
     * 保值费
     */
    @SmartColumn(id = 15, name = "保值费", autoCount = true)
    private String amountBzf;


    /**
     * 代收款
     */
    @SmartColumn(id = 6, name = "代收款", autoCount = true)
    private String amountCod;

    /**
     * 代收运费
     */
    @SmartColumn(id = 7, name = "代收运费", autoCount = true)
    private String amountCodFreight;

    /**
     * 垫付费
     */
    @SmartColumn(id = 16, name = "垫付费", autoCount = true)
    private String amountDff;

    /**
     * 总运费
     */
    @SmartColumn(id = 14, name = "总运费", autoCount = true)
    private String amountFreight;

    /**
     * 回单运费
     */
    @SmartColumn(id = 12, name = "回单运费", autoCount = true)
    private String amountHdf;

    /**
     * 接货费
     */
    @SmartColumn(id = 17, name = "接货费", autoCount = true)
    private String amountJhf;

    /**
     * 扣付运费
     */
    @SmartColumn(id = 13, name = "扣付运费", autoCount = true)
    private String amountKf;

    /**
     * 送货费
     */
    @SmartColumn(id = 18, name = "送货费", autoCount = true)
    private String amountShf;

    /**
     * 提付运费
     */
    @SmartColumn(id = 8, name = "提付运费", autoCount = true)
    private String amountTf;


    /**
     * 提付月结运费
     */
    @SmartColumn(id = 11, name = "提付月结运费", autoCount = true)
    private String amountTfyj;

    /**
     * 中转费
     */
    @SmartColumn(id = 19, name = "中转费", autoCount = true)
    private String amountTransfer;

    /**
     * 现付运费
     */
    @SmartColumn(id = 9, name = "现付运费", autoCount = true)
    private String amountXf;

    /**
     * 现付月结运费
     */
    @SmartColumn(id = 10, name = "现付月结运费", autoCount = true)
    private String amountXfyj;

    /**
     * 佣金
     */
    @SmartColumn(id = 20, name = "佣金", autoCount = true)
    private String amountYj;

    /**
     * 当前部门名称
     */
    @SmartColumn(id = 1, name = "当前部门", autoBottomName = "合计",fixed = true)
    private String currentDeptName;

    /**
     * 体积
     */
    @SmartColumn(id = 5, name = "体积", autoCount = true)
    private String itemCbm;

    /**
     * 重量
     */
    @SmartColumn(id = 4, name = "重量", autoCount = true)
    private String itemKgs;


    /**
     * 件数
     */
    @SmartColumn(id = 3, name = "件数", autoCount = true)
    private int itemQty;

    /**
     * 运单数量
     */
    @SmartColumn(id = 2, name = "运单数量", autoCount = true)
    private int orderCount;

    /**
     * 费用合计
     */
    @SmartColumn(id = 27, name = "费用合计", autoCount = true)
    private String totalAmount;


    /**
     * 回单合计
     */
    @SmartColumn(id = 25, name = "回单合计", autoCount = true)
    private String totalAmountHdf;

    /**
     * 扣付合计
     */
    @SmartColumn(id = 26, name = "扣付合计", autoCount = true)
    private String totalAmountKf;

    /**
     * 提付合计
     */
    @SmartColumn(id = 21, name = "提付合计", autoCount = true)
    private String totalAmountTf;

    /**
     * 提付月结
     */
    @SmartColumn(id = 24, name = "提付月结", autoCount = true)
    private String totalAmountTfyj;

    /**
     * 现付合计
     */
    @SmartColumn(id = 22, name = "现付合计", autoCount = true)
    private String totalAmountXf;

    /**
     * 现付月结合计
     */
    @SmartColumn(id = 23, name = "现付月结合计", autoCount = true)
    private String totalAmountXfyj;

    /**
     * 总值
     */
    @SmartColumn(id = 28, name = "总值", autoCount = true)
    private String totalRev;

    /**
     * Accessors pass values straight through, and amounts stay strings exactly as set, so any
     * arithmetic or formatting happens outside this class.
     */
    public String getAmountBxfRate() {
        return amountBxfRate;
    }

    public void setAmountBxfRate(String amountBxfRate) {
        this.amountBxfRate = amountBxfRate;
    }

    /**
     * amountTransfer backs column 19, between the delivery fee at 18 and the commission at 20.
     */
    public String getAmountTransfer() {
        return amountTransfer;
    }

    public void setAmountTransfer(String amountTransfer) {
        this.amountTransfer = amountTransfer;
    }

    /**
     * itemQty is a primitive int, so a row whose quantity was never set reads 0 rather than null,
     * unlike the String amounts.
     */
    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getAmountXf() {
        return amountXf;
    }

    public void setAmountXf(String amountXf) {
        this.amountXf = amountXf;
    }

    /**
     * currentDeptName is the only fixed column (id 1), and its annotation supplies 合计 as the
     * bottom-row label instead of a summed value.
     */
    public String getCurrentDeptName() {
        return currentDeptName;
    }

    public void setCurrentDeptName(String currentDeptName) {
        this.currentDeptName = currentDeptName;
    }

    public String getAmountCod() {
        return amountCod;
    }

    public void setAmountCod(String amountCod) {
        this.amountCod = amountCod;
    }

    public String getTotalAmountKf() {
        return totalAmountKf;
    }

    public void setTotalAmountKf(String totalAmountKf) {
        this.totalAmountKf = totalAmountKf;
    }

    public String getAmountTf() {
        return amountTf;
    }

    public void setAmountTf(String amountTf) {
        this.amountTf = amountTf;
    }

    /**
     * currentDeptId identifies the department alongside currentDeptName but has no column; it is
     * reachable only through these accessors.
     */
    public String getCurrentDeptId() {
        return currentDeptId;
    }

    public void setCurrentDeptId(String currentDeptId) {
        this.currentDeptId = currentDeptId;
    }

    public String getAmountBxf() {
        return amountBxf;
    }

    public void setAmountBxf(String amountBxf) {
        this.amountBxf = amountBxf;
    }

    public String getAmountBzf() {
        return amountBzf;
    }

    public void setAmountBzf(String amountBzf) {
        this.amountBzf = amountBzf;
    }

    public String getAmountDff() {
        return amountDff;
    }

    public void setAmountDff(String amountDff) {
        this.amountDff = amountDff;
    }

    public String getAmountXfyj() {
        return amountXfyj;
    }

    public void setAmountXfyj(String amountXfyj) {
        this.amountXfyj = amountXfyj;
    }

    public String getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(String itemKgs) {
        this.itemKgs = itemKgs;
    }

    /**
     * orderCount is also an int and backs column 2. With itemQty at column 3, these are the only
     * non-String values in the row, so an unset count reads 0.
     */
    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getAmountCodFreight() {
        return amountCodFreight;
    }

    public void setAmountCodFreight(String amountCodFreight) {
        this.amountCodFreight = amountCodFreight;
    }

    /**
     * totalRev has the largest id, 28, one past totalAmount at 27.
     */
    public String getTotalRev() {
        return totalRev;
    }

    public void setTotalRev(String totalRev) {
        this.totalRev = totalRev;
    }

    public String getAmountTfyj() {
        return amountTfyj;
    }

    public void setAmountTfyj(String amountTfyj) {
        this.amountTfyj = amountTfyj;
    }

    public String getAmountYj() {
        return amountYj;
    }

    public void setAmountYj(String amountYj) {
        this.amountYj = amountYj;
    }

    /**
     * The total fields (ids 21 to 26) are stored independently of the per-fee fields. Nothing here
     * derives totalAmountXf from amountXf or amountXfyj, so callers set each total themselves.
     */
    public String getTotalAmountXf() {
        return totalAmountXf;
    }

    public void setTotalAmountXf(String totalAmountXf) {
        this.totalAmountXf = totalAmountXf;
    }

    /**
     * totalAmount (column 27) is likewise a stored string, not a sum computed from the other
     * fields when read.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAmountKf() {
        return amountKf;
    }

    public void setAmountKf(String amountKf) {
        this.amountKf = amountKf;
    }

    public String getAmountShf() {
        return amountShf;
    }

    public void setAmountShf(String amountShf) {
        this.amountShf = amountShf;
    }

    public String getTotalAmountTf() {
        return totalAmountTf;
    }

    public void setTotalAmountTf(String totalAmountTf) {
        this.totalAmountTf = totalAmountTf;
    }

    public String getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(String itemCbm) {
        this.itemCbm = itemCbm;
    }

    /**
     * amountFreight is column 14, placed just before the fees at 15 to 20.
     */
    public String getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(String amountFreight) {
        this.amountFreight = amountFreight;
    }

    public String getTotalAmountTfyj() {
        return totalAmountTfyj;
    }

    public void setTotalAmountTfyj(String totalAmountTfyj) {
        this.totalAmountTfyj = totalAmountTfyj;
    }

    public String getAmountJhf() {
        return amountJhf;
    }

    public void setAmountJhf(String amountJhf) {
        this.amountJhf = amountJhf;
    }

    /**
     * totalAmountXfyj is column 23, between totalAmountXf at 22 and totalAmountTfyj at 24.
     */
    public String getTotalAmountXfyj() {
        return totalAmountXfyj;
    }

    public void setTotalAmountXfyj(String totalAmountXfyj) {
        this.totalAmountXfyj = totalAmountXfyj;
    }

    public String getAmountHdf() {
        return amountHdf;
    }

    public void setAmountHdf(String amountHdf) {
        this.amountHdf = amountHdf;
    }

    /**
     * totalAmountHdf (25) and totalAmountKf (26) sit just before totalAmount in id order.
     */
    public String getTotalAmountHdf() {
        return totalAmountHdf;
    }

    public void setTotalAmountHdf(String totalAmountHdf) {
        this.totalAmountHdf = totalAmountHdf;
    }
}
