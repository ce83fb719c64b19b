/*
 * Lists stock checks of one type, send or arrival, chosen by the "code" extra. It supports
 * pull-down refresh and pull-up paging through BGARefreshLayout, with 20 rows per page. Page state
 * lives here: the presenter reads it through getStockCheckListParam and reports back through
 * showStockCheckList. Every reload (on resume, on pull-down, or after a check is ended) first
 * resets the page to 1 and the loaded count to 0. An item's buttons either open the scan screen
 * for a check still in PLAN or STOCKING or end that check. The add button asks the presenter to
 * create a new check of this screen's type.
 */
package com.prironor.main.modulestock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.StockStatus;
import com.prironor.main.modulebase.entity.dicts.StockType;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.adapter.StockCheckListAdapter;
import com.prironor.main.modulestock.contract.StockCheckListContract;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.param.StockCheckListParam;
import com.prironor.main.modulestock.presenter.StockCheckListPresenter;

import java.util.List;

/**
 * Registered with ARouter under this path, so the screen can be opened by route.
 */
@Route(path = "/stock/StockCheckListActivity")
public class StockCheckListActivity extends BaseActivity<StockCheckListPresenter> implements StockCheckListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mStockCheckListRefreshLayout;
    private StockCheckListAdapter mAdapter;
    private Button mAddStockCheckBtn;

    /**
     * A 1-based page number sent with each query. Only pull-up increases it; every reload sets it
     * back to 1.
     */
    private int mPageNum = 1;
    /**
     * Stays null when the code matches neither branch. The presenter then refuses both the list
     * query and check creation with a toast.
     */
    private String mStockType = null;

    /**
     * mTotal is the server total from the last counted response. mTotalLocal is the number of rows
     * loaded so far. Pull-up fetches more only while mTotalLocal is below mTotal.
     */
    private int mTotal = 0;
    private int mTotalLocal = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new StockCheckListPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.stock_activity_stock_check_list;
    }

    @Override
    protected void initView() {
        // The extra is required, because equals is called on it directly.
        String code = getIntent().getStringExtra("code");
        if (code.equals(MenuPressionStatus.STOCK_SEND.toString())) {
            setToolbarTitle("发货盘点");
            mStockType = StockType.SEND.toString();
        } else if (code.equals(MenuPressionStatus.STOCK_ARRIVE.toString())) {
            setToolbarTitle("到货盘点");
            mStockType = StockType.ARRIVE.toString();
        }
        mStockCheckListRefreshLayout = findViewById(R.id.stockCheckList_stockCheckList_refreshLayout);
        mAddStockCheckBtn = findViewById(R.id.stockCheckList_addStockCheck_btn);

        RecyclerView recyclerView = findViewById(R.id.stockCheckList_stockCheckList_rv);
        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 10,
                getContext().getResources().getColor(R.color.base_bg_color_gray)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mStockCheckListRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mStockCheckListRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        /*设置下拉刷新和上拉加载更多的风格*/
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new StockCheckListAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Reloads from page 1 each time the screen resumes, including the first show and any return
     * from the scan screen. That way, created or finished checks appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockCheckList();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener((parent, view, position) -> {
            int i = view.getId();
            StockCheckBean bean = mAdapter.getItem(position);
            if (i == R.id.item_stock_check_list_stockScan_btn) {
                // 扫描盘点
                if (bean.getStockStatus().equals(StockStatus.PLAN.toString()) || bean.getStockStatus().equals(StockStatus.STOCKING.toString())) {
                    Intent intent = new Intent(getContext(), StockCheckScanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StockCheckBean.class.getName(), bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("盘点已结束，不可继续盘点");
                }
            } else if (i == R.id.item_stock_check_list_stockFinish_btn) {
                // 盘点结束
                mPresenter.stockFinish(bean);
            }
        });
        // mStockType is passed even when it is null. The presenter checks it before creating
        // anything.
        mAddStockCheckBtn.setOnClickListener(v -> mPresenter.createStockCheck(mStockType));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockCheckList();
    }

    @Override
    public void reloadStockCheckList() {
        onBGARefreshLayoutBeginRefreshing(mStockCheckListRefreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With 45 rows in total, pages hold 20 and 40 rows, so pages 2 and 3 are fetched. At 45 it
        // returns false and shows the "no more" toast.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getStockCheckList();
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

    @Override
    public void showStockCheckList(List<StockCheckBean> stockCheckBeans, int total) {
        // A later page with total 0 leaves both counters unchanged.
        if (total != 0 || mPageNum == 1) {
            mTotal = total;
            mTotalLocal += stockCheckBeans.size();
        }
        // Page 1 replaces the adapter data and ends the refresh indicator, even when the load came
        // from onResume. Later pages append and end the load-more indicator.
        if (mPageNum == 1) {
            mAdapter.setData(stockCheckBeans);
            mStockCheckListRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(stockCheckBeans);
            mStockCheckListRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public StockCheckListParam getStockCheckListParam() {
        StockCheckListParam param = new StockCheckListParam();
        param.setStockType(mStockType);
        param.setPageNum(mPageNum);
        // The load-more check in onBGARefreshLayoutBeginLoadingMore relies on this fixed size of
        // 20 rows per page.
        param.setPageSize(20);
        return param;
    }
}
