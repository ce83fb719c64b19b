/*
 * Shows the user's claimed goods as a paged list with pull-to-refresh, and acts as the view for
 * NoMasterPresenter. The fragment calls getMyClaimedList, supplies paging through getNoMasterParam
 * and receives each page in showNoMasterList, which replaces or appends the adapter's data. Page 1
 * is requested when the view is built, on every onResume and on each pull-down refresh. Load-more
 * moves to the next page until the running count reaches the server's total. A row tap opens the
 * details screen, and the revoke button opens the revoke screen, each with the tapped item in the
 * extras.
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
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterDetailsActivity;
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterRevokeReportActivity;

import java.util.List;

public class MyClaimedFragment extends BaseFragment<NoMasterPresenter> implements NoMasterContract.View,BGARefreshLayout.BGARefreshLayoutDelegate {

    private int mPageSize = 20;
    private int mPageNum = 1;
    /**
     * mTotal holds the total from the last response. mTotalSize counts the items treated as
     * already fetched, and mDataSize is the amount added to it per page. Both assume every page
     * holds 20 items, whatever the response actually contained.
     */
    private int mTotal, mTotalSize, mDataSize;
    private BGARefreshLayout mBGARefrshLayout;
    private RecyclerView mRecyclerView;
    private NoMasterGoodsAdapter masterGoodsAdapter;

    public static MyClaimedFragment getInstance() {
        return new MyClaimedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nomaster_fragment_my_claimed, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterPresenter(this);
    }

    @Override
    protected boolean initView(View view) {

        mBGARefrshLayout = view.findViewById(R.id.nomaster_no_master_goodsList_refreshLayout);
        mRecyclerView = view.findViewById(R.id.nomaster_no_master_goodsList_rv);
        // A vertical LinearLayoutManager is needed; a RecyclerView without a layout manager shows
        // no rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 设置监听器
        mBGARefrshLayout.setDelegate(this);
        // 创建下拉刷新头部
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // 为下来刷新头部设置样式
        mBGARefrshLayout.setRefreshViewHolder(viewHolder);
        // This text appears in the footer while a further page is loading.
        viewHolder.setLoadingMoreText("加载中....");
        mPresenter.getMyClaimedList();
        // getItem on this adapter supplies the bean that the click handlers below put into the
        // launched screen's extras.
        masterGoodsAdapter = new NoMasterGoodsAdapter(mRecyclerView, "2", getActivity());
        mRecyclerView.setAdapter(masterGoodsAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {
        // 监听列表中的item子控件点击事件
        masterGoodsAdapter.setOnItemChildClickListener(((parent, itemView, position) -> {
            if (itemView.getId() == R.id.nomaster_no_master_revoke_claimed_btn) {
                Intent intent = new Intent(getActivity(), NoMasterRevokeReportActivity.class);
                Bundle mBundle = new Bundle();
                // The bean is stored under the class's full name as the key, so the receiving
                // activity must read it with that same key.
                mBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        }));
        masterGoodsAdapter.setOnRVItemClickListener(((parent, itemView, position) -> {
            Intent intent = new Intent(getActivity(), NoMasterDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
            // The details screen also receives "flag" set to "2"; the other two list fragments
            // pass "1" here.
            mBundle.putString("flag", "2");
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
        // Paging is reset exactly as in pull-down refresh, so returning to this screen reloads
        // page 1 and showNoMasterList replaces the list instead of appending to it.
        mPageNum = 1;
        mDataSize = 20;
        mTotalSize = 0;
        mPresenter.getMyClaimedList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNum = 1;
        mDataSize = 20;
        mTotalSize = 0;
        mPresenter.getMyClaimedList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Worked example with a total of 45. The first load-more gives page 2 with a count of 20;
        // 45 > 20, so it fetches. The next gives page 3 with a count of 40 and fetches again. The
        // third gives page 4 with a count of 60, so it shows the "no more data" toast and returns
        // false without a request.
        mPageNum++;
        mPageSize = 20;
        mTotalSize = mTotalSize + mDataSize;
        if (mTotal > mTotalSize) {
            mPresenter.getMyClaimedList();
            // Returning true tells the refresh layout that a load is running; showNoMasterList
            // closes it later with endLoadingMore.
            return true;
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
        return false;
    }

    @Override
    public NoMasterParam getNoMasterParam() {
        // The param is built fresh on each call, so it carries whatever page the last refresh or
        // load-more set.
        NoMasterParam param = new NoMasterParam();
        param.setPageNum(mPageNum);
        param.setPageSize(mPageSize);
        return param;
    }

    @Override
    public void showNoMasterList(List<NoMasterGoodsBean> mList, int total) {
        mTotal = total;
        // Page 1 means a first load or a refresh: the data is replaced and the pull-down header is
        // closed. Any later page is appended and the load-more footer is closed.
        if (mPageNum == 1) {
            masterGoodsAdapter.setData(mList);
            mBGARefrshLayout.endRefreshing();
        } else {
             masterGoodsAdapter.addMoreData(mList);
            mBGARefrshLayout.endLoadingMore();
        }
    }
}
