package com.prironor.view.form.data.format.bg;

/**
 * One background colour for a whole part of the table (sequence rows, column titles, totals).
 */
public class BaseBackgroundFormat {
    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    public int getBackGroundColor() {
        return color;
    }
}
