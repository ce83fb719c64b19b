/*
 * Shows the signed-in user's profile and a menu of account actions. initView looks up the views
 * and initEventAndData wires the click handling. loadFragment fills the name,
 * department-and-address and mobile fields from the UserBean stored by SharedPreferencesUser. A
 * single onClick opens the password, system update or print settings screens, shows a toast for
 * suggestions, or logs the user out.
 */
package com.prironor.main.modulemain.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.activity.ModifyPasswordActivity;
import com.prironor.main.modulemain.ui.activity.PrintSettingActivity;
import com.prironor.main.modulemain.ui.activity.SystemUpdataActivity;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mUserPicImg;
    private TextView mUserNameTv;
    private TextView mUserDeptmentTv;
    private TextView mUserMoblieTv;
    private UserBean mUserBean;
    private LinearLayout mUserModifyPwdLin;
    private LinearLayout mUserUpdateLin;
    private LinearLayout mUserSuggestLin;
    private LinearLayout mUserSettingLin;
    private Button mUserExitBtn;
    private TextView mVersionNumTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_main_user, container, false);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected boolean initView(View view) {
        mUserPicImg = (ImageView) view.findViewById(R.id.fragment_user_pic_img);
        mUserNameTv = (TextView) view.findViewById(R.id.fragment_user_name_tv);
        mUserDeptmentTv = (TextView) view.findViewById(R.id.fragment_user_deptment_tv);
        mUserMoblieTv = (TextView) view.findViewById(R.id.fragment_user_mobile_tv);

        mUserModifyPwdLin = (LinearLayout) view.findViewById(R.id.fragment_user_modify_pwd_lin);
        mUserUpdateLin = (LinearLayout) view.findViewById(R.id.fragment_user_update_lin);
        mUserSuggestLin = (LinearLayout) view.findViewById(R.id.fragment_user_suggest_lin);
        mUserSettingLin = (LinearLayout) view.findViewById(R.id.fragment_user_setting_lin);

        mUserExitBtn = (Button)view.findViewById(R.id.fragment_user_exit_btn);
        mVersionNumTv = (TextView) view.findViewById(R.id.fragment_user_version_tv);

        return true;
    }

    @Override
    protected void initEventAndData() {
        mUserModifyPwdLin.setOnClickListener(this);
        mUserUpdateLin.setOnClickListener(this);
        mUserSuggestLin.setOnClickListener(this);
        mUserSettingLin.setOnClickListener(this);
        mUserExitBtn.setOnClickListener(this);

    }

    @Override
    protected void loadFragment(){
        // The user is read from storage only once. Later calls reuse the cached bean, so a
        // different user stored afterwards is not shown until the fragment instance is new.
        if(mUserBean == null){
            mUserBean = SharedPreferencesUser.getInstance().getUser(getContext());
        }
        mUserNameTv.setText(mUserBean.getEmpName());// 用户名字
        // Joins department and address with a space, so "Sales" and "Block A" become "Sales Block
        // A". A null part prints as "null".
        mUserDeptmentTv.setText(String.format("%s %s", mUserBean.getDeptName(), mUserBean.getAddress()));// 部门地址
        mUserMoblieTv.setText(mUserBean.getEmpMobile());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_user_modify_pwd_lin) {
            startActivity(new Intent(getActivity(),ModifyPasswordActivity.class));
        } else if (id == R.id.fragment_user_update_lin) {
            startActivity(new Intent(getActivity(),SystemUpdataActivity.class));
        } else if (id == R.id.fragment_user_suggest_lin) {
            // The suggestion row only shows a toast.
            ToastUtil.showToast("投诉建议");
        } else if (id == R.id.fragment_user_setting_lin) {
            startActivity(new Intent(getActivity(),PrintSettingActivity.class));
        } else if (id == R.id.fragment_user_exit_btn) {
            // The stored user is cleared first, then the login route is opened. This fragment's
            // activity is not finished here.
            SharedPreferencesUser.getInstance().clearUser(getContext());
            ARouter.getInstance().build("/main/LoginActivity").navigation();
        }
    }

}
