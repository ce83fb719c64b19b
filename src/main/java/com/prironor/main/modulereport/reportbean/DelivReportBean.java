/*
 * Holds one row of a department-level report whose table is described by annotations: @SmartTable
 * on the class gives the table name 提货统计 with count = true, and @SmartColumn on fields gives each
 * displayed column an id, a heading and flags. Ids 1 to 43 are each used exactly once, with the
 * department name discDeptName as id 1; amountBzf, amountBxf, amountBxfRate and discDeptId carry
 * no @SmartColumn. Counts are int, while weights, volumes and money amounts are String. Each
 * accessor reads or writes a single field with no conversion, check or derivation, so totals such
 * as totalAmount hold whatever the caller stored.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * Every annotated field except the id 1 department column sets autoCount = true. The department
 * column sets autoBottomName and fixed instead, and it is the only field in the class that does.
 */
@SmartTable(name="提货统计" , count = true)
public class DelivReportBean {

    /**
     * 运单数量
     */
    @SmartColumn(id=2,name="运单数量",autoCount = true)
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
     * 回单费用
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
    private String amountBzf;
    /**
     * 提付合计
     */
    @SmartColumn(id=35,name="提付合计",autoCount = true)
    private String totalAmountTf;
    /**
     * 现付合计
     */
    @SmartColumn(id=36,name="现付合计",autoCount = true)
    private String totalAmountXf;
    /**
     * 现付月结合计
     */
    @SmartColumn(id=37,name="现付月结合计",autoCount = true)
    private String totalAmountXfyj;
    /**
     * 提付月结
     */
    @SmartColumn(id=38,name="提付月结",autoCount = true)
    private String totalAmountTfyj;
    /**
     * 回单费
     */
    @SmartColumn(id=39,name="回单合计",autoCount = true)
    private String totalAmountHdf;
    /**
     * 扣付合计
     */
    @SmartColumn(id=40,name="扣付合计",autoCount = true)
    private String totalAmountKf;
    /**
     * 费用合计
     */
    @SmartColumn(id=41,name="费用合计",autoCount = true)
    private String totalAmount;

    /**
     * 总值
     */
    @SmartColumn(id=42,name="总值",autoCount = true)
    private String totalRev;
    private String amountBxf;
    private String amountBxfRate;

    /**
     * This is the lowest id in the class and the only column with fixed = true and autoBottomName
     * = "合计". Its value is read through getBillDeptName, not through a getter named after the
     * field.
     */
    @SmartColumn(id=1,name="到达部门",autoBottomName = "合计",fixed = true)
    private String discDeptName;
    /**
     * The department id is stored beside the name without an annotation and is reached only
     * through getDiscDeptId and setDiscDeptId.
     */
    private String discDeptId;

    /**
     * Returns the text exactly as last set, or null if setAmountBxfRate was never called, since an
     * unassigned String field defaults to null.
     */
    public String getAmountBxfRate() {
        return amountBxfRate;
    }

    public void setAmountBxfRate(String amountBxfRate) {
        this.amountBxfRate = amountBxfRate;
    }

    /**
     * itemQty and orderCount are the only int fields, so an unset count reads as 0, while an unset
     * String column reads as null.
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
     * amountYjXf is declared near the end of the class (id 33). A method may use a field declared
     * later in the same class, so moving declarations does not affect these accessors.
     */
    public String getAmountYjXf() {
        return amountYjXf;
    }

    public void setAmountYjXf(String amountYjXf) {
        this.amountYjXf = amountYjXf;
    }

    public String getAmountJhfHdf() {
        return amountJhfHdf;
    }

