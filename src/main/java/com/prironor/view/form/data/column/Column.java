/*
 * Pairs a column title with the list of values the column shows, and adds a fixed flag, a
 * reverse-sort flag and a tap listener. The constructor stores the list reference without copying
 * it, so later changes to that list show through getDatas. The flags start false and the listener
 * starts null.
 */
package com.prironor.view.form.data.column;

import com.prironor.view.form.listener.OnColumnItemClickListener;

import java.util.List;

/**
 * One column: its title and its values, one per data row in the order the data came in.
 */
public class Column<T> {
    private final String columnName;
    private final List<T> datas;
    private boolean fixed;
    private boolean reverseSort;
    private OnColumnItemClickListener<T> onColumnItemClickListener;

    /**
     * Neither argument is checked; a null list is stored as it is and returned as null.
     */
    public Column(String columnName, List<T> datas) {
        this.columnName = columnName;
        this.datas = datas;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isReverseSort() {
        return reverseSort;
    }

    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
    }

    /**
     * Columns built from maps have no child columns.
     */
    public boolean isParent() {
        return false;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> onColumnItemClickListener) {
        this.onColumnItemClickListener = onColumnItemClickListener;
    }
}
