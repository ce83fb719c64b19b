/*
 * Keeps the logged-in user's profile and session token in a private SharedPreferences file named
 * after UserBean's class, so the data survives restarts. saveUser writes every field of a
 * UserBean, and getUser rebuilds a fresh bean from those keys. clearPassword blanks only the
 * password, while clearUser wipes the whole file. Instances hold no user data: each method works
 * through the Context it is given, so an instance from getInstance and one made with the public
 * constructor see the same values.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.main.modulebase.entity.bean.UserBean;

public class SharedPreferencesUser {

    /**
     * These are the keys in the preferences file. Renaming one leaves values saved under the old
     * key unread, so getUser falls back to the bean's default for that field.
     */
    private final String TENANT_ID = "tenantId";
    private final String COMPANY_ID = "companyId";
    private final String BRAND_ID = "brandId";
    private final String LC_ID = "lcId";
    private final String DEPT_ID = "deptId";
    private final String DEPT_NO = "deptNo";
    private final String DEPT_NAME = "deptName";
    private final String DEPT_TYPE_CODE = "deptTypeCode";
    private static final String EMP_ID = "empId";
    private final String PARENT_EMP_ID = "parentEmpId";
    private final String PARENT_EMP_CODE = "parentEmpCode";
    private final String EMP_CODE = "empCode";
    private final String EMP_NAME = "empName";
    private final String LOGIN_CODE = "loginCode";
    private final String LOGIN_PASSWORD = "loginPassword";
    private final String EMP_MOBILE = "empMobile";
    private final String GENDER = "gender";
    private final String ADDRESS = "address";
    private final String ID_CARD = "idcard";
    private final String REMARK = "remark";
    private final String ACTIVE = "active";
    private final String CLIENT_ID = "clientId";
    private final String USER_NAME = "username";
    private final String USER_ID = "userId";
    private final String IS_SAVE_PASSWORD = "isSavePassword";
    private final String TOKEN = "token";

    /**
     * This is created lazily by getInstance.
     */
    private static SharedPreferencesUser mInstance = null;

    public SharedPreferencesUser() {
    }

    /**
     * This uses double-checked locking. The outer null test skips the lock once the instance
     * exists, and the inner test stops two threads that both saw null from each creating one.
     */
    public static SharedPreferencesUser getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesUser.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesUser();
                }
            }
        }
        return mInstance;
    }

    public void saveUser(Context context, UserBean userBean) {
        SharedPreferences preferences = context.getSharedPreferences(UserBean.class.getName(), Context.MODE_PRIVATE);
        // All puts go through one editor, and apply publishes them together to the in-memory
        // preferences at once while writing to disk in the background. A getUser call straight
        // after saveUser therefore already sees the new values.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EMP_ID, userBean.getEmpId());
        editor.putString(TENANT_ID, userBean.getTenantId());
        editor.putString(COMPANY_ID, userBean.getCompanyId());
        editor.putString(BRAND_ID, userBean.getBrandId());
        editor.putString(LC_ID, userBean.getLcId());
        editor.putString(DEPT_ID, userBean.getDeptId());
        editor.putString(DEPT_NO, userBean.getDeptNo());
        editor.putString(DEPT_NAME, userBean.getDeptName());
        editor.putString(DEPT_TYPE_CODE, userBean.getDeptTypeCode());
        editor.putString(PARENT_EMP_ID, userBean.getParentEmpId());
        editor.putString(PARENT_EMP_CODE, userBean.getParentEmpCode());
        editor.putString(EMP_CODE, userBean.getEmpCode());
        editor.putString(EMP_NAME, userBean.getEmpName());
        editor.putString(LOGIN_CODE, userBean.getLoginCode());
        // The password is kept only when the user asked to remember it.
        editor.putString(LOGIN_PASSWORD, userBean.isSavePassword() ? userBean.getLoginPassword() : "");
        editor.putString(EMP_MOBILE, userBean.getEmpMobile());
        editor.putString(GENDER, userBean.getGender());
        editor.putString(ADDRESS, userBean.getAddress());
        editor.putString(ID_CARD, userBean.getIdcard());
        editor.putString(REMARK, userBean.getRemark());
        editor.putString(ACTIVE, userBean.getActive());
        editor.putString(CLIENT_ID, userBean.getClientId());
        editor.putString(USER_NAME, userBean.getUsername());
        editor.putString(USER_ID, userBean.getUserId());
        // The flag is stored next to the blanked or kept password, so getUser can restore whether
        // remembering was chosen.
        editor.putBoolean(IS_SAVE_PASSWORD, userBean.isSavePassword());
        editor.putString(TOKEN, userBean.getToken());
        editor.apply();
    }

    public UserBean getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(UserBean.class.getName(), Context.MODE_PRIVATE);
        // Each key falls back to what a fresh UserBean returns for it. A key that was never saved,
        // or was removed by clearUser, therefore leaves that field at the bean's own default.
        if (preferences == null) return null;
        UserBean userBean = new UserBean();
        userBean.setEmpId(preferences.getString(EMP_ID, userBean.getEmpId()));
        userBean.setTenantId(preferences.getString(TENANT_ID, userBean.getTenantId()));
        userBean.setCompanyId(preferences.getString(COMPANY_ID, userBean.getCompanyId()));
        userBean.setBrandId(preferences.getString(BRAND_ID, userBean.getBrandId()));
        userBean.setLcId(preferences.getString(LC_ID, userBean.getLcId()));
        userBean.setDeptId(preferences.getString(DEPT_ID, userBean.getDeptId()));
        userBean.setDeptNo(preferences.getString(DEPT_NO, userBean.getDeptNo()));
        userBean.setDeptName(preferences.getString(DEPT_NAME, userBean.getDeptName()));
        userBean.setDeptTypeCode(preferences.getString(DEPT_TYPE_CODE, userBean.getDeptTypeCode()));
        userBean.setParentEmpId(preferences.getString(PARENT_EMP_ID, userBean.getParentEmpId()));
        userBean.setParentEmpCode(preferences.getString(PARENT_EMP_CODE, userBean.getParentEmpCode()));
        userBean.setEmpCode(preferences.getString(EMP_CODE, userBean.getEmpCode()));
        userBean.setEmpName(preferences.getString(EMP_NAME, userBean.getEmpName()));
        userBean.setLoginCode(preferences.getString(LOGIN_CODE, userBean.getLoginCode()));
        userBean.setLoginPassword(preferences.getString(LOGIN_PASSWORD, userBean.getLoginPassword()));
        userBean.setEmpMobile(preferences.getString(EMP_MOBILE, userBean.getEmpMobile()));
        userBean.setGender(preferences.getString(GENDER, userBean.getGender()));
        userBean.setAddress(preferences.getString(ADDRESS, userBean.getAddress()));
        userBean.setIdcard(preferences.getString(ID_CARD, userBean.getIdcard()));
        userBean.setRemark(preferences.getString(REMARK, userBean.getRemark()));
        userBean.setActive(preferences.getString(ACTIVE, userBean.getActive()));
        userBean.setClientId(preferences.getString(CLIENT_ID, userBean.getClientId()));
        userBean.setUsername(preferences.getString(USER_NAME, userBean.getUsername()));
        userBean.setUserId(preferences.getString(USER_ID, userBean.getUserId()));
        userBean.setSavePassword(preferences.getBoolean(IS_SAVE_PASSWORD, userBean.isSavePassword()));
        userBean.setToken(preferences.getString(TOKEN, userBean.getToken()));
        return userBean;
    }

    /**
     * 清除本地密码
     *
     * @param context
     */
    public void clearPassword(Context context) {
        // Only the password is blanked. isSavePassword and the rest of the profile stay, so
        // getUser still reports the remember flag as saved.
        SharedPreferences preferences = context.getSharedPreferences(UserBean.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LOGIN_PASSWORD, "");
        editor.apply();
    }

    /**
     * 清除本地用户数据
     *
     * @param context
     */
    public void clearUser(Context context) {
        // clear removes every key in the file, including the token and isSavePassword, so a later
        // getUser returns a bean holding only default values.
        SharedPreferences preferences = context.getSharedPreferences(UserBean.class.getName(), Context.MODE_PRIVATE);
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
