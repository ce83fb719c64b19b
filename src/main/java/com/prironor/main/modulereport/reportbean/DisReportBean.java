/*
 * Holds one row of a department-level report table described by annotations: @SmartTable names the
 * table 到货统计 with count = true, and @SmartColumn gives each displayed field an id, a heading and
 * flags. Ids 1 to 28 are each used exactly once, with currentDeptName as id 1; amountBxf,
 * amountBxfRate and currentDeptId have no @SmartColumn. Compared with DelivReportBean, each fee
 * kind here is a single field rather than one per payment kind. Every field has a plain getter and
 * setter that store and return the value unchanged, so totals are whatever the caller set.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * All annotated fields except currentDeptName set autoCount = true; only currentDeptName sets
 * fixed and autoBottomName.
 */
@SmartTable(name="到货统计" , count = true)
public class DisReportBean {

    /**
     * 运单件数
     */
    @SmartColumn(id=2,name="运单件数",autoCount = true)
    private int orderCount;
    /**
     * 件数
     */
    @SmartColumn(id=3,name="件数",autoCount = true)
    private int itemQty;
    /**
     * 重量
     */
    @SmartColumn(id=4,name="重量",autoCount = true)
    private String itemKgs;
    /**
     * 体积
     */
    @SmartColumn(id=5,name="体积",autoCount = true)
    private String itemCbm;
    /**
     * 代收款
     */
    @SmartColumn(id=6,name="代收款",autoCount = true)
    private String amountCod;
    /**
     * 代收运费
     */
    @SmartColumn(id=7,name="代收运费",autoCount = true)
    private String amountCodFreight;
    /**
     * 提付费
     */
    @SmartColumn(id=8,name="提付运费",autoCount = true)
    private String amountTf;
    /**
     * 现付费
     */
    @SmartColumn(id=9,name="现付运费",autoCount = true)
    private String amountXf;
    /**
     * 现付月结费
     */
    @SmartColumn(id=10,name="现付月结运费",autoCount = true)
    private String amountXfyj;
    /**
     * 提付月结费
     */
    @SmartColumn(id=11,name="提付月结运费",autoCount = true)
    private String amountTfyj;
    /**
     * 回单费
     */
    @SmartColumn(id=12,name="回单运费",autoCount = true)
    private String amountHdf;
    /**
     * 扣付运费
     */
    @SmartColumn(id=13,name="扣付运费",autoCount = true)
    private String amountKf;
    /**
     * 总运费
     */
    @SmartColumn(id=14,name="总运费",autoCount = true)
    private String amountFreight;
    /**
     * 保值费
     */
    @SmartColumn(id=15,name="保值费",autoCount = true)
    private String amountBzf;
    /**
     * 垫付费
     */
    @SmartColumn(id=16,name="垫付费",autoCount = true)
    private String amountDff;
    /**
     * 接货费
     */
    @SmartColumn(id=17,name="接货费",autoCount = true)
    private String amountJhf;
    /**
     * 送货费
     */
    @SmartColumn(id=18,name="送货费",autoCount = true)
    private String amountShf;
    /**
     * 中转费
     */
    @SmartColumn(id=19,name="中转费",autoCount = true)
    private String amountTransfer;
    /**
     * 佣金
     */
    @SmartColumn(id=20,name="佣金",autoCount = true)
    private String amountYj;
    /**
     * 提付合计
     */
    @SmartColumn(id=21,name="提付合计",autoCount = true)
    private String totalAmountTf;
    /**
     * 现付合计
     */
    @SmartColumn(id=22,name="现付合计",autoCount = true)
    private String totalAmountXf;
    /**
     * 现付月结合计
     */
    @SmartColumn(id=23,name="现付月结合计",autoCount = true)
    private String totalAmountXfyj;
    /**
     * 提付月结
     */
    @SmartColumn(id=24,name="提付月结",autoCount = true)
    private String totalAmountTfyj;
    /**
     * 回单费
     */
    @SmartColumn(id=25,name="回单合计",autoCount = true)
    private String totalAmountHdf;
    /**
     * 扣付合计
     */
    @SmartColumn(id=26,name="扣付合计",autoCount = true)
    private String totalAmountKf;
    /**
     * 费用合计
     */
    @SmartColumn(id=27,name="费用合计",autoCount = true)
    private String totalAmount;

    /**
     * 总值
     */
    @SmartColumn(id=28,name="总值",autoCount = true)
    private String totalRev;
    /**
     * amountBxf and amountBxfRate have accessors but no column id or heading. The rate is kept as
     * text rather than as a number.
     */
    private String amountBxf;
    private String amountBxfRate;

    /**
     * Id 1 is the lowest id here, and this is the only column with fixed = true and autoBottomName
     * = "合计". Unlike in DelivReportBean, its getter and setter both follow the field name.
     */
    @SmartColumn(id=1,name="当前部门",autoBottomName = "合计",fixed = true)
    private String currentDeptName;
    /**
     * The department id is kept without an annotation and is reachable only through
     * getCurrentDeptId and setCurrentDeptId.
     */
    private String currentDeptId;

    /**
     * Returns null until setAmountBxfRate is called, since an unassigned String field defaults to
     * null.
     */
    public String getAmountBxfRate() {
        return amountBxfRate;
    }

    public void setAmountBxfRate(String amountBxfRate) {
        this.amountBxfRate = amountBxfRate;
    }

    /**
     * amountTransfer is one column (id 19), while DelivReportBean keeps four transfer fields with
     * ids 29 to 32. Neither bean converts its values to the other's layout.
     */
    public String getAmountTransfer() {
        return amountTransfer;
    }

    public void setAmountTransfer(String amountTransfer) {
        this.amountTransfer = amountTransfer;
    }

    /**
     * itemQty and orderCount are the only int fields, so unset they read as 0, while unset String
     * columns read as null.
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

    /**
     * Stores the text as given with no parsing, so "8.00", an empty string and null are all
     * accepted.
     */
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
     * totalRev (id 28) is the highest id here. It and the totals at ids 21 to 27 are stored text,
     * not computed from the fee fields.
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

    public String getTotalAmountXf() {
        return totalAmountXf;
    }

    public void setTotalAmountXf(String totalAmountXf) {
        this.totalAmountXf = totalAmountXf;
    }

    /**
     * Returns the stored total. Changing amountFreight or any fee field does not update it; it
     * changes only through setTotalAmount.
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

    /**
     * amountShf (id 18) sits with amountDff (id 16) and amountJhf (id 17) in the single-field fee
     * block at ids 15 to 20. That block lies between amountFreight (id 14) and the totals that
     * start at id 21.
     */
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

    public String getTotalAmountHdf() {
        return totalAmountHdf;
    }

    /**
     * This is the last accessor in the class. Each column field from id 1 to 28 has a matching
     * getter and setter, so a new private field needs both added here before it can be read or
     * written from outside.
     */
    public void setTotalAmountHdf(String totalAmountHdf) {
        this.totalAmountHdf = totalAmountHdf;
    }
}
