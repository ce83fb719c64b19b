package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The server addresses the user keeps (ConfigIpActivity). They live in a database file of their
 * own, so the table exists before the first login, when db_tms_main has not got its tables yet.
 */
public class ConfigIpAccess extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "db_tms_config_ip";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "TA_CONFIG_IP";
    private static final String IP = "ip";

    public ConfigIpAccess(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement, " + IP + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * All addresses in the order they were added. The list is a new, changeable one, empty when
     * there is none.
     */
    public List<String> queryAll() {
        List<String> ips = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + IP + " from " + TABLE_NAME + " order by _id", null);
        while (cursor.moveToNext()) {
            ips.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return ips;
    }

    public void insert(String ip) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IP, ip);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /** Deletes every row holding this address. */
    public void deleteByIp(String ip) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, IP + " = ?", new String[]{ip});
        db.close();
    }
}
