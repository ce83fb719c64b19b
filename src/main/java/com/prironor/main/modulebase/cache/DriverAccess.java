/*
 * Caches driver records in the TA_DRIVER table of the SQLite file that all cache helpers share,
 * using the name and version held by SettingAccess. insert writes a list of DriverBean objects in
 * one transaction. Lookups by mobile number or name read the rows back, either as lists of partial
 * matches or as a bean that carries just one looked-up field. Every public method opens the shared
 * database itself and closes it before returning, so no handle or cursor is kept between calls.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.prironor.main.modulebase.entity.bean.DriverBean;

import java.util.ArrayList;
import java.util.List;

public class DriverAccess extends SQLiteOpenHelper {

    /**
     * Holds the same text as SettingAccess.TA_DRIVER, and isExistsTabel compares against it
     * case-sensitively.
     */
    private static String TABLE_NAME = "TA_DRIVER";

    // Table Columns
    private static final String DRIVER_ID = "driverId";
    private static final String TENANT_ID = "tenantId";
    private static final String COMPANY_ID = "companyId";
    private static final String BRAND_ID = "brandId";
    private static final String LC_ID = "lcId";
    private static final String DRIVER_NAME = "driverName";
    private static final String DRIVER_MOBILE = "driverMobile";
    private static final String ID_CARD = "idCard";
    private static final String DRIVER_CARD = "driverCard";
    private static final String DRIVER_LEVEL = "driverLevel";
    private static final String REMARK = "remark";
    private static final String DRIVER_STATUS_STR = "driverStatusStr";
    private static final String INS_USER = "insUser";
    private static final String INS_TIME = "insTime";
    private static final String UPD_USER = "updUser";
    private static final String DRIVER_STATUS = "driverStatus";

    /**
     * Gives the type and the separating comma for every column but the last, which is written as "
     * text" so the statement closes without a trailing comma.
     */
    private static final String TEXT = " text, ";

    public DriverAccess(Context context) {
        // 记住，版本号只能增加不能减少！！！！！！！
        super(context, SettingAccess.DATABASE_NAME, null, SettingAccess.DATABASE_VERSION);
    }

    /**
     * isUpgrade is never read: the call at once drops and recreates TA_DRIVER, losing its rows but
     * leaving other tables in the file alone. All helpers share one file and version, so onCreate
     * runs only for whichever helper first creates the file. This constructor therefore also
     * creates TA_DRIVER when another helper made the file.
     */
    public DriverAccess(Context context, boolean isUpgrade) {
        super(context, SettingAccess.DATABASE_NAME, null, SettingAccess.DATABASE_VERSION);
        onUpgrade(getWritableDatabase(), SettingAccess.DATABASE_VERSION, SettingAccess.DATABASE_VERSION + 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String SQL_CREATE = "Create table " + TABLE_NAME +
                "(" +
                "_id integer primary key autoincrement," +
                DRIVER_ID + TEXT +  // 司机标识ID
                TENANT_ID + TEXT +  // 租户标识
                COMPANY_ID + TEXT + // 公司ID
                BRAND_ID + TEXT +   // 品牌ID
                LC_ID + TEXT +
                DRIVER_NAME + TEXT +  // 司机名称
                DRIVER_MOBILE + TEXT +    // 司机电话
                ID_CARD + TEXT +        // 身份证
                DRIVER_CARD + TEXT +
                DRIVER_LEVEL + TEXT +     // 星级
                REMARK + TEXT +     // 备注
                DRIVER_STATUS_STR + TEXT + // 司机状态
                INS_USER + TEXT +   // 创建人ID
                INS_TIME + TEXT +   // 创建时间
                UPD_USER + TEXT +    // 修改人ID
                DRIVER_STATUS + " text" +  // 司机状态
                ");";
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version numbers are ignored, so any upgrade discards every cached driver and
        // rebuilds an empty table.
        String SQL_DROP = " DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(SQL_DROP);
        onCreate(db);
    }

    /**
     * 插入司机信息
     *
     * @param driverBeans
     */
    public void insert(List<DriverBean> driverBeans) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows are committed together in one transaction. SQLiteDatabase.insert returns -1
        // instead of throwing on a rejected row, so that row is skipped and the rest still commit.
        // An empty list commits nothing.
        db.beginTransaction();

        // One ContentValues is reused for every bean, and each pass puts every column again, so no
        // value from the previous bean carries over.
        ContentValues values = new ContentValues();
        for (DriverBean driverBean : driverBeans) {
            values.put(DRIVER_ID, driverBean.getDriverId());
            values.put(TENANT_ID, driverBean.getTenantId());
            values.put(COMPANY_ID, driverBean.getCompanyId());
            values.put(BRAND_ID, driverBean.getBrandId());
            values.put(LC_ID, driverBean.getLcId());
            values.put(DRIVER_NAME, driverBean.getDriverName());
            values.put(DRIVER_MOBILE, driverBean.getDriverMobile());
            values.put(ID_CARD, driverBean.getIdCard());
            values.put(DRIVER_CARD, driverBean.getDriverCard());
            values.put(DRIVER_LEVEL, driverBean.getDriverLevel());
            values.put(REMARK, driverBean.getRemark());
            // The status-text column is always stored empty, whatever the bean holds.
            values.put(DRIVER_STATUS_STR, "");
            values.put(INS_USER, driverBean.getInsUser());
            values.put(INS_TIME, Long.valueOf(driverBean.getInsTime()));
            values.put(UPD_USER, driverBean.getUpdUser());
            values.put(DRIVER_STATUS, driverBean.getDriverStatus());
            db.insert(TABLE_NAME, null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 根据电话号码模糊查询司机电话
     *
     * @param driverMobile
     * @return
     */
    public List<String> queryDriverMobile(String driverMobile) {
        // Null or empty input returns null rather than an empty list, and so does a search with no
        // matches, so callers must check for null.
        if (TextUtils.isEmpty(driverMobile)) return null;

        List<String> mobileList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " +
                DRIVER_MOBILE + " like ?";
        // The term is wrapped in % so it matches anywhere in the number: "138" finds both
        // "13812345678" and "01380000". A % or _ in the input also acts as a wildcard, since it is
        // passed through unescaped.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + driverMobile + "%"});
        db.execSQL(sql);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        } else {
            // Each matching row adds one entry, so a number stored in several rows appears several
            // times.
            while (cursor.moveToNext()) {
                String temp = cursor.getString(cursor.getColumnIndex(DRIVER_MOBILE));
                mobileList.add(temp);
            }
        }

        cursor.close();
        db.close();
        return mobileList;
    }

    /**
     * 根据电话号码查询司机
     *
     * @return
     */
    public DriverBean getDriverByMobile(String mobile) {
        // This never returns null. Only driverName is filled, and only from the first row whose
        // mobile equals the argument exactly, so when nothing matches the caller gets the bean's
        // defaults.
        DriverBean driverBean = new DriverBean();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DRIVER_MOBILE + " =? ", new String[]{mobile});
        if (cursor.moveToFirst()) {
            driverBean.setDriverName(cursor.getString(cursor.getColumnIndex(DRIVER_NAME)));
        }
        cursor.close();
        db.close();
        return driverBean;
    }

    /**
     * 根据司机名称模糊查询道司机名称
     *
     * @param driverName
     * @return
     */
    public List<String> queryDriverName(String driverName) {
        // The same null rules as queryDriverMobile apply here. SQLite LIKE ignores case for ASCII
        // letters, so "li" also finds "LI".
        if (TextUtils.isEmpty(driverName)) return null;

        List<String> nameList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " +
                DRIVER_NAME + " like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + driverName + "%"});
        db.execSQL(sql);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                String temp = cursor.getString(cursor.getColumnIndex(DRIVER_NAME));
                nameList.add(temp);
            }
        }

        cursor.close();
        db.close();
        return nameList;
    }

    /**
     * 根据司机名称查询司机
     *
     * @param driverName
     * @return
     */
    public DriverBean getDriverByName(String driverName) {
        // Only driverMobile is set, taken from the first row with exactly this name, so with
        // duplicate names the other drivers' numbers are never returned.
        DriverBean driverBean = new DriverBean();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DRIVER_NAME + " =? ", new String[]{driverName});
        if (cursor.moveToFirst()) {
            driverBean.setDriverMobile(cursor.getString(cursor.getColumnIndex(DRIVER_MOBILE)));
        }
        cursor.close();
        db.close();
        return driverBean;
    }

    /**
     * 根据司机名称查询司机ID
     *
     * @param driverName
     * @return
     */
    public DriverBean getDriverIdByName(String driverName) {
        // This does the same lookup as getDriverByName but copies driverId instead.
        DriverBean driverBean = new DriverBean();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DRIVER_NAME + " =? ", new String[]{driverName});
        if (cursor.moveToFirst()) {
            driverBean.setDriverId(cursor.getString(cursor.getColumnIndex(DRIVER_ID)));
        }
        cursor.close();
        db.close();
        return driverBean;
    }

    /**
     * 清空数据
     */
    public void clearTable() {
        // The existence check keeps DELETE from failing when TA_DRIVER was never created in the
        // shared file. DELETE removes the rows but keeps the table.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM " + TABLE_NAME;
        db.execSQL(sql);
        db.close();
    }

    /**
     * 判断表单是否存在
     *
     * @return
     */
    private boolean isExistsTabel() {
        // This scans every table name in sqlite_master with a case-sensitive equals, then closes
        // the database, so clearTable reopens it for writing.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
        boolean exists = false;
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name.equals(TABLE_NAME)) {
                exists = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return exists;
    }
}
