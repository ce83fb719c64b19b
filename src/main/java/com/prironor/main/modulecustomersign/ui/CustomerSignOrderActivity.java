/*
 * Lists sign orders page by page, lets the user select some or all of them while totalling their
 * prepaid amounts, and opens CustomerSignOrderBarActivity to sign them. The presenter pulls the
 * query through getSignOrderParam, which stamps the current page number and a page size of 20, and
 * delivers rows to showSignOrderList. Page 1 replaces the data and resets the selection, while
 * later pages are appended. mPageNum, mTotalSize, mDataSize and mTotal together decide whether
 * load-more asks for another page. Row buttons print, sign one order or cancel a sign; returning
 * from the sign screen or cancelling a sign reloads from page 1.
 */
package com.prironor.main.modulecustomersign.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulecustomersign.R;
import com.prironor.main.modulecustomersign.adapter.CustomerSignOrderAdapter;
import com.prironor.main.modulecustomersign.contract.CustomerSignOrderContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.QuerySignOrderParam;
import com.prironor.main.modulecustomersign.presenter.CustomerSignOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单签收：运单选择界面<br/>
 */
public class CustomerSignOrderActivity extends BaseActivity<CustomerSignOrderPresenter>
        implements CustomerSignOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildCheckedChangeListener {

    private CheckBox mSelectAllCbx;
    private TextView mQueryCountTv;
    private TextView mSelectCountTv;
    private TextView mTotalAmountYingShouTv;
    private Button mSignBtn;
    private EditText mOrderBarNoEt;

    /**
     * Page to request next; reset to 1 by refresh, unsign and return from the sign screen, and
     * bumped by load-more.
     */
    private int mPageNum = 1;
    /**
     * Row count of the last page received, used by load-more to advance mTotalSize.
     */
    private int mDataSize;
    /**
     * Total row count reported with the last page.
     */
    private int mTotal;
    /**
     * Rows counted as loaded before the page being requested; load-more adds mDataSize to it
     * before comparing with mTotal.
     */
    private int mTotalSize;

    private QuerySignOrderParam mQuerySignOrderParamIntent;
    private BGARefreshLayout mCustomerSignOrderItemRefreshLayout;
    private CustomerSignOrderAdapter mAdapter;

    /**
     * Row whose print button was pressed; the presenter reads it through getSelectSignOrder.
     */
    private SignOrderBean mSelectSignOrderBean;
    /**
     * Orders currently selected, sent to the sign screen by the bottom button; rebuilt by the
     * select-all box and on each checkbox change.
     */
    private List<SignOrderBean> mSignInBeanList;

    @Override
    protected void initPresenter() {
        mSignInBeanList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mQuerySignOrderParamIntent = (QuerySignOrderParam) bundle.getSerializable(QuerySignOrderParam.class.getName());
        }
        mPresenter = new CustomerSignOrderPresenter(this);
        // The first request goes out with mPageNum at 1, using the query object read from the
        // extras above.
        mPresenter.getSignOrderList();
    }

    @Override
    protected int initLayout() {
        return R.layout.customer_sign_activity_customer_sign_order;
    }

    @Override
    protected void initView() {
        setToolbarTitle("运单选择");

        mSelectAllCbx = (CheckBox) findViewById(R.id.customerSignOrder_selectAll_cbx);
        mQueryCountTv = (TextView) findViewById(R.id.customerSignOrder_queryCount_tv);
        mSelectCountTv = (TextView) findViewById(R.id.customerSignOrder_selectCount_tv);
        mTotalAmountYingShouTv = (TextView) findViewById(R.id.customerSignOrder_totalAmountYingShou_tv);
        mSignBtn = (Button) findViewById(R.id.customerSignOrder_sign_btn);

        RecyclerView customerSignOrderItemRv = (RecyclerView) findViewById(R.id.customerSignOrder_customerSignOrderItem_rv);
        customerSignOrderItemRv.addItemDecoration(new MyDividerDecoration(getContext(), 10, 0));
        mCustomerSignOrderItemRefreshLayout = (BGARefreshLayout) findViewById(R.id.customerSignOrder_customerSignOrderItem_refreshLayout);
        customerSignOrderItemRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCustomerSignOrderItemRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mCustomerSignOrderItemRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");

        PermissionAccess access = new PermissionAccess(getContext());

        mAdapter = new CustomerSignOrderAdapter(customerSignOrderItemRv);
        mAdapter.setOnItemChildCheckedChangeListener(this);
        customerSignOrderItemRv.setAdapter(mAdapter);
        // The bottom sign button is shown only with the CUSTOMER_SIGNIN permission code; the row
        // buttons are not gated here.
        if (access.hasPermissionByCode(MenuPressionStatus.CUSTOMER_SIGNIN.toString())) {
            mSignBtn.setVisibility(View.VISIBLE);
        } else {
            mSignBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // This reacts to clicks, not checked-state changes, so setChecked calls elsewhere do not
        // reach it.
        mSelectAllCbx.setOnClickListener(v -> {
            // Unchecking clears the selection and zeroes both labels; checking selects every
            // loaded row and sums prepayAmount.
            if (!mSelectAllCbx.isChecked()) {
                mAdapter.clearSelectedState();
                mSignInBeanList.clear();
                mSelectCountTv.setText(String.valueOf(0));
                mTotalAmountYingShouTv.setText(String.valueOf(0));
            } else {
                double totalAmount = 0;
                mSignInBeanList.clear();
                mAdapter.selectAllItems();
                mSignInBeanList.addAll(mAdapter.getSelectedItemList());
                // Sums over the first N rows of the data, N being the number of selected
                // positions; with all rows selected this covers every loaded row.
                for (int i = 0; i < mAdapter.getSelectedItemPosition().size(); i++) {
                    totalAmount += mAdapter.getData().get(i).getPrepayAmount();
                }
                mSelectCountTv.setText(String.valueOf(mAdapter.getSelectedItemCount()));
                mTotalAmountYingShouTv.setText(String.valueOf(totalAmount));
            }
        });

        mSignBtn.setOnClickListener(v -> {
            // With nothing selected a toast is shown and the sign screen is not opened.
            if (mAdapter.getSelectedItemCount() <= 0) {
                ToastUtil.showToast("请选择要签收的运单");
            } else {
                Intent intent = new Intent(getContext(), CustomerSignOrderBarActivity.class);
                // The cast relies on mSignInBeanList being the ArrayList created in initPresenter.
                intent.putParcelableArrayListExtra(SignOrderBean.class.getName(), (ArrayList<? extends Parcelable>) mSignInBeanList);
                startActivityForResult(intent, 1001);
            }
        });

        // The child view id picks the action: print stores the row for the presenter, sign opens
        // the sign screen with only that row, and unsign resets paging before the request.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            int id = childView.getId();
            SignOrderBean bean = mAdapter.getItem(position);
            if (id == R.id.item_customer_sign_order_print_btn) {
                mSelectSignOrderBean = bean;
                mPresenter.print();
            } else if (id == R.id.item_customer_sign_order_sign_btn) {
                List<SignOrderBean> signInBeanList = new ArrayList<>();
                signInBeanList.add(bean);
                Intent intent = new Intent(getContext(), CustomerSignOrderBarActivity.class);
                intent.putParcelableArrayListExtra(SignOrderBean.class.getName(), (ArrayList<? extends Parcelable>) signInBeanList);
                startActivityForResult(intent, 1001);
            } else if (id == R.id.item_customer_sign_order_unSign_btn) {
                // The list is reloaded from the first page once the sign is cancelled.
                mPageNum = 1;
                mTotalSize = 0;
                // Cancelling needs both the order id and the sign id of the row.
                mPresenter.unSign(bean.getOrderId(), bean.getSigninId());
            }
        });
    }

    @Override
    public QuerySignOrderParam getSignOrderParam() {
        // Mutates and returns the query object from the intent, so each request carries the
        // current page and a page size of 20.
        mQuerySignOrderParamIntent.setPageNum(mPageNum);
        mQuerySignOrderParamIntent.setPageSize(20);
        return mQuerySignOrderParamIntent;
    }

    @Override
    public void showSignOrderList(List<SignOrderBean> signOrderBeans, int total) {
        // Kept for load-more, which adds it to mTotalSize.
        mDataSize = signOrderBeans.size();
        mTotal = total;
        // Page 1 replaces the rows, resets the selection, the counts and the select-all box, and
        // ends pull-to-refresh; other pages are appended and end load-more.
        if (mPageNum == 1) {
            mAdapter.setData(signOrderBeans);
            mAdapter.clearSelectedState();
            mSignInBeanList.clear();
            mSelectAllCbx.setChecked(false);
            mSelectCountTv.setText(String.valueOf(0));
            mTotalAmountYingShouTv.setText(String.valueOf(0));
            mCustomerSignOrderItemRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(signOrderBeans);
            mCustomerSignOrderItemRefreshLayout.endLoadingMore();
        }
        setResult(mAdapter.getData());
    }

    /**
     * Overloads Activity.setResult with a list parameter; it sets no activity result, only the
     * label with the count of rows loaded so far, not mTotal.
     */
    private void setResult(List<SignOrderBean> list) {
        mQueryCountTv.setText(String.valueOf(list.size()));
    }

    @Override
    public SignOrderBean getSelectSignOrder() {
        return mSelectSignOrderBean;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline a toast is shown and the refresh spinner stops, keeping the current page.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mTotalSize = 0;
            mPresenter.getSignOrderList();
        } else {
            ToastUtil.showToast("网络不可用");
            mCustomerSignOrderItemRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Advances the page and the count of rows already loaded. Example: with mTotal 45 and
            // pages of 20, after page 1 mTotalSize becomes 20 and page 2 loads, after page 2 it is
            // 40 and page 3 loads, after page 3 it reaches 45 and no request goes out; mPageNum is
            // still incremented then.
            mPageNum++;
            mTotalSize += mDataSize;
            if (mTotal > mTotalSize) {
                mPresenter.getSignOrderList();
                // Returning true tells the layout a load is running, which showSignOrderList ends;
                // false means nothing was started.
                return true;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            ToastUtil.showToast("网络不可用");
        }
        return false;
    }

    @Override
    public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
        // Only the row's select checkbox is handled.
        if (childView.getId() == R.id.item_customer_sign_order_select_cbx) {
            Log.e("TAG", "" + position);
            // 选中/取消选择一个item后更新数量
            mSignInBeanList.clear();
            // Toggles the tapped row, then rebuilds the selected list and the total from scratch.
            mAdapter.switchSelectedState(position);
            double totalAmount = 0;
            // Walks the selected positions, keeping those isSelected confirms; the i-th entry of
            // getSelectedItemList is paired with the i-th selected position.
            for (int i = 0; i < mAdapter.getSelectedItemPosition().size(); i++) {
                if (mAdapter.isSelected(mAdapter.getSelectedItemPosition().get(i))) {
                    mSignInBeanList.add(mAdapter.getSelectedItemList().get(i));
                    totalAmount += mAdapter.getData().get(mAdapter.getSelectedItemPosition().get(i)).getPrepayAmount();
                }
            }
            // When every loaded row is selected the select-all box is checked; setChecked does not
            // fire its click listener.
            if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
                mSelectAllCbx.setChecked(true);
                mAdapter.selectAllItems();
            } else {
                mSelectAllCbx.setChecked(false);
            }
            mSelectCountTv.setText("" + mAdapter.getSelectedItemCount());
            mTotalAmountYingShouTv.setText(String.valueOf(totalAmount));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by both ways of opening the sign screen.
        switch (requestCode) {
            case 1001:
                // Any return from the sign screen, including a cancel, clears the selection and
                // requests the list again from the first page.
                mAdapter.clearSelectedState();
                mPageNum = 1;
                mTotalSize = 0;
                mPresenter.getSignOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
