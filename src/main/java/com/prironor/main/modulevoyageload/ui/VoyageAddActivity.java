/*
 * Form for creating a new vehicle trip. It has a destination, truck code, driver, driver mobile,
 * fare and remark. Typing in the destination, truck or driver field asks the presenter for
 * matches, which return through the setView methods and become each field's dropdown. Picking a
 * truck or a driver from its dropdown triggers a lookup that fills in the related driver or mobile
 * fields. Confirm is enabled only while the four required fields hold text; on click the presenter
 * pulls the form through addVoyageParam. Scanning is started in onResume and stopped in onPause
 * through the presenter.
 */
package com.prironor.main.modulevoyageload.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.main.core.adapter.FilterAdapter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.autocomplete.SearchPupItenAdapter;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.entity.dicts.DeptType;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.contract.VoyageAddContract;
import com.prironor.main.modulevoyageload.entity.param.AddVoyageParam;
import com.prironor.main.modulevoyageload.presenter.VoyageAddPresenter;

import java.util.List;

/**
 * 运输配载新增车次交互类
 *
 */
public class VoyageAddActivity extends BaseActivity<VoyageAddPresenter> implements VoyageAddContract.View {

    /**
     * Destination field, filled by typing, by dropdown, or by the department prefill in initView.
     */
    private AutoCompleteTextView mDiscPlaceNameAutv;
    private AutoCompleteTextView mTruckCodeAutv;
    private AutoCompleteTextView mDriverAutv;
    private AutoCompleteTextView mDriverMobileAutv;
    private EditText mAmountFareEt;
    private EditText mRemarkEt;

    private Button mConfirmBtn;

    /**
     * Created in initPresenter and handed to the presenter, which drives it through startScan and
     * endScan.
     */
    private ScanManager mScanManager;

    @Override
    protected void initPresenter() {
        // The scan manager must exist before the presenter is built because the constructor takes
        // it; mScanFinishReceiver is already set, since field initializers run before any
        // lifecycle method.
        mScanManager = new ScanManager();
        mPresenter = new VoyageAddPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_add;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新建车次");

        mDiscPlaceNameAutv = findViewById(R.id.voyageAdd_discPlaceName_autv);
        // Suggestions appear after a single typed character.
        mDiscPlaceNameAutv.setThreshold(1);
        mTruckCodeAutv = findViewById(R.id.voyageAdd_truckCode_autv);
        mDriverAutv = findViewById(R.id.voyageAdd_driver_autv);
        mDriverMobileAutv = findViewById(R.id.voyageAdd_driver_mobile_autv);
        mAmountFareEt = findViewById(R.id.voyageAdd_amountFare_et);
        mRemarkEt = findViewById(R.id.voyageAdd_remark_et);
        mConfirmBtn = findViewById(R.id.voyageAdd_confirm_btn);

        // getUser must return a user here, because its department type is read at once to choose
        // the prefill branch.
        UserBean userBean = SharedPreferencesUser.getInstance().getUser(getContext());
        //非运输部配载，自动回填到达地
        if (DeptType.FLC.toString().equals(userBean.getDeptTypeCode())
                || DeptType.FGS.toString().equals(userBean.getDeptTypeCode())) {
            DepartmentAccess departmentAccess = new DepartmentAccess(getContext());
            DepartmentBean deptBean = departmentAccess.queryByDeptName(userBean.getDeptName());
            if (deptBean != null) {
                mDiscPlaceNameAutv.setText(deptBean.getDiscPlaceName());
            }
        }
    }

