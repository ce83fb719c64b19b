/*
 * Shows a paged, pull-to-refresh list of renounce orders filtered by the status code "18703",
 * loaded through RenounceAppliedPresenter. Each request's query comes from getRenounceOrderParam,
 * which reads mPageNum. Results arrive in showRenounceOrderList, which uses mPageNum to choose
 * between replacing and appending rows. mTotal and mTotalLocal are compared to decide whether
 * load-more may ask for another page. Item taps either send cancel or audit requests for that
 * order, or open the order detail screen; returning from that screen reloads the list from page 1.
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

public class RenounceRejectedFragment extends BaseFragment<RenounceAppliedPresenter>
        implements RenounceAppliedContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private RenounceOrderAdapter mAdapter;

    private BGARefreshLayout mRefreshLayout;

    /**
     * Shared instance that getInstance creates on first use, so every later call returns the same
     * fragment object.
     */
    private static RenounceRejectedFragment mInstance;

    /**
     * 1-based page requested next; page 1 replaces the adapter's rows, any higher page appends to
     * them.
     */
    private int mPageNum = 1;

    /**
     * Total row count reported by the latest result; load-more stops once mTotalLocal reaches it.
     */
    private int mTotal = 0;

    /**
     * Rows received since the last refresh, summed from each page's size and reset to 0 when the
     * list refreshes.
     */
    private int mTotalLocal = 0;

    public static RenounceRejectedFragment getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (RenounceRejectedFragment.class) {
                if (mInstance == null) {
                    mInstance = new RenounceRejectedFragment();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renounce_fragment_renounce_rejected, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RenounceAppliedPresenter(this);
    }

    @Override
    protected boolean initView(View fragmentRootView) {
        mRefreshLayout = fragmentRootView.findViewById(R.id.rencounceRejected_refreshLayout);
        RecyclerView recyclerView = fragmentRootView.findViewById(R.id.rencounceRejected_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        refreshViewHolder.setLoadingMoreText("加载中....");
        // The adapter gets the same status code that the query filter and the detail bundle use.
        mAdapter = new RenounceOrderAdapter(recyclerView, "18703");
        recyclerView.setAdapter(mAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Dispatches on the id of the tapped child view; taps on any other child are
                // ignored.
                if (childView.getId() == R.id.item_renounce_order_cancelApply_btn) {
                    mPresenter.cancelApply(mAdapter.getItem(position).getRenounceId());
                } else if (childView.getId() == R.id.item_renounce_order_audit_btn) {
                    mPresenter.auditRenounceOrder(mAdapter.getItem(position).getRenounceId());
                } else if (childView.getId() == R.id.item_renounce_order_root_layout) {
                    Intent intent = new Intent(getActivity(), RenounceOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // Bundle keys are the class names; the status code and the tapped order's
                    // renounceId are stored under them.
                    bundle.putString(RenounceStatus.class.getName(), "18703");
                    bundle.putString(RenounceOrderBean.class.getName(), mAdapter.getItem(position).getRenounceId());
                    intent.putExtras(bundle);
                    // Request code 1001 is matched in onActivityResult to reload the list after
                    // the detail screen closes.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    protected void loadFragment() {
        // The first load takes the pull-to-refresh path, so the counters are reset before the
        // first request.
        onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting before the request lets showRenounceOrderList see page 1 and replace the rows
        // instead of appending.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getRenounceAppliedOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Example with page size 20 and mTotal 45: after two pages mTotalLocal is 40, which is
        // below 45, so page 3 is requested. After page 3 it is 45, so the toast shows and false is
        // returned, meaning no load-more starts.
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
        SelectRenounceOrderParam queryParam = new SelectRenounceOrderParam();
        queryParam.setRenounceStatus("18703");
        queryParam.setPageNum(mPageNum);
        // Page size is fixed at 20.
        queryParam.setPageSize(20);

        return queryParam;
    }

    @Override
    public void showRenounceOrderList(List<RenounceOrderBean> queryResult, int total) {
        mTotal = total;
        // With a total of 0 nothing is added, so mTotalLocal and mTotal both stay 0 and load-more
        // stops.
        if (total != 0) {
            mTotalLocal += queryResult.size();
        }
        // Page 1 replaces the rows and closes the pull-refresh indicator; later pages append rows
        // and close the load-more indicator.
        if (mPageNum == 1) {
            mAdapter.setData(queryResult);
            mRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(queryResult);
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Both indicators are closed because this callback does not say whether a refresh or a
        // load-more was running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
        }
    }
}
