/*
 * Bundles a table title, its row objects and the columns built from them. All three are fixed at
 * construction and returned as given, with no check that each column has one value per row.
 */
package com.prironor.view.form.data.table;

import com.prironor.view.form.data.column.Column;

import java.util.List;

/**
 * A table: its title, its rows and its columns.
 */
public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }
}
