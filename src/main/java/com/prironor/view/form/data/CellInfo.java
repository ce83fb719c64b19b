package com.prironor.view.form.data;

import com.prironor.view.form.data.column.Column;

/**
 * One content cell as handed to a cell background format: row is the 0-based row on screen.
 */
public class CellInfo<T> {
    public T data;
    public int row;
    public int col;
    public String value;
    public Column<T> column;

    public CellInfo(T data, int row, int col, String value, Column<T> column) {
        this.data = data;
        this.row = row;
        this.col = col;
        this.value = value;
        this.column = column;
    }
}
