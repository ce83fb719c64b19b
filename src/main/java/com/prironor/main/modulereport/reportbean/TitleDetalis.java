/*
 * Describes one column header of a report: its id, displayed label, width, the field name it binds
 * to, a filter type and a sort position. It is a plain bean whose get/set pairs store and return
 * each value unchanged.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * 报表表头详情
 *
 */
public class TitleDetalis {


    /**
     * id
     */
    private long id;
    /**
     * 表头显示字段名
     */
    private String label;
    /**
     * 字段标题长度
     */
    private String minWidth;
    /**
     * 字段名称
     */

    private String prop;

    /**
     * 过滤类型
     */
    private String tmsFilterType;

    /**
     * 排序顺序号
     */
    private int tmsSort;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTmsFilterType() {
        return tmsFilterType;
    }

    public void setTmsFilterType(String tmsFilterType) {
        this.tmsFilterType = tmsFilterType;
    }

    /**
     * tmsSort is an int, so an unset sort position reads as 0 and ties with any header explicitly
     * given 0.
     */
    public int getTmsSort() {
        return tmsSort;
    }

    public void setTmsSort(int tmsSort) {
        this.tmsSort = tmsSort;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    /**
     * The width is a String, not a number, so whatever unit or format the caller supplies passes
     * through untouched.
     */
    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }
}
