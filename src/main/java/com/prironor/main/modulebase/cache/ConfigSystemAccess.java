/*
 * Keeps a local SQLite copy of system parameters in table ta_config_system, inside the db_tms_main
 * database file that DepartmentAccess also uses, and looks them up by parameter code. Rows go in
 * through insert as one transaction. They are read back by queryParamValue as an int, or by query
 * as a bean holding only the two value columns. clearTable removes them. Each public method opens
 * the database and closes it before returning, so no call leaves a handle open for the next one.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * @DESC：   参数表
 */
public class ConfigSystemAccess extends SQLiteOpenHelper {

    /**
     * Suffix for every column but the last; the last column is written with " text" and no comma
     * so the statement closes with ");".
     */
    private static final String TEXT = " text, ";
    private static String TABLE_NAME = "ta_config_system";

    private static final String PARAM_ID = "paramId";
    private static final String TENANT_ID = "tenantId";
    private static final String COMPANY_ID = "companyId";
    private static final String PARAM_CODE = "paramCode";
    private static final String PARAM_NO = "paramNo";
    private static final String PARAM_VALUE = "paramValue";
    private static final String PARAM_VALUE1 = "paramValue1";
    private static final String PARAM_DESC = "paramDesc";
    private static final String ALLOW_EDIT = "allowEdit";
    private static final String INS_USER = "insUser";


    /**
     * SQLiteOpenHelper runs onCreate only when the db_tms_main file is first created at version 1,
     * and DepartmentAccess opens the same file, so whichever helper opens it first is the only one
     * whose onCreate runs.
     */
    public ConfigSystemAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * isCreat is never read; opening the writable database and calling onUpgrade drops
     * ta_config_system and recreates it empty, whatever it held.
     */
    public ConfigSystemAccess(Context context, boolean isCreat) {
        super(context, "db_tms_main", null, 1);
        SQLiteDatabase db = this.getWritableDatabase();
        onUpgrade(db, 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id is text, so numeric parameters come back as strings and are
        // converted at read time.
        db.execSQL("Create table " + TABLE_NAME
                + "(_id integer primary key autoincrement,"
                + PARAM_ID + TEXT
                + TENANT_ID + TEXT
                + COMPANY_ID + TEXT
                + PARAM_CODE + TEXT
                + PARAM_NO + TEXT
                + PARAM_VALUE + TEXT
                + PARAM_VALUE1 + TEXT
                + PARAM_DESC + TEXT
                + ALLOW_EDIT + TEXT
                + INS_USER + " text" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data survives an upgrade: the table is dropped and rebuilt by onCreate.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    //------------批量插入----------------------------
    public void insert(List<ConfigSystemBean> list) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for all rows; each pass puts all ten keys, so no value
        // carries over from the previous bean.
        ContentValues value = new ContentValues();

        for (ConfigSystemBean bean : list) {
            value.put(PARAM_ID, bean.getParamId());
            value.put(TENANT_ID, bean.getTenantId());
            value.put(COMPANY_ID, bean.getCompanyId());
            value.put(PARAM_CODE, bean.getParamCode());
            value.put(PARAM_NO, bean.getParamNo());
            value.put(PARAM_VALUE, bean.getParamValue());
            value.put(PARAM_VALUE1, bean.getParamValue1());
            value.put(PARAM_DESC, bean.getParamDesc());
            value.put(ALLOW_EDIT, bean.getAllowEdit());
            value.put(INS_USER, bean.getInsUser());
            // paramCode has no unique constraint, so inserting the same list twice stores
            // duplicates, and the queries read only the first matching row.
            db.insert(TABLE_NAME, null, value);
            LogUtils.i(TABLE_NAME, "---insert:" + bean.getParamDesc() + bean.getParamValue());
        }

        // Marking success before endTransaction commits every row of the batch together.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    //-----------处理业务 --------------------
    public int queryParamValue(String code) {
        // Stays -1 when no row matches, when the stored value is null or empty, or when any step
        // throws; for example a stored "" returns -1.
        int paramValue = -1;
        String judMentStr;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            //按参数编码查询
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where paramCode =? ", new String[]{code});
            try {
            if (cursor.moveToFirst()) {
                judMentStr = cursor.getString(cursor.getColumnIndex(PARAM_VALUE));
                if (judMentStr != null && judMentStr.length()>0 ) {
                    // A string that Integer.parseInt rejects throws NumberFormatException to the
                    // outer catch, leaving paramValue at -1.
                    paramValue = Integer.parseInt( CommonUtil.judgmentCostValue(judMentStr) );
                }
            }
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return paramValue;
    }

    public ConfigSystemBean query(String code) {
        // A new bean is returned even when nothing matches or an exception is caught; only
        // paramValue and paramValue1 are ever set.
        ConfigSystemBean bean = new ConfigSystemBean();
        String judMentStr;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            //按参数编码查询
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where paramCode =? ", new String[]{code});
            if (cursor.moveToFirst()) {
                judMentStr = cursor.getString(cursor.getColumnIndex(PARAM_VALUE));
                bean.setParamValue( CommonUtil.judgmentTxtValue(judMentStr) );

                judMentStr = cursor.getString(cursor.getColumnIndex(PARAM_VALUE1));
                bean.setParamValue1( CommonUtil.judgmentTxtValue(judMentStr) );
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return bean;
    }
 //-----------普通处理----------------------------------------


    public void clearTable() {
        // Checking first keeps DELETE from raising SQLiteException when the table was never
        // created.
        if (!isExistsTabel()) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }
    //判断表是否存在
    private boolean isExistsTabel() {
        boolean exist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        //查询数据
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
        // Scans every table name in sqlite_master and matches it case-sensitively against
        // TABLE_NAME.
        while (cursor.moveToNext()) {
            //遍历table
            if (cursor.getString(0).equals(TABLE_NAME)) {
                exist = true;
                break;
            }
        }
        cursor.close();
        db.close();

        return exist;
    }

}
