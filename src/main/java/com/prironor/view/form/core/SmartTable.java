/*
 * State flows one way. setTableData stores data and totals, rebuilds the row order, measures every
 * part, then clamps the scroll offsets. Measuring must come first because the offset limits depend
 * on the measured widths and heights. Scrolling only changes offsetX and offsetY. Positions are
 * not stored between frames: onDraw and tap both call place() first, which turns the offsets and
 * the config's fixed flags into tops and column lefts. The arrays widths, lefts and order are
 * indexed in step with tableData's columns and rows. They stay valid only until the next
 * setTableData.
 */
package com.prironor.view.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.style.FontStyle;
import com.prironor.view.form.data.table.TableData;
import com.prironor.view.form.listener.OnColumnClickListener;
import com.prironor.view.form.listener.OnColumnItemClickListener;
import com.prironor.view.form.utils.DensityUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table drawn on a Canvas. Top to bottom: the table title, the X sequence (column letters), the
 * column titles, the data rows and, when totals were given, the totals row; on the left the Y
 * sequence (row numbers). It scrolls both ways by dragging; the sequences stay put when fixed, and
 * fixed columns stay at the left. A tap on a column title reports the column, a tap on a cell of a
 * column with an item listener reports the cell. Sorting reorders the rows on screen only.
 */
public class SmartTable<T> extends View {
    private static final int GRID_COLOR = Color.LTGRAY;

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final FontStyle defaultStyle;
    private final int padding;
    private final GestureDetector gestureDetector;
    private TableData<T> tableData;
    private TableData<T> countData;
    private OnColumnClickListener onColumnClickListener;
    private Column sortColumn;
    /** Row on screen to index of the row in the data. */
    private Integer[] order = new Integer[0];
    private float[] widths = new float[0];
    private float[] lefts = new float[0];
    /**
     * Measured once per setTableData. Each height is the font height of its style plus twice the
     * padding. The X sequence, title and totals heights are 0 when hidden or absent.
     */
    private float ySequenceWidth, titleHeight, xSequenceHeight, columnTitleHeight, rowHeight, countHeight;
    /**
     * Scroll position in pixels, always kept between 0 and the content size minus the view size by
     * moveTo.
     */
    private float offsetX, offsetY;
    /**
     * Recomputed by place() on each draw and tap. headTop is the top of the header rows, dataTop
     * the top of data row 0, clipTop the line below which data may appear, and yLeft the Y
     * sequence's left edge. pinRight is the right edge of the last fixed column.
     */
    private float headTop, dataTop, clipTop, yLeft, pinRight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultStyle = new FontStyle(DensityUtils.sp2px(context, 13), Color.DKGRAY);
        padding = DensityUtils.dp2px(context, 6);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture,
                // which it needs to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are positive when the finger moves left or up, so adding
                // them moves the content with the finger. moveTo then clamps the result.
                moveTo(offsetX + distanceX, offsetY + distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> data) {
        setTableData(data, null);
    }

