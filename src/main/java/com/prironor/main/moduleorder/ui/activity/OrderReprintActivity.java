/*
 * Shows the bar numbers of one order in a selectable list and gathers what the presenter needs to
 * reprint labels for them. Order id, number and item count come from a serialized OrderBean in the
 * launch extras. The number and count are sent to the presenter, which returns the list through
 * showOrderBarNoList. Typing in the order-number box or tapping the search icon asks the presenter
 * to sort the adapter's current data, and confirm starts printing by order id. The copy
 * checkboxes, label range and selected bar numbers are read back through the contract's getters.
 */
package com.prironor.main.moduleorder.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.adapter.OrderBarNoListAdapter;
import com.prironor.main.moduleorder.contract.OrderReprintContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.presenter.OrderReprintPresenter;

import java.util.List;

/**
 * 类的用途：运单补打
 */

public class OrderReprintActivity extends BaseActivity<OrderReprintPresenter> implements OrderReprintContract.View {

    private CheckBox mCustomerCbx;
    private CheckBox mStubCbx;
    private CheckBox mTransportCbx;
    private ImageView mSearchIv;
    private EditText mOrderNoEt;
    private EditText mLableStartEt;
    private EditText mLableEndEt;
    private RecyclerView mOrderBarNoRcv;
    private CheckBox mSelectAllCbx;
    private Button mConfirmBtn;
    private OrderBarNoListAdapter mAdapter;
    /**
     * Passed to print on confirm; stays null if the activity was started without extras.
     */
    private String mOrderId;

    private String mOrderNo;

    /**
     * Item count of the order, used both to request the bar-number list and as the value
     * getTotalQty returns.
     */
    private int mItemQty;

    /**
     * True only while an item uncheck forces the select-all box off, so the select-all listener
     * can tell that change from a user tap.
     */
    private boolean mSyncingSelectAll;

    @Override
    protected void initPresenter() {
        mPresenter = new OrderReprintPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_reprint;
    }

    /**
     * Calls mPresenter, so initPresenter must already have created it. Without extras nothing is
     * requested and the list stays empty.
     */
    @Override
    protected void initView() {
        setToolbarTitle("运单补打");
        mCustomerCbx = findViewById(R.id.order_reprint_customer_cbx);
        mStubCbx = findViewById(R.id.order_reprint_stub_cbx);
        mTransportCbx = findViewById(R.id.order_reprint_transport_cbx);
        mSearchIv = findViewById(R.id.order_reprint_search_iv);
        mOrderNoEt = findViewById(R.id.order_reprint_orderNo_et);
        mLableStartEt = findViewById(R.id.order_reprint_lable_start_et);
        mLableEndEt = findViewById(R.id.order_reprint_lable_end_et);
        mSelectAllCbx = findViewById(R.id.order_reprint_select_cbx);
        mOrderBarNoRcv = findViewById(R.id.order_reprint_orderBarNo_rcv);
        mConfirmBtn = findViewById(R.id.order_reprint_confirm_btn);

        mOrderBarNoRcv.addItemDecoration(new MyDividerDecoration(getContext(),
                5, getResources().getColor(R.color.base_bg_color_gray)));
        mOrderBarNoRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderBarNoListAdapter(mOrderBarNoRcv);
        mOrderBarNoRcv.setAdapter(mAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OrderBean orderBean = (OrderBean) bundle.getSerializable(OrderBean.class.getName());
            mOrderId = orderBean.getOrderId();
            mOrderNo = orderBean.getOrderNo();
            mItemQty = orderBean.getItemQty();
            mPresenter.getOrderBarNoList(mOrderNo, mItemQty);
        }
    }

    @Override
    protected void initEvent() {
        // Checking selects every row; unchecking clears the rows only when the user did it.
        // Example: five rows all selected, the user unchecks row 3; the item listener turns
        // select-all off, and without the flag this branch would also clear the other four.
        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.selectAllItems();
            } else if (!mSyncingSelectAll) {
                mAdapter.clearSelectedState();
            }
        });
        mConfirmBtn.setOnClickListener(v -> mPresenter.print(mOrderId));
        mAdapter.setOnItemChildCheckedChangeListener((group, checkedView, position, isChecked) -> {
            if (checkedView.getId() == R.id.item_order_reprint_select_cbx) {
                mAdapter.switchSelectedState(position);
                // setChecked calls the select-all listener only if the state really changes;
                // checking an item never turns select-all back on.
                if (!isChecked) {
                    mSyncingSelectAll = true;
                    mSelectAllCbx.setChecked(false);
                    mSyncingSelectAll = false;
                }
            }
        });
        mSearchIv.setOnClickListener(v -> mPresenter.sortOrderBarNoList(mOrderNoEt.getText().toString(), mAdapter.getData()));
        mOrderNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Sorts again on every keystroke using the whole current text, so the list follows the
            // box while typing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.sortOrderBarNoList(mOrderNoEt.getText().toString(), mAdapter.getData());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    public void showOrderBarNoList(List<String> orderBarNoList) {
        mAdapter.setData(orderBarNoList);
    }

    @Override
    public List<String> getSelectOrderBarNoList() {
        return mAdapter.getSelectedItemList();
    }

    @Override
    public boolean isSelectCustomer() {
        return mCustomerCbx.isChecked();
    }

    @Override
    public boolean isSelectStub() {
        return mStubCbx.isChecked();
    }

    @Override
    public boolean isSelectTransport() {
        return mTransportCbx.isChecked();
    }

    /**
     * Trimmed box text passes through CommonUtil.judgmentCostValue before parsing; Integer.valueOf
     * throws NumberFormatException if that result is not a whole number.
     */
    @Override
    public int lableStartIndex() {
        return Integer.valueOf(CommonUtil.judgmentCostValue(mLableStartEt.getText().toString().trim()));
    }

    /**
     * Same conversion as lableStartIndex, applied to the end box.
     */
    @Override
    public int lableEndIndex() {
        return Integer.valueOf(CommonUtil.judgmentCostValue(mLableEndEt.getText().toString().trim()));
    }

    @Override
    public int getTotalQty() {
        return mItemQty;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
