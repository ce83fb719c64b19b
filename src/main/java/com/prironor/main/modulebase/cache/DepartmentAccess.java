/*
 * Keeps a local SQLite copy of department records in TA_DEPARTMENT, inside the db_tms_main
 * database file shared with ConfigSystemAccess, for lookup by department number, search code or
 * name. insert writes a batch in one transaction and fills a missing search code from the pinyin
 * of the name. The query methods read rows back into DepartmentBean objects or name lists, turning
 * empty text into defaults through judgmentCostValue and judgmentTxtValue. Each reading method
 * first calls isExistsTabel, which opens and closes its own handle, then reopens the database and
 * closes it again before returning.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.util.pinyin.PinYin;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC：部门的数据库
 */
public class DepartmentAccess extends SQLiteOpenHelper {
    private final String TEXT = " text, ";
    private final String TABLE_NAME = "TA_DEPARTMENT";
    private final String TAG = DepartmentAccess.class.getName();

    private final String DEPT_ID = "deptId";
    private final String TENANT_ID = "tenantId";
    private final String COMPANY_ID = "companyId";
    private final String BRAND_ID = "brandId";
    private final String LC_ID = "lcId";
    private final String DEPT_NO = "deptNo";
    private final String DEPT_NAME = "deptName";
    private final String PRINT_NAME = "printName";
    /**
     * The deptQryChar column holds the uppercase search code written by insert.
     */
    private final String DEPT_QRY = "deptQryChar";
    private final String DEPT_TYPE_CODE = "deptTypeCode";
    private final String DEPT_TYPE_NAME = "deptTypeName";
    private final String PARENT_DEPT_ID = "parentDeptId";
    private final String PARENT_DEPT_NAME = "parentDeptName";
    private final String DISC_PLACE_NAME = "discPlaceName";
    private final String SAME_NUM = "sameNum";
    private final String BANK_NAME = "bankName";
    private final String BANK_ACCOUNT = "bankAccount";
    private final String WEXIN_ACCOUNT = "weixinAccount";
    private final String ALIBABA_ACCOUNT = "alibabaAccount";
    private final String DEPT_TEL = "deptTel";
    private final String DEPT_MOBILE = "deptMobile";
    private final String DEPT_ADDR = "deptAddr";
    private final String DEPT_PIC = "deptPic";
    private final String MESSAGE_MOBILE = "messageMobile";
    private final String MESSAGE_ADDR = "messageAddr";
    private final String PROVINCE = "province";
    private final String CITY = "city";
    private final String DISCTRICT = "district";
    private final String TOWN = "town";
    private final String XLONG = "xLong";
    private final String YLATI = "yLati";
    private final String NEED_MIDWAY = "needMidway";
    private final String CLOAS_AMOUNT = "closeAmount";
    private final String DEPT_STATUS = "deptStatus";
    private final String PERMISSION_MONTH = "permissionMouth";
    private final String PERMISSION_HD = "permissionHd";
    private final String PERMISSION_YJ = "permissionYj";
    private final String PERMISSION_BILL = "permissionBill";
    private final String PERMISSION_DISC = "permissionDisc";
    private final String PERMISSION_COD = "permissionCod";
    private final String PERMISSION_DELIVERY = "permissionDelivery";
    private final String MIDWAY_DEPT_ID = "midwayDeptId";
    private final String MIDWAY_DEPT_NAME = "midwayDeptName";
    private final String DEST_INPUT_MODE = "destInputMode";
    private final String INS_USER = "insUser";

