/*
 * Holds one row of the payments-due statistics table, with a branch-name and a payment-date
 * column, keeping each income and expense figure as a String behind a getter and setter. Sixteen
 * fields carry SmartColumn annotations whose ids run 1 to 16 with no repeat and do not follow
 * declaration order. paidDeptId, tenant_id, company_id and fareChargePaid carry none. The branch
 * name is the single fixed column and labels the bottom row 合计, the date column labels it *, and
 * every remaining annotated field sets autoCount.
 */
package com.prironor.main.modulereport.reportbean;

import com.prironor.view.form.annotation.SmartColumn;
import com.prironor.view.form.annotation.SmartTable;

/**
 * count = true on the table goes with the autoCount flag on fourteen of the sixteen columns.
 */
@SmartTable(name = "应回款统计", count = true)
public class PaymentBean {

    @SmartColumn(id = 6, name = "现付收入", autoCount = true)
    private String  cashInCashCount; //现付
    @SmartColumn(id = 7, name = "提付收入", autoCount = true)
    private String  collectAndPayCount; //提付收入
    @SmartColumn(id = 15, name = "佣金支出", autoCount = true)
    private String  commissionExpenditure; //佣金支出
    @SmartColumn(id = 9, name = "代收运费收入", autoCount = true)
    private String  freightCollect; //代收运费
    /**
     * datea and paidDeptName are the only annotated fields without autoCount; datea's bottom cell
     * gets the * label.
     */
    @SmartColumn(id = 2, name = "回款日期", autoBottomName = "*")
    private String  datea; //回款日期
    @SmartColumn(id = 8, name = "代收款收入", autoCount = true)
    private String  incomeFromCollection; //代收款收入
    @SmartColumn(id = 14, name = "日常支出", autoCount = true)
    private String  dailyExpenditure; //日常支出
    @SmartColumn(id = 13, name = "回单付收入", autoCount = true)
    private String  returnPayment; //回单付收入
    @SmartColumn(id = 5, name = "当日应回", autoCount = true)
    private String dayReturn; //当日应回
    /**
     * Ids 3, 4 and 5 hold the day's income, expense and amount due. They come right after the name
     * and date columns and ahead of the individual income lines that start at 6.
     */
    @SmartColumn(id = 4, name = "当日支出", autoCount = true)
    private String dayOut; //当日支出
    @SmartColumn(id = 10, name = "垫付费收入", autoCount = true)
    private String advancePaymentIncome; //垫付费收入
    @SmartColumn(id = 12, name = "提付月结收入", autoCount = true)
    private String raiseMonthlyIncome; //提付月结收入
    @SmartColumn(id = 11, name = "月结收入", autoCount = true)
    private String monthlyIncome; //月结收入
    /**
     * transferFee takes the last id, 16, after commission expenditure at 15.
     */
    @SmartColumn(id = 16, name = "中转费支出", autoCount = true)
    private String transferFee; //中转费支出
    @SmartColumn(id = 1, name = "网点名称",autoBottomName = "合计",fixed = true)
    private String paidDeptName;    //网点名称
    @SmartColumn(id = 3, name = "当日收入", autoCount = true)
    private String dayIncome;   //当日收入

    /**
     * paidDeptId and the three fields below it have no SmartColumn and therefore no column id.
     */
    private String paidDeptId;

    private String tenant_id; //租户id

    private String company_id; //公司id

    private String fareChargePaid;

    /**
     * The getter and setter keep the underscore in their names, so bean-property tools such as
     * fastjson name the property tenant_id rather than tenantId.
     */
    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getDayOut() {
        return dayOut;
    }

    public void setDayOut(String dayOut) {
        this.dayOut = dayOut;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getReturnPayment() {
        return returnPayment;
    }

    public void setReturnPayment(String returnPayment) {
        this.returnPayment = returnPayment;
    }

    public String getAdvancePaymentIncome() {
        return advancePaymentIncome;
    }

    public void setAdvancePaymentIncome(String advancePaymentIncome) {
        this.advancePaymentIncome = advancePaymentIncome;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public String getPaidDeptId() {
        return paidDeptId;
    }

    public void setPaidDeptId(String paidDeptId) {
        this.paidDeptId = paidDeptId;
    }

    public String getFreightCollect() {
        return freightCollect;
    }

    public void setFreightCollect(String freightCollect) {
        this.freightCollect = freightCollect;
    }

    public String getRaiseMonthlyIncome() {
        return raiseMonthlyIncome;
    }

    public void setRaiseMonthlyIncome(String raiseMonthlyIncome) {
        this.raiseMonthlyIncome = raiseMonthlyIncome;
    }

    /**
     * cashInCashCount holds the cash-paid income amount at column 6, and like every other field
     * here it is a String, not a count.
     */
    public String getCashInCashCount() {
        return cashInCashCount;
    }

    public void setCashInCashCount(String cashInCashCount) {
        this.cashInCashCount = cashInCashCount;
    }

    public String getIncomeFromCollection() {
        return incomeFromCollection;
    }

    public void setIncomeFromCollection(String incomeFromCollection) {
        this.incomeFromCollection = incomeFromCollection;
    }

    public String getCommissionExpenditure() {
        return commissionExpenditure;
    }

    public void setCommissionExpenditure(String commissionExpenditure) {
        this.commissionExpenditure = commissionExpenditure;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getPaidDeptName() {
        return paidDeptName;
    }

    public void setPaidDeptName(String paidDeptName) {
        this.paidDeptName = paidDeptName;
    }

    public String getDailyExpenditure() {
        return dailyExpenditure;
    }

    public void setDailyExpenditure(String dailyExpenditure) {
        this.dailyExpenditure = dailyExpenditure;
    }

    /**
     * getDatea returns the date exactly as set; no parsing or formatting happens in this class.
     */
    public String getDatea() {
        return datea;
    }

    public void setDatea(String datea) {
        this.datea = datea;
    }

    public String getFareChargePaid() {
        return fareChargePaid;
    }

    public void setFareChargePaid(String fareChargePaid) {
        this.fareChargePaid = fareChargePaid;
    }

    public String getDayReturn() {
        return dayReturn;
    }

    public void setDayReturn(String dayReturn) {
        this.dayReturn = dayReturn;
    }

    public String getCollectAndPayCount() {
        return collectAndPayCount;
    }

    public void setCollectAndPayCount(String collectAndPayCount) {
        this.collectAndPayCount = collectAndPayCount;
    }

    /**
     * Every field here is a String, so an unset value reads null, not 0 as the int counts of
     * DiscStockReportBean do.
     */
    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }
}
