/*
 * Shows dispatch orders with status 16301 or 16302 in a pull-to-refresh, load-more list fetched
 * ten per page. The presenter reads request parameters from getDispatchCarHistoryParam and hands
 * results to showDeliveryHdrData, which replaces the list for page 1 and appends later pages.
 * Tapping a 16301 row opens the loading screen with that record, the row's out-delivery button
 * asks the presenter to mark it out, and the add button opens the new-plan screen.
 */
package com.prironor.main.moduledispatch.dispatchcarlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.adapter.DispatchCarSendOrderAdapter;
import com.prironor.main.moduledispatch.dispatchplan.dispatchplanload.DispatchPlanLoadActivity;
import com.prironor.main.moduledispatch.dispatchplan.disptach1.DispatchAddNewPlanActivity;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;
import com.prironor.main.moduledispatch.entity.param.DispatchCarHistoryParam;

import java.util.List;

@Route(path = "/dispatch/DispatchCarSendOrderActivity")
public class DispatchCarSendOrderActivity extends BaseActivity<DispatchCarSendOrderPresenter> implements DispatchCarSendOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private DispatchCarSendOrderAdapter mAdapter;
    private Button mAddNewDispatchPlanBtn;
    /**
     * Created in initPresenter and reused for every request; its paging and status fields are
     * overwritten each time the presenter asks for it.
     */
    private DispatchCarHistoryParam mDispatchCarHistoryParam;
    /**
     * mTotal is the server's total row count, mDataSize the size of the last page received, and
     * mTotalSize the rows counted as loaded before the page being requested.
     */
    private int mTotal;
    private int mPageNum = 1;
    private int mDataSize;
    private int mTotalSize;


    @Override
    protected void initPresenter() {
        mDispatchCarHistoryParam = new DispatchCarHistoryParam();
        mPresenter = new DispatchCarSendOrderPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_car_send_order;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so statuses changed on the load or new-plan screens show up. It
        // starts again from page 1.
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.selectDeliveryHdr();
    }

    @Override
    protected void initView() {
        setToolbarTitle("派车送货");
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.base_include_recycler);
        mAddNewDispatchPlanBtn = findViewById(R.id.dispatch_carSendOrder_confirm_btn);

        mRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder =
                new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        ((BGANormalRefreshViewHolder)refreshViewHolder).setLoadingMoreText("加载中....");

        mAdapter = new DispatchCarSendOrderAdapter(recyclerView);
        // One Intent is shared by every row click; each click sets the target class and overwrites
        // the same extra key, and rows with any other status ignore the tap.
        final Intent intent = new Intent();
        mAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            if (mAdapter.getData().get(position).getDeliveryStatus().equals("16301")) {
                //状态为可装车的单子，才可以进入“装车”页面
                intent.setClass(this, DispatchPlanLoadActivity.class);
                //单据信息也要传过去
                intent.putExtra(DispatchCarHistoryBean.class.getName(), mAdapter.getItem(position));
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        //添加新路单点击事件
        mAddNewDispatchPlanBtn.setOnClickListener(v->{
            final Intent intent = new Intent();
            intent.setClass(this, DispatchAddNewPlanActivity.class);
            startActivity(intent);
        });

        //点击确认出库按钮
        mAdapter.setOnItemChildClickListener(((parent, childView, position) -> {
            // The adapter registers the out-delivery button for child clicks; this check picks it
            // out by ID before marking that row's delivery out.
            if (childView.getId() == R.id.item_dispatch_order_outDelivery_tv) {
                //出库
                ((DispatchCarSendOrderActivity)this)
                    .mPresenter.outDelivery(mAdapter.getItem(position).getDeliveryId());

            }
        }));
    }

    /**
     * 显示派车单数据
     */
    @Override
    public void showDeliveryHdrData(List<DispatchCarHistoryBean> data, int total) {
        mDataSize = data.size();
        mTotal = total;
        // mPageNum tells which request produced this data: page 1 replaces the list and ends the
        // refresh spinner, a later page is appended and ends the load-more footer.
        if (mPageNum == 1){
            mRefreshLayout.endRefreshing();
            mAdapter.setData(data);
        } else {
            mRefreshLayout.endLoadingMore();
            mAdapter.addMoreData(data);
        }
    }

    @Override
    public DispatchCarHistoryParam getDispatchCarHistoryParam() {
        mDispatchCarHistoryParam.setPageNum(mPageNum);
        // Page size must stay in step with the paging math in onBGARefreshLayoutBeginLoadingMore,
        // which compares the server total with rows already received.
        mDispatchCarHistoryParam.setPageSize(10);
        mDispatchCarHistoryParam.setDeliveryStatus("16301,16302");
        return mDispatchCarHistoryParam;
    }

    @Override
    public void afterOutDeliveryOption() {
        ToastUtil.showToast("出库成功");
        // Reloads from page 1 so the row's new status hides its out-delivery button.
        mPageNum = 1;
        mTotalSize = 0;
        mPresenter.selectDeliveryHdr();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mTotalSize = 0;
            mPresenter.selectDeliveryHdr();
        }else{
            Toast.makeText(this,"网络不可用",Toast.LENGTH_SHORT).show();
            // Ends the spinner here since no request will come back to end it.
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)){
            // With a total of 25: after page 1 (10 rows) this moves to page 2 with mTotalSize 10,
            // and 25 > 10 so it loads; next, page 3 with mTotalSize 20 loads the last 5; the call
            // after that reaches mTotalSize 25, fails the check and shows the no-more toast.
            mPageNum++;
            mTotalSize += mDataSize;
            if (mTotal > mTotalSize){
                mPresenter.selectDeliveryHdr();
                // Returning true leaves the load-more footer running until showDeliveryHdrData
                // calls endLoadingMore; false tells the layout nothing is being loaded.
                return true;
            }else{
                ToastUtil.showToast("没有更多数据了");
            }
        }else {
            Toast.makeText(this,"网络不可用",Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