    /**
     * Shows data, with totals (may be null) in the bottom row: each column shows the totals value
     * under its own name. Takes effect at once; the config is kept.
     */
    public void setTableData(TableData<T> data, TableData<T> totals) {
        tableData = data;
        countData = totals;
        // A sort from the previous data is dropped, so the new rows start in data order.
        sortColumn = null;
        sortRows();
        measureTable();
        // Re-clamps the old offsets against the new content size, so a shorter table does not stay
        // scrolled past its end.
        moveTo(offsetX, offsetY);
        requestLayout();
        invalidate();
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    /**
     * Orders the rows on screen by the column's values (numbers by value, before any text),
     * descending when reverse.
     */
    public void setSortColumn(Column column, boolean reverse) {
        // The direction is stored on the column itself, and sortRows reads it back through
        // isReverseSort.
        column.setReverseSort(reverse);
        sortColumn = column;
        sortRows();
        invalidate();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Lets parents and nested scrollers ask whether this view can still move. Scrolling up
        // needs a positive offset, and scrolling down needs room below maxOffsetY.
        return direction < 0 ? offsetY > 0 : offsetY < maxOffsetY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? offsetX > 0 : offsetX < maxOffsetX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the full content size, which the parent's spec may cap or override.
        setMeasuredDimension(resolveSize((int) contentWidth(), widthMeasureSpec),
                resolveSize((int) contentHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The offset limits depend on the view size, so a resize can leave the old offsets out of
        // range.
        moveTo(offsetX, offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        place();
        List<Column> columns = tableData.getColumns();
        // Loose columns first, clipped right of the pinned ones; then the fixed columns on top.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < columns.size(); i++) {
                // The outer loop is the pass, so fixed columns are drawn after all loose ones and
                // cover them. In pass 0 the clip starts at pinRight so loose columns never show
                // under the pinned ones. In pass 1 it starts at the Y sequence's right edge.
                if (columns.get(i).isFixed() == (pass == 1)) {
                    canvas.save();
                    canvas.clipRect(pass == 0 ? pinRight : yLeft + ySequenceWidth, 0, getWidth(), getHeight());
                    drawColumn(canvas, i, columns.get(i));
                    canvas.restore();
                }
            }
        }
        // Drawn after the columns so the row numbers cover any column scrolled under them.
        drawYSequence(canvas);
        float titleTop = -offsetY;
        // The title spans the whole view and scrolls away with the content. It is skipped once its
        // bottom has passed the top.
        if (titleHeight > 0 && titleTop + titleHeight > 0) {
            cell(canvas, 0, titleTop, getWidth(), titleHeight, TableConfig.INVALID_COLOR, config.tableTitleStyle,
                    tableData.getTableName(), false);
        }
    }

    private void drawColumn(Canvas canvas, int index, Column column) {
        float left = lefts[index], width = widths[index];
        int rows = rowCount();
        canvas.save();
        canvas.clipRect(left, clipTop, left + width, getHeight());
        // First row whose cell can show below the header. For example, with clipTop 100, dataTop
        // -200 and rowHeight 50, rows 0 to 5 are above the clip and drawing starts at row 6. The
        // loop stops at the first row whose top is below the view.
        int first = Math.max(0, (int) ((clipTop - dataTop) / rowHeight));
        for (int r = first; r < rows && dataTop + r * rowHeight < getHeight(); r++) {
            String text = text(column, order[r]);
            int bg = color(config.contentCellBackgroundFormat,
                    new CellInfo(column.getDatas().get(order[r]), r, index, text, column));
            cell(canvas, left, dataTop + r * rowHeight, width, rowHeight, bg, config.contentStyle, text, true);
        }
        if (countData != null) {
            // The totals row sits directly under the last data row and scrolls with it.
            cell(canvas, left, dataTop + rows * rowHeight, width, countHeight, color(config.countBackground),
                    config.countStyle, countText(column), true);
        }
        // The header cells are drawn after restore so the data clip below clipTop does not hide
        // them. They are still limited by the caller's clip.
        canvas.restore();
        if (xSequenceHeight > 0) {
            int bg = color(config.xSequenceCellBgFormat, index);
            // A per-column X sequence format wins unless it returns INVALID_COLOR, in which case
            // the common background is used.
            cell(canvas, left, headTop, width, xSequenceHeight, bg != TableConfig.INVALID_COLOR ? bg
                    : color(config.xSequenceBackground), config.xSequenceStyle, letter(index), true);
        }
        cell(canvas, left, headTop + xSequenceHeight, width, columnTitleHeight, color(config.columnTitleBackground),
                config.columnTitleStyle, column.getColumnName(), true);
    }

    private void drawYSequence(Canvas canvas) {
        if (!config.showYSequence) {
            return;
        }
        int rows = rowCount();
        canvas.save();
        canvas.clipRect(yLeft, clipTop, yLeft + ySequenceWidth, getHeight());
        for (int r = Math.max(0, (int) ((clipTop - dataTop) / rowHeight)); r < rows && dataTop + r * rowHeight < getHeight(); r++) {
            // Positions count the column title row as 1, so data row r is numbered r + 2 and the
            // totals row rows + 2.
            ySequenceCell(canvas, r + 2, dataTop + r * rowHeight, rowHeight);
        }
        if (countData != null) {
            ySequenceCell(canvas, rows + 2, dataTop + rows * rowHeight, countHeight);
        }
        canvas.restore();
        if (xSequenceHeight > 0) {
            // The corner where the X sequence meets the Y sequence gets an empty cell in the
            // corner color.
            cell(canvas, yLeft, headTop, ySequenceWidth, xSequenceHeight, config.leftAndTopBackgroundColor,
                    config.ySequenceStyle, "", true);
        }
        // The Y sequence cell beside the column titles always shows position 1.
        ySequenceCell(canvas, 1, headTop + xSequenceHeight, columnTitleHeight);
    }

    private void ySequenceCell(Canvas canvas, int position, float top, float height) {
        int bg = color(config.ySequenceCellBgFormat, position);
        cell(canvas, yLeft, top, ySequenceWidth, height, bg != TableConfig.INVALID_COLOR ? bg
                : color(config.ySequenceBackground), config.ySequenceStyle, ySequenceText(position), true);
    }

    private void cell(Canvas canvas, float left, float top, float width, float height, int bg, FontStyle style,
                      String text, boolean grid) {
        rect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        // INVALID_COLOR means no background, so the cell keeps whatever was drawn under it.
        if (bg != TableConfig.INVALID_COLOR) {
            paint.setColor(bg);
            canvas.drawRect(rect, paint);
        }
        if (grid) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(GRID_COLOR);
            canvas.drawRect(rect, paint);
            // Resets the style to fill so the text below is filled, not outlined.
            paint.setStyle(Paint.Style.FILL);
        }
        style(style).fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline from the center down to where the glyphs sit centered.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    /**
     * Where the parts are for the current offsets: the header rows stop at the top when the X
     * sequence is fixed, the Y sequence stays at the left when fixed, fixed columns stop at its
     * right edge.
     */
    private void place() {
        float titleTop = -offsetY;
        // When the X sequence is fixed, the header stops at the view's top once the title has
        // scrolled away. Otherwise it scrolls with the title.
        headTop = config.fixedXSequence ? Math.max(titleTop + titleHeight, 0) : titleTop + titleHeight;
        // Data rows always follow the scroll, even when the header is held. clipTop then keeps
        // them from drawing over it.
        dataTop = titleTop + titleHeight + xSequenceHeight + columnTitleHeight;
        clipTop = headTop + xSequenceHeight + columnTitleHeight;
        yLeft = config.fixedYSequence ? 0 : -offsetX;
        List<Column> columns = tableData.getColumns();
        lefts = new float[columns.size()];
        pinRight = yLeft + ySequenceWidth;
        float natural = ySequenceWidth - offsetX;
        for (int i = 0; i < columns.size(); i++) {
            lefts[i] = natural;
            if (columns.get(i).isFixed()) {
                // A fixed column sits where it would naturally be, but never left of pinRight, so
                // fixed columns stack after one another. For example, with a 40 px Y sequence held
                // at 0, offsetX 150 and a fixed first column 100 wide, natural is -110. The column
                // is placed at 40, and pinRight becomes 140.
                lefts[i] = Math.max(natural, pinRight);
                pinRight = lefts[i] + widths[i];
            }
            // natural advances even for fixed columns, so loose columns keep their scrolled place
            // behind the pinned ones.
            natural += widths[i];
        }
    }

    private void tap(float x, float y) {
        if (tableData == null) {
            return;
        }
        // Positions are recomputed so a tap matches what the last frame drew for the current
        // offsets.
        place();
        int index = columnAt(x);
        if (index < 0) {
            return;
        }
        Column column = tableData.getColumns().get(index);
        float titleTop = headTop + xSequenceHeight;
        // A hit on the column title row reports the column and never reaches the cell check below.
        if (y >= titleTop && y < titleTop + columnTitleHeight) {
            if (onColumnClickListener != null) {
                onColumnClickListener.onClick(new ColumnInfo(column));
            }
            return;
        }
        int r = (int) Math.floor((y - dataTop) / rowHeight);
        OnColumnItemClickListener listener = column.getOnColumnItemClickListener();
        // Taps above clipTop are ignored because they land on the header or title. Rows past the
        // last data row are ignored too, which covers the totals row. Columns without an item
        // listener also get nothing.
        if (y < clipTop || r < 0 || r >= rowCount() || listener == null) {
            return;
        }
        // Maps the screen row to the data index, so the listener gets the value the user saw even
        // after sorting.
        int position = order[r];
        listener.onClick(column, text(column, position), column.getDatas().get(position), position);
    }

    private int columnAt(float x) {
        List<Column> columns = tableData.getColumns();
        for (int pass = 1; pass >= 0; pass--) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).isFixed() == (pass == 1) && x >= lefts[i] && x < lefts[i] + widths[i]
                        && (pass == 1 || x >= pinRight)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void sortRows() {
        order = new Integer[rowCount()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // A sort column that is not among the current columns leaves the rows in data order.
        if (sortColumn == null || !tableData.getColumns().contains(sortColumn)) {
            return;
        }
        final List datas = sortColumn.getDatas();
        Comparator<Integer> comparator = (a, b) -> compareValues(datas.get(a), datas.get(b));
        // Collections.reverseOrder flips the whole comparison. In descending order numbers
        // therefore come after text.
        Arrays.sort(order, sortColumn.isReverseSort() ? Collections.reverseOrder(comparator) : comparator);
    }

    private static int compareValues(Object a, Object b) {
        Double da = number(a), db = number(b);
        if (da != null && db != null) {
            return da.compareTo(db);
        }
        if (da != null || db != null) {
            // Exactly one side is numeric, and the number sorts first. For example, "5" comes
            // before "abc", while "9" comes before "10" because both are compared as numbers.
            return da != null ? -1 : 1;
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Double number(Object value) {
        try {
            // String.valueOf turns null into "null", which does not parse, so null values sort as
            // text.
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void measureTable() {
        List<Column> columns = tableData == null ? Collections.<Column>emptyList() : tableData.getColumns();
        int rows = rowCount();
        // The title only takes space when it is enabled and there is data to name.
        titleHeight = config.showTableTitle && tableData != null ? textHeight(config.tableTitleStyle) : 0;
        xSequenceHeight = config.showXSequence ? textHeight(config.xSequenceStyle) : 0;
        columnTitleHeight = textHeight(config.columnTitleStyle);
        rowHeight = textHeight(config.contentStyle);
        countHeight = countData != null ? textHeight(config.countStyle) : 0;
        ySequenceWidth = 0;
        if (config.showYSequence) {
            // The width is measured over every position that can show, from 1 through rows + 2,
            // whether or not a totals row exists. Wider numbers at the end, such as 100 after 99,
            // widen the whole sequence.
            for (int position = 1; position <= rows + 2; position++) {
                ySequenceWidth = Math.max(ySequenceWidth, textWidth(config.ySequenceStyle, ySequenceText(position)));
            }
            ySequenceWidth += 2 * padding;
        }
        widths = new float[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // A column is at least as wide as its title and its sequence letter. Every data value,
            // and the totals value when there is one, can only widen it.
            float width = Math.max(textWidth(config.columnTitleStyle, column.getColumnName()),
                    textWidth(config.xSequenceStyle, letter(i)));
            for (int r = 0; r < rows; r++) {
                width = Math.max(width, textWidth(config.contentStyle, text(column, r)));
            }
            if (countData != null) {
                width = Math.max(width, textWidth(config.countStyle, countText(column)));
            }
            widths[i] = width + 2 * padding;
        }
    }

    private void moveTo(float x, float y) {
        offsetX = Math.max(0, Math.min(x, maxOffsetX()));
        offsetY = Math.max(0, Math.min(y, maxOffsetY()));
        // Redraws every time, even when clamping left the offsets unchanged.
        invalidate();
    }

    private float maxOffsetX() {
        return Math.max(0, contentWidth() - getWidth());
    }

    private float maxOffsetY() {
        return Math.max(0, contentHeight() - getHeight());
    }

    private float contentWidth() {
        float width = ySequenceWidth;
        for (float w : widths) {
            width += w;
        }
        return width;
    }

    private float contentHeight() {
        return titleHeight + xSequenceHeight + columnTitleHeight + rowCount() * rowHeight + countHeight;
    }

    private int rowCount() {
        // Rows are counted from the table's row objects. No data, or a null list, means 0 rows.
        return tableData == null || tableData.getT() == null ? 0 : tableData.getT().size();
    }

    private String text(Column column, int position) {
        return String.valueOf(column.getDatas().get(position));
    }

    private String countText(Column column) {
        for (Column count : countData.getColumns()) {
            // Totals are matched by column name, and the first value of the matching totals column
            // is shown. A column with no match, or a match with no values, shows "".
            if (count.getColumnName().equals(column.getColumnName()) && !count.getDatas().isEmpty()) {
                return String.valueOf(count.getDatas().get(0));
            }
        }
        return "";
    }

    private String ySequenceText(int position) {
        // Uses the config's formatter when set, otherwise the plain number.
        return config.ySequenceFormat != null ? config.ySequenceFormat.format(position) : String.valueOf(position);
    }

    /** A, B, ... Z, AA, AB, ... */
    private static String letter(int index) {
        StringBuilder letters = new StringBuilder();
        // Bijective base 26 over index + 1. Index 0 gives A and index 25 gives Z. Index 26 gives i
        // = 27: first 26 % 26 yields A, then i = 1 yields another A, giving AA. Index 27 gives AB.
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            letters.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return letters.toString();
    }

    private FontStyle style(FontStyle style) {
        // A style left null in the config falls back to 13 sp dark gray.
        return style != null ? style : defaultStyle;
    }

    private float textHeight(FontStyle style) {
        // Measuring loads the style into the shared paint. cell() loads its own style again before
        // drawing, so this does not leak into drawn text.
        style(style).fillPaint(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent + 2 * padding;
    }

    private float textWidth(FontStyle style, String text) {
        style(style).fillPaint(paint);
        return paint.measureText(text);
    }

    private static int color(BaseBackgroundFormat format) {
        // No format means INVALID_COLOR, which cell() treats as no background.
        return format == null ? TableConfig.INVALID_COLOR : format.getBackGroundColor();
    }

    private static <V> int color(BaseCellBackgroundFormat<V> format, V value) {
        return format == null ? TableConfig.INVALID_COLOR : format.getBackGroundColor(value);
    }
}
