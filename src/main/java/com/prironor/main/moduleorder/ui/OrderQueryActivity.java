/*
 * Collects order search criteria and hands them to the presenter as an OrderListParam. The date
 * fields default to today and can be changed only through a date dialog. The department field
 * starts with the signed-in user's department and gets suggestions from the presenter as the user
 * types, and a camera scan can fill in the order number. Pressing search asks the presenter to
 * check the parameters, and getOrderListParam builds them from the current field values in one of
 * two modes.
 */
package com.prironor.main.moduleorder.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.adapter.FilterAdapter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.StringUtils;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.contract.OrderQueryContract;
import com.prironor.main.moduleorder.entity.param.OrderListParam;
import com.prironor.main.moduleorder.presenter.OrderQueryPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * 运单查询
 *
 */
@Route(path = "/order/OrderQueryActivity")
public class OrderQueryActivity extends BaseActivity<OrderQueryPresenter> implements OrderQueryContract.View {

    private EditText                mOrderNoEt;
    private EditText                mOrderRefNoEt;
    private EditText                mShipperEt;
    private EditText                mShipperMobileEt;
    private AutoCompleteTextView    mBillDeptNameAutv;
    private EditText                mOrderDateBgnEt;
    private EditText                mOrderDateEndEt;
    private ImageView               mOrderScanIv;
    private Button                  mSearchBtn;

    @Override
    protected void initPresenter() {
        mPresenter = new OrderQueryPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_query;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("运单查询");
        mOrderNoEt = (EditText) findViewById(R.id.order_orderNo_et);
        mOrderRefNoEt = (EditText) findViewById(R.id.order_orderRefNo_et);
        mShipperEt = (EditText) findViewById(R.id.order_shipper_et);
        mShipperMobileEt = (EditText) findViewById(R.id.order_shipperMobile_et);
        mBillDeptNameAutv = (AutoCompleteTextView) findViewById(R.id.order_billDeptName_autv);
        mOrderDateBgnEt = (EditText) findViewById(R.id.order_orderDateBgn_et);
        mOrderDateEndEt = (EditText) findViewById(R.id.order_orderDateEnd_et);
        mSearchBtn = (Button) findViewById(R.id.order_search_btn);
        mOrderDateBgnEt.setText(DateUtil.getCurrentDateStr());
        // TYPE_NULL keeps the soft keyboard away, so the date can change only through the dialog
        // opened in initEvent. The end date field below is set up the same way.
        mOrderDateBgnEt.setInputType(InputType.TYPE_NULL);
        mOrderDateEndEt.setText(DateUtil.getCurrentDateStr());
        mOrderDateEndEt.setInputType(InputType.TYPE_NULL);
        mOrderScanIv = (ImageView) findViewById(R.id.order_scan_iv);
        // Prefills the department with the stored user's department name.
        mBillDeptNameAutv.setText(SharedPreferencesUser.getInstance().getUser(getContext()).getDeptName());
    }

    @Override
    protected void initEvent() {
        mOrderDateBgnEt.setOnClickListener(view -> {
            DialogUtil.showDateDialog(this, mOrderDateBgnEt);
        });

        mOrderDateEndEt.setOnClickListener(view -> {
            DialogUtil.showDateDialog(this, mOrderDateEndEt);
        });

        mSearchBtn.setOnClickListener( view -> {
            // A second tap that comes too soon after the previous one is ignored, as
            // ViewUtil.isFastClick decides.
            if (ViewUtil.isFastClick()) {
                return;
            }
            mPresenter.checkOrderListParam();
        });
        mOrderScanIv.setOnClickListener( view -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Camera permission is requested on every tap, and the subscription is added to the
            // base class's compositeDisposable. Only when permission is granted does the scanner
            // start, with request code 1001, which onActivityResult checks.
            RxPermissions rxPermissions = new RxPermissions(this);
            compositeDisposable.add(rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(getContext(), ScanActivity.class);
                            startActivityForResult(intent, 1001);
                        } else {
                            ToastUtil.showToast("未授权");
                        }
                    }));
        });

        mBillDeptNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change queries the presenter with the field's full current text rather than
                // the changed slice. Results come back through setViewBillDeptName.
                mPresenter.getDeptNameByQry(mBillDeptNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public OrderListParam getOrderListParam() {
        OrderListParam orderListParam = new OrderListParam();
        // An order number or reference number takes precedence. If either is filled, only those
        // two are sent and both dates are blank. Otherwise the search uses shipper, shipper
        // mobile, department and the date range, with both consignee fields and the discDeptId
        // blank.
        if (TextUtils.isEmpty(mOrderNoEt.getText().toString()) && TextUtils.isEmpty(mOrderRefNoEt.getText().toString())) {
            orderListParam.setShipper(mShipperEt.getText().toString());
            orderListParam.setShipperMobile(mShipperMobileEt.getText().toString());
            orderListParam.setConsignee("");
            orderListParam.setConsigneeMobile("");
            // The typed department name is turned into an id through DepartmentAccess, so the
            // query carries the id of the stored department with that name.
            orderListParam.setBillDeptId(new DepartmentAccess(getContext()).queryByDeptName(mBillDeptNameAutv.getText().toString()).getDeptId());
            orderListParam.setDiscDeptId("");
            // Adding start-of-day and end-of-day times makes the range cover whole days. When both
            // fields hold the same date, the search covers that one day from 00:00:00 to 23:59:59.
            orderListParam.setOrderDateBgn(DateUtil.formatDateUnixFromString(mOrderDateBgnEt.getText().toString() + " 00:00:00:000"));
            orderListParam.setOrderDateEnd(DateUtil.formatDateUnixFromString(mOrderDateEndEt.getText().toString() + " 23:59:59:000"));
        } else {
            orderListParam.setOrderNo(mOrderNoEt.getText().toString());
            orderListParam.setOrderRefNo(mOrderRefNoEt.getText().toString());
            orderListParam.setOrderDateBgn("");
            orderListParam.setOrderDateEnd("");
        }
        return orderListParam;
    }

    @Override
    public void setViewBillDeptName(List<String> depList) {
        mBillDeptNameAutv.setAdapter(new FilterAdapter(this, depList));
        // A threshold of 1 makes suggestions appear after the first typed character.
        mBillDeptNameAutv.setThreshold(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan result
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Reads the scan text from the "SCAN_RESULT_DATA" extra. An empty result is ignored,
            // and any other result is trimmed and replaces the order number, which switches
            // getOrderListParam to number search.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("SCAN_RESULT_DATA");
                if(!StringUtils.isEmpty(result)){
                    mOrderNoEt.setText(result.trim());
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
