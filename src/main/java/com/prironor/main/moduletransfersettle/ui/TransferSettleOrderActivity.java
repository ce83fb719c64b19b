/*
 * Lists transfer orders awaiting sign-off, with paging, multi-selection and per-row print, sign
 * and unsign actions. The query param arrives in the intent, and getSignOrderParam stamps the page
 * number and a page size of 20 on it for each request. The presenter answers through
 * showSignOrderList, which replaces the list on page 1 and appends otherwise. Selection lives in
 * the adapter; mSignInBeanList mirrors the chosen beans and is what the bottom sign button sends
 * to TransferSettleOrderBarActivity. The count and prepay-total labels are recomputed on every
 * selection change. Paging counters decide whether load-more fires, and each reload resets them to
 * the first page.
 */
package com.prironor.main.moduletransfersettle.ui;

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
import com.prironor.main.moduletransfersettle.R;
import com.prironor.main.moduletransfersettle.adapter.TransferSettleOrderAdapter;
import com.prironor.main.moduletransfersettle.contract.TransferSettleOrderContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.moduletransfersettle.entity.param.QuerySignOrderParam;
import com.prironor.main.moduletransfersettle.presenter.TransferSettleOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class TransferSettleOrderActivity extends BaseActivity<TransferSettleOrderPresenter> implements TransferSettleOrderContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildCheckedChangeListener {
    private TransferSettleOrderAdapter mAdapter;
    private BGARefreshLayout mTransferSettleOrderItemRefreshLayout;
    private CheckBox mSelectAllCbx;
    private TextView mQueryCountTv;
    private Button mSignBtn;
    private TextView mSelectCountTv;
    private TextView mTotalAmountYingShouTv;
    /**
     * Beans currently selected; created as an ArrayList so the sign button can cast it for
     * putParcelableArrayListExtra.
     */
    private List<SignOrderBean> mSignInBeanList;
    private EditText mOrderBarNoEt;
    private QuerySignOrderParam mQuerySignOrderParamIntent;
    /**
     * Page to request next; starts at 1 and is reset on every reload.
     */
    private int mPageNum = 1;
    /**
     * Rows counted as already loaded, advanced by mDataSize just before each load-more check.
     */
    private int mTotalSize;// 记录已经获取到的订单数量
    private int mDataSize;// 记录当前获取到的订单数量
    private int mTotal;// 记录要获取到的总的订单数量
    /**
     * Row whose print button was tapped; the presenter reads it back through getSelectSignOrder.
     */
    private SignOrderBean mSelectSignOrderBean;

    @Override
    protected void initPresenter() {
        mSignInBeanList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only set when extras exist, yet getSignOrderParam writes into it, so callers must
            // pass this param.
            mQuerySignOrderParamIntent = (QuerySignOrderParam) bundle.getSerializable(QuerySignOrderParam.class.getName());
        }
        mPresenter = new TransferSettleOrderPresenter(this);
        mPresenter.getSignOrderList();

    }

    @Override
    protected int initLayout() {
        return R.layout.transfer_settle_activity_transfer_settle_order;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible again, for example after returning from the
        // signing screen, from the first page.
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.getSignOrderList();
    }

    @Override
    protected void initView() {
        setToolbarTitle("转货签收");
        mSelectAllCbx = findViewById(R.id.transferSettleOrder_selectAll_cbx);
        mQueryCountTv = findViewById(R.id.transferSettleOrder_queryCount_tv);
        mSelectCountTv = findViewById(R.id.transferSettleOrder_selectCount_tv);
        mTotalAmountYingShouTv = findViewById(R.id.transferSettleOrder_totalAmountYingShou_tv);
        mSignBtn = findViewById(R.id.transferSettleOrder_sign_btn);

        RecyclerView transferSettleOrderItemRv = findViewById(R.id.transferSettleOrder_transferSettleOrderItem_rv);
        // 设置 RecyclerView 的分割线
        transferSettleOrderItemRv.addItemDecoration(new MyDividerDecoration(getContext(), 10, 0));
        // 设置下拉刷新
        mTransferSettleOrderItemRefreshLayout = findViewById(R.id.transferSettleOrder_transferSettleOrderItem_refreshLayout);
        transferSettleOrderItemRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mTransferSettleOrderItemRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mTransferSettleOrderItemRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");

        PermissionAccess permissionAccess = new PermissionAccess(getContext());
        // The adapter receives three permission flags, for print, sign and unsign, one per row
        // button.
        mAdapter = new TransferSettleOrderAdapter(transferSettleOrderItemRv,
                permissionAccess.hasPermissionByCode(MenuPressionStatus.TRANSFER_SETTLE_SIGNIN_PRINT.toString()),
                permissionAccess.hasPermissionByCode(MenuPressionStatus.TRANSFER_SETTLE_SIGNIN_SIGIN.toString()),
                permissionAccess.hasPermissionByCode(MenuPressionStatus.TRANSFER_SETTLE_SIGNIN_UNSIGIN.toString()));
        mAdapter.setOnItemChildCheckedChangeListener(this);
        transferSettleOrderItemRv.setAdapter(mAdapter);


        // The bottom batch-sign button is shown only with the sign-in menu permission.
        if (permissionAccess.hasPermissionByCode(MenuPressionStatus.TRANSFER_SETTLE_SIGNIN.toString())) {
            mSignBtn.setVisibility(View.VISIBLE);
        } else {mSignBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        // isChecked already reflects the click. Unchecking clears selection and zeroes both
        // labels; checking selects every row and copies the selection into mSignInBeanList.
        mSelectAllCbx.setOnClickListener(v -> {
            if (!mSelectAllCbx.isChecked()) {
                mAdapter.clearSelectedState();
                mSignInBeanList.clear();
                mSelectCountTv.setText(String.valueOf(0));
                mTotalAmountYingShouTv.setText(String.valueOf(0));
            } else {
                mSignInBeanList.clear(); // 添加之前清除集合
                mAdapter.selectAllItems();
                mSignInBeanList.addAll(mAdapter.getSelectedItemList());
                /**
                 * 获取选中的item集合的位置，用于获取item的数据，
                 * 将订单的预付金额加起来
                 */
                double totalAmt = 0.0;
                // Sums getPrepayAmount over data rows 0 to selection-size minus one, e.g. three
                // selected rows with 10, 20 and 5 show 35.0.
                for (int position = 0,
                     size = mAdapter.getSelectedItemPosition().size();
                     position < size; position++) {
                    totalAmt = totalAmt + mAdapter.getData().get(position).getPrepayAmount();
                }
                mSelectCountTv.setText(mAdapter.getSelectedItemCount() + "");
                mTotalAmountYingShouTv.setText(String.valueOf(totalAmt));
            }
        });

        mSignBtn.setOnClickListener(v -> {
            // Batch signing needs at least one selected row; otherwise only a toast is shown.
            if (mAdapter.getSelectedItemCount() <= 0) {
                ToastUtil.showToast("请选择要签收的运单");
            } else {
                Intent intent = new Intent(getContext(), TransferSettleOrderBarActivity.class);
                intent.putParcelableArrayListExtra(SignOrderBean.class.getName(), (ArrayList<? extends Parcelable>) mSignInBeanList);
                startActivity(intent);
            }
        });

        // One listener dispatches by child view id: print, sign or unsign for the tapped row.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            int childViewId = childView.getId();
            SignOrderBean signOrder = mAdapter.getItem(position);
            if (childViewId == R.id.item_transfer_settle_order_print_btn) {
                // Stored before print() so the presenter can fetch this row through
                // getSelectSignOrder.
                mSelectSignOrderBean = signOrder;
                mPresenter.print();
            } else if (childViewId == R.id.item_transfer_settle_order_sign_btn) {
                // 签收的处理事件
                List<SignOrderBean> signOrderList = new ArrayList<>();
                signOrderList.add(signOrder);
                Intent intent = new Intent(getContext(), TransferSettleOrderBarActivity.class);
                intent.putParcelableArrayListExtra(SignOrderBean.class.getName(), (ArrayList<? extends Parcelable>) signOrderList);
                startActivity(intent);
            } else if (childViewId == R.id.item_transfer_settle_order_unSign_btn) {
                // Unsign needs both the order id and its sign-in id; the presenter reports back
                // through afterCancelSignOption, which reloads page 1.
                mPresenter.unSign(signOrder.getOrderId(), signOrder.getSigninId());
            }
        });

    }

    @Override
    public QuerySignOrderParam getSignOrderParam() {
        // Mutates the shared intent param, so each request carries the current page and a fixed
        // size of 20.
        mQuerySignOrderParamIntent.setPageNum(mPageNum);
        mQuerySignOrderParamIntent.setPageSize(20);
        return mQuerySignOrderParamIntent;
    }

    @Override
    public void showSignOrderList(List<SignOrderBean> orderData, int total) {
        Log.e("TAG", orderData.size() + "");
        // Remembered so the next load-more can add this page's size to mTotalSize.
        mDataSize = orderData.size();
        mTotal = total;

        // A first page replaces the data and ends the pull-to-refresh; later pages append and end
        // load-more.
        if (mPageNum == 1) {
            // a new first page starts with nothing selected
            mAdapter.clearSelectedState();
            mSignInBeanList.clear();
            mSelectAllCbx.setChecked(false);
            mSelectCountTv.setText("0");
            mTotalAmountYingShouTv.setText("0");
            mAdapter.setData(orderData);
            mTransferSettleOrderItemRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(orderData);
            mTransferSettleOrderItemRefreshLayout.endLoadingMore();
        }
        // 设置查询的运单的数量
        setResult(mAdapter.getData());

    }

    /**
     * Reloads from the first page after an unsign; showSignOrderList then clears the selection.
     */
    @Override
    public void afterCancelSignOption() {
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.getSignOrderList();
    }

    /**
     * Private helper, distinct from Activity.setResult(int); shows the number of rows loaded so
     * far, not the server total.
     */
    private void setResult(List<SignOrderBean> data) {
        mQueryCountTv.setText(String.valueOf(data.size()));
    }

    /**
     * Reloads from the first page after signing.
     */
    @Override
    public void afterSignOption() {
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.getSignOrderList();
    }

    @Override
    public SignOrderBean getSelectSignOrder() {
        return mSelectSignOrderBean;
    }

    /**
     * Returns the adapter's live list of loaded rows.
     */
    @Override
    public List<SignOrderBean> getSignOrderList() {
        return mAdapter.getData();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts paging at page 1 when the network is up; otherwise only a toast
        // is shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mTotalSize = 0;
            mPresenter.getSignOrderList();
        } else {
            ToastUtil.showToast("网络不可用");
        }
    }

    /**
     * Advances the page and adds the last page's size before checking the total. With a total of
     * 45: after page 1 (20 rows), 20 < 45 loads page 2; after 40 rows, page 3 loads 5; at 45 the
     * check fails and "no more data" is toasted. Returning true tells the layout a load started.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum++;
            mTotalSize += mDataSize;
            if (mTotal > mTotalSize) {
                mPresenter.getSignOrderList();
                return true;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            ToastUtil.showToast("网络不可用");
        }
        return false;
    }

    /**
     * Only the row checkbox is handled; it toggles that row, then rebuilds mSignInBeanList and the
     * prepay total from the adapter's selected lists.
     */
    @Override
    public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
        if (childView.getId() == R.id.item_transfer_settle_order_select_cbx) {
            Log.e("TAG", position + "");
            mSignInBeanList.clear(); // 添加之前清除集合

            mAdapter.switchSelectedState(position);

            double totalAmt = 0.0;
            for (int i = 0, size = mAdapter.getSelectedItemPosition().size(); i < size; i++) {
                // Each selected position is rechecked with isSelected before its bean and amount
                // are counted.
                if (mAdapter.isSelected(mAdapter.getSelectedItemPosition().get(i))) {
                    mSignInBeanList.add(mAdapter.getSelectedItemList().get(i));
                    totalAmt = totalAmt + mAdapter.getSelectedItemList().get(i).getPrepayAmount();
                }
            }

            // When every loaded row is selected the select-all box is ticked, so it stays
            // consistent with per-row toggles.
            if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
                mSelectAllCbx.setChecked(true);
                mAdapter.selectAllItems();
            } else {
                mSelectAllCbx.setChecked(false);
            }
            mSelectCountTv.setText(mAdapter.getSelectedItemCount() + "");
            mTotalAmountYingShouTv.setText(String.valueOf(totalAmt));
        }
    }

    /**
     * This screen builds no sign param itself, so it returns null.
     */
    @Override
    public AddSignOrderParam getAddSignOrderParam() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
