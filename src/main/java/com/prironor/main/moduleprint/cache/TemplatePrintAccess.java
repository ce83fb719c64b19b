/*
 * Caches print templates in a local SQLite table, one row per template command, keyed by template
 * type. insert flattens each command into the columns chosen by its command type: text, rectangle,
 * line, barcode, QR code or page. queryByTemplateType rebuilds the commands from those columns,
 * and queryPageByTemplateType reads the page row separately. Each public method opens the database
 * itself and closes it before returning. The second constructor wipes the table, while
 * deleteByTemplateType and clearTable do nothing when the table is absent.
 */
package com.prironor.main.moduleprint.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplateBarCode;
import com.prironor.main.moduleprint.entity.template.TemplateLine;
import com.prironor.main.moduleprint.entity.template.TemplatePage;
import com.prironor.main.moduleprint.entity.template.TemplateQRcode;
import com.prironor.main.moduleprint.entity.template.TemplateRect;
import com.prironor.main.moduleprint.entity.template.TemplateText;

import java.util.ArrayList;
import java.util.List;

public class TemplatePrintAccess extends SQLiteOpenHelper {
    /**
     * Column names; every column except _id is declared text, so the ints written through
     * ContentValues are stored as text and read back with getInt.
     */
    private final String TEMPLATE_TYPE = "template_type";
    private final String COMMAND_TYPE = "command_type";
    private final String PAGE_WIDTH = "page_width";
    private final String PAGE_HEIGHT = "page_height";
    private final String PAGE_TYPE = "page_type";
    private final String SHOW_BAR_TEXT = "show_bar_text";
    private final String X_START = "x_start";
    private final String Y_START = "y_start";
    private final String X_END = "x_end";
    private final String Y_END = "y_end";
    private final String SIZE = "size";
    private final String WIDTH = "width";
    private final String HEIGHT = "height";
    private final String FONT_SIZE = "font_size";
    private final String BOLD = "bold";
    private final String CONTENT = "content";
    /**
     * The single table this helper creates, drops and queries.
     */
    private final String TABLE_NAME = "ta_template_print";
    private final String TAG = TemplatePrintAccess.class.getName();

    public TemplatePrintAccess(Context context) {
        super(context, "db_tms_main", null, 1);
        // The existence check only logs its result; construction goes on either way.
        if (!isExistsTabel()) {
            Log.i(TAG, "not such table:" + TABLE_NAME);
        } else
            Log.i(TAG, "exists such table:" + TABLE_NAME);
    }

