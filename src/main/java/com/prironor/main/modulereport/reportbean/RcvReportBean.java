/*
 * Holds one row of the receiving statistics table: a billing department, its waybill and piece
 * counts, and a long run of freight and fee amounts split by payment mode. Each value is reached
 * through a plain getter and setter pair. The class-level SmartTable annotation and the
 * SmartColumn annotation on each displayed field carry the table name, column ids, headers and
 * flags such as count, fixed and autoCount; the bean itself does no arithmetic, parsing or
 * formatting. Column ids run from 1 to 44 and each is used once, but not in declaration order, so
 * a new column needs an unused id such as 45. Fields without SmartColumn, such as billDeptId,
 * amountBxf, amountBzf and amountBxfRate, still travel with the row but carry no column metadata.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * 收货报表bean
 */
@SmartTable(count = true, name = "\u6536\u8d27\u7edf\u8ba1")
public class RcvReportBean {

    //开票部门代码
    private String billDeptId;
    //开票部门名称
    @SmartColumn(id = 1, name = "\u5f00\u7968\u90e8\u95e8", fixed = true, autoBottomName = "\u5408\u8ba1")
    private String billDeptName;

    /**
     * Counts are the only int columns in the class, so they start at 0 on a new instance, whereas
     * every String field starts as null until its setter runs.
     */
    @SmartColumn(id = 2, name = "\u8fd0\u5355\u6570\u91cf", autoCount = true)
    private int orderCount;

    /**
     * Piece count, like orderCount, is a primitive int, so an absent value cannot be told apart
     * from a real count of 0.
     */
    @SmartColumn(id = 3, name = "\u4ef6\u6570", autoCount = true)
    private int itemQty;

    /**
     * Weight is a String although it carries autoCount like the int counts; the bean stores
     * whatever text is set, with no parsing, rounding or null check.
     */
    @SmartColumn(id = 4, name = "\u91cd\u91cf", autoCount = true)
    private String itemKgs;

    /**
     * Volume follows the same String convention as weight, so its number format depends entirely
     * on what the caller sets.
     */
    @SmartColumn(id = 5, name = "\u4f53\u79ef", autoCount = true)
    private String itemCbm;

    //代收款
    @SmartColumn(id = 7,name = "\u4ee3\u6536\u6b3e",autoCount = true)
    private String amountCod;

    /**
     * Declared here between ids 7 and 6, this total keeps id 42. The id, not the field order, is
     * what separates it from its neighbours, and each id from 1 to 44 is already taken, so reusing
     * one would give two columns the same id.
     */
    @SmartColumn(id = 42,name = "\u8d39\u7528\u5408\u8ba1",autoCount = true)
    private String totalAmount;
    //运费
    @SmartColumn(id = 6,name = "\u8fd0\u8d39",autoCount = true)
    private String amountFright;
    //代收运费
    @SmartColumn(id = 8,name = "\u4ee3\u6536\u8fd0\u8d39",autoCount = true)
    private String amountCodFreight;
    //总值
    @SmartColumn(id = 43,name = "\u603b\u503c",autoCount = true)
    private String totalRev;
    //提付 合计运费
    @SmartColumn(id = 9,name = "\u63d0\u4ed8\u8fd0\u8d39",autoCount = true)
    private String amountTf;
    //现付 合计运费
    @SmartColumn(id = 10,name = "\u73b0\u4ed8\u8fd0\u8d39",autoCount = true)
    private String amountXf;
    //现付 月结合计运费
    @SmartColumn(id = 11,name = "\u73b0\u4ed8\u6708\u7ed3\u8fd0\u8d39",autoCount = true)
    private String amountXfyj;
    //提付 月结合计运费
    @SmartColumn(id = 12,name = "\u63d0\u4ed8\u6708\u7ed3\u8fd0\u8d39",autoCount = true)
    private String amountTfyj;
    //回单运费
    @SmartColumn(id = 13,name = "\u56de\u5355\u8fd0\u8d39",autoCount = true)
    private String amountHdf;
    //扣付运费
    @SmartColumn(id = 14,name = "\u6263\u4ed8\u8fd0\u8d39",autoCount = true)
    private String amountKf;
    //总运费
    @SmartColumn(id = 15,name = "\u603b\u8fd0\u8d39",autoCount = true)
    private String amountFreight;

