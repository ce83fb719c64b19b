/*
 * Lists the sub order bar numbers of one stock order in pages of 20, with pull-refresh and
 * load-more, and returns a long-pressed bar number to the caller. The presenter builds its request
 * from getStockOrderBarNoParam, so mPageNum must be set before each getStockOrderBarNoList call.
 * showStockOrderBarNoList adds to mTotalLocal and either replaces or appends by page number, and
 * load-more compares mTotalLocal with the server total. onResume and pull-refresh both reset to
 * page 1.
 */
package com.prironor.main.modulestock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.adapter.StockOrderBarNoAdapter;
import com.prironor.main.modulestock.contract.StockOrderBarNoContract;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;
import com.prironor.main.modulestock.entity.StockOrderBean;
import com.prironor.main.modulestock.entity.param.StockOrderBarNoParam;
import com.prironor.main.modulestock.presenter.StockOrderBarNoPresenter;

import java.util.List;

/**
 * 盘点子单号明细页面
 */
public class StockOrderBarNoActivity extends BaseActivity<StockOrderBarNoPresenter> implements StockOrderBarNoContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mStockOrderBarNoListRefreshLayout;     /**   子运单编号刷新布局 */
    /**
     * Read from the launch extras; getStockOrderBarNoParam reads it without a null check, so the
     * caller must supply it.
     */
    private StockOrderBean mStockOrderIntent;
    /**
     * Read by getStockOrderBarNoParam, so each change is picked up by the next presenter request.
     */
    private int mPageNum = 1;
    private int mTotal = 0;
    /**
     * Rows received since the last reset; load-more stops once this reaches mTotal.
     */
    private int mTotalLocal = 0;
    private StockOrderBarNoAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new StockOrderBarNoPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.stock_activity_stock_orderbarno;
    }

    @Override
    protected void initView() {
        setToolbarTitle("盘点子单明细");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mStockOrderIntent = (StockOrderBean) bundle.getSerializable(StockOrderBean.class.getName());
        }

        mStockOrderBarNoListRefreshLayout = findViewById(R.id.stockOrderBarNo_orderBarNoList_refreshLayout);
        RecyclerView stockOrderBarNoListRv = findViewById(R.id.stockOrderBarNo_orderBarNoList_rv);
        //配置RecyclerView基本信息
        stockOrderBarNoListRv.addItemDecoration(new MyDividerDecoration(getContext(), 10, getContext().getResources().getColor(R.color.base_bg_color_gray)));
        stockOrderBarNoListRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 初始化 子运单编号刷新控件
        BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mStockOrderBarNoListRefreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        bgaRefreshViewHolder.setLoadingMoreText("加载中....");

        //初始化RecyclerView 加载adapter
        mAdapter = new StockOrderBarNoAdapter(stockOrderBarNoListRv);
        stockOrderBarNoListRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mStockOrderBarNoListRefreshLayout.setDelegate(this);
        // A long press on a row's root layout returns that row's bar number under the
        // StockOrderBarNoBean class name, which is the key StockCheckScanActivity reads, and then
        // closes this page.
        mAdapter.setOnItemChildLongClickListener((parent, childView, position) -> {
            int viewId = childView.getId();
            StockOrderBarNoBean item = mAdapter.getItem(position);
            if (viewId == R.id.item_stock_orderBarNo_root_layout){
                String orderBarNo = item.getOrderBarNo();
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString(StockOrderBarNoBean.class.getName(),orderBarNo);
                intent.putExtras(b);
                setResult(RESULT_OK,intent);
                finish();
            }
            return false;
        });
    }

    @Override
    public void showStockOrderBarNoList(List<StockOrderBarNoBean> stockOrderBarNoList,int total) {
        // Overwritten on every reply, including a zero total.
        mTotal = total;
        mTotalLocal += stockOrderBarNoList.size();
        // Page 1 replaces the list and ends pull-refresh, and later pages are appended and end
        // load-more.
        if (mPageNum == 1) {
            //清空数据
            mAdapter.setData(stockOrderBarNoList);
            //结束刷新动画
            mStockOrderBarNoListRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(stockOrderBarNoList);//追加数据
            mStockOrderBarNoListRefreshLayout.endLoadingMore();//结束刷新动画
        }
    }

    @Override
    public StockOrderBarNoParam getStockOrderBarNoParam() {
        StockOrderBarNoParam param = new StockOrderBarNoParam();
        param.setStockId(mStockOrderIntent.getStockId());
        param.setOrderId(mStockOrderIntent.getOrderId());
        param.setPageNum(mPageNum);
        // The page size is fixed here and is the step that load-more counts against the total.
        param.setPageSize(20);
        return param;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging before the request so the reply replaces the list instead of appending to
        // old rows.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockOrderBarNoList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Same reset as onResume, so a pull-refresh starts again from page 1.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockOrderBarNoList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: total 45 with pages of 20 gives 20, 40, 45, so the fourth load-more shows the
        // toast and returns false. Returning true only when a page was requested matches the
        // endLoadingMore call in showStockOrderBarNoList.
        if (mTotalLocal < mTotal) {
            ++mPageNum;
            mPresenter.getStockOrderBarNoList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }


    @Override
    public Context getContext() {
        return this;
    }
}
