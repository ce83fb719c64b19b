/*
 * Collects search criteria for transfer sign-in waybills and opens TransferSettleOrderActivity
 * with them. initPresenter asks the presenter for the order-status and sign-in-type dictionaries
 * and the carrier list, and the set...Data callbacks fill the three spinners. Spinner selections
 * are cached in mOrderStatusCode, mSignTypeCode and mCarrierId, and typing in the department field
 * fetches matching department names as suggestions. On confirm, getSignOrderParam reads those
 * cached values and the text fields into a QuerySignOrderParam. That param is passed to the result
 * screen, and then this screen closes.
 */
package com.prironor.main.moduletransfersettle.ui;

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
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduletransfersettle.R;
import com.prironor.main.moduletransfersettle.contract.TransferSettleQueryContract;
import com.prironor.main.moduletransfersettle.entity.TransferCarrier;
import com.prironor.main.moduletransfersettle.entity.param.QuerySignOrderParam;
import com.prironor.main.moduletransfersettle.presenter.TransferSettleQueryPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 转货签收运单查询界面
 */
@Route(path = "/transferSettle/TransferSettleQueryActivity")
public class TransferSettleQueryActivity extends
    BaseActivity<TransferSettleQueryPresenter> implements
    TransferSettleQueryContract.View {

  /**
   * Codes of the selected spinner items. They stay null until a spinner reports a selection, and
   * the status and type codes become "" when "全部" is picked.
   */
  private String mOrderStatusCode;
  private String mSignTypeCode;
  /**
   * Null when "全部" is selected in the carrier spinner or before any selection, so no carrier id is
   * sent.
   */
  private String mCarrierId;

  //运单号，要货单号
  private EditText mOrderNoEt, mRefOrderNoEt;
  //承运商，签收状态，签收类型
  private Spinner mCarrierSpn, mSignStatusSpn, mSignTypeSpn;
  private AutoCompleteTextView mPortDeptAutv;
  //发货人，发货人手机号，收货人，收货人手机号
  private EditText mShipperEt, mShipperMobileEt, mConsigneeEt, mConsigneeMobileEt;
  //转货签收单日期，签收日期
  private EditText mTransferDateBgnEt, mTransferDateEndEt, mSignDateBgnEt, mSignDateEndEt;
  //查询按钮
  private Button mConfirmBtn;

  @Override
  protected void initPresenter() {
    mPresenter = new TransferSettleQueryPresenter(this);
    mPresenter.getSignInStatus(0, "orderStatus");
    mPresenter.getSignInStatus(1, "SigninType");
    // The carrier list request is scoped by the TRANSFER_SETTLE_SIGNIN menu value.
    mPresenter.getTransferCarrierList(
            MenuPressionStatus.TRANSFER_SETTLE_SIGNIN.toString());
  }

  @Override
  protected int initLayout() {
    return R.layout.transfer_settle_activity_transfer_settle_query;
  }

  @Override
  protected void initView() {
    setToolbarTitle("转货签收运单查询");
    mOrderNoEt = findViewById(R.id.transferSettleSignQuery_orderNo_et);
    mRefOrderNoEt = findViewById(R.id.transferSettleSignQuery_refOrderNo_et);
    mCarrierSpn = findViewById(R.id.transferSettleSignQuery_carrier_spn);
    mPortDeptAutv = findViewById(R.id.transferSettleSignQuery_portDept_autv);
    mShipperEt = findViewById(R.id.transferSettleSignQuery_shipper_et);
    mShipperMobileEt = findViewById(R.id.transferSettleSignQuery_shipperMobile_et);
    mConsigneeEt = findViewById(R.id.transferSettleSignQuery_consignee_et);
    mConsigneeMobileEt = findViewById(R.id.transferSettleSignQuery_consigneeMobile_et);
    mSignStatusSpn = findViewById(R.id.transferSettleSignQuery_signStatus_spn);
    mSignTypeSpn = findViewById(R.id.transferSettleSignQuery_signType_spn);
    mTransferDateBgnEt = findViewById(R.id.transferSettleSignQuery_transferDateBgn_et);
    mTransferDateEndEt = findViewById(R.id.transferSettleSignQuery_transferDateEnd_et);
    mSignDateBgnEt = findViewById(R.id.transferSettleSignQuery_signDateBgn_et);
    mSignDateEndEt = findViewById(R.id.transferSettleSignQuery_signDateEnd_et);
    mConfirmBtn = findViewById(R.id.transferSettleSignQuery_confirm_btn);

    //设置运单号，要货单号的输入模式为“数字”
    mOrderNoEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    mRefOrderNoEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);

    // Transfer dates default to today, and TYPE_NULL keeps the soft keyboard away, so the user
    // changes them through the date dialog or clears them by long-press. The sign-in dates start
    // empty.
    mTransferDateBgnEt.setText(DateUtil.getCurrentDateStr());
    mTransferDateBgnEt.setInputType(InputType.TYPE_NULL);
    mTransferDateEndEt.setText(DateUtil.getCurrentDateStr());
    mTransferDateEndEt.setInputType(InputType.TYPE_NULL);


  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected void initEvent() {
    mTransferDateBgnEt.setOnClickListener(v -> {
      DialogUtil.showDateDialog(getContext(), mTransferDateBgnEt);
    });
    mTransferDateEndEt.setOnClickListener(v -> {
      DialogUtil.showDateDialog(getContext(), mTransferDateEndEt);
    });
    mSignDateBgnEt.setOnClickListener(v -> {
      DialogUtil.showDateDialog(getContext(), mSignDateBgnEt);
    });
    mSignDateEndEt.setOnClickListener(v -> {
      DialogUtil.showDateDialog(getContext(), mSignDateEndEt);
    });
    // Long-press clears the date so that bound is left out of the query. Returning false leaves
    // the event unconsumed.
    mTransferDateBgnEt.setOnLongClickListener(v -> {
      mTransferDateBgnEt.setText("");
      return false;
    });
    mTransferDateEndEt.setOnLongClickListener(v -> {
      mTransferDateEndEt.setText("");
      return false;
    });
    mSignDateBgnEt.setOnLongClickListener(v -> {
      mSignDateBgnEt.setText("");
      return false;
    });
    mSignDateEndEt.setOnLongClickListener(v -> {
      mSignDateEndEt.setText("");
      return false;
    });
    // The form finishes after starting the result screen, so going back from the results does not
    // return here.
    mConfirmBtn.setOnClickListener(view -> {
      Intent intent = new Intent(getContext(), TransferSettleOrderActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable(QuerySignOrderParam.class.getName(), getSignOrderParam());
      intent.putExtras(bundle);
      startActivity(intent);
      finish();
    });

    mPortDeptAutv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change sends a query with the whole current text, and setViewBillDeptName
        // then replaces the suggestion adapter.
        mPresenter.getDeptNameByQry(mPortDeptAutv.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    mCarrierSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds "全部" (no carrier filter) and then the TransferCarrier items, as set
        // in setTransferCarrierListData.
        Object carrier = parent.getSelectedItem();
        mCarrierId = carrier instanceof TransferCarrier ? ((TransferCarrier) carrier).getCarrierId() : null;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    mSignStatusSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because setSignInStatusSpnData fills this spinner only with
        // DictionaryBean items, including its "全部" entry.
        DictionaryBean carrier = (DictionaryBean) parent.getSelectedItem();
        mOrderStatusCode = carrier.getDictionaryCode();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    mSignTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DictionaryBean carrier = (DictionaryBean) parent.getSelectedItem();
        mSignTypeCode = carrier.getDictionaryCode();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });


  }

  @Override
  public QuerySignOrderParam getSignOrderParam() {
    QuerySignOrderParam param = new QuerySignOrderParam();
    // Always requests the first page, with 20 rows per page.
    param.setPageNum(1);
    param.setPageSize(20);
    param.setOrderStatus(mOrderStatusCode);
    param.setSigninType(mSignTypeCode);
    // Each date bound is sent only when its field is non-empty. A start date is extended to the
    // first millisecond of its day and an end date to the last, so a range from day D to day D
    // covers the whole of D.
    if (!TextUtils.isEmpty(mSignDateBgnEt.getText().toString())) {
      param.setStartSigninTime(
          DateUtil.formatDateUnixFromString(
              mSignDateBgnEt.getText().toString() + " 00:00:00:000"));
    }
    if (!TextUtils.isEmpty(mSignDateEndEt.getText().toString())) {
      param.setEndSigninTime(
          DateUtil.formatDateUnixFromString(
              mSignDateEndEt.getText().toString() + " 23:59:59:999"));
    }
    if (!TextUtils.isEmpty(mTransferDateBgnEt.getText().toString())) {

      param.setStartTransferTime(
          DateUtil.formatDateUnixFromString(
              mTransferDateBgnEt.getText().toString() + " 00:00:00:000"));
    }
    if (!TextUtils.isEmpty(mTransferDateEndEt.getText().toString())) {
      param.setEndTransferTime(
          DateUtil.formatDateUnixFromString(
              mTransferDateEndEt.getText().toString() + " 23:59:59:999"));
    }

    // These text fields are sent as typed, including empty strings.
    param.setShipper(mShipperEt.getText().toString());
    param.setShipperMobile(mShipperMobileEt.getText().toString());
    param.setConsignee(mConsigneeEt.getText().toString());
    param.setConsigneeMobile(mConsigneeMobileEt.getText().toString());
    param.setCarrierId(mCarrierId);
    param.setTransOrderNo(mRefOrderNoEt.getText().toString());


    // A typed department name is turned into its id through the local DepartmentAccess lookup. An
    // empty field leaves billDeptId unset.
    String deptName = mPortDeptAutv.getText().toString();
    if (!TextUtils.isEmpty(deptName)) {
      String billDeptId = new DepartmentAccess(getContext())
          .queryByDeptName(deptName).getDeptId();
      param.setBillDeptId(billDeptId);
    }

    param.setOrderNo(mOrderNoEt.getText().toString());
    return param;
  }

  @Override
  public void setViewBillDeptName(List<String> queryResult) {
    mPortDeptAutv.setAdapter(new ArrayAdapter<>(this,
        android.R.layout.simple_dropdown_item_1line, queryResult));
    // A threshold of 1 shows suggestions from the first typed character.
    mPortDeptAutv.setThreshold(1);
  }

  @Override
  public void setSignInStatusSpnData(List<DictionaryBean> list) {
    //重新构造数组
    List<DictionaryBean> list1 = new ArrayList<>();
    // The status spinner shows "全部" with an empty code first. After it come only the items whose
    // code is 10808 or 10809, in the order received; all other codes are dropped.
    list1.add(new DictionaryBean("", "全部"));

    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getDictionaryCode().equals("10808")) {
        list1.add(list.get(i));
      } else if (list.get(i).getDictionaryCode().equals("10809")) {
        list1.add(list.get(i));
      }
    }

    SpinnerUtil.initObjectSpinnerAdapter(mSignStatusSpn, list1, this);
  }

  @Override
  public void setSignTransferSpnData(List<DictionaryBean> list) {
    // Reversing, appending and reversing again puts "全部" first: [A, B] becomes [B, A], then [B, A,
    // 全部], then [全部, A, B]. The caller's list is changed in place.
    Collections.reverse(list);
    list.add(new DictionaryBean("", "全部"));
    Collections.reverse(list);
    SpinnerUtil.initObjectSpinnerAdapter(mSignTypeSpn, list, this);
  }

  @Override
  public void setTransferCarrierListData(List<TransferCarrier> list) {
    // The plain String "全部" sits ahead of the TransferCarrier items, which is why the carrier
    // listener checks the type instead of casting.
    List<Object> carriers = new ArrayList<>();
    carriers.add("全部");
    carriers.addAll(list);
    SpinnerUtil.initObjectSpinnerAdapter(mCarrierSpn, carriers, this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1001 with RESULT_OK puts the scanned text into the waybill number field.
    if (requestCode == 1001 && resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        //显示扫描到的内容
        String result = bundle.getString("SCAN_RESULT_DATA");
        mOrderNoEt.setText(result);
      }
    }
  }
}
