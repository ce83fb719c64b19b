/*
 * Collects search criteria for orders and opens CustomerSignOrderActivity with them, then closes
 * itself. At startup the presenter is asked for two dictionaries, and lists passed to
 * setSignInStatusSpnData and setSignTransferSpnData fill the status and warehouse spinners.
 * Department names are suggested as the user types. An order number can be typed, taken from
 * ScanActivity through request code 1001, or delivered by the ScanManager broadcast receiver.
 * getSignOrderParam builds the first page of 20 results and uses the order number alone when one
 * is given.
 */
package com.prironor.main.modulecustomersign.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.OrderStatus;
import com.prironor.main.modulecustomersign.R;
import com.prironor.main.modulecustomersign.contract.CustomerSignQueryContract;
import com.prironor.main.modulecustomersign.entity.param.QuerySignOrderParam;
import com.prironor.main.modulecustomersign.presenter.CustomerSignQueryPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/customerSign/CustomerSignQueryActivity")
public class CustomerSignQueryActivity extends BaseActivity<CustomerSignQueryPresenter> implements CustomerSignQueryContract.View {

	private AutoCompleteTextView mBillDeptNameAutv;
	private EditText mOrderNoEt;
	private ImageView mScanIv;
	private EditText mConsigneeEt;
	private EditText mConsigneeMobileEt;
	private EditText mArriveDateEt;
	private Button mSearchBtn;
	private Spinner mSignStatusSpn;  //订单状态
	private Spinner mForTransferSpn; //是否入仓
	/**
	 * Set by the spinner listener; it stays null until a selection event arrives and is sent as it
	 * stands.
	 */
	private String mOrderStatusCode; //客户签收服务器需要参数，签收状态ARRIVE(到达) CUSTOMER_SIGN(签收)(从服务器获取)
	private String mOrderForTransferCode; //客户签收服务器需要参数，入仓状态(从服务器获取)
	private ScanManager mScanManager;

	@Override
	protected void initPresenter() {
		mScanManager = new ScanManager();
		// mScanFinishReceiver is declared further down, but as an initialised field it is already
		// set when this runs.
		mPresenter = new CustomerSignQueryPresenter(this, mScanManager, mScanFinishReceiver);
		mPresenter.getSignInStatus(0, "orderStatus");
		mPresenter.getSignInStatus(1, "ForTransfer");
	}

	@Override
	protected int initLayout() {
		return R.layout.customer_sign_activity_customer_sign_query;
	}

