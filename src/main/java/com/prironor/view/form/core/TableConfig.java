/*
 * Holds the display settings a SmartTable works from: whether the title and the two sequences show
 * or stay fixed, one font style and one background per part of the table, per-cell background
 * formats and the text format of the Y sequence. No setter checks or copies its argument; each
 * stores the reference it gets and returns the same instance, so new
 * TableConfig().setShowXSequence(false).setContentStyle(style) configures one object. The fields
 * are package-private, so code in this package reads them directly rather than through getters.
 */
package com.prironor.view.form.core;

import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.format.sequence.BaseSequenceFormat;
import com.prironor.view.form.data.style.FontStyle;

/**
 * How a SmartTable looks. Unset styles fall back to the table's default text style; unset
 * backgrounds leave the cells unfilled. Every setter returns the config for chaining.
 */
public class TableConfig {
    /**
     * Means "no colour set". As an ARGB int, 0 is fully transparent, so a transparent fill cannot
     * be told apart from an unset one.
     */
    public static final int INVALID_COLOR = 0;

    /**
     * The title and both sequences start shown, so a new config needs no setter calls to display
     * them.
     */
    boolean showTableTitle = true;
    boolean showXSequence = true;
    boolean showYSequence = true;
    /**
     * Both start false, Java's default for an unassigned boolean, until the matching setter is
     * called.
     */
    boolean fixedXSequence;
    boolean fixedYSequence;
    /**
     * Starts as INVALID_COLOR, which counts as unset until a real colour is given.
     */
    int leftAndTopBackgroundColor = INVALID_COLOR;
    /**
     * All styles are null until set, and null is the unset state. Passing null to a setter
     * therefore restores the fallback style.
     */
    FontStyle tableTitleStyle, xSequenceStyle, ySequenceStyle, contentStyle, columnTitleStyle, countStyle;
    /**
     * Whole-part backgrounds with one colour each; null when unset.
     */
    BaseBackgroundFormat xSequenceBackground, ySequenceBackground, countBackground, columnTitleBackground;
    /**
     * Asked once per content cell with a CellInfo, so the colour can depend on the row, the column
     * or the value.
     */
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    /**
     * Sequence cell formats receive a bare Integer instead of a CellInfo, so their colour can vary
     * only with that number.
     */
    BaseCellBackgroundFormat<Integer> xSequenceCellBgFormat, ySequenceCellBgFormat;
    /**
     * Only the Y sequence has a text format in this class; null when unset.
     */
    BaseSequenceFormat ySequenceFormat;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setFixedXSequence(boolean fixedXSequence) {
        this.fixedXSequence = fixedXSequence;
        return this;
    }

    public TableConfig setFixedYSequence(boolean fixedYSequence) {
        this.fixedYSequence = fixedYSequence;
        return this;
    }

    public TableConfig setLeftAndTopBackgroundColor(int leftAndTopBackgroundColor) {
        this.leftAndTopBackgroundColor = leftAndTopBackgroundColor;
        return this;
    }

    public TableConfig setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        return this;
    }

    public TableConfig setXSequenceStyle(FontStyle xSequenceStyle) {
        this.xSequenceStyle = xSequenceStyle;
        return this;
    }

    public TableConfig setYSequenceStyle(FontStyle ySequenceStyle) {
        this.ySequenceStyle = ySequenceStyle;
        return this;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setCountStyle(FontStyle countStyle) {
        this.countStyle = countStyle;
        return this;
    }

    public TableConfig setXSequenceBackground(BaseBackgroundFormat xSequenceBackground) {
        this.xSequenceBackground = xSequenceBackground;
        return this;
    }

    public TableConfig setYSequenceBackground(BaseBackgroundFormat ySequenceBackground) {
        this.ySequenceBackground = ySequenceBackground;
        return this;
    }

    public TableConfig setCountBackground(BaseBackgroundFormat countBackground) {
        this.countBackground = countBackground;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat) {
        this.contentCellBackgroundFormat = contentCellBackgroundFormat;
        return this;
    }

    public TableConfig setXSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> xSequenceCellBgFormat) {
        this.xSequenceCellBgFormat = xSequenceCellBgFormat;
        return this;
    }

    public TableConfig setYSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> ySequenceCellBgFormat) {
        this.ySequenceCellBgFormat = ySequenceCellBgFormat;
        return this;
    }

    public TableConfig setYSequenceFormat(BaseSequenceFormat ySequenceFormat) {
        this.ySequenceFormat = ySequenceFormat;
        return this;
    }
}
