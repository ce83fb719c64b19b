package com.prironor.main.moduleprepay.entity.bean;

/**
 * Comments:预付款账户
 **/
public class PrePayAccount {
    // 	预付款账户id
    private String accountId;

    // 	部门名称
    private String deptName;

    // 最小金额
    private int minAmount;

    // 	归属公司id
    private String companyId;

    // 	可用余额
    private int availableAmount;

    // 	账户名称
    private String accountName;

    // 	账户账号
    private String accountNo;

    // 申请提现金额
    private int liquidationAmount;

    // 	部门id
    private String deptId;

    // 分类
    private String classX;

    // 剩余金额
    private int reaminAmount;

    // 冻结金额
    private int frozenAmount;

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
     * All amounts here are int, so they hold whole numbers only. An amount the response never set
     * reads 0, which looks the same as a real zero.
     */
    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(int availableAmount) {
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
     * The manage screen shows this value as text, e.g. 500 becomes "500". The apply button
     * forwards that text as the maximum amount that may be withdrawn.
     */
    public int getLiquidationAmount() {
        return liquidationAmount;
    }

    public void setLiquidationAmount(int liquidationAmount) {
        this.liquidationAmount = liquidationAmount;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * The manage screen shows this as the remaining amount, next to the available and frozen
     * amounts.
     */
    public int getReaminAmount() {
        return reaminAmount;
    }

    public void setReaminAmount(int reaminAmount) {
        this.reaminAmount = reaminAmount;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public int getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(int frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
