/*
 * Holds a printer setup for two modes, Wi-Fi and Bluetooth, each with an on/off flag and separate
 * addresses for order printing and label printing.
 */
package com.prironor.main.moduleprint.entity.bean;

public class Printer {
    private boolean isWifiEnabel;               //wifi模式开关
    private String wifiOrderAddress;            //委托单wifi打印地址
    private String wifiLabelAddress;            //标签wifi打印地址

    private boolean isBlueEnable;               //蓝牙模式开关
    private String blueOrderAddress;            //委托单蓝牙打印地址
    private String blueLabelAddress;            //标签单蓝牙打印地址

    public String getBlueOrderAddress() {
        return blueOrderAddress;
    }

    public void setBlueOrderAddress(String blueOrderAddress) {
        this.blueOrderAddress = blueOrderAddress;
    }

    public String getBlueLabelAddress() {
        return blueLabelAddress;
    }

    public void setBlueLabelAddress(String blueLabelAddress) {
        this.blueLabelAddress = blueLabelAddress;
    }

    public boolean isBlueEnable() {
        return isBlueEnable;
    }

    /**
     * The boolean accessors drop the field's is prefix: isBlueEnable() and setBlueEnable(...) read
     * and write isBlueEnable, and isWifiEnabel() and setWifiEnabel(...) do the same for
     * isWifiEnabel.
     */
    public void setBlueEnable(boolean blueEnable) {
        isBlueEnable = blueEnable;
    }

    public String getWifiOrderAddress() {
        return wifiOrderAddress;
    }

    public void setWifiOrderAddress(String wifiOrderAddress) {
        this.wifiOrderAddress = wifiOrderAddress;
    }

    public String getWifiLabelAddress() {
        return wifiLabelAddress;
    }

    public void setWifiLabelAddress(String wifiLabelAddress) {
        this.wifiLabelAddress = wifiLabelAddress;
    }

    public boolean isWifiEnabel() {
        return isWifiEnabel;
    }

    public void setWifiEnabel(boolean wifiEnabel) {
        isWifiEnabel = wifiEnabel;
    }
}
