/*
 * Shows a batch of orders passed in through the intent, lets the user sign each one normally or as
 * an exception on CustomerSignExceptionSignActivity, and submits them together. Each row's two
 * buttons open that screen with a sign type code and the row's bean. The bean it returns replaces
 * the row with the same order number and moves that row to the top. The confirm button, enabled by
 * the signer-name watcher, calls the presenter, and getListSignOrderParams exposes the current
 * rows as request params. finishThis hands result code 1001 back to the caller.
 */
package com.prironor.main.modulecustomersign.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulebase.entity.dicts.SignInType;
import com.prironor.main.modulecustomersign.R;
import com.prironor.main.modulecustomersign.contract.CustomerSignOrderBarContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.modulecustomersign.presenter.CustomerSignOrderBarPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerSignOrderBarActivity extends BaseActivity<CustomerSignOrderBarPresenter>
		implements CustomerSignOrderBarContract.View {

	/**
	 * Request codes for the two sign screens; onActivityResult treats both alike.
	 */
	public final static int SIGN = 400;         //签收
	public final static int ERROR_SIGN = 401; //异常签收
	List<AddSignOrderParam> mAddSignOrderParams;
	private List<SignOrderBean> mSignOrderListIntent;
	private TextView mTotalAmountTv;     //总金额
	private Button mSignConfirmBtn;      //签收确认
	private EditText mSignPersonNameEt;     //签收人
	private EditText mSignPersonIDCardEt;   //签收人证件号
	private EditText mSignRemarkEt;         //签收备注

	/**
	 * Summed once in initEvent from the rows first shown; rows replaced later by onActivityResult
	 * do not change it.
	 */
	private double totalAmountYingShou = 0;    //应收总金额
	BGARecyclerViewAdapter<SignOrderBean> mAdapter;
	/*签收人输入监听*/
	private TextWatcher nameAndIdCardTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		// Only the name field has this watcher, so the ID card field may stay empty while the
		// button is enabled.
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			if (TextUtils.isEmpty(mSignPersonNameEt.getText().toString())) {
				mSignConfirmBtn.setEnabled(false);
			} else {
				mSignConfirmBtn.setEnabled(true);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	@Override
	protected void initPresenter() {
		mAddSignOrderParams = new ArrayList<>();
		mPresenter = new CustomerSignOrderBarPresenter(this);
		Intent intent = getIntent();
		if (intent != null) {
			// The list is read as Parcelable under the bean's class name; initView and initEvent
			// use it, so this must run before them, and with no intent it stays null.
			mSignOrderListIntent = intent.getParcelableArrayListExtra(SignOrderBean.class.getName());
		}
	}

	@Override
	protected int initLayout() {
		return R.layout.customer_sign_activity_customer_sign_order_bar;
	}

	@Override
	protected void initView() {

		setToolbarTitle("签收确认");
		mTotalAmountTv = findViewById(R.id.customer_sign_orderBar_totalAmount_tv);
		mSignPersonNameEt = findViewById(R.id.customer_sign_orderBar_signin_person_tv);
		mSignPersonIDCardEt = findViewById(R.id.customer_sign_orderBar_signin_idCard_tv);
		mSignRemarkEt = findViewById(R.id.customer_sign_orderBar_signin_remark_tv);
		mSignConfirmBtn = findViewById(R.id.customer_sign_orderBar_signinConfirm_btn);
		RecyclerView customerSignOrderRv = findViewById(R.id.customer_sign_orderBar_list_recycler);
		//签收清单列表展示
		mAdapter = new BGARecyclerViewAdapter<SignOrderBean>(customerSignOrderRv, R.layout.customer_sign_item_order_bar_recycler) {

			// Listeners are set each time a row is bound, and the bean is looked up from the
			// adapter by position when the button is clicked.
			@Override
			protected void fillData(BGAViewHolderHelper helper, int position, SignOrderBean model) {
				helper.setText(R.id.item_sign_orderNum_tv, model.getOrderNo())
						.setText(R.id.item_sign_order_signNum_tv, "" + model.getItemQty())
						.setText(R.id.item_sign_order_exceptionNum_tv, "" + model.getErrorQty())
						.setText(R.id.item_sign_order_totalAmount_tv, model.getPrepayAmount() + "")
						.setText(R.id.item_sign_itemDesc_tv, model.getItemDesc());

				//点击异常签收
				helper.getView(R.id.item_sign_exceptionSign_btn).setOnClickListener(
						view -> {
							Intent intent = new Intent(CustomerSignOrderBarActivity.this, CustomerSignExceptionSignActivity.class);
							Bundle bundle = new Bundle();
							// This button sends "13402" and the normal one sends "13401";
							// getListSignOrderParams later switches on the sign type the returned
							// bean carries.
							bundle.putString(SignInType.class.getName(), "13402");
							// The bean goes out as Serializable but is read back as Parcelable,
							// here and in initPresenter, so SignOrderBean has to be both.
							bundle.putSerializable(SignOrderBean.class.getName(), (Serializable) mAdapter.getItem(position));
							intent.putExtras(bundle);
							startActivityForResult(intent, ERROR_SIGN);
						}
				);

				//点击正常签收
				helper.getView(R.id.item_sign_upload_pic_btn).setOnClickListener(
						view -> {
							Intent intent = new Intent(CustomerSignOrderBarActivity.this, CustomerSignExceptionSignActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString(SignInType.class.getName(), "13401");
							bundle.putSerializable(SignOrderBean.class.getName(), (Serializable) mAdapter.getItem(position));
							intent.putExtras(bundle);
							startActivityForResult(intent, SIGN);
						}
				);
			}
		};

		//列表垂直排列，单列显示
		customerSignOrderRv.setLayoutManager(new LinearLayoutManager(this));
		//条目使用BGARecyclerViewAdapter适配器填充数据
		customerSignOrderRv.setAdapter(mAdapter);
		// Prefills the signer with the first order's consignee, so the intent must carry at least
		// one order.
		mSignPersonNameEt.setText(mSignOrderListIntent.get(0).getConsignee());

	}

	@Override
	protected void initEvent() {
		//设置传递的签收运单列表
		mAdapter.setData(mSignOrderListIntent);
		//计算应收总金额

		for (SignOrderBean signOrderBean : mAdapter.getData()) {
			// Example: rows with prepay 12.5 and 30 give 42.5, shown as "42.5".
			totalAmountYingShou += signOrderBean.getPrepayAmount();
		}
		mTotalAmountTv.setText(String.valueOf(totalAmountYingShou)); //设置总金额在底部tv显示


		// The name was set in initView before this watcher was attached, so the button state first
		// changes on the next edit.
		mSignPersonNameEt.addTextChangedListener(nameAndIdCardTextWatcher);
		//点击签收确认
		mSignConfirmBtn.setOnClickListener(view ->
		{
			mPresenter.signGroup();
		});
	}

	/**
	 * @return 返回组装的签收List服务器使用
	 */
	@Override
	public List<AddSignOrderParam> getListSignOrderParams() {
		// A new list is built on every call from the current rows, so edits returned by the sign
		// screens are included. The signer and ID card are copied into every row, the remark into
		// every row that has none of its own.
		List<AddSignOrderParam> addSignOrderParams = new ArrayList<>();
		for (SignOrderBean signOrderBean : mAdapter.getData()) {
			AddSignOrderParam addSignOrderParam = new AddSignOrderParam();
			// The signer name fills both picture fields and the ID card both ID card fields, for
			// signer and proxy alike.
			addSignOrderParam.setSigninPic(mSignPersonNameEt.getText().toString());
			addSignOrderParam.setSigninIdcard(mSignPersonIDCardEt.getText().toString());
			addSignOrderParam.setSigninProxyPic(mSignPersonNameEt.getText().toString());
			addSignOrderParam.setSigninProxyIdcard(mSignPersonIDCardEt.getText().toString());
			addSignOrderParam.setSigninRemark(TextUtils.isEmpty(signOrderBean.getSigninRemark())
					? mSignRemarkEt.getText().toString() : signOrderBean.getSigninRemark());
			addSignOrderParam.setOrderId(signOrderBean.getOrderId());
			addSignOrderParam.setOrderNo(signOrderBean.getOrderNo());
			addSignOrderParam.setSigninType(CommonUtil.judgmentTxtValue(signOrderBean.getSigninType()));
			// A row that never came back from a sign screen falls to default and is sent as
			// "13401" without an image URL; "13402" rows also carry error type, image and
			// quantity.
			switch (CommonUtil.judgmentTxtValue(signOrderBean.getSigninType())) {
				case "13401":
					addSignOrderParam.setSigninImgUrl(signOrderBean.getSigninImgUrl());
					break;
				case "13402":
					addSignOrderParam.setErrorType(signOrderBean.getErrorType());
					addSignOrderParam.setErrorImgUrl(signOrderBean.getErrorImgUrl());
					addSignOrderParam.setErrorQty(String.valueOf(signOrderBean.getErrorQty()));
					break;
				default:
					addSignOrderParam.setSigninType("13401");
					break;
			}
			// Counts and amounts go out as strings, and paid amount is filled with the prepay
			// value.
			addSignOrderParam.setTotalQty("" + signOrderBean.getTotalQty());
			addSignOrderParam.setSigninQty("" + signOrderBean.getSigninQty());
			addSignOrderParam.setPrepayAmount("" + signOrderBean.getPrepayAmount());
			addSignOrderParam.setPaidAmount("" + signOrderBean.getPrepayAmount());
			addSignOrderParams.add(addSignOrderParam);
		}


		return addSignOrderParams;
	}

	/*处理正常签收返回与异常签收返回*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SIGN:
			case ERROR_SIGN:
				// Any result code is accepted; only the presence of extras decides whether the
				// list is updated.
				if (data != null && data.getExtras() != null) {
					SignOrderBean signOrderBean = data.getExtras().getParcelable(SignOrderBean.class.getName());
					Log.e("TAG", "gson-----" + new Gson().toJson(signOrderBean));
					//判断运单在当前列表
					// A copy is walked, because the adapter holds this same list and the replacement
					// below changes it.
					for (SignOrderBean s :
							new ArrayList<>(mSignOrderListIntent)) {
						if (signOrderBean != null) {
							// Worked example: rows [A, B, C] and a returned B' give removeItem(B)
							// then addFirstItem(B'), leaving [B', A, C].
							if (signOrderBean.getOrderNo().equals(s.getOrderNo())) {
								mAdapter.removeItem(s);
								mAdapter.addFirstItem(signOrderBean);
							}
						}
					}
					//刷新RecyclerView
					mAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;

		}
	}


	@Override
	public void finishThis() {
		super.finishThis();
		// The result is set before finish() so the caller receives 1001.
		setResult(1001);
		finish();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
