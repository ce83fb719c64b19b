/*
 * Holds one report menu entry: a display name, an int icon value and a code, set together by the
 * constructor and replaceable later through the setters.
 */
package com.prironor.main.modulereport.reportbean;

public class ReportMenuBean {
    private String name;
    private int menuChildIcon;
    private String code;

    /**
     * Performs no null or range checks; all three values are stored exactly as passed.
     */
    public ReportMenuBean(String name, int menuChildIcon, String code) {
        this.name = name;
        this.menuChildIcon = menuChildIcon;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMenuChildIcon() {
        return menuChildIcon;
    }

    public void setMenuChildIcon(int menuChildIcon) {
        this.menuChildIcon = menuChildIcon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
