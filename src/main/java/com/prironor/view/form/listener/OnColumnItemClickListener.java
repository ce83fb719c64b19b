package com.prironor.view.form.listener;

import com.prironor.view.form.data.column.Column;

/**
 * A content cell of the column was tapped: value is its text, t its value, position the index of
 * its row in the data as given (not its place on screen after sorting).
 */
public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
