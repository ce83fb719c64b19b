/*
 * Shows claim orders in a pull-to-refresh list with an apply button. The presenter is built in
 * initPresenter and first queried in loadFragment. Every query reads its filter and paging from
 * selectClaimOrderListParam, and results come back through showReverseOrderList, or through
 * endRefreshing when there is no list. The paging fields mPageNum, mTotal and mTotalLocal are
 * shared between the refresh-layout callbacks, which reset or advance them before each request,
 * and showReverseOrderList, which updates the counts. Returning from the detail or apply screen
 * resets paging and reloads.
 */
package com.prironor.tms.main.moduleclaim.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.ReverseStatus;
import com.prironor.tms.main.moduleclaim.R;
import com.prironor.tms.main.moduleclaim.adapter.ClaimAppliedAdapter;
import com.prironor.tms.main.moduleclaim.contract.ClaimAppliedContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.SelectClaimOrderListParam;
import com.prironor.tms.main.moduleclaim.presenter.ClaimAppliedPresenter;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimApplyActivity;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimOrderActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Lists claim orders with status "17901" (applied), page by page. Pull-down reloads from page 1. Pull-up
 * appends the next page until the rows received reach the server's total.
 */
public class ClaimAppliedFragment extends BaseFragment<ClaimAppliedPresenter> implements ClaimAppliedContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request codes let onActivityResult tell which launched screen returned; both lead to the
     * same reload from page 1.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    private static final int REQUEST_CODE_APPLY = 2;

    private BGARefreshLayout mRefreshLayout;
    private Button mApplyBtn;

    private ClaimAppliedAdapter mAdapter;

    /**
     * Page the next request asks for; selectClaimOrderListParam copies it into the query. It is
     * reset to 1 on pull-down and raised by one before each load-more request, and
     * showReverseOrderList uses it to choose between replacing and appending rows.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * mTotal holds the server's row count and mTotalLocal the rows received since the last reset;
     * load-more goes on only while mTotalLocal < mTotal. With a total of 45 and page size 20,
     * pages 1 and 2 bring mTotalLocal to 40, so page 3 is requested; after it mTotalLocal is 45
     * and the next pull-up only shows a toast.
     */
    private int mTotal = 0;
    private int mTotalLocal = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.claim_fragment_claim_applied, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ClaimAppliedPresenter(this);
    }

    @Override
    protected boolean initView(View view) {
        mRefreshLayout = view.findViewById(R.id.claimApplied_refreshLayout);
        mApplyBtn = view.findViewById(R.id.claimApplied_apply_btn);

        // 设置刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        // The true passed to the holder turns on pull-up loading, which is what lets
        // onBGARefreshLayoutBeginLoadingMore fire.
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        // 设置列表
        RecyclerView recyclerView = view.findViewById(R.id.claimApplied_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ClaimAppliedAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);

        // Checked once when the view is built; without the permission the button is GONE, so it
        // takes no space in the layout.
        boolean hasPermission = new PermissionAccess(getContext()).hasPermissionByCode(MenuPressionStatus.CLAIM_APPLY.toString());
        if (hasPermission) mApplyBtn.setVisibility(View.VISIBLE);
        else mApplyBtn.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout.setDelegate(this);
        // Only taps on the item's root layout open the detail screen; other child ids are ignored
        // here.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            if (childView.getId() == R.id.item_claim_applied_root_layout) {
                Intent intent = new Intent(getContext(), ClaimOrderActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the status and the claim id under keys named after
                // ReverseStatus and ClaimOrderBean, so the reader must use the same class-name
                // keys.
                bundle.putString(ReverseStatus.class.getName(), "17901");
                bundle.putString(ClaimOrderBean.class.getName(), mAdapter.getItem(position).getClaimId());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        // Opened for result so that coming back triggers the reload in onActivityResult.
        mApplyBtn.setOnClickListener(view -> startActivityForResult(new Intent(getContext(), ClaimApplyActivity.class), REQUEST_CODE_APPLY));
    }

    @Override
    protected void loadFragment() {
        // The first load uses the field defaults, page 1 with a page size of 20.
        mPresenter.selectClaimOrderList();
    }

    @NotNull
    @Override
    public SelectClaimOrderListParam selectClaimOrderListParam() {
        // A new param object is built on every call from the current fields, so a change to
        // mPageNum made before a request is seen by it; the status is the same one passed to the
        // detail screen.
        SelectClaimOrderListParam param = new SelectClaimOrderListParam();
        param.setClaimStatus("17901");
        param.setPageNum(mPageNum);
        param.setPageSize(mPageSize);
        return param;
    }

    @Override
    public void showReverseOrderList(@NotNull List<ClaimOrderBean> orderList, int total) {
        // A zero total on a later page leaves both counters as they were, so mTotal keeps the last
        // nonzero value; page 1 always takes the server's total.
        if (total != 0 || mPageNum == 1) {
            mTotal = total;
            mTotalLocal += orderList.size();
        }
        // mPageNum tells which gesture led to this result: page 1 replaces the adapter's rows and
        // stops the pull-down indicator, while a later page appends and stops the load-more
        // indicator.
        if (mPageNum == 1) {
            mAdapter.setData(orderList);
            mRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(orderList);
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Lets the presenter stop the pull-down and load-more indicators without handing over a list.
     */
    @Override
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Counters are reset before the request so the query asks for page 1 and the received
        // count restarts from zero instead of adding to the old list's rows.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.selectClaimOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page advances only while fewer rows are held than the server reported. This method
        // returns true only when a request is sent, so the layout waits for endLoadingMore.
        if (mTotalLocal < mTotal) {
            // Raised before the call so that selectClaimOrderListParam returns the next page.
            mPageNum++;
            mPresenter.selectClaimOrderList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens trigger a reload from page 1 whatever resultCode is.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
                break;
            case REQUEST_CODE_APPLY:
                // 返回刷新
                onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
                break;
            default:
                break;
        }
    }
}