    /**
     * 每次都重建数据库表
     */
    public TemplatePrintAccess(Context context, boolean isDropTable) {
        super(context, "db_tms_main", null, 1);
        // Calls onUpgrade directly to drop and recreate the table, so every stored template is
        // lost each time this constructor is used.
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The rest of the class reads columns by name through getColumnIndex, so their order here
        // does not matter.
        String sql = "Create table " + TABLE_NAME + "(" + "_id" + " integer primary key autoincrement,"
                + TEMPLATE_TYPE + " text, "
                + COMMAND_TYPE + " text, "
                + X_START + " text, "
                + Y_START + " text, "
                + X_END + " text, "
                + Y_END + " text, "
                + SIZE + " text, "
                + WIDTH + " text, "
                + HEIGHT + " text, "
                + FONT_SIZE + " text, "
                + PAGE_WIDTH + " text, "
                + PAGE_HEIGHT + " text, "
                + PAGE_TYPE + " text, "
                + SHOW_BAR_TEXT + " text, "
                + BOLD + " text, "
                + CONTENT + " text);";
        db.execSQL(sql);
        Log.i(TAG, "onCreate sql:" + sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all cached templates and recreates it empty;
        // nothing is migrated.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
        Log.i(TAG, "onUpgrade");
    }

    /**
     * All rows go in one transaction, so n templates cost one commit rather than n, and the
     * database is closed at the end.
     */
    public void insert(List<Template> datas) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction(); // 手动设置开始事务
        ContentValues cv = new ContentValues();
        for (Template template : datas) {
            cv.put(TEMPLATE_TYPE, template.getTemplateType());
            cv.put(COMMAND_TYPE, template.getCommandType());
            // Each case casts getCommand() to the class for that command type, and a command of
            // another class throws ClassCastException; types with no case here, such as 6, add no
            // columns of their own.
            switch (template.getCommandType()) {
                case 1:
                    TemplateText templateText = (TemplateText) template.getCommand();
                    cv.put(X_START, templateText.getX());
                    cv.put(Y_START, templateText.getY());
                    cv.put(FONT_SIZE, templateText.getFontSize());
                    cv.put(BOLD, templateText.getBold());
                    cv.put(CONTENT, templateText.getContent());
                    break;
                case 2:
                    TemplateRect templateRect = (TemplateRect) template.getCommand();
                    cv.put(X_START, templateRect.getLeft());
                    cv.put(Y_START, templateRect.getTop());
                    cv.put(X_END, templateRect.getRight());
                    cv.put(Y_END, templateRect.getBottom());
                    break;

                case 3:
                    TemplateLine templateLine = (TemplateLine) template.getCommand();
                    cv.put(X_START, templateLine.getxStart());
                    cv.put(Y_START, templateLine.getyStart());
                    cv.put(X_END, templateLine.getxEnd());
                    cv.put(Y_END, templateLine.getyEnd());
                    break;

                case 4:
                    TemplateBarCode templateBarCode = (TemplateBarCode) template.getCommand();
                    cv.put(X_START, templateBarCode.getX());
                    cv.put(Y_START, templateBarCode.getY());
                    cv.put(WIDTH, templateBarCode.getWidth());
                    cv.put(HEIGHT, templateBarCode.getHeight());
                    cv.put(SHOW_BAR_TEXT, templateBarCode.getShowBarText());
                    cv.put(CONTENT, templateBarCode.getContent());
                    break;

                case 5:
                    TemplateQRcode templateQRcode = (TemplateQRcode) template.getCommand();
                    cv.put(X_START, templateQRcode.getX());
                    cv.put(Y_START, templateQRcode.getY());
                    cv.put(SIZE, templateQRcode.getSize());
                    cv.put(CONTENT, templateQRcode.getContent());
                    break;
                case 7:
                    // Page rows keep their size in the page columns rather than the coordinate
                    // columns, and queryPageByTemplateType reads them back.
                    TemplatePage templatePage = (TemplatePage) template.getCommand();
                    cv.put(PAGE_WIDTH, templatePage.getPageWidth());
                    cv.put(PAGE_HEIGHT, templatePage.getPageHeight());
                    cv.put(PAGE_TYPE, templatePage.getPageType());
                    Log.i(TAG, "pageType:" + templatePage.getPageType());
                    break;
                default:
                    break;
            }
            Log.i(TAG, "insert:" + new Gson().toJson(template));
            db.insert(TABLE_NAME, null, cv);
        }
        db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction(); // 处理完成
        db.close();
    }

