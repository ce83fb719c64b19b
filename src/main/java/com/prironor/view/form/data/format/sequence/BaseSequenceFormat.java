package com.prironor.view.form.data.format.sequence;

/**
 * The text of a sequence cell: position 1 is the column-title row, then the data rows, then the
 * totals row.
 */
public abstract class BaseSequenceFormat {
    public abstract String format(Integer position);
}