    /**
     * Opens the same file and version as ConfigSystemAccess; SQLiteOpenHelper runs onCreate only
     * when the file is first created, so this table is made by onCreate only if this helper opens
     * the file first.
     */
    public DepartmentAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * isCreat is never read; the writable database is opened and onUpgrade drops TA_DEPARTMENT and
     * recreates it empty.
     */
    public DepartmentAccess(Context context, boolean isCreat) {
        super(context, "db_tms_main", null, 1);
        SQLiteDatabase db = this.getWritableDatabase();
        onUpgrade(db, 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id is text, so needMidway is parsed back to an int in
        // queryByDeptName and queryAllDept.
        db.execSQL("Create table " + TABLE_NAME
                + "(_id integer primary key autoincrement,"
                + DEPT_ID+ TEXT
                + TENANT_ID+ TEXT
                + COMPANY_ID+ TEXT
                + BRAND_ID+ TEXT
                + LC_ID+ TEXT
                + DEPT_NO+ TEXT
                + DEPT_NAME+ TEXT
                + PRINT_NAME+ TEXT
                + DEPT_QRY+ TEXT
                + DEPT_TYPE_CODE+ TEXT
                + DEPT_TYPE_NAME+ TEXT
                + PARENT_DEPT_ID+ TEXT
                + PARENT_DEPT_NAME+ TEXT
                + DISC_PLACE_NAME+ TEXT
                + SAME_NUM+ TEXT
                + BANK_NAME+ TEXT
                + BANK_ACCOUNT+ TEXT
                + WEXIN_ACCOUNT+ TEXT
                + ALIBABA_ACCOUNT+ TEXT
                + DEPT_TEL+ TEXT
                + DEPT_MOBILE+ TEXT
                + DEPT_ADDR+ TEXT
                + DEPT_PIC+ TEXT
                + MESSAGE_MOBILE+ TEXT
                + MESSAGE_ADDR+ TEXT
                + PROVINCE+ TEXT
                + CITY+ TEXT
                + DISCTRICT+ TEXT
                + TOWN+ TEXT
                + XLONG+ TEXT
                + YLATI+ TEXT
                + NEED_MIDWAY+ TEXT
                + CLOAS_AMOUNT+ TEXT
                + DEPT_STATUS+ TEXT
                + PERMISSION_MONTH+ TEXT
                + PERMISSION_HD+ TEXT
                + PERMISSION_YJ+ TEXT
                + PERMISSION_BILL+ TEXT
                + PERMISSION_DISC+ TEXT
                + PERMISSION_COD+ TEXT
                + PERMISSION_DELIVERY + TEXT
                + MIDWAY_DEPT_ID + TEXT
                + MIDWAY_DEPT_NAME + TEXT
                + DEST_INPUT_MODE + TEXT
                + INS_USER + " text"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored departments and rebuilds the table from onCreate.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    //------------批量插入
    public void insert(List<DepartmentBean> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        // One ContentValues is reused for every bean; each pass puts every key, so nothing carries
        // over from the previous row.
        ContentValues value = new ContentValues();

        for (DepartmentBean bean : list) {
            value.put(DEPT_ID, bean.getDeptId());
            value.put(TENANT_ID, bean.getTenantId());
            value.put(COMPANY_ID, bean.getCompanyId());
            value.put(BRAND_ID, bean.getBrandId());
            value.put(LC_ID, bean.getLcId());
            value.put(DEPT_NO, bean.getDeptNo());
            value.put(DEPT_NAME, bean.getDeptName());
            value.put(PRINT_NAME, bean.getPrintName());
            // When deptQryChar is null or "", the search code is built from deptName with
            // PinYin.toPinYin. It is then uppercased so it lines up with the uppercased query in
            // queryDeptNameByQry.
            String deptQry = TextUtils.isEmpty(bean.getDeptQryChar()) ? PinYin.toPinYin(bean.getDeptName()) : bean.getDeptQryChar();
            value.put(DEPT_QRY, deptQry.toUpperCase());
            value.put(DEPT_TYPE_CODE, bean.getDeptTypeCode());
            value.put(DEPT_TYPE_NAME, bean.getDeptTypeName());
            value.put(PARENT_DEPT_ID, bean.getParentDeptId());
            value.put(PARENT_DEPT_NAME, bean.getParentDeptName());
            value.put(DISC_PLACE_NAME, bean.getDiscPlaceName());
            value.put(SAME_NUM, bean.getSameNum());
            value.put(BANK_NAME, bean.getBankName());
            value.put(BANK_ACCOUNT, bean.getBankAccount());
            value.put(WEXIN_ACCOUNT, bean.getWeixinAccount());
            value.put(ALIBABA_ACCOUNT, bean.getAlibabaAccount());
            value.put(DEPT_TEL, bean.getDeptTel());
            value.put(DEPT_MOBILE, bean.getDeptMobile());
            value.put(DEPT_ADDR, bean.getDeptAddr());
            value.put(DEPT_PIC, bean.getDeptPic());
            value.put(MESSAGE_MOBILE, bean.getMessageMobile());
            value.put(MESSAGE_ADDR, bean.getMessageAddr());
            value.put(PROVINCE, bean.getProvince());
            value.put(CITY, bean.getCity());
            value.put(DISCTRICT, bean.getDistrict());
            value.put(TOWN, bean.getTown());
            value.put(XLONG, bean.getxLong());
            value.put(YLATI, bean.getyLati());
            value.put(NEED_MIDWAY, bean.getNeedMidway());
            value.put(CLOAS_AMOUNT, bean.getCloseAmount());
            value.put(DEPT_STATUS, bean.getDeptStatus());
            value.put(PERMISSION_MONTH, bean.getPermissionMouth());
            value.put(PERMISSION_HD, bean.getPermissionHd());
            value.put(PERMISSION_YJ, bean.getPermissionYj());
            value.put(PERMISSION_BILL, bean.getPermissionBill());
            value.put(PERMISSION_DISC, bean.getPermissionDisc());
            value.put(PERMISSION_COD, bean.getPermissionCod());
            value.put(PERMISSION_DELIVERY, bean.getPermissionDelivery());
            value.put(MIDWAY_DEPT_ID, bean.getMidwayDeptId());
            value.put(MIDWAY_DEPT_NAME, bean.getMidwayDeptName());
            value.put(DEST_INPUT_MODE, bean.getDestInputMode());
            value.put(INS_USER, bean.getInsUser());
            // No column is unique, so inserting the same list twice stores duplicate departments.
            db.insert(TABLE_NAME, null, value);
        }

        // Success is marked before endTransaction, so the whole batch is committed together.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

    }

    /*
　　* 按部门编号、助记码或部门名称模糊查询部门名称
　　* param：查询字符
　　* return：部门名称列表，无匹配时为 null
　　*/
    public List<String> queryDeptNameByQry(String qry) {
        // Three outcomes reach callers: an empty list for an empty query or a missing table, null
        // when no row matches, otherwise the matching names.
        List<String> deptNameList = new ArrayList<>();

        if (TextUtils.isEmpty(qry)) {
            return deptNameList;
        }

        if (!isExistsTabel()) {
            return deptNameList;
        }

        // Stored search codes are uppercase, so the query is uppercased to match them.
        qry = qry.toUpperCase();

        SQLiteDatabase db = this.getReadableDatabase();
        // Example: qry "ab" becomes "AB" and is bound as "AB%" to deptNo and deptQryChar, which
        // match by prefix, and as "%AB%" to deptName, which matches as a substring. SQLite LIKE
        // ignores ASCII case by default.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DEPT_NO + " like ? or  " + DEPT_QRY + " like ? or " + DEPT_NAME + " like ?", new String[]{qry + "%", qry + "%", "%" + qry + "%"});

        db.execSQL("select * from " + TABLE_NAME + " where " +  DEPT_NO + " like ? or  " + DEPT_QRY + " like ? or " + DEPT_NAME + " like ?");

        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        String deptName;
        while (cursor.moveToNext()) {
            deptName = cursor.getString(cursor.getColumnIndex(DEPT_NAME));
            Log.i(TAG, "queryDeptNameByQry: "+deptName+"--QRY:"+ cursor.getString(cursor.getColumnIndex(DEPT_QRY)) );
            // Rows with an empty name are skipped, so the list can be shorter than getCount.
            if (!TextUtils.isEmpty(deptName)) {
                deptNameList.add(deptName);
            }
        }
        cursor.close();
        db.close();
        return deptNameList;
    }


    public DepartmentBean queryByDeptName(String deptName) {
        // A blank bean is returned when deptName is empty, the table is missing or no row matches;
        // callers cannot tell these cases apart.
        DepartmentBean departmentBean = new DepartmentBean();
        if (TextUtils.isEmpty(deptName)) {
            return departmentBean;
        }

        if (!isExistsTabel()) {
            return departmentBean;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        //根据部门名称查询数据
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DEPT_NAME + " =? ", new String[]{deptName});
        // Because of the break, this loop body runs at most once, acting as an if on the first
        // row.
        while (cursor.moveToFirst()) {
            // deptId and deptName are copied as stored and may be null; the other fields pass
            // through the judgment helpers.
            departmentBean.setDeptId(cursor.getString(cursor.getColumnIndex(DEPT_ID)));
            departmentBean.setDeptName(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
            // An empty needMidway becomes "0" and then 0; non-numeric text throws
            // NumberFormatException, which this method does not catch.
            departmentBean.setNeedMidway( Integer.parseInt( judgmentCostValue( cursor.getString(cursor.getColumnIndex(NEED_MIDWAY)) ) ) );
            // An empty type code becomes "0", while the id and name fields below become "".
            departmentBean.setDeptTypeCode( judgmentCostValue(cursor.getString(cursor.getColumnIndex(DEPT_TYPE_CODE))) );
            departmentBean.setParentDeptId( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARENT_DEPT_ID))) );
            departmentBean.setParentDeptName( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARENT_DEPT_NAME))) );
            departmentBean.setMidwayDeptId( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(MIDWAY_DEPT_ID))) );
            departmentBean.setMidwayDeptName( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(MIDWAY_DEPT_NAME))) );
            departmentBean.setDestInputMode( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DEST_INPUT_MODE))) );
            departmentBean.setDiscPlaceName( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DISC_PLACE_NAME))) );
            break;
        }
        cursor.close();
        db.close();
        return departmentBean;
    }


    /**
     * Returns one bean per row with a subset of the columns, or an empty list when the table is
     * missing.
     */
    public List<DepartmentBean> queryAllDept() {
        List<DepartmentBean> list = new ArrayList<>();

        if (!isExistsTabel()) {
            return list;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        //查询全部部门
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, new String[]{});

        while (cursor.moveToNext()) {
            DepartmentBean departmentBean = new DepartmentBean();
            departmentBean.setDeptId(cursor.getString(cursor.getColumnIndex(DEPT_ID)));
            departmentBean.setDeptName(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
            // The same parse rule holds per row, so one non-numeric needMidway aborts the whole
            // method.
            departmentBean.setNeedMidway( Integer.parseInt( judgmentCostValue( cursor.getString(cursor.getColumnIndex(NEED_MIDWAY)) ) ) );
            // An empty search code comes back as "0" here, while queryByDeptName leaves
            // deptQryChar unset.
            departmentBean.setDeptQryChar( judgmentCostValue(cursor.getString(cursor.getColumnIndex(DEPT_QRY))) );
            departmentBean.setParentDeptId( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARENT_DEPT_ID))) );
            departmentBean.setParentDeptName( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARENT_DEPT_NAME))) );
            departmentBean.setMidwayDeptId( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(MIDWAY_DEPT_ID))) );
            departmentBean.setMidwayDeptName( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(MIDWAY_DEPT_NAME))) );
            departmentBean.setDestInputMode( judgmentTxtValue(cursor.getString(cursor.getColumnIndex(DEST_INPUT_MODE))) );
            list.add(departmentBean);

        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Collects the names of departments whose permissionDisc is exactly "1"; null, "0" and every
     * other value are left out.
     */
    public List<String> queryAllDiscDept() {
        List<String> list = new ArrayList<>();

        if (!isExistsTabel()) {
            return list;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        //查询全部部门
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, new String[]{});

        while (cursor.moveToNext()) {
            String deptName = cursor.getString(cursor.getColumnIndex(DEPT_NAME));

            String permission_disc = cursor.getString(cursor.getColumnIndex(PERMISSION_DISC));
            //有卸车权限
            if ("1".equals(permission_disc)) {

                // The name is added as stored, even if null or empty.
                list.add(deptName);
            }

        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Null or empty gives "0", so it can feed Integer.parseInt; for example "" gives "0" and "2"
     * stays "2".
     */
    private static String judgmentCostValue(String costValue) {
       return TextUtils.isEmpty(costValue) ? "0" : costValue;
    }

    /**
     * Null or empty gives "", so text fields never hold null after reading.
     */
    private static String judgmentTxtValue(String costValue) {
        if (TextUtils.isEmpty(costValue)) {
            return "";
        }
        return costValue;
    }

    public void clearTable() {
        // Skips the DELETE when the table does not exist, which would otherwise raise
        // SQLiteException.
        if (!isExistsTabel()) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every department but keeps the table and its schema.
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    //判断表是否存在
    private boolean isExistsTabel() {
        boolean exist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        //查询数据
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table';", null);
        while (cursor.moveToNext()) {
            //遍历table
            if (cursor.getString(0).equals(TABLE_NAME)) {
                exist = true;
                break;
            }

        }
        cursor.close();
        // This closes the database, so each caller calls getReadableDatabase or
        // getWritableDatabase again afterwards.
        db.close();

        return exist;
    }
}
