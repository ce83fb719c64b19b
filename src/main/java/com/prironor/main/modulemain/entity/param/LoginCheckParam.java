/*
 * Setter-only holder of a device's login application: who asks, which machine, a picture, a mobile
 * number, a reason, a time, a terminal, a city and coordinates. LoginCheckPresenter reads the
 * whole object from its view and converts it with ConvertMapUtils.objectToMap into the form map it
 * sends.
 */
package com.prironor.main.modulemain.entity.param;

/**
 * The fields of loginRegister/applyLoginRegister: a device asks to be allowed to log in.
 */
public class LoginCheckParam {

    private String loginCode;
    private String username;
    private String machineType;
    private String machineName;
    private String machineCode;
    private String applyPic;
    private String applyMobile;
    private String applyResason;
    private String applyTime;
    private String terminal;
    private String city;
    /**
     * XLong and YLati are boxed Doubles, so they stay null until set. Their setters take a
     * primitive double, so once set they cannot be cleared back to null.
     */
    private Double XLong;
    private Double YLati;

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setApplyPic(String applyPic) {
        this.applyPic = applyPic;
    }

    public void setApplyMobile(String applyMobile) {
        this.applyMobile = applyMobile;
    }

    public void setApplyResason(String applyResason) {
        this.applyResason = applyResason;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The primitive argument is autoboxed into the Double field.
     */
    public void setXLong(double XLong) {
        this.XLong = XLong;
    }

    public void setYLati(double YLati) {
        this.YLati = YLati;
    }
}
