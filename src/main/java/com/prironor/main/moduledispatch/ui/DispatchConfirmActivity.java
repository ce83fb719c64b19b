/*
 * Lists delivery rows in a pull-to-refresh list, ten per page, filtered by the search box. Every
 * request goes through load, which records the requested page in mPageNum. When a reply arrives,
 * showDeliveryDtlList reads that field to decide whether the rows replace the list or are appended
 * to it. The first display, the search icon and a pull-down each ask for page 1. Loading more asks
 * for the next page only while fewer rows are shown than the server's total. Tapping a row opens
 * DispatchOrderActivity for that row.
 */
package com.prironor.main.moduledispatch.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.adapter.DispatchConfirmAdapter;
import com.prironor.main.moduledispatch.contract.DispatchConfirmContract;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.prironor.main.moduledispatch.presenter.DispatchConfirmPresenter;

import java.util.List;

/**
 * 派车送货: the orders the logged-in deliverer carries, searched and paged; a row opens its
 * delivery detail.
 */
@Route(path = "/dispatch/DispatchConfirmActivity")
public class DispatchConfirmActivity extends BaseActivity<DispatchConfirmPresenter> implements DispatchConfirmContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final int PAGE_SIZE = 10;
    private EditText mSearchEt;
    private BGARefreshLayout mRefreshLayout;
    private DispatchConfirmAdapter mAdapter;
    /**
     * The page last requested, not the page last received; it starts at 1.
     */
    private int mPageNum = 1;
    /**
     * The server's row count over all pages from the latest reply. It is 0 until a reply arrives,
     * so any load-more attempt before then is refused.
     */
    private int mTotal;

    @Override
    protected void initPresenter() {
        mPresenter = new DispatchConfirmPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_dispatch_confirm;
    }

    @Override
    protected void initView() {
        setToolbarTitle("派车送货");
        mSearchEt = findViewById(R.id.dispatch_confirm_search_et);
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.base_include_recycler);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mAdapter = new DispatchConfirmAdapter(recyclerView);
        // Builds a DispatchOrderBean with only the tapped row's delivery id and order id, and
        // passes it under the bean's class name as the extra key.
        mAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            DispatchOrderBean order = new DispatchOrderBean();
            order.setDeliveryId(mAdapter.getItem(position).getDeliveryId());
            order.setOrderId(mAdapter.getItem(position).getOrderId());
            startActivity(new Intent(this, DispatchOrderActivity.class).putExtra(DispatchOrderBean.class.getName(), order));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The first request uses whatever the search field holds at this point.
        load(1);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.dispatch_confirm_search_iv).setOnClickListener(v -> load(1));
    }

    /**
     * Stores the page before sending, so the reply handler knows whether to replace or append. The
     * search text is trimmed, so spaces alone are sent as an empty search.
     */
    private void load(int pageNum) {
        mPageNum = pageNum;
        mPresenter.selectDeliveryDtlByEmployeeId(mSearchEt.getText().toString().trim(), pageNum, PAGE_SIZE);
    }

    @Override
    public void showDeliveryDtlList(List<DispatchConfirmListBean.DeliveryDtlListBean> rows, int total) {
        mTotal = total;
        // Page 1 replaces all rows and ends the pull-down indicator; any later page is appended
        // and ends the load-more footer.
        if (mPageNum == 1) {
            mRefreshLayout.endRefreshing();
            mAdapter.setData(rows);
        } else {
            mRefreshLayout.endLoadingMore();
            mAdapter.addMoreData(rows);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down restarts from page 1 with the current search text.
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with a total of 23 and 20 rows shown, page 3 is requested and true is returned.
        // With all 23 rows shown, false is returned and a toast says there is nothing more.
        if (mAdapter.getItemCount() < mTotal) {
            load(mPageNum + 1);
            return true;
        }
        ToastUtil.showToast("没有更多数据了");
        return false;
    }
}