    /**
     * Has no SmartColumn annotation, so unlike the surrounding amounts it carries no column id or
     * header, though getAmountBxf and setAmountBxf still expose it as a bean property.
     */
    private String amountBxf;
    /**
     * Like amountBxf, an unannotated amount kept next to the per-payment-mode amounts that use ids
     * 16 to 19; it is exposed through getAmountBzf and setAmountBzf.
     */
    private String amountBzf;

    //提付保值费
    @SmartColumn(id = 16,name = "\u63d0\u4ed8\u4fdd\u503c\u8d39",autoCount = true)
    private String amountBzfTf;
    //现付保值费
    @SmartColumn(id = 17,name = "\u73b0\u4ed8\u4fdd\u503c\u8d39",autoCount = true)
    private String amountBzfXf;
    //月结保值费
    @SmartColumn(id = 18,name = "\u6708\u7ed3\u4fdd\u503c\u8d39",autoCount = true)
    private String amountBzfXfyj;

    //回单付保值费
    @SmartColumn(id = 19,name = "\u56de\u5355\u4ed8\u4fdd\u503c\u8d39",autoCount = true)
    private String amountBzfHdf;

    //现返垫付费
    @SmartColumn(id = 20,name = "\u73b0\u8fd4\u57ab\u4ed8\u8d39",autoCount = true)
    private String amountDffXf;

    //欠返垫付费
    @SmartColumn(id = 21,name = "\u6b20\u8fd4\u57ab\u4ed8\u8d39",autoCount = true)
    private String amountDffQf;


    //提付接货费
    @SmartColumn(id = 22,name = "\u63d0\u4ed8\u63a5\u8d27\u8d39",autoCount = true)
    private String amountJhfTf;
    //现付接货费
    @SmartColumn(id = 23,name = "\u73b0\u4ed8\u63a5\u8d27\u8d39",autoCount = true)
    private String amountJhfXf;
    //月结接货费
    @SmartColumn(id = 24,name = "\u6708\u7ed3\u63a5\u8d27\u8d39",autoCount = true)
    private String amountJhfXfyj;
    //回单付接货费
    @SmartColumn(id = 25,name = "\u56de\u5355\u4ed8\u63a5\u8d27\u8d39",autoCount = true)
    private String amountJhfHdf;
    //现付送货费
    @SmartColumn(id = 27,name = "\u73b0\u4ed8\u9001\u8d27\u8d39",autoCount = true)
    private String amountShfXf;
    //提付送货费
    @SmartColumn(id = 26,name = "\u63d0\u4ed8\u9001\u8d27\u8d39",autoCount = true)
    private String amountShfTf;
    //月结送货费
    @SmartColumn(id = 28,name = "\u6708\u7ed3\u9001\u8d27\u8d39",autoCount = true)
    private String amountShfXfYj;
    //回单付送货费
    @SmartColumn(id = 29,name = "\u56de\u5355\u4ed8\u9001\u8d27\u8d39",autoCount = true)
    private String amountShfHdf;

    //提付中转费
    @SmartColumn(id = 30,name = "\u63d0\u4ed8\u4e2d\u8f6c\u8d39",autoCount = true)
    private String amountTransferTf;
    //现付中转费
    @SmartColumn(id = 31,name = "\u73b0\u4ed8\u4e2d\u8f6c\u8d39",autoCount = true)
    private String amountTransferXf;
    //月结中转费
    @SmartColumn(id = 32,name = "\u6708\u7ed3\u4e2d\u8f6c\u8d39",autoCount = true)
    private String amountTransferXfyj;
    //回单付中转费
    @SmartColumn(id = 33,name = "\u56de\u5355\u4ed8\u4e2d\u8f6c\u8d39",autoCount = true)
    private String amountTransferHdf;

    //现返佣金
    @SmartColumn(id = 34,name = "\u73b0\u8fd4\u4f63\u91d1",autoCount = true)
    private String amountYjXf;

    //欠返佣金
    @SmartColumn(id = 35,name = "\u6b20\u8fd4\u4f63\u91d1",autoCount = true)
    private String amountYjQf;

    //提付 合计
    @SmartColumn(id = 36,name = "\u63d0\u4ed8\u5408\u8ba1",autoCount = true)
    private String totalAmountTf;

    //现付合计
    @SmartColumn(id = 37,name = "\u73b0\u4ed8\u5408\u8ba1",autoCount = true)
    private String totalAmountXf;

