/*
 * Caches home-menu permissions in the TA_PERMISSION table of the SQLite file shared with the other
 * cache helpers, using the database name and version from SettingAccess. insert stores a list of
 * HomeMenuPerissionBean rows in one transaction. Permission codes are then looked up either to
 * test that a row exists or to fetch its code and name. Each read first confirms the table exists,
 * so a file without it yields an empty bean or false instead of a failed query.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;

import java.util.List;

/**
 * function：权限数据库
 */

public class PermissionAccess extends SQLiteOpenHelper {

    private final String MENU_ID = "menuId";  // 菜单Id
    private final String MENU_PARENT_ID = "menuParentId";  // 菜单父类ID
    private final String PERMISSION_ID = "permissionId";  // 权限ID
    private final String PARENT_PERMISSION_ID = "parentPermissionId";  // 权限父类ID
    private final String PERMISSION_CODE = "permissionCode";  // 权限代码
    private final String NAME = "name";
    private final String PATH = "path";
    private final String COMPONENT = "component";
    private final String TITLE = "title";
    private final String ICON = "icon";

    /**
     * This equals SettingAccess.TA_PERMISSION, and isExistsTabel compares against it exactly.
     */
    private final String TABLE_NAME = "TA_PERMISSION";

    public PermissionAccess(Context context) {
        // 记住，版本号只能增加不能减少！！！！！！！
        super(context, SettingAccess.DATABASE_NAME, null, SettingAccess.DATABASE_VERSION);
    }

    /**
     * isUpgrade is not read: the call drops and recreates TA_PERMISSION at once, losing its rows
     * but leaving other tables alone.
     */
    public PermissionAccess(Context context, boolean isUpgrade) {
        super(context, SettingAccess.DATABASE_NAME, null, SettingAccess.DATABASE_VERSION);
        onUpgrade(getWritableDatabase(), SettingAccess.DATABASE_VERSION, SettingAccess.DATABASE_VERSION + 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String text = " text, ";
        String SQL_CREATE = "Create table " + TABLE_NAME +
                "(" +
                "_id integer primary key autoincrement," +
                MENU_ID + text +
                MENU_PARENT_ID + text +
                PERMISSION_ID + text +
                PARENT_PERMISSION_ID + text +
                PERMISSION_CODE + text +
                NAME + text +
                PATH + text +
                COMPONENT + text +
                TITLE + text +
                ICON + " text" +
                ");";
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version numbers are ignored, so any upgrade discards the cached permissions and
        // rebuilds an empty table.
        String SQL_DROP = " DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(SQL_DROP);
        onCreate(db);
    }

    /**
     * 插入权限
     */
    public void insert(List<HomeMenuPerissionBean> permissionBeans) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers the whole list, and a row that SQLiteDatabase.insert rejects
        // returns -1 and is skipped without undoing the others. The single ContentValues gets
        // every column put again for each bean.
        db.beginTransaction();

        ContentValues values = new ContentValues();
        for (HomeMenuPerissionBean permissionBean : permissionBeans) {
            values.put(MENU_ID, permissionBean.getMenuId());
            values.put(MENU_PARENT_ID, permissionBean.getMenuParentId());
            values.put(PERMISSION_ID, permissionBean.getPermissionId());
            values.put(PARENT_PERMISSION_ID, permissionBean.getParentPermissionId());
            values.put(PERMISSION_CODE, permissionBean.getPermissionCode());
            values.put(NAME, permissionBean.getName());
            values.put(PATH, permissionBean.getPath());
            values.put(COMPONENT, permissionBean.getComponent());
            values.put(TITLE, permissionBean.getTitle());
            values.put(ICON, permissionBean.getIcon());
            db.insert(TABLE_NAME, null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public HomeMenuPerissionBean getPermissionByCode(String permissionCode) {
        // A missing table or an unknown code both yield an empty bean, never null. Only
        // permissionCode and name are copied, taken from the first exact match.
        if (!isExistsTabel()) return new HomeMenuPerissionBean();

        HomeMenuPerissionBean permission = new HomeMenuPerissionBean();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + PERMISSION_CODE + " =? ", new String[]{permissionCode});
        if (cursor.moveToFirst()) {
            permission.setPermissionCode(cursor.getString(cursor.getColumnIndex(PERMISSION_CODE)));
            permission.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        }
        cursor.close();
        db.close();
        return permission;
    }

    /**
     * 是否有该权限
     *
     * @param permissionCode
     * @return
     */
    public boolean hasPermissionByCode(String permissionCode) {
        // This returns true when at least one row has exactly this code, so duplicate rows don't
        // change the result.
        if (!isExistsTabel()) return false;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + PERMISSION_CODE + " =? ", new String[]{permissionCode});
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * 清空数据
     */
    public void clearTable() {
        // This deletes every row but keeps the table, and does nothing when the table is missing.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM " + TABLE_NAME;
        db.execSQL(sql);
        db.close();
    }

    /**
     * This closes the database before returning, so each caller reopens it for its own query.
     */
    private boolean isExistsTabel() {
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
