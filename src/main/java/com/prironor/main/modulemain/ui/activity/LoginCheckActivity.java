/*
 * Screen for requesting login approval for the current device. The stored user fills the
 * login-name label, and a location request is started at setup whose result is cached in a field.
 * Pressing submit hands off to the presenter, while getLoginCheckParam, the contract's View
 * method, assembles the request from the user record, device info, form text, the current time
 * and, once it has arrived, the location.
 */
package com.prironor.main.modulemain.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.libbaidumap.api.Callback;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;
import com.prironor.main.libbaidumap.utils.LocationUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.LoginCheckContract;
import com.prironor.main.modulemain.entity.param.LoginCheckParam;
import com.prironor.main.modulemain.presenter.LoginCheckPresenter;

/**
 * @des ${登陆验证}
 */
@Route(path = "/main/LoginCheckActivity")
public class LoginCheckActivity extends BaseActivity<LoginCheckPresenter> implements LoginCheckContract.View {


    private TextView mLoginCheckLoginNameTv;
    private EditText mLoginCheckApplyNameEdit;
    private EditText mLoginCheckApplyMobileEdit;
    private EditText mLoginCheckApplyReasonEdit;
    private Button mLoginCheckSubmitBtn;

    /**
     * Stored user read in initView; getLoginCheckParam uses its login code as both the login code
     * and the username.
     */
    private UserBean mUserBean;
    /**
     * Set asynchronously by the location callback; stays null until a fix arrives, and for good if
     * the lookup fails.
     */
    private BdLocation mBdLocation;



    @Override
    protected void initPresenter() {
        mPresenter = new LoginCheckPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_login_check;
    }

    @Override
    protected void initView() {
        mUserBean = SharedPreferencesUser.getInstance().getUser(this);
        setToolbarTitle(getString(R.string.main_login_check_apply));
        mLoginCheckLoginNameTv = findViewById(R.id.main_login_check_login_name_tv);
        mLoginCheckApplyNameEdit = findViewById(R.id.main_login_check_apply_name_et);
        mLoginCheckApplyMobileEdit = findViewById(R.id.main_login_check_apply_phone_et);
        mLoginCheckApplyReasonEdit = findViewById(R.id.main_login_check_apply_reason_et);
        mLoginCheckSubmitBtn = findViewById(R.id.main_login_check_submit_btn);
        mLoginCheckLoginNameTv.setText(mUserBean.getLoginCode());

        // The lookup runs in the background: onSuccess only caches the result and onError does
        // nothing, so a submit before success simply sends no coordinates.
        LocationUtil.initLocation(this, new Callback<BdLocation>() {
            @Override
            public void onSuccess(BdLocation bdLocation) {
                mBdLocation = bdLocation;
            }

            @Override
            public void onError(String error) {

            }
        });


    }

    @Override
    protected void initEvent() {


        // The click delegates to the presenter; this listener reads no form fields itself.
        mLoginCheckSubmitBtn.setOnClickListener(view -> mPresenter.loginCkeck());
    }

    @Override
    public LoginCheckParam getLoginCheckParam() {
        // Built fresh on each call from the current field text, so edits made right up to the call
        // are included; values are sent as typed, without trimming.
        LoginCheckParam param = new LoginCheckParam();
        param.setLoginCode(mUserBean.getLoginCode());
        param.setUsername(mUserBean.getLoginCode());
        param.setMachineType("18302");
        param.setMachineName(MobileUtil.getMobileModel());
        param.setMachineCode(MobileUtil.getIemiNo(this));
        // The apply-name field fills applyPic, the phone field fills applyMobile and the reason
        // field fills applyResason.
        param.setApplyPic(mLoginCheckApplyNameEdit.getText().toString());
        param.setApplyMobile(mLoginCheckApplyMobileEdit.getText().toString());
        param.setApplyResason(mLoginCheckApplyReasonEdit.getText().toString());
        // Apply time is the current Unix time from DateUtil, sent as its decimal string.
        param.setApplyTime(String.valueOf(DateUtil.getCurrentTimeUnix()));
        param.setTerminal("Android");
        // Longitude, latitude and city are set only when a location has arrived; otherwise those
        // fields keep whatever LoginCheckParam holds by default.
        if(mBdLocation != null) {
            param.setXLong(mBdLocation.getLongitude());
            param.setYLati(mBdLocation.getLatitude());
            param.setCity(mBdLocation.getCity());
        }
        return param;
    }
}
