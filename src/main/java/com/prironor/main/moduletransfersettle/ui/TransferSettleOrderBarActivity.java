/*
 * Shows the waybills handed over by the previous screen, adds up their prepaid amounts and builds
 * one sign-in parameter per waybill for a group sign-in. initPresenter reads the SignOrderBean
 * list from the intent, initView builds the row adapter, and initEvent fills in the total and the
 * rows, so the list must be present before initEvent runs. Each row opens
 * TransferSettleExceptionSignActivity, either for an exception sign-in or for a picture upload.
 * onActivityResult queues the AddSignOrderParam that screen returns in mAddSignOrderParams.
 * getListSignOrderParams merges those queued params with defaults taken from the form, and
 * afterSignOption closes the screen.
 */
package com.prironor.main.moduletransfersettle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduletransfersettle.R;
import com.prironor.main.moduletransfersettle.contract.TransferSettleOrderBarContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.moduletransfersettle.presenter.TransferSettleOrderBarPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收确认界面
 */
public class TransferSettleOrderBarActivity extends
    BaseActivity<TransferSettleOrderBarPresenter> implements
    TransferSettleOrderBarContract.View {

  /**
   * Request codes that route results in onActivityResult. SIGN is used for the picture upload
   * (flag "2") and ERROR_SIGN for the exception sign-in (flag "1"); both start the same activity.
   */
  public static final int SIGN = 400;
  public static final int ERROR_SIGN = 401;

  //运单金额
  private TextView mTotalAmountTv;
  //签收人，身份证，备注
  private EditText mSignPersonNameEt, mSignPersonIDCardEt, mSignRemarkEt;
  private Button mSignBtn;
  //项目详情RecyclerView
  private RecyclerView mSignRecycler;

  private BGARecyclerViewAdapter<SignOrderBean> mAdapter;

  /**
   * Sum of every waybill's prepaid amount. It starts at 0 and initEvent adds each amount once, so
   * amounts 10.0 and 25.5 display as 35.5.
   */
  private double totalAmountYingShou = 0;
  AddSignOrderParam mIntentAddSignOrderParam;
  /**
   * Params returned by child screens. They are appended on each result and never removed, so one
   * order can appear several times; getListSignOrderParams uses the last entry for an order.
   */
  List<AddSignOrderParam> mAddSignOrderParams;
  /**
   * Shared by the row click handlers and onActivityResult. An exception sign-in result replaces
   * the entry at the matching position.
   */
  List<SignOrderBean> signOrderBeans;
  SignOrderBean mSingOrderBean;

  @Override
  protected void initPresenter() {
    mAddSignOrderParams = new ArrayList<>();
    mPresenter = new TransferSettleOrderBarPresenter(this);
    Intent intent = getIntent();
    if (intent != null) {
      signOrderBeans = intent.getParcelableArrayListExtra(SignOrderBean.class.getName());
    }
  }

  @Override
  protected int initLayout() {
    return R.layout.transfer_settle_activity_transfer_settle_order_bar;
  }

  @Override
  protected void initView() {
    setToolbarTitle("签收确认");
    mTotalAmountTv = findViewById(R.id.transfer_settle_orderBar_totalAmount_tv);
    mSignPersonNameEt = findViewById(R.id.transfer_settle_orderBar_signin_person_tv);
    mSignPersonIDCardEt = findViewById(R.id.transfer_settle_orderBar_signin_idCard_tv);
    mSignRemarkEt = findViewById(R.id.transfer_settle_orderBar_signin_remark_tv);
    mSignBtn = findViewById(R.id.transfer_settle_orderBar_signin_btn);
    mSignRecycler = findViewById(R.id.transfer_settle_orderBar_list_recycler);
    mAdapter = new BGARecyclerViewAdapter<SignOrderBean>(mSignRecycler,
        R.layout.transfer_settle_item_order_bar_recycler) {
      @Override
      protected void fillData(BGAViewHolderHelper helper, int i, SignOrderBean itemModel) {
        helper.setText(R.id.item_sign_orderNum_tv, itemModel.getOrderNo())
            .setText(R.id.item_sign_order_signNum_tv, itemModel.getItemQty() + "")
            .setText(R.id.item_sign_order_exceptionNum_tv, itemModel.getErrorQty() + "")
            .setText(R.id.item_sign_order_totalAmount_tv, itemModel.getPrepayAmount() + "")
            .setText(R.id.item_sign_itemDesc_tv, itemModel.getItemDesc());
        // The row position i is captured when the row is bound, so the child screen receives the
        // bean at that index of signOrderBeans.
        helper.getView(R.id.item_sign_exceptionSign_btn).setOnClickListener(view -> {
          Intent intent = new Intent(TransferSettleOrderBarActivity.this,
              TransferSettleExceptionSignActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("flag", "1");
          bundle.putSerializable(SignOrderBean.class.getName(), signOrderBeans.get(i));
          intent.putExtras(bundle);
          startActivityForResult(intent, ERROR_SIGN);
        });

        helper.getView(R.id.item_sign_upload_pic_btn).setOnClickListener(view -> {
          Intent intent = new Intent(TransferSettleOrderBarActivity.this, TransferSettleExceptionSignActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("flag", "2");
          bundle.putSerializable(SignOrderBean.class.getName(), signOrderBeans.get(i));
          intent.putExtras(bundle);
          startActivityForResult(intent, SIGN);
        });
      }
    };
    mSignRecycler.setLayoutManager(new LinearLayoutManager(this));
    mSignRecycler.setAdapter(mAdapter);
  }

  @Override
  protected void initEvent() {
    // Relies on the intent having carried the list. An empty list gives a total of 0.0 and no
    // rows.
    for (int i = 0; i < signOrderBeans.size(); i++) {
      totalAmountYingShou += signOrderBeans.get(i).getPrepayAmount();
    }
    mTotalAmountTv.setText(String.valueOf(totalAmountYingShou));
    mAdapter.setData(signOrderBeans);

    // Sign-in is delegated to the presenter; this screen only supplies the data through the View
    // methods below.
    mSignBtn.setOnClickListener(view -> mPresenter.signGroup());

  }

  @Override
  public void afterSignOption() {
    finish();
    ToastUtil.showToast("签收成功");
  }

  @Override
  public List<AddSignOrderParam> getListSignOrderParams() {
    // The list is rebuilt on every call: an order returned by a child screen is sent with the
    // param it returned last (onActivityResult queues them), every other order with a default one.
    List<AddSignOrderParam> signParams = new ArrayList<>();
    for (int i = 0; i < signOrderBeans.size(); i++) {
      AddSignOrderParam returned = null;
      // The loop does not stop at a match, so when an order came back several times the last
      // queued param wins. For example, orders A, B and C with two queued params for A send A's
      // second param and defaults for B and C. Matching here is by orderId, while onActivityResult
      // matches by orderNo.
      for (AddSignOrderParam queued : mAddSignOrderParams) {
        if (queued.getOrderId().equals(signOrderBeans.get(i).getOrderId())) {
          returned = queued;
        }
      }
      if (returned != null) {
        signParams.add(returned);
      } else {
        //每个运单使用单独的参数对象
        AddSignOrderParam addSignOrderParam = new AddSignOrderParam();
        // Default params copy the shared form fields (signer and ID card text, remark) into every
        // order that has no returned param. They also carry that order's own id, number,
        // quantities and amounts, turned into strings.
        addSignOrderParam.setSigninPic(mSignPersonNameEt.getText().toString());
        addSignOrderParam.setSigninIdcard(mSignPersonIDCardEt.getText().toString());
        addSignOrderParam.setSigninProxyPic(mSignPersonNameEt.getText().toString());
        addSignOrderParam.setSigninProxyIdcard(mSignPersonIDCardEt.getText().toString());
        addSignOrderParam.setOrderId(signOrderBeans.get(i).getOrderId());
        addSignOrderParam.setOrderNo(signOrderBeans.get(i).getOrderNo());
        addSignOrderParam.setSigninType("1");
        addSignOrderParam.setTotalQty("" + signOrderBeans.get(i).getTotalQty());
        addSignOrderParam.setSigninQty("" + signOrderBeans.get(i).getSigninQty());
        addSignOrderParam.setPrepayAmount("" + signOrderBeans.get(i).getPrepayAmount());
        addSignOrderParam.setPaidAmount("" + signOrderBeans.get(i).getPaidAmount());
        addSignOrderParam.setSigninRemark(mSignRemarkEt.getText().toString());

        signParams.add(addSignOrderParam);
      }
    }
    return signParams;
  }

  @Override
  public AddSignOrderParam getAddSignOrderParam() {
    // This screen supplies no single parameter; only the list form above carries data.
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // An exception sign-in result carries both a param and the updated bean. For the row whose
      // order number matches, the param is queued and the row's bean is replaced, so the row
      // redraws with the returned quantities.
      case ERROR_SIGN:
        if (data != null) {
          if (data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            mIntentAddSignOrderParam = bundle.getParcelable(AddSignOrderParam.class.getName());
            mSingOrderBean = bundle.getParcelable(SignOrderBean.class.getName());
            for (int i = 0; i < signOrderBeans.size(); i++) {
              if (mIntentAddSignOrderParam.getOrderNo().equals(signOrderBeans.get(i).getOrderNo())) {
                mAddSignOrderParams.add(mIntentAddSignOrderParam);
                signOrderBeans.set(i, mSingOrderBean);
              }
            }
            // Redraws all rows, even when no order number matched.
            mAdapter.notifyDataSetChanged();
          }
        }
        break;
      // Unlike ERROR_SIGN, only the param is queued here and the row's bean stays as it was.
      case SIGN:
        if (data != null) {
          if (data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            mIntentAddSignOrderParam = bundle.getParcelable(AddSignOrderParam.class.getName());
            mSingOrderBean = bundle.getParcelable(SignOrderBean.class.getName());
            for (int i = 0; i < this.signOrderBeans.size(); i++) {
              if (mIntentAddSignOrderParam.getOrderNo().equals(signOrderBeans.get(i).getOrderNo())) {
                mAddSignOrderParams.add(mIntentAddSignOrderParam);
              }
            }
            mAdapter.notifyDataSetChanged();
          }
        }
        break;
    }
  }
}
