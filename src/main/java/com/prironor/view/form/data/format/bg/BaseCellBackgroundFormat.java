package com.prironor.view.form.data.format.bg;

/**
 * A background colour per cell; 0 (TableConfig.INVALID_COLOR) leaves the cell unfilled.
 */
public abstract class BaseCellBackgroundFormat<T> {
    public abstract int getBackGroundColor(T t);
}