	@Override
	protected void initView() {
		setToolbarTitle("签收查询");
		mOrderNoEt = findViewById(R.id.customerSignQuery_orderNo_et);
		mScanIv = findViewById(R.id.customerSignQuery_scan_iv);
		mConsigneeEt = findViewById(R.id.customerSignQuery_consignee_et);
		mConsigneeMobileEt = findViewById(R.id.customerSignQuery_consigneeMobile_et);
		mBillDeptNameAutv = findViewById(R.id.customerSignQuery_billDeptName_autv);
		mSignStatusSpn = findViewById(R.id.customerSignQuery_signStatus_spn);
		mForTransferSpn = findViewById(R.id.customerSignQuery_forTransfer_spn);
		mArriveDateEt = findViewById(R.id.customerSignQuery_arriveDate_et);
		mSearchBtn = findViewById(R.id.customerSignQuery_search_btn);
		// TYPE_NULL keeps the keyboard closed, so the date can only be set through the dialog
		// opened on click.
		mArriveDateEt.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected void initEvent() {
		mArriveDateEt.setOnClickListener(v -> DialogUtil.showDateDialog(getContext(), mArriveDateEt));
		mSearchBtn.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), CustomerSignOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(QuerySignOrderParam.class.getName(), getSignOrderParam());
			intent.putExtras(bundle);
			startActivity(intent);
			// Finishing here means going back from the results does not return to this form.
			finish();

		});

		//开单部门名称输入监听
		mBillDeptNameAutv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change asks the presenter for matching department names;
				// setViewBillDeptName shows them as suggestions.
				mPresenter.getDeptNameByQry(mBillDeptNameAutv.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//签收状态
		mSignStatusSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner items are DictionaryBean objects, and the dictionary code, not the
				// label, is kept for the query.
				DictionaryBean dictionaryBean = (DictionaryBean) parent.getSelectedItem();
				mOrderStatusCode = dictionaryBean.getDictionaryCode();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		//入仓状态
		mForTransferSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DictionaryBean dictionaryBean = (DictionaryBean) parent.getSelectedItem();
				mOrderForTransferCode = dictionaryBean.getDictionaryCode();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		//扫描运单号
		mScanIv.setOnClickListener(v -> {
			// Repeated quick taps are dropped before camera permission is requested.
			if (ViewUtil.isFastClick())
				return;
			RxPermissions rxPermissions = new RxPermissions(CustomerSignQueryActivity.this);
			compositeDisposable.add(rxPermissions.request(Manifest.permission.CAMERA)
					.subscribe(granted -> {
						if (granted) {
							// 1001 is the request code onActivityResult matches to read
							// SCAN_RESULT_DATA.
							startActivityForResult(new Intent(getContext(), ScanActivity.class), 1001);
						} else {
							ToastUtil.showToast("未授权");
						}
					}));
		});
	}

	@Override
	public QuerySignOrderParam getSignOrderParam() {
		QuerySignOrderParam param = new QuerySignOrderParam();
		param.setPageNum(1);
		param.setPageSize(20);
		// A non-empty order number is the only filter; consignee, mobile, department, date and
		// both spinner codes are then left unset.
		if (!TextUtils.isEmpty(mOrderNoEt.getText().toString())) {
			param.setOrderNo(mOrderNoEt.getText().toString());
		} else {
			param.setConsignee(mConsigneeEt.getText().toString());
			param.setConsigneeMobile(mConsigneeMobileEt.getText().toString());
			if (!TextUtils.isEmpty(mBillDeptNameAutv.getText().toString())){
				// The typed name is looked up in the local department cache to get its ID.
				param.setBillDeptId(new DepartmentAccess(getContext())
						.queryByDeptName(mBillDeptNameAutv.getText().toString()).getDeptId());
			}
			// The date text gets " 00:00:00:000" appended before conversion, so the search starts
			// at midnight of the chosen day.
			param.setStartArriveTime(DateUtil.formatDateUnixFromString(mArriveDateEt.getText().toString() + " 00:00:00:000"));
			param.setOrderStatus(mOrderStatusCode);
			param.setForTransfer(mOrderForTransferCode);
		}
		return param;
	}

	/**
	 * 设置开单部门名称下拉提示
	 *
	 * @param list 查询到的部门名称
	 */
	@Override
	public void setViewBillDeptName(List<String> list) {
		//适配autoCompleteTextView
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_dropdown_item_1line, list);
		//设置adapter
		mBillDeptNameAutv.setAdapter(adapter);
		//从1个字符开始提示
		mBillDeptNameAutv.setThreshold(1);
	}

	/**
	 * 设置签收状态下拉
	 */
	@Override
	public void setSignInStatusSpnData(List<DictionaryBean> list) {
		//只保留到达与签收状态
		List<DictionaryBean> newSignStatus = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// Only ARRIVE and CUSTOMER_SIGN entries are kept, in the order received; every other
			// status is dropped.
			if (list.get(i).getDictionaryCode().equals(OrderStatus.ARRIVE.toString())) {
				newSignStatus.add(list.get(i));
			} else if (list.get(i).getDictionaryCode().equals(OrderStatus.CUSTOMER_SIGN.toString())) {
				newSignStatus.add(list.get(i));
			}
		}
		SpinnerUtil.initObjectSpinnerAdapter(mSignStatusSpn, newSignStatus, this);
	}

	/**
	 * 设置是否入仓
	 */
	@Override
	public void setSignTransferSpnData(List<DictionaryBean> list) {
		SpinnerUtil.initObjectSpinnerAdapter(mForTransferSpn, list, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 1001:
				// Only a successful scan that returns extras fills the order number.
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String result = bundle.getString("SCAN_RESULT_DATA");
						mOrderNoEt.setText(result);
					}
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// startScan here and endScan in onPause bracket the time the screen is in the foreground.
		mPresenter.startScan();
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.endScan();
	}

	/*扫描运单号*/
	BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Scans arriving too close together are ignored.
			if (ViewUtil.isFastClick()) {
				return;
			}
			String result = mScanManager.getScanResult();
			// Types 1 and 2 fill the order number, 3 and 4 are ignored, and any other type shows a
			// toast.
			switch (BarcodeType.barcodeType(mScanManager.getScanResult())) {
				case 1:
				case 2:
					mOrderNoEt.setText(result);
					break;
				case 3:
				case 4:
					break;
				default: {
					ToastUtil.showToast("系统无法识别条码号");
					break;
				}
			}
		}
	};

	@Override
	public Context getContext() {
		return this;
	}
}
