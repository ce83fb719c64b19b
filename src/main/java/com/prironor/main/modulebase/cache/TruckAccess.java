/*
 * Keeps a local SQLite cache of trucks and their drivers in table TA_TRUCK inside database
 * db_tms_main, and answers lookups by plate number or driver name. Callers fill the cache with
 * insert, search plate numbers with queryTruckCodeList, then read the driver fields with
 * queryTruckByTruckCode or queryTruckByDriverName. clearTable empties the cache, and the
 * two-argument constructor drops and rebuilds the table. Every public method opens the database
 * itself and closes it before it returns, so no connection is held between calls.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulebase.entity.bean.TruckBean;

import java.util.ArrayList;
import java.util.List;

public class TruckAccess extends SQLiteOpenHelper {
    /**
     * Every statement in this class builds its SQL from this name, including the exact-match check
     * in isExistsTabel.
     */
    private static String TABLE_NAME = "TA_TRUCK";
    private static final String TRUCK_ID = "truckId";
    private static final String TENANT_ID = "tenantId";
    private static final String COMPANY_ID = "companyId";
    private static final String BRAND_ID = "brandId";
    private static final String LC_ID = "lcId";
    private static final String TRUCK_CODE = "truckCode";
    private static final String TRUCK_TYPE_ID = "truckTypeId";
    private static final String TRUCK_TYPE_NAME = "truckTypeName";
    private static final String TRUCK_BOX_TYPE = "truckBoxType";
    private static final String TRUCK_USER = "truckUser";
    private static final String OWNER_TYPE = "ownerType";
    private static final String OWNER_DEPT_ID = "ownerDeptId";
    private static final String OWNER_DEPT_NAME = "ownerDeptName";
    private static final String DRIVER_ID = "driverId";
    private static final String DRIVER_NAME = "driverName";
    private static final String DRIVER_MOBILE = "driverMobile";
    /**
     * Column type plus the separator for the next column: each column except the last is followed
     * by " text, ", and the last one ends with " text);".
     */
    private static final String TEXT = " text, ";

    public TruckAccess(Context context) {
        // Schema version 1 is passed here and in the other constructor, so the framework only
        // calls onCreate when the database is new.
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 打开数据库后总是重建车辆表，参数本身不参与判断
     */
    public TruckAccess(Context context, boolean mforce){
        super(context, "db_tms_main", null, 1);
        // This runs while the object is being built, so any rows cached earlier are gone before
        // the caller gets the instance.
        onUpgrade(getWritableDatabase(),1,2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds an autoincrement _id key plus 16 text columns, one for each constant declared
        // above.
        db.execSQL("Create table " + TABLE_NAME +
                "(_id integer primary key autoincrement," +
                TRUCK_ID + TEXT + TENANT_ID + TEXT + COMPANY_ID + TEXT + BRAND_ID + TEXT + LC_ID + TEXT + TRUCK_CODE + TEXT +
                TRUCK_TYPE_ID + TEXT + TRUCK_TYPE_NAME + TEXT + TRUCK_BOX_TYPE + TEXT + TRUCK_USER + TEXT +  OWNER_TYPE + TEXT
                + OWNER_DEPT_ID + TEXT + OWNER_DEPT_NAME + TEXT + DRIVER_ID + TEXT + DRIVER_NAME + TEXT + DRIVER_MOBILE + " text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets this also run when the table was never created, as on a fresh database.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Writes every bean as a new row inside one transaction; duplicates are not checked, so
     * inserting the same list twice stores each truck twice.
     */
    public void insert(List<TruckBean> truckBeanList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues object is reused for all rows; this works because each pass puts all
        // 16 keys, so no field from the previous bean is left behind.
        ContentValues values = new ContentValues();
        for (TruckBean bean : truckBeanList) {
            values.put(TRUCK_ID, bean.getTruckId());
            values.put(TENANT_ID, bean.getTenantId());
            values.put(COMPANY_ID, bean.getCompanyId());
            values.put(BRAND_ID, bean.getBrandId());
            values.put(LC_ID, bean.getLcId());
            values.put(TRUCK_CODE, bean.getTruckCode());
            values.put(TRUCK_TYPE_ID, bean.getTruckTypeId());
            values.put(TRUCK_TYPE_NAME, bean.getTruckTypeName());
            values.put(TRUCK_BOX_TYPE, bean.getTruckBoxType());
            values.put(TRUCK_USER, bean.getTruckUser());
            values.put(OWNER_TYPE, bean.getOwnerType());
            values.put(OWNER_DEPT_ID, bean.getOwnerDeptId());
            values.put(OWNER_DEPT_NAME, bean.getOwnerDeptName());
            values.put(DRIVER_ID, bean.getDriverId());
            values.put(DRIVER_NAME, bean.getDriverName());
            values.put(DRIVER_MOBILE, bean.getDriverMobile());
            db.insert(TABLE_NAME, null, values);
        }
        // Without this mark, endTransaction rolls back and none of the rows are kept.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 根据车牌号模糊查询匹配的车牌号列表
     * @param truckCode 待匹配的车牌号
     * @return 匹配的车牌号列表
     */
    public List<String> queryTruckCodeList(String truckCode){
        // Empty or null input returns null rather than an empty list, so callers must check for
        // null.
        if(TextUtils.isEmpty(truckCode)){
            return null;
        }

        List<String> truckCodeList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " + TRUCK_CODE + " like ?";
        // Substring match: the input "A12" becomes the pattern "%A12%", which matches the plate
        // "京A1234".
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + truckCode + "%"});
        db.execSQL(sql);
        // No matching row also gives null, the same result as an empty input.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }else{
            while(cursor.moveToNext()){
                Log.e(TABLE_NAME, "---" + TRUCK_CODE + ":" + cursor.getString(cursor.getColumnIndex(TRUCK_CODE)));
                truckCodeList.add(cursor.getString(cursor.getColumnIndex(TRUCK_CODE)));
            }
            cursor.close();
            db.close();

            String[] truckCodeArray = truckCodeList.toArray(new String[truckCodeList.size()]);
            return truckCodeList;
        }
    }

    /**
     * 根据车牌号查询该车牌号的用户
     * @param truckCode 待匹配的车牌号
     * @return 车牌的用户
     */
    public TruckBean queryTruckByTruckCode(String truckCode){
        // Always returns a non-null bean; only driverId, driverName and driverMobile are set, and
        // only when a row has exactly this plate. Otherwise the bean keeps its default state.
        TruckBean truckBean = new TruckBean();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " + TRUCK_CODE + " =? ";
        Cursor cursor = db.rawQuery(sql, new String[]{truckCode});
        // When several rows share the plate, only the first row the cursor returns is used.
        if(cursor.moveToFirst()) {
            truckBean.setDriverId(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_ID))));
            truckBean.setDriverName(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_NAME))));
            truckBean.setDriverMobile(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_MOBILE))));
        }

        cursor.close();
        db.close();
        return truckBean;
    }

    /**
     * 根据司机查询该车牌号的用户
     * @param driverName 待匹配的司机
     * @return 车牌的用户
     */
    public TruckBean queryTruckByDriverName(String driverName){
        // Same result shape as queryTruckByTruckCode, but the driver name must match exactly; the
        // first matching row wins.
        TruckBean truckBean = new TruckBean();
        SQLiteDatabase db = getReadableDatabase();
        String sql = "select * from " + TABLE_NAME + " where " + DRIVER_NAME + " =? ";
        Cursor cursor = db.rawQuery(sql, new String[]{driverName});
        if(cursor.moveToFirst()) {
            truckBean.setDriverId(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_ID))));
            truckBean.setDriverName(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_NAME))));
            truckBean.setDriverMobile(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DRIVER_MOBILE))));
        }

        cursor.close();
        db.close();
        return truckBean;
    }

    public void clearTable() {
        // Checks that the table exists first, so the DELETE is only run on a table that is there.
        boolean isExistTabel = isExistsTabel();
        if (!isExistTabel) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Removes all rows but keeps the table and its schema, unlike onUpgrade, which drops it.
        String sql = "DELETE FROM " + TABLE_NAME;
        db.execSQL(sql);
        db.close();
    }

    /**
     * 判断表是否存在
     *
     * @return 是否存在
     */
    private boolean isExistsTabel() {
        boolean result = false;
        SQLiteDatabase db = getReadableDatabase();
        // Reads every table name in the database; the match with TABLE_NAME uses Java equals, so
        // it is exact and case-sensitive.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name.equals(TABLE_NAME)) {
                result = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return result;
    }
}
