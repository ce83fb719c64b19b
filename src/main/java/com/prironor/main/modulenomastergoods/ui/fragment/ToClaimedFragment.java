/*
 * Lists goods still open to claiming, as a paged list with pull-to-refresh and load-more, fetched
 * through getToClaimedList on NoMasterPresenter. The fragment gives the presenter page number and
 * size through getNoMasterParam. It gets pages back in showNoMasterList, which replaces the rows
 * for page 1 and appends them otherwise. Paging restarts at page 1 on creation, resume and
 * pull-down. Load-more continues while the server total exceeds the count of rows assumed loaded.
 * Item buttons open the claim-apply or auditing screen, and a row tap opens details with flag "1",
 * each with the tapped bean attached.
 */
package com.prironor.main.modulenomastergoods.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.adapter.NoMasterGoodsAdapter;
import com.prironor.main.modulenomastergoods.contract.NoMasterContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterParam;
import com.prironor.main.modulenomastergoods.presenter.NoMasterPresenter;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterAudtingActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterClaimApplyActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterDetailsActivity;

import java.util.List;

public class ToClaimedFragment extends BaseFragment<NoMasterPresenter> implements NoMasterContract.View,BGARefreshLayout.BGARefreshLayoutDelegate {

    private int mPageSize = 20;
    private int mPageNum  =  1;
    /**
     * These fields connect requests to responses. mTotal is refreshed by each showNoMasterList,
     * and mTotalSize grows by mDataSize, which is 20, per load-more, so its values run 20, 40, 60
     * and so on.
     */
    private int mTotal, mTotalSize, mDataSize;
    private BGARefreshLayout mBGARefrshLayout;
    private RecyclerView mRecyclerView;
    private NoMasterGoodsAdapter masterGoodsAdapter;

    public static ToClaimedFragment getInstance() {
        return new ToClaimedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nomaster_fragment_to_claimed, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterPresenter(this);
    }

    @Override
    protected boolean initView(View view) {



        mBGARefrshLayout = (BGARefreshLayout)view.findViewById(R.id.nomaster_no_master_goodsList_refreshLayout);
        mRecyclerView =  (RecyclerView)view.findViewById(R.id.nomaster_no_master_goodsList_rv);
        // The vertical linear layout manager must be set for the RecyclerView to lay out any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // 设置监听器
        mBGARefrshLayout.setDelegate(this);
        // 创建下拉刷新头部
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // 为下来刷新头部设置样式
        mBGARefrshLayout.setRefreshViewHolder(viewHolder);
        // This is the footer label used while the next page loads.
        viewHolder.setLoadingMoreText("加载中....");

        mPresenter.getToClaimedList();
        // The adapter's getItem provides the bean that each click handler below forwards.
        masterGoodsAdapter = new NoMasterGoodsAdapter(mRecyclerView, "1", getActivity());
        mRecyclerView.setAdapter(masterGoodsAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {
        // 监听列表中的item子控件点击事件
        masterGoodsAdapter.setOnItemChildClickListener((parent, itemView, position) -> {
            // One child-click listener serves both buttons; it branches on the clicked view's id,
            // and a click on any other child view does nothing.
            int viewId = itemView.getId();
            if (viewId == R.id.nomaster_no_master_claimed_btn) {
                Intent mIntent = new Intent(getActivity(), NoMasterClaimApplyActivity.class);
                Bundle mBundle = new Bundle();
                // The bean is keyed by NoMasterGoodsBean's full class name, so
                // NoMasterClaimApplyActivity must read it under that key.
                mBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            } else if (viewId == R.id.nomaster_no_master_look_btn) {
                // The look button opens NoMasterAudtingActivity with the same bean and key, but
                // without a flag.
                Intent intent = new Intent(getActivity(), NoMasterAudtingActivity.class);
                Bundle lBundle = new Bundle();
                lBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
                intent.putExtras(lBundle);
                startActivity(intent);
            }
        });
        masterGoodsAdapter.setOnRVItemClickListener(((parent, itemView, position) -> {
            Intent intent = new Intent(getActivity(), NoMasterDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
            // The details screen receives flag "1", the same value MyReportFragment sends.
            mBundle.putString("flag", "1");
            intent.putExtras(mBundle);
            startActivity(intent);
        }));
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging is reset to page 1 on every resume, so the list is reloaded after returning from
        // a claim or the other screens, and showNoMasterList replaces the rows.
        mPageNum= 1;
        mDataSize= 20;
        mTotalSize= 0;
        mPresenter.getToClaimedList();
    }

    @Override
    public NoMasterParam getNoMasterParam() {
        NoMasterParam param = new NoMasterParam();
        param.setPageNum(mPageNum);
        // mPageSize is 20 in every request, as load-more resets it to 20 each time.
        param.setPageSize(mPageSize);
        return param;
    }

    @Override
    public void showNoMasterList(List<NoMasterGoodsBean> mList, int total) {
        mTotal = total;
        // mPageNum == 1 covers both the first load and a refresh. Those replace the adapter data
        // and close the header, while later pages are appended and close the footer.
        if(mPageNum == 1){
            masterGoodsAdapter.setData(mList);
            mBGARefrshLayout.endRefreshing();
        }else{
            masterGoodsAdapter.addMoreData(mList);
            mBGARefrshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refresh resets paging the same way as onResume, then requests page 1.
        mPageNum= 1;
        mDataSize= 20;
        mTotalSize= 0;
        mPresenter.getToClaimedList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example with a total of 50. The first load-more counts 20 and requests page 2, and the
        // second counts 40 and requests page 3. The third counts 60, which is not below 50, so it
        // shows the toast and returns false with mPageNum already at 4.
        mPageNum++;
        mPageSize = 20;
        mTotalSize = mTotalSize + mDataSize;
        if(mTotal > mTotalSize){
            mPresenter.getToClaimedList();
            // true signals that loading is under way; showNoMasterList ends it via endLoadingMore.
            return true;
        }else{
            ToastUtil.showToast("没有更多数据了");
        }
        return false;
    }
}