    @Override
    protected void initEvent() {
        mDiscPlaceNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a query using the field's whole current text, then
                // rechecks whether confirm can be enabled.
                mPresenter.getDeptNameByQry(mDiscPlaceNameAutv.getText().toString());
                confirmBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTruckCodeAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.getTruckCodeByCode(mTruckCodeAutv.getText().toString());
                confirmBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDriverAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.getDriverNameByCode(mDriverAutv.getText().toString());
                confirmBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDriverMobileAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mobile field has no lookup; typing here only rechecks the confirm state.
                confirmBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            // Taps that ViewUtil.isFastClick reports are ignored, so a rapid double tap does not
            // submit twice.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // The presenter builds the request by calling back into addVoyageParam.
            mPresenter.addVoyage();
        });
    }

    @Override
    public AddVoyageParam addVoyageParam() {
        AddVoyageParam addVoyageParam = new AddVoyageParam();
        // The load place is the logged-in user's department id, read through the application
        // context from X.app().
        UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
        addVoyageParam.setLoadPlaceId(userBean.getDeptId());
        addVoyageParam.setDiscPlaceName(mDiscPlaceNameAutv.getText().toString());
        addVoyageParam.setTruckCode(mTruckCodeAutv.getText().toString());
        addVoyageParam.setDriverName1(mDriverAutv.getText().toString());
        addVoyageParam.setDriverMobile1(mDriverMobileAutv.getText().toString());
        // Fare text goes through CommonUtil.judgmentCostValue, which decides how blank or
        // non-numeric input becomes the total amount.
        addVoyageParam.setTotalAmount(CommonUtil.judgmentCostValue(mAmountFareEt.getText().toString()));
        addVoyageParam.setVoyageRemark(mRemarkEt.getText().toString());
        return addVoyageParam;
    }

    @Override
    public void setViewDiscDeptName(List<String> dataList) {
        FilterAdapter filterAdapter;
        // A fresh adapter is built for each result list and replaces the previous one.
        filterAdapter = new FilterAdapter(this, android.R.layout.simple_list_item_1,
                dataList);
        mDiscPlaceNameAutv.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void setViewTruckCode(List<String> dataList) {
        SearchPupItenAdapter adapter = new SearchPupItenAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line,
                dataList);
        mTruckCodeAutv.setAdapter(adapter);
        mTruckCodeAutv.setThreshold(1);
        // By the time this listener runs, AutoCompleteTextView has put the chosen entry into the
        // field, so the lookup uses the selected truck code.
        mTruckCodeAutv.setOnItemClickListener((adapterView, view, i, l) -> {
            //选中车牌号后根据车牌获取司机信息
            mPresenter.getDriverAndDriverMobileByTruckCode(mTruckCodeAutv.getText().toString());
        });
    }

    @Override
    public void setViewDriverName(List<String> dataList) {
        SearchPupItenAdapter adapter = new SearchPupItenAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line,
                dataList);
        mDriverAutv.setAdapter(adapter);
        mDriverAutv.setThreshold(1);
        mDriverAutv.setOnItemClickListener((adapterView, view, i, l) -> {
            //选中司机名称后获取司机电话
            mPresenter.getDriverMobile(mDriverAutv.getText().toString());
        });
    }

    @Override
    public void setViewDriverMobile(DriverBean driverBean) {
        // driverBean is dereferenced directly, so the presenter must pass a non-null bean.
        mDriverMobileAutv.setText(driverBean.getDriverMobile());
    }

    @Override
    public void setViewDriverAndDriverMobile(String driverName, String driverMobile) {
        // Setting these texts fires the driver and mobile watchers. That sends another driver
        // query and rechecks the confirm state.
        mDriverAutv.setText(driverName);
        mDriverMobileAutv.setText(driverMobile);
    }

    @Override
    public void setViewTruckAndDriver(TruckBean truckBean) {
        // All three texts go through their watchers, so truck and driver queries run again and the
        // confirm state is rechecked.
        mTruckCodeAutv.setText(truckBean.getTruckCode());
        mDriverAutv.setText(truckBean.getDriverName());
        mDriverMobileAutv.setText(truckBean.getDriverMobile());
    }

    //确定按钮是否可用
    private void confirmBtnEnable(){
        // All four fields must be non-empty; fare and remark are optional. For example, a filled
        // destination, truck and driver with an empty mobile keeps confirm disabled.
        if (!TextUtils.isEmpty(mDiscPlaceNameAutv.getText().toString()) &&
                !TextUtils.isEmpty(mTruckCodeAutv.getText().toString()) &&
                !TextUtils.isEmpty(mDriverAutv.getText().toString()) &&
                !TextUtils.isEmpty(mDriverMobileAutv.getText().toString())){
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    /**
     * Passed to the presenter together with the scan manager in initPresenter.
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is active only while the screen is in the foreground; endScan in onPause pairs
        // with this.
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Drops the presenter reference once the activity is destroyed.
            mPresenter = null;
        }
    }
}
