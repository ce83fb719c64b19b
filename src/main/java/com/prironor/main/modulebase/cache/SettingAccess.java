/*
 * Stores a version string per name in TA_SETTING and owns the database name and version that every
 * cache helper passes to SQLiteOpenHelper, so all their tables live in one file. insert updates or
 * adds the row for a name, and getVersion reads it back, giving "1.0" when none exists.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingAccess extends SQLiteOpenHelper {
    /**
     * Every helper opens this file, so changing it moves all of their tables to a different file.
     */
    public final static String DATABASE_NAME = "db_tms_main";
    public final static int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "TA_SETTING";
    private static final String NAME = "name";
    private static final String VERSION = "version";

    /**
     * TA_DRIVER and TA_PERMISSION equal the table names used by DriverAccess and PermissionAccess.
     */
    public static final String TA_DEPARTMENT = "TA_DEPARTMENT";
    public static final String TA_DRIVER = "TA_DRIVER";
    public static final String TA_EMPLOYEE = "TA_EMPLOYEE";
    public static final String TA_PERMISSION = "TA_PERMISSION";
    public static final String TA_TRUCK = "TA_TRUCK";

    private static final String TEXT = " text, ";

    public SettingAccess(Context context) {
        // 记住，版本号只能增加不能减少！！！！！！！
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * isUpgrade is unused: this drops and recreates TA_SETTING, so afterwards getVersion returns
     * "1.0" for every name.
     */
    public SettingAccess(Context context, boolean isUpgrade) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        onUpgrade(getWritableDatabase(), DATABASE_VERSION, DATABASE_VERSION + 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String SQL_CREATE = "Create table " + TABLE_NAME +
                "(" +
                "_id integer primary key autoincrement," +
                NAME + TEXT +
                VERSION + " text" +
                ");";
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String SQL_DROP = " DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(SQL_DROP);
        onCreate(db);
    }

    /**
     * 插入到数据库
     *
     * @param version
     */
    public void insert(String name, String version) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(VERSION, version);
        // This is an upsert: it updates every row with this name and inserts only if none changed.
        // For example, insert("a","2") on an empty table inserts a row, and a later
        // insert("a","3") updates it to "3". The two steps are not in a transaction.
        int result = db.update(TABLE_NAME, values, NAME + " =? ", new String[]{name});
        if (result <= 0) { // 没有记录，则 insert
            db.insert(TABLE_NAME, null, values);
        }
        db.close();
    }

    /**
     * 根据名称查询版本，无记录时为 "1.0"
     *
     * @param name 名称
     * @return Version
     */
    public String getVersion(String name) {
        // This is returned whenever no row exists for the name.
        String version = "1.0";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + NAME + " =? ",
                new String[]{name});
        if (cursor.moveToFirst()) {
            version = cursor.getString(cursor.getColumnIndex(VERSION));
        }
        cursor.close();
        db.close();
        return version;
    }
}
