/*
 * Lists the goods the user has reported, with the same paging, refresh and load-more flow as the
 * other list fragments, but fetched through getMyReportList. NoMasterPresenter drives requests and
 * reads paging from getNoMasterParam. Results come back through showNoMasterList, where page 1
 * replaces the adapter data and later pages are appended. A row tap opens the details screen with
 * flag "1". The modify-report button opens the report screen with flag "2", and both screens get
 * the tapped bean under the bean class's name.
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

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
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
import com.prironor.main.modulenomastergoods.ui.activity.NoMasterReportActivity;

import java.io.Serializable;
import java.util.List;

public class MyReportFragment extends BaseFragment<NoMasterPresenter> implements NoMasterContract.View,BGARefreshLayout.BGARefreshLayoutDelegate {

    private int mPageSize = 20;
    private int mPageNum  =  1;
    /**
     * mTotal is the server total from the latest response. mTotalSize is the running count of
     * items assumed fetched, and it grows by mDataSize, set to 20, on each load-more.
     */
    private int mTotal, mTotalSize, mDataSize;
    private BGARefreshLayout mBGARefrshLayout;
    private RecyclerView mRecyclerView;
    private NoMasterGoodsAdapter masterGoodsAdapter;

    public static MyReportFragment getInstance() {
        return new MyReportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nomaster_fragment_my_report, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NoMasterPresenter(this);
    }

    @Override
    protected boolean initView(View view) {


        mBGARefrshLayout = (BGARefreshLayout)view.findViewById(R.id.nomaster_no_master_goodsList_refreshLayout);
        mRecyclerView =  (RecyclerView)view.findViewById(R.id.nomaster_no_master_goodsList_rv);
        // Rows are stacked vertically; the RecyclerView renders nothing until a layout manager is
        // set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // 设置监听器
        mBGARefrshLayout.setDelegate(this);
        // 创建下拉刷新头部
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // 为下来刷新头部设置样式
        mBGARefrshLayout.setRefreshViewHolder(viewHolder);
        // This is the footer text shown while loading more.
        viewHolder.setLoadingMoreText("加载中....");

        mPresenter.getMyReportList();
        // The bean attached to each click below comes from this adapter's getItem.
        masterGoodsAdapter = new NoMasterGoodsAdapter(mRecyclerView, "3", getActivity());
        mRecyclerView.setAdapter(masterGoodsAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {
        // 监听列表item点击事件
        masterGoodsAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            Intent intent = new Intent(getActivity(), NoMasterDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(NoMasterGoodsBean.class.getName(), masterGoodsAdapter.getItem(position));
            // Details receives flag "1" from this list, and the same flag "1" is also sent from
            // ToClaimedFragment.
            mBundle.putString("flag", "1");
            intent.putExtras(mBundle);
            startActivity(intent);
        });
        // 监听列表中的item子控件点击事件
        masterGoodsAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View itemView, int position) {
                if(itemView.getId() == R.id.nomaster_no_master_modify_report_btn){
                    Intent intent = new Intent(getActivity(), NoMasterReportActivity.class);
                    Bundle mBundle = new Bundle();
                    // The item is cast to Serializable and keyed by NoMasterGoodsBean's class
                    // name, which is the key the report screen must use to read it back.
                    mBundle.putSerializable(NoMasterGoodsBean.class.getName(), (Serializable) masterGoodsAdapter.getItem(position));
                    // The report screen is opened with flag "2" under the same "flag" key used for
                    // the details screen.
                    mBundle.putString("flag", "2");
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming resets paging to the first page and refetches, so the list shows current data
        // after returning from the report or details screens.
        mPageNum = 1;
        mDataSize =  20;
        mTotalSize=  0;
        mPresenter.getMyReportList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNum = 1;
        mDataSize =  20;
        mTotalSize=  0;
        mPresenter.getMyReportList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number is advanced before the check, so it stays advanced even when no request
        // is sent. Example with a total of 30: the first load-more counts 20 and fetches page 2.
        // The next counts 40, and since 30 is not greater than 40, it only shows a toast.
        mPageNum++;
        mPageSize = 20;
        mTotalSize = mTotalSize + mDataSize;
        if (mTotal > mTotalSize) {
            mPresenter.getMyReportList();
            // true keeps the layout in its loading-more state until showNoMasterList calls
            // endLoadingMore.
            return true;
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
        // false means no request was made, so the layout is not left waiting for endLoadingMore.
        return false;
    }

    @Override
    public NoMasterParam getNoMasterParam() {
        // The param reflects mPageNum and mPageSize at call time, following the reset or increment
        // done just before the presenter call.
        NoMasterParam param = new NoMasterParam();
        param.setPageNum(mPageNum);
        param.setPageSize(mPageSize);
        return param;
    }

    @Override
    public void showNoMasterList(List<NoMasterGoodsBean> mList,int total) {
        mTotal = total;
        // On page 1 the list is replaced and the refresh header ends; otherwise the rows are
        // appended and the load-more footer ends.
        if (mPageNum == 1) {
            masterGoodsAdapter.setData(mList);
            mBGARefrshLayout.endRefreshing();
        } else {
            masterGoodsAdapter.addMoreData(mList);
            mBGARefrshLayout.endLoadingMore();
        }
    }
}
