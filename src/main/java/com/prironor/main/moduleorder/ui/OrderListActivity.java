/*
 * Shows a paged list of orders that the user can pull down to refresh, pull up to extend, and act
 * on row by row. The query object comes from the launching intent, and getOrderQueryInfo writes
 * the current page number and size into it whenever a load is made. The presenter answers through
 * showOrderList, which replaces the rows when the page is 1 and appends them otherwise. The paging
 * counters mPageNum, mDataSize, mTotal and mTotalSize are shared between the refresh callbacks and
 * showOrderList, so each reload resets the page before calling getOrderList.
 */
package com.prironor.main.moduleorder.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.adapter.OrderListAdapter;
import com.prironor.main.moduleorder.contract.OrderListContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.param.OrderListParam;
import com.prironor.main.moduleorder.presenter.OrderListPresenter;
import com.prironor.main.moduleorder.ui.activity.OrderInputWebAcitivty;
import com.prironor.main.moduleorder.ui.activity.OrderReprintActivity;

import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout        mOrderRefreshLayout;
    private OrderListAdapter        mOrderListAdapter;
    /**
     * Read from the launching intent under OrderBean's class name. It must be present, because
     * getOrderQueryInfo writes the paging values into it on every load.
     */
    private OrderListParam          mIntentOrderparameter;
    private int                     mPageSize = 10;  //每次请求条数
    private int                     mPageNum = 1;//当前页码
    private int                     mDataSize;//该页加载的条数
    private int                     mTotal; //总条数
    /**
     * Grows by mDataSize each time a load-more starts, so it counts the rows of the pages before
     * the one being requested.
     */
    private int                     mTotalSize; //已经加载条数

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("运单管理");
        mIntentOrderparameter= (OrderListParam) getIntent().getSerializableExtra(OrderBean.class.getName());
        RecyclerView orderRv = (RecyclerView) findViewById(R.id.order_recycle_view);
        mOrderRefreshLayout = (BGARefreshLayout) findViewById(R.id.order_refresh_layout);
        orderRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOrderRefreshLayout.setDelegate(this);//代理
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mOrderRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        // The three permissions are read once, here, and decide which row actions the adapter
        // offers. A permission change shows only after the activity is created again.
        PermissionAccess access = new PermissionAccess(getContext());
        //adapter
        mOrderListAdapter = new OrderListAdapter(orderRv,this,
                access.hasPermissionByCode(MenuPressionStatus.ORDER_DELETE.toString()),
                access.hasPermissionByCode(MenuPressionStatus.ORDER_MODIFY.toString()),
                access.hasPermissionByCode(MenuPressionStatus.ORDER_REPRINT.toString()));
        orderRv.setAdapter(mOrderListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, for example after the edit or
        // reprint screen closes. The list therefore restarts from page 1 and shows changes made
        // elsewhere.
        mPageNum = 1;
        mTotalSize = 0;
        mPageSize = 10;
        mPresenter.getOrderList();
    }

    @Override
    protected void initEvent() {
        // Child clicks are told apart by view id. Delete asks for a reason first, edit and reprint
        // pass the whole OrderBean, and a tap on the row passes only its order number under
        // "orderNo", the key that OrderTrackActivity reads.
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int childViewId = view.getId();
            if (childViewId == R.id.order_item_order_list_delete_btn) {
                showDeleteAlertDialog(mOrderListAdapter.getData().get(position));
            } else if (childViewId == R.id.order_item_order_list_update_btn) {
                Intent intent = new Intent();
                intent.setClass(OrderListActivity.this, OrderInputWebAcitivty.class);
                intent.putExtra(OrderBean.class.getName(),mOrderListAdapter.getData().get(position));
                startActivity(intent);
            }else if(childViewId == R.id.order_item_order_list_root_layout){
                Intent intent = new Intent(getContext(), OrderTrackActivity.class);
                intent.putExtra("orderNo",mOrderListAdapter.getData().get(position).getOrderNo());
                startActivity(intent);
            }else if(childViewId == R.id.order_item_order_list_reprint_btn){
                Intent intent = new Intent(getContext(), OrderReprintActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(OrderBean.class.getName(),mOrderListAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showOrderList(List<OrderBean> list,int total) {
        mDataSize = list.size();
        mTotal = total;
        // Page 1 means a fresh load, so the rows replace the list and the pull-down indicator
        // ends. Any later page is appended, and the load-more indicator ends instead.
        if (mPageNum == 1) {
            mOrderListAdapter.setData(list);
            mOrderRefreshLayout.endRefreshing();
        }else {
            mOrderListAdapter.addMoreData(list);
            mOrderRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void notifyOrderData() {
        // Goes back to the first page so that the next showOrderList replaces the list instead of
        // extending it.
        mPageNum = 1;
        mPageSize = 10;
        mPresenter.getOrderList();
    }

    @Override
    public OrderListParam getOrderQueryInfo() {
        // Writes the paging values into the intent-supplied object in place and returns that same
        // instance, so the values always match the counters at the moment of the call.
        mIntentOrderparameter.setPageNum(mPageNum);
        mIntentOrderparameter.setPageSize(mPageSize);
        return mIntentOrderparameter;
    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is made and endRefreshing is called here, because otherwise
        // the pull-down indicator would stay on screen.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mPageSize = 10;
            mPresenter.getOrderList();
            mTotalSize = 0;
        } else {
            Toast.makeText(this,"网络不可用",Toast.LENGTH_SHORT).show();
            mOrderRefreshLayout.endRefreshing();
        }
    }

    //上拉加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example with a total of 25 and pages of 10. After page 1 loads, this step gives page
            // 2 with mTotalSize 10, and 25 > 10, so page 2 loads. The next call gives page 3 with
            // mTotalSize 20, which loads 5 rows. The call after that gives mTotalSize 25, which is
            // not above 25, so the toast shows instead.
            mPageNum++;
            mPageSize = 10;
            mTotalSize += mDataSize;
            if(mTotal > mTotalSize){
                mPresenter.getOrderList();
                // Returning true tells the layout that loading is under way, and showOrderList
                // ends it with endLoadingMore when the page arrives. The other branches return
                // false because they make no request.
                return true;
            }else{
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            Toast.makeText(this,"网络不可用",Toast.LENGTH_SHORT).show();
            mOrderRefreshLayout.endLoadingMore();
        }
        return false;
    }

    private void showDeleteAlertDialog(final OrderBean orderBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The custom layout holds the reason field. Its text is read only when the positive button
        // is pressed and is passed on as it is, even when empty.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.order_dialog_order_delete, null);
        builder.setView(dialogView);
        final EditText reasonEt = (EditText) dialogView.findViewById(R.id.dialog_order_delete_reasonEt);
        builder.setTitle("提示");
        builder.setMessage("请输入删除运单原因");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            mPresenter.deleteOrderList(orderBean.getOrderId(),reasonEt.getText().toString());
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog alerDialog = builder.create();
        alerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mOrderListAdapter != null ){
            mOrderListAdapter = null;
        }
        if(mPresenter != null ){
            mPresenter = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
