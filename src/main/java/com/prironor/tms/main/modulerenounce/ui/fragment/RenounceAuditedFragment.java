/*
 * Shows a pull-to-refresh, paged list of renounce orders queried with the status string "18704".
 * Its rows can be cancelled, audited or opened in detail, and unlike the applied list it has no
 * apply button or permission check. It reuses RenounceAppliedPresenter and its contract.
 * getRenounceOrderParam gives the presenter the current page and a page size of 20, and
 * showRenounceOrderList puts each page into the adapter. mPageNum, mTotal and mTotalLocal link the
 * refresh callbacks to the results, and returning from the detail screen with request code 1001
 * reloads from page 1.
 */
package com.prironor.tms.main.modulerenounce.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.RenounceStatus;
import com.prironor.tms.main.modulerenounce.R;
import com.prironor.tms.main.modulerenounce.adapter.RenounceOrderAdapter;
import com.prironor.tms.main.modulerenounce.contract.RenounceAppliedContract;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;
import com.prironor.tms.main.modulerenounce.entity.param.SelectRenounceOrderParam;
import com.prironor.tms.main.modulerenounce.presenter.RenounceAppliedPresenter;
import com.prironor.tms.main.modulerenounce.ui.activity.RenounceOrderActivity;

import java.util.List;

public class RenounceAuditedFragment extends BaseFragment<RenounceAppliedPresenter> implements RenounceAppliedContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private static RenounceAuditedFragment mInstance;

    /**
     * Lazily builds one shared instance under a lock on the class with a second null check; later
     * calls return that object with its paging state intact.
     */
    public static RenounceAuditedFragment getInstance() {
        if (mInstance == null) {
            synchronized (RenounceAuditedFragment.class) {
                if (mInstance == null) {
                    mInstance = new RenounceAuditedFragment();
                }
            }
        }
        return mInstance;
    }

    private BGARefreshLayout mRefreshLayout;
    private RenounceOrderAdapter mAdapter;
    /**
     * Starts at 1; only load-more raises it, and a refresh or a 1001 result sets it back to 1.
     */
    private int mPageNum = 1;
    private int mTotal = 0;    //总条目
    private int mTotalLocal = 0;    //已经加载的条数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renounce_fragment_renounce_audited, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RenounceAppliedPresenter(this);
    }

    @Override
    protected boolean initView(View view) {
        mRefreshLayout = view.findViewById(R.id.rencounceAudited_refreshLayout);

        RecyclerView recyclerView = view.findViewById(R.id.rencounceAudited_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        // The adapter status string matches the one in getRenounceOrderParam and the detail
        // bundle.
        mAdapter = new RenounceOrderAdapter(recyclerView, "18704");
        recyclerView.setAdapter(mAdapter);
        return true;
    }

    @Override
    protected void initEventAndData() {
        //设置按钮点击事件
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                // Dispatches on the clicked child's id: the cancel and audit buttons pass the
                // row's renounce id to the presenter, and the root layout opens the detail screen.
                int id = view.getId();
                if (id == R.id.item_renounce_order_cancelApply_btn) {
                    //取消申请
                    mPresenter.cancelApply(mAdapter.getItem(i).getRenounceId());
                } else if (id == R.id.item_renounce_order_audit_btn) {
                    //审核拒单
                    mPresenter.auditRenounceOrder(mAdapter.getItem(i).getRenounceId());
                } else if (id == R.id.item_renounce_order_root_layout) {
                    //订单详情
                    Intent intent = new Intent(getActivity(), RenounceOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The status and renounce id travel under the class names of RenounceStatus
                    // and RenounceOrderBean as keys.
                    bundle.putString(RenounceStatus.class.getName(), "18704");
                    bundle.putString(RenounceOrderBean.class.getName(), mAdapter.getItem(i).getRenounceId());
                    intent.putExtras(bundle);
                    // Using 1001 lets onActivityResult reload the list when the detail screen
                    // closes.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    protected void loadFragment() {
        // Initial load reuses the pull-down refresh path, so it begins at page 1 with nothing
        // counted.
        onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //正在下拉刷新
        mTotalLocal = 0;    //已加载的数目
        mPageNum = 1;
        mPresenter.getRenounceAppliedOrderList();
    }

    /**
     * Example with a total of 25: page 1 brings 20, and 20 < 25 moves to page 2. Page 2 brings 5,
     * making 25, so the next pull shows the toast and returns false, meaning no load-more starts.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //正在上拉加载更多
        //判断是否没有加载完
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getRenounceAppliedOrderList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    public SelectRenounceOrderParam getRenounceOrderParam() {
        SelectRenounceOrderParam param = new SelectRenounceOrderParam();
        // Page size stays 20, and mPageNum is read at the moment this method is called.
        param.setRenounceStatus("18704");
        param.setPageNum(mPageNum);
        param.setPageSize(20);
        return param;
    }

    @Override
    public void showRenounceOrderList(List<RenounceOrderBean> orderList, int total) {
        // The counters change when a nonzero total is reported or the reply is page 1. A zero
        // total for a later page leaves mTotal and mTotalLocal as they were.
        if (total != 0 || mPageNum == 1) {
            // Example: a later page reporting total 0 skips this block, so mTotal and mTotalLocal
            // keep their earlier values and load-more keeps its previous limit.
            mTotal = total;
            mTotalLocal = mTotalLocal + orderList.size();
        }
        // mPageNum picks replace-and-stop-refresh for page 1, or append-and-stop-load-more for
        // later pages.
        if (mPageNum == 1) {
            mAdapter.setData(orderList);
            mRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(orderList);
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Ends both indicators because nothing says which request finished.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Reloads on request code 1001 regardless of resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        if (requestCode == 1001) {
            onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
        }
    }
}
