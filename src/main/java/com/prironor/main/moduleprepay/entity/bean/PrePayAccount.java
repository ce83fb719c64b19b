/*
 * Holds one prepay account from the account query: identifiers, names and BigDecimal amounts, with
 * plain getters and setters and no checks. The manage screen prints the remaining, available,
 * frozen, minimum and liquidation amounts through String.valueOf, so a null amount appears there
 * as the text null.
 */
package com.prironor.main.moduleprepay.entity.bean;

import java.math.BigDecimal;

/**
 * Comments:预付款账户
 **/
public class PrePayAccount {
    // 	预付款账户id
    private String accountId;

    // 	部门名称
    private String deptName;

    // 最小金额
    private BigDecimal minAmount;

    // 	归属公司id
    private String companyId;

    // 	可用余额
    private BigDecimal availableAmount;

    // 	账户名称
    private String accountName;

    // 	账户账号
    private String accountNo;

    // 申请提现金额
    private BigDecimal liquidationAmount;

    // 	部门id
    private String deptId;

    // 分类
    private String classX;

    // 剩余金额
    private BigDecimal reaminAmount;

    // 冻结金额
    private BigDecimal frozenAmount;

    /**
     * Identifiers here are kept as strings, so no numeric range applies to them.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * All amounts here are BigDecimal, so they hold the fractions the server sends (e.g. 100.5) and
     * show as sent. An amount the response never set reads null.
     */
    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Shown as the available amount; it is not what the apply screen caps a withdrawal at, since
     * that role belongs to the liquidation amount.
     */
    public BigDecimal getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(BigDecimal availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * The manage screen shows this value and hands that displayed text to the apply screen, which
     * uses it as the highest amount a withdrawal may ask for.
     */
    public BigDecimal getLiquidationAmount() {
        return liquidationAmount;
    }

    public void setLiquidationAmount(BigDecimal liquidationAmount) {
        this.liquidationAmount = liquidationAmount;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Backs the remaining-amount text on the manage screen, separate from the available and frozen
     * amounts; no sum between them is checked here.
     */
    public BigDecimal getReaminAmount() {
        return reaminAmount;
    }

    public void setReaminAmount(BigDecimal reaminAmount) {
        this.reaminAmount = reaminAmount;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public BigDecimal getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(BigDecimal frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
