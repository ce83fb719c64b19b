package com.prironor.view.form.listener;

import com.prironor.view.form.data.column.ColumnInfo;

/**
 * A column title was tapped.
 */
public interface OnColumnClickListener {
    void onClick(ColumnInfo columnInfo);
}
