/*
 * Holds one withdrawal application as the form collects it. Its fields have setters only and no
 * checks.
 */
package com.prironor.main.moduleprepay.entity.param;

/**
 * Fields of prepayLiquidation/addPrepayLiquidation; bankName is the bank's dictionary code.
 */
public class PrePayWithdrawApplyParam {
    /**
     * The amount is kept as text exactly as entered; nothing here parses or checks it.
     */
    private String liquidationAmount;
    private String contractName;
    private String bankName;
    private String bankAccount;
    private String applyRemark;

    public void setLiquidationAmount(String liquidationAmount) { this.liquidationAmount = liquidationAmount; }

    public void setContractName(String contractName) { this.contractName = contractName; }

    public void setBankName(String bankName) { this.bankName = bankName; }

    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }

    public void setApplyRemark(String applyRemark) { this.applyRemark = applyRemark; }
}