    //现付 月结合计
    @SmartColumn(id = 38,name = "\u73b0\u4ed8\u6708\u7ed3\u5408\u8ba1",autoCount = true)
    private String totalAmountXfyj;

    //提付 月结合计
    @SmartColumn(id = 39,name = "\u63d0\u4ed8\u6708\u7ed3",autoCount = true)
    private String totalAmountTfyj;

    //回单付 合计
    @SmartColumn(id = 40,name = "\u56de\u5355\u5408\u8ba1",autoCount = true)
    private String totalAmountHdf;
    //总扣款合计
    @SmartColumn(id = 41,name = "\u6263\u4ed8\u5408\u8ba1",autoCount = true)
    private String totalAmountKf;

    //工本费
    @SmartColumn(id = 44,name = "\u5de5\u672c\u8d39",autoCount = true)
    private String amountOts1;

    /**
     * This pair exposes the property amountFright, the field annotated with column id 6. Keeping
     * the name identical across the field, the getter and the setter keeps field-based and
     * accessor-based mapping in agreement, so a rename must change all three together.
     */
    public String getAmountFright() {
        return amountFright;
    }

    /**
     * Stores the reference as passed; null or any text is accepted, and no other amount, such as
     * amountFreight or totalAmount, is recalculated.
     */
    public void setAmountFright(String amountFright) {
        this.amountFright = amountFright;
    }

    /**
     * Declared among the accessors rather than with the other fields, and without a SmartColumn
     * annotation; field placement has no effect in Java, so it behaves like any other unannotated
     * field of the row.
     */
    private String amountBxfRate;

    /**
     * Returns null until setAmountBxfRate is called, since nothing else in the class assigns this
     * field.
     */
    public String getAmountBxfRate() {
        return amountBxfRate;
    }

    public void setAmountBxfRate(String amountBxfRate) {
        this.amountBxfRate = amountBxfRate;
    }

    /**
     * Returns the primitive piece count, which is 0 both for a new instance and for a row that
     * really had no pieces.
     */
    public int getItemQty() {
        return itemQty;
    }

    /**
     * Accepts any int, negative values included; no bounds are enforced here.
     */
    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }


    /**
     * Returns null until setAmountXf runs; the bean does not derive totalAmountXf, amountFreight
     * or any other total from this value.
     */
    public String getAmountXf() {
        return amountXf;
    }

    public void setAmountXf(String amountXf) {
        this.amountXf = amountXf;
    }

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

    /**
     * Returns the total held in column id 41 exactly as the caller set it; it is not summed from
     * amountKf or any other field.
     */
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

    /**
     * Exposes the unannotated amountBxf; the accessor pair exists even though the field has no
     * column metadata.
     */
    public String getAmountBxf() {
        return amountBxf;
    }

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

    /**
     * Like getAmountBxf, this reads an unannotated field, so its value travels with the row
     * without a column id.
     */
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
     * Returns the department name used for column id 1, the only column marked fixed and given an
     * autoBottomName; it is null until set.
     */
    public String getBillDeptName() {
        return billDeptName;
    }

    public void setBillDeptName(String billDeptName) {
        this.billDeptName = billDeptName;
    }

    /**
     * Reads the field with column id 27, which is declared before id 26 (amountShfTf); the order
     * of these accessors has no bearing on either id.
     */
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

    /**
     * Weight comes back as the same String that was set, with no unit conversion or numeric
     * parsing.
     */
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



    /**
     * Returns the int waybill count for column id 2, or 0 when it was never set.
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
     * Returns the column id 43 total exactly as stored; it is not computed from the other amounts.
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
     * amountOts1 carries id 44, the highest id in use; the getter returns the stored text
     * unchanged.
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
     * Returns column id 42 as stored; its field is declared among the low-numbered columns, but
     * its id is 42.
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

    /**
     * billDeptId has no SmartColumn annotation, so it is carried alongside billDeptName without
     * appearing as an annotated column.
     */
    public String getBillDeptId() {
        return billDeptId;
    }

    public void setBillDeptId(String billDeptId) {
        this.billDeptId = billDeptId;
    }

    /**
     * Returns column id 15 as stored; setting amountTf, amountXf or any other part does not update
     * it.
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

    /**
     * Like every setter in the class, this only assigns the field, so no other field changes and
     * no validation runs.
     */
    public void setTotalAmountHdf(String totalAmountHdf) {
        this.totalAmountHdf = totalAmountHdf;
    }
}
