/*
 * Setter-only holder of the current password, the new one and its repetition. Nothing here
 * compares them; they are only carried to the request.
 */
package com.prironor.main.modulemain.entity.param;

/**
 * The fields of employee/editEmployeePassword.
 */
public class ModifyPasswordBean {

    private String nowPassword;
    private String loginPassword;
    private String confirmPassword;

    public void setNowPassword(String nowPassword) {
        this.nowPassword = nowPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