    public TemplatePage queryPageByTemplateType(int templateType) {
        // A new TemplatePage is returned even when no page row exists, so callers get default
        // field values rather than null.
        TemplatePage templatePage = new TemplatePage();
        SQLiteDatabase db = getReadableDatabase();
        // Command type 7 is written into the SQL as a literal while the template type is bound;
        // SQLite applies the column's text affinity to the literal, so it matches the '7' stored
        // by insert.
        String sql = String.format("select * from %s where %s=%s and %s=?", TABLE_NAME, COMMAND_TYPE, 7, TEMPLATE_TYPE);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(templateType)});
        // moveToFirst with an immediate break reads one row at most: only the first page row for
        // the type is used, and any further ones are ignored.
        while (cursor.moveToFirst()) {
            templatePage.setPageWidth(cursor.getInt(cursor.getColumnIndex(PAGE_WIDTH)));
            templatePage.setPageHeight(cursor.getInt(cursor.getColumnIndex(PAGE_HEIGHT)));
            templatePage.setPageType(cursor.getString(cursor.getColumnIndex(PAGE_TYPE)));
            break;
        }
        cursor.close();
        db.close();
        Log.i(TAG, new Gson().toJson(templatePage));
        return templatePage;
    }

    public List<Template> queryByTemplateType(int templateType) {
        // Yields an empty list when no row has the given template type.
        List<Template> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + TEMPLATE_TYPE + " =?", new String[]{String.valueOf(templateType)});
        // One Template per row, whatever its command type.
        while (cursor.moveToNext()) {
            Template template = new Template();
            template.setTemplateType(cursor.getInt(cursor.getColumnIndex(TEMPLATE_TYPE)));
            // Read as a string and parsed so that a null or empty value becomes 0 and falls into
            // the default case, leaving the template with no command; non-numeric text makes
            // parseInt throw NumberFormatException.
            String commandType = cursor.getString(cursor.getColumnIndex(COMMAND_TYPE));
            if (TextUtils.isEmpty(commandType)) {
                commandType = "0";
            }
            int command = Integer.parseInt(commandType);
            template.setCommandType(command);
            switch (command) {
                case 1:
                    TemplateText templateText = new TemplateText();
                    // SQLite converts the stored text back to an integer for each getInt here.
                    templateText.setX(cursor.getInt(cursor.getColumnIndex(X_START)));
                    templateText.setY(cursor.getInt(cursor.getColumnIndex(Y_START)));
                    templateText.setFontSize(cursor.getInt(cursor.getColumnIndex(FONT_SIZE)));
                    templateText.setBold(cursor.getInt(cursor.getColumnIndex(BOLD)));
                    templateText.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
                    template.setCommand(templateText);
                    break;
                case 2:
                    TemplateRect templateRect = new TemplateRect();
                    templateRect.setLeft(cursor.getInt(cursor.getColumnIndex(X_START)));
                    templateRect.setTop(cursor.getInt(cursor.getColumnIndex(Y_START)));
                    templateRect.setRight(cursor.getInt(cursor.getColumnIndex(X_END)));
                    templateRect.setBottom(cursor.getInt(cursor.getColumnIndex(Y_END)));
                    template.setCommand(templateRect);
                    break;
                case 3:
                    TemplateLine templateLine = new TemplateLine();
                    templateLine.setxStart(cursor.getInt(cursor.getColumnIndex(X_START)));
                    templateLine.setyStart(cursor.getInt(cursor.getColumnIndex(Y_START)));
                    templateLine.setxEnd(cursor.getInt(cursor.getColumnIndex(X_END)));
                    templateLine.setyEnd(cursor.getInt(cursor.getColumnIndex(Y_END)));
                    template.setCommand(templateLine);
                    break;
                case 4:
                    TemplateBarCode templateBarCode = new TemplateBarCode();
                    templateBarCode.setX(cursor.getInt(cursor.getColumnIndex(X_START)));
                    templateBarCode.setY(cursor.getInt(cursor.getColumnIndex(Y_START)));
                    templateBarCode.setWidth(cursor.getInt(cursor.getColumnIndex(WIDTH)));
                    templateBarCode.setHeight(cursor.getInt(cursor.getColumnIndex(HEIGHT)));
                    templateBarCode.setShowBarText(cursor.getInt(cursor.getColumnIndex(SHOW_BAR_TEXT)));
                    templateBarCode.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
                    template.setCommand(templateBarCode);
                    break;
                case 5:
                    TemplateQRcode templateQRcode = new TemplateQRcode();
                    templateQRcode.setX(cursor.getInt(cursor.getColumnIndex(X_START)));
                    templateQRcode.setY(cursor.getInt(cursor.getColumnIndex(Y_START)));
                    templateQRcode.setSize(cursor.getInt(cursor.getColumnIndex(SIZE)));
                    templateQRcode.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
                    template.setCommand(templateQRcode);
                    break;
                // Page rows are still added to the list, but with no command set; their size comes
                // from queryPageByTemplateType.
                case 7:
                    break;
                default:
                    break;
            }
            Log.i(TAG, "queryByTemplateType:" + new Gson().toJson(template));
            list.add(template);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void deleteByTemplateType(int templateType) {
        // Returns quietly when the table is missing, so deleting from it cannot raise a
        // no-such-table error.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row of the type, its page row included.
        db.delete(TABLE_NAME, TEMPLATE_TYPE + "=?", new String[]{String.valueOf(templateType)});
        db.close();
    }

    public void clearTable() {
        // Empties the table without dropping it, unlike onUpgrade; it also returns early when the
        // table is missing.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    /**
     * 判断表是否存在
     */
    private boolean isExistsTabel() {
        // Opening the database runs onCreate when the file is new, so on a fresh install the table
        // already exists by the time sqlite_master is scanned.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
        boolean exists = false;
        // Walks every table name and stops at the first exact match; the database is then closed,
        // as in the other methods.
        while (cursor.moveToNext()) {
            String tablename = cursor.getString(0);
            if (tablename.equals(TABLE_NAME)) {
                exists = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return exists;
    }
}