    public void setAmountJhfHdf(String amountJhfHdf) {
        this.amountJhfHdf = amountJhfHdf;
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

    public String getAmountTransferXfyj() {
        return amountTransferXfyj;
    }

    public void setAmountTransferXfyj(String amountTransferXfyj) {
        this.amountTransferXfyj = amountTransferXfyj;
    }

    public String getAmountBxf() {
        return amountBxf;
    }

    /**
     * No numeric handling happens here: a value such as "12.50", an empty string or null is stored
     * and returned unchanged.
     */
    public void setAmountBxf(String amountBxf) {
        this.amountBxf = amountBxf;
    }

    public String getAmountBzfTf() {
        return amountBzfTf;
    }

    public void setAmountBzfTf(String amountBzfTf) {
        this.amountBzfTf = amountBzfTf;
    }

    public String getAmountBzfXf() {
        return amountBzfXf;
    }

    public void setAmountBzfXf(String amountBzfXf) {
        this.amountBzfXf = amountBzfXf;
    }

    public String getAmountBzf() {
        return amountBzf;
    }

    public void setAmountBzf(String amountBzf) {
        this.amountBzf = amountBzf;
    }

    public String getAmountJhfXf() {
        return amountJhfXf;
    }

    public void setAmountJhfXf(String amountJhfXf) {
        this.amountJhfXf = amountJhfXf;
    }

    public String getAmountShfHdf() {
        return amountShfHdf;
    }

    public void setAmountShfHdf(String amountShfHdf) {
        this.amountShfHdf = amountShfHdf;
    }

    public String getAmountBzfHdf() {
        return amountBzfHdf;
    }

    public void setAmountBzfHdf(String amountBzfHdf) {
        this.amountBzfHdf = amountBzfHdf;
    }

    public String getAmountTransferXf() {
        return amountTransferXf;
    }

    public void setAmountTransferXf(String amountTransferXf) {
        this.amountTransferXf = amountTransferXf;
    }

    /**
     * Returns discDeptName, the id 1 column, which setDiscDeptName below writes. The getter for
     * this field carries a different name from the field, so this method is where discDeptName is
     * read.
     */
    public String getBillDeptName() {
        return discDeptName;
    }

    /**
     * Stores the name that getBillDeptName returns; passing null leaves the id 1 column with no
     * value.
     */
    public void setDiscDeptName(String discDeptName) {
        this.discDeptName = discDeptName;
    }

    public String getAmountShfXf() {
        return amountShfXf;
    }

    public void setAmountShfXf(String amountShfXf) {
        this.amountShfXf = amountShfXf;
    }

    public String getAmountXfyj() {
        return amountXfyj;
    }

    public void setAmountXfyj(String amountXfyj) {
        this.amountXfyj = amountXfyj;
    }

    public String getAmountTransferTf() {
        return amountTransferTf;
    }

    public void setAmountTransferTf(String amountTransferTf) {
        this.amountTransferTf = amountTransferTf;
    }

    public String getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(String itemKgs) {
        this.itemKgs = itemKgs;
    }

    public String getAmountJhfTf() {
        return amountJhfTf;
    }

    public void setAmountJhfTf(String amountJhfTf) {
        this.amountJhfTf = amountJhfTf;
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
    public String getAmountYjQf() {
        return amountYjQf;
    }

    public void setAmountYjQf(String amountYjQf) {
        this.amountYjQf = amountYjQf;
    }

    public String getAmountDffXf() {
        return amountDffXf;
    }

    public void setAmountDffXf(String amountDffXf) {
        this.amountDffXf = amountDffXf;
    }
    /**
     * amountOts1 is the id 43 column with heading 工本费, the highest id in the class. No id from 1
     * to 43 is free, so a new column would need an id above 43.
     */
    public String getAmountOts1() {
        return amountOts1;
    }

    public void setAmountOts1(String amountOts1) {
        this.amountOts1 = amountOts1;
    }

    public String getAmountShfTf() {
        return amountShfTf;
    }

    public void setAmountShfTf(String amountShfTf) {
        this.amountShfTf = amountShfTf;
    }

    public String getAmountShfXfYj() {
        return amountShfXfYj;
    }

    public void setAmountShfXfYj(String amountShfXfYj) {
        this.amountShfXfYj = amountShfXfYj;
    }

    public String getAmountJhfXfyj() {
        return amountJhfXfyj;
    }

    public void setAmountJhfXfyj(String amountJhfXfyj) {
        this.amountJhfXfyj = amountJhfXfyj;
    }

    public String getAmountBzfXfyj() {
        return amountBzfXfyj;
    }

    public void setAmountBzfXfyj(String amountBzfXfyj) {
        this.amountBzfXfyj = amountBzfXfyj;
    }
    public String getAmountDffQf() {
        return amountDffQf;
    }

    public void setAmountDffQf(String amountDffQf) {
        this.amountDffQf = amountDffQf;
    }

    public String getTotalAmountXf() {
        return totalAmountXf;
    }

    public void setTotalAmountXf(String totalAmountXf) {
        this.totalAmountXf = totalAmountXf;
    }

    /**
     * Returns the stored total only; it is not recomputed from the fee fields. Changing
     * amountFreight or any split fee leaves this value as it was until setTotalAmount is called.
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

    public String getAmountTransferHdf() {
        return amountTransferHdf;
    }

    public void setAmountTransferHdf(String amountTransferHdf) {
        this.amountTransferHdf = amountTransferHdf;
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

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }

    /**
     * amountFreight (id 14) is a stored value like the fee fields; the bean does not add amountTf,
     * amountXf or the other payment fields into it.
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

    public void setTotalAmountHdf(String totalAmountHdf) {
        this.totalAmountHdf = totalAmountHdf;
    }
    /**
     * The fee columns with ids 15 to 34 are declared after the accessors. For bzf, jhf, shf and
     * transfer, each kind has four fields whose headings run 提付, 现付, 月结, 回单付 in id order; dff and
     * yj each have two, headed 现返 and 欠返.
     */
    @SmartColumn(id=15,name="提付保值费",autoCount = true)
    private String amountBzfTf;
    @SmartColumn(id=16,name="现付保值费",autoCount = true)
    private String amountBzfXf;
    @SmartColumn(id=17,name="月结保值费",autoCount = true)
    private String amountBzfXfyj;
    @SmartColumn(id=18,name="回单付保值费",autoCount = true)
    private String amountBzfHdf;
    @SmartColumn(id=19,name="现返垫付费",autoCount = true)
    private String amountDffXf;
    @SmartColumn(id=20,name="欠返垫付费",autoCount = true)
    private String amountDffQf;

    @SmartColumn(id=21,name="提付接货费",autoCount = true)
    private String amountJhfTf;
    @SmartColumn(id=22,name="现付接货费",autoCount = true)
    private String amountJhfXf;
    @SmartColumn(id=23,name="月结接货费",autoCount = true)
    private String amountJhfXfyj;
    @SmartColumn(id=24,name="回单付接货费",autoCount = true)
    private String amountJhfHdf;

    @SmartColumn(id=25,name="提付送货费",autoCount = true)
    private String amountShfTf;
    @SmartColumn(id=26,name="现付送货费",autoCount = true)
    private String amountShfXf;
    @SmartColumn(id=27,name="月结送货费",autoCount = true)
    private String amountShfXfYj;
    @SmartColumn(id=28,name="回单付送货费",autoCount = true)
    private String amountShfHdf;

    @SmartColumn(id=29,name="提付中转费",autoCount = true)
    private String amountTransferTf;
    @SmartColumn(id=30,name="现付中转费",autoCount = true)
    private String amountTransferXf;
    @SmartColumn(id=31,name="月结中转费",autoCount = true)
    private String amountTransferXfyj;
    @SmartColumn(id=32,name="回单付中转费",autoCount = true)
    private String amountTransferHdf;

    @SmartColumn(id=33,name="现返佣金",autoCount = true)
    private String amountYjXf;
    /**
     * amountYjQf (id 34) closes the per-payment block. The totals start at id 35 with
     * totalAmountTf, so these fields and the totals above form one unbroken id sequence.
     */
    @SmartColumn(id=34,name="欠返佣金",autoCount = true)
    private String amountYjQf;

    /**
     * 其他费用
     */
    @SmartColumn(id=43,name="工本费",autoCount = true)
    private String amountOts1;
}
