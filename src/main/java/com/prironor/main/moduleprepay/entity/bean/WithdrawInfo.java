/*
 * Holds one withdrawal application from the list query: who applied and for which department, the
 * account and bank it pays into, the amounts asked, charged and received, the audit outcome, and
 * creation, update, apply and audit times. Every member is a bare field with a getter and setter,
 * with no checks and nothing derived, so no link between amounts, statuses or times is enforced.
 * The manage screen receives these records a page at a time and hands each page to its list
 * adapter.
 */
package com.prironor.main.moduleprepay.entity.bean;

import java.math.BigDecimal;

/**
 * Comments:提现信息
 **/
public class WithdrawInfo {
    // 	部门名称
    private String deptName;

    // 	创建时间
    private long insTime;

    // 账户名称
    private String accountName;

    // 银行名字
    private String bankName;

    // 申请人用户名
    private String applyUser;

    // 申请状态
    private String liquidationStatus;

    // 	申请状态
    private String liquidationStatusValue;

    // 	审核部门ID
    private String auditDeptId;

    // 	修改人
    private String updUser;

    // 	申请部门ID
    private String applyDeptId;

    // 	修改时间
    private long updTime;

    // 	账户账号
    private String accountNo;

    // 	收款人
    private String contractName;

    // 	申请时间
    private long applyTime;

    // 	申请状态
    private String applyStatusValue;

    // 分类
    private String classX;

    // 	到款银行账号
    private String bankAccount;

    // 	实际到账金额
    private BigDecimal actualAmount;

    // 	部门id
    private String deptId;

    // 	审核备注
    private String auditRemark;

    // 	预付款提现申请ID
    private String liquidationId;

    // 银行名字
    private String bankNameValue;

    // 	预付款账户id
    private String accountId;

    // 	审核部门名称
    private String auditDeptName;

    // 	归属公司id
    private String companyId;

    // 	申请部门名称
    private String applyDeptName;

    // 	审核时间
    private long auditTime;

    // 申请提现金额
    private BigDecimal liquidationAmount;

    // 手续费
    private BigDecimal liquidationFee;

    // 审核员
    private String auditUser;

    // 	租户id
    private String tenantId;

    // 	创建用户
    private String insUser;

    // 申请状态
    private String applyStatus;

    /**
     * The class has both deptName and applyDeptName, and both deptId and applyDeptId; each is
     * stored separately and no getter falls back from one to the other.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Time fields are long, unlike the BigDecimal amount fields. A time the response never set reads 0.
     */
    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * bankName and bankNameValue are stored independently. On the apply screen the submitted bank
     * name is the dictionary code picked from the spinner, not the display name.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    /**
     * liquidationStatus and liquidationStatusValue are separate strings, as are applyStatus and
     * applyStatusValue; neither is computed from the other, so setting one leaves the other as it
     * was.
     */
    public String getLiquidationStatus() {
        return liquidationStatus;
    }

    public void setLiquidationStatus(String liquidationStatus) {
        this.liquidationStatus = liquidationStatus;
    }

    public String getLiquidationStatusValue() {
        return liquidationStatusValue;
    }

    public void setLiquidationStatusValue(String liquidationStatusValue) {
        this.liquidationStatusValue = liquidationStatusValue;
    }

    public String getAuditDeptId() {
        return auditDeptId;
    }

    public void setAuditDeptId(String auditDeptId) {
        this.auditDeptId = auditDeptId;
    }

    public String getUpdUser() {
        return updUser;
    }

    public void setUpdUser(String updUser) {
        this.updUser = updUser;
    }

    /**
     * The manage screen's list request sends the current user's department id under this same
     * name, applyDeptId.
     */
    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    /**
     * No time unit or zone is fixed by this class; the value is whatever long the response
     * carries.
     */
    public long getUpdTime() {
        return updTime;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Holds the payee; the apply screen sends its payee field under the same name, contractName.
     */
    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyStatusValue() {
        return applyStatusValue;
    }

    public void setApplyStatusValue(String applyStatusValue) {
        this.applyStatusValue = applyStatusValue;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    /**
     * The apply screen sends the typed bank account under this same name, bankAccount.
     */
    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * This and the other amount fields are BigDecimal, so a fractional amount is held as sent. An
     * unset amount reads null.
     */
    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Holds the audit remark; the apply screen's own remark goes out under a different name,
     * applyRemark, which has no field here.
     */
    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * The only application identifier in the class; equals and hashCode are not overridden, so two
     * records with the same id still count as different objects.
     */
    public String getLiquidationId() {
        return liquidationId;
    }

    public void setLiquidationId(String liquidationId) {
        this.liquidationId = liquidationId;
    }

    public String getBankNameValue() {
        return bankNameValue;
    }

    public void setBankNameValue(String bankNameValue) {
        this.bankNameValue = bankNameValue;
    }

    /**
     * accountId and companyId share names with fields of PrePayAccount, but nothing in this class
     * ties a record to an account object.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAuditDeptName() {
        return auditDeptName;
    }

    public void setAuditDeptName(String auditDeptName) {
        this.auditDeptName = auditDeptName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * The apply screen sends the entered amount under this name as trimmed text; here it is held
     * as a BigDecimal.
     */
    public BigDecimal getLiquidationAmount() {
        return liquidationAmount;
    }

    public void setLiquidationAmount(BigDecimal liquidationAmount) {
        this.liquidationAmount = liquidationAmount;
    }

    /**
     * liquidationAmount, liquidationFee and actualAmount are set one by one; nothing here works
     * out one from the others.
     */
    public BigDecimal getLiquidationFee() {
        return liquidationFee;
    }

    public void setLiquidationFee(BigDecimal liquidationFee) {
        this.liquidationFee = liquidationFee;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    /**
     * Plain string; nothing here checks it against the current user.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
