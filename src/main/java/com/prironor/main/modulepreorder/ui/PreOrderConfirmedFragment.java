/*
 * Shows a paged, selectable list of accepted pre-orders and sends the selection to print. The
 * presenter reads its filter through getQueryConfirmedPreOrderParam and returns rows through
 * showConfirmedPreOrderList. Pull-to-refresh resets mPageNum and mTotalLocal to page 1. Load-more
 * moves to the next page only while fewer rows have arrived than the server total. The select-all
 * box, the item boxes and each list update all call setResult, which recounts the loaded and
 * selected rows from the adapter. The fragment and its query param are static, and
 * setQueryPreOrderParam must run before the first load, because the getter writes into that
 * object.
 */
package com.prironor.main.modulepreorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.entity.dicts.PreOrderStatus;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.adapter.PreOrderConfirmedAdapter;
import com.prironor.main.modulepreorder.contract.PreOrderConfirmedContract;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.modulepreorder.presenter.PreOrderConfirmedPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ui: 预订单确认界面
 */
public class PreOrderConfirmedFragment extends BaseFragment<PreOrderConfirmedPresenter> implements
        PreOrderConfirmedContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private CheckBox mSelectAllCbx, mIsPrintOrderCbx, mIsPrintLabelCbx;
    private TextView mPreOrderCountTv, mSelectCountTv;
    private PreOrderConfirmedAdapter mAdapter;
    private Button mPrintBtn;

    /**
     * One shared instance, created on demand by getInstance. onDestroy clears it, so the next
     * getInstance builds a new fragment.
     */
    private static PreOrderConfirmedFragment mInstance;
    /**
     * Static, so it outlives the instance cleared in onDestroy. A new fragment reuses the last
     * param set unless setQueryPreOrderParam is called again.
     */
    private static QueryPreOrderParam mQueryPreOrderParam;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a fragment.
     */
    public static PreOrderConfirmedFragment getInstance() {
        if (mInstance == null) {
            synchronized (PreOrderConfirmedFragment.class) {
                if (mInstance == null) {
                    mInstance = new PreOrderConfirmedFragment();
                }
            }
        }
        return mInstance;
    }

    /**
     * mPageNum is the page to request next, starting at 1. mTotal is the server total from the
     * last accepted answer. mTotalLocal counts rows received since the last refresh.
     */
    private int mPageNum = 1;
    private int mTotal = 0;
    private int mTotalLocal = 0;
    public void setQueryPreOrderParam(QueryPreOrderParam queryPreOrderParam) {
        mQueryPreOrderParam = queryPreOrderParam;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preorder_fragment_preorder_confirmed, container,false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PreOrderConfirmedPresenter(this);
    }

    @Override
    protected boolean initView(View view) {

        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.preOrderConfirmed_refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.preOrderConfirmed_recyclerView);
        mSelectAllCbx = (CheckBox) view.findViewById(R.id.preOrderConfirmed_selectAll_cbx);
        mPreOrderCountTv = (TextView) view.findViewById(R.id.preOrderConfirmed_preOrderCount_tv);
        mSelectCountTv = (TextView) view.findViewById(R.id.preOrderConfirmed_selectCount_tv);
        mIsPrintOrderCbx = (CheckBox) view.findViewById(R.id.preOrderConfirmed_isPrintOrder_cbx);
        mIsPrintLabelCbx = (CheckBox) view.findViewById(R.id.preOrderConfirmed_isPrintLabel_cbx);
        mPrintBtn = (Button) view.findViewById(R.id.preOrderConfirmed_print_btn);

        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 2, R.color.base_divider_color_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Pull-to-refresh and load-more gestures call back into the two delegate methods below.
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer that onBGARefreshLayoutBeginLoadingMore
        // controls.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new PreOrderConfirmedAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {

        mSelectAllCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the flag on every loaded row and redraws each one. The counters are then
                // rebuilt from the same flags.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getItem(i).setSelect(isChecked);
                    mAdapter.notifyItemChanged(i);
                }
                setResult(mAdapter.getData().size(),getSelectPreOrderList());
            }
        });

        mPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                // Both print options are read at tap time, so the checkbox states at that moment
                // decide what is printed.
                mPresenter.print(mIsPrintOrderCbx.isChecked(),mIsPrintLabelCbx.isChecked());
            }
        });

        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            if (childView.getId() == R.id.item_preOrder_confirmed_update_btn) {
                if (ViewUtil.isFastClick()) return;
                Intent intent = new Intent(getActivity(), PreOrderEditWebAcitivty.class);
                // The key is the PreOrderBean class name, which PreOrderEditWebAcitivty reads in
                // initPresenter. The value is only the pre-order id string.
                intent.putExtra(PreOrderBean.class.getName(), mAdapter.getData().get(position).getPreOrderId());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {

            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childCheckBox, int position, boolean isChecked) {
                // Only the row's select box changes the bean's flag. getSelectPreOrderList later
                // reads that flag.
                if (childCheckBox.getId() == R.id.item_preOrder_confirmed_select_cbx) {
                    mAdapter.getData().get(position).setSelect(isChecked);
                    setResult(mAdapter.getData().size(),getSelectPreOrderList());
                }
            }
        });
    }

    @Override
    protected void loadFragment() {
        // Every show starts again from page 1, so the counters match the rows shown.
        onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
    }

    @Override
    public QueryPreOrderParam getQueryConfirmedPreOrderParam() {
        // Writes the status, the current page and a page size of 20 into the stored object itself
        // and returns it. Anyone else holding that object sees these values too.
        mQueryPreOrderParam.setPreOrderStatus(PreOrderStatus.HAS_ACCEPTED.toString());
        mQueryPreOrderParam.setPageNum(mPageNum);
        mQueryPreOrderParam.setPageSize(20);
        return mQueryPreOrderParam;
    }

    @Override
    public void showConfirmedPreOrderList(List<PreOrderBean> confirmedList, int total) {

        // A total of 0 for a later page leaves both counters unchanged. With total 45 and pages of
        // 20, mTotalLocal goes 20, 40, 45, then load-more stops.
        if(total != 0 || mPageNum == 1) {
            mTotal = total;
            mTotalLocal += confirmedList.size();
        }

        // Page 1 replaces the list and closes the refresh header. Any later page appends its rows
        // and closes the load-more footer.
        if(mPageNum == 1){
            mAdapter.setData(confirmedList);
            mRefreshLayout.endRefreshing();
        }else{
            mAdapter.addMoreData(confirmedList);
            mRefreshLayout.endLoadingMore();
        }
        setResult(mAdapter.getData().size(),getSelectPreOrderList());
    }

    /**
     * preCount is the number of loaded rows, not the server total.
     */
    private void setResult(int preCount, List<PreOrderBean> selectList){
        mPreOrderCountTv.setText(String.valueOf(preCount));
        mSelectCountTv.setText(String.valueOf(selectList.size()));
    }

    @Override
    public List<PreOrderBean> getSelectPreOrderList() {
        List<PreOrderBean> list = new ArrayList<>();
        for (PreOrderBean preOrderBean : mAdapter.getData()) {
            if(preOrderBean.isSelect()){
                list.add(preOrderBean);
            }
        }
        return list;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新,并初始化页面和数据量
        mTotalLocal = 0;
        // Resetting before the request means the reply is treated as page 1 and replaces the list
        // instead of appending to it.
        mPageNum = 1;
        mPresenter.getConfirmedPreOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多，并判断总数据量
        if (mTotalLocal < mTotal) {
            // Returning true keeps the footer in loading state until showConfirmedPreOrderList
            // calls endLoadingMore. The false branch leaves it closed.
            mPageNum += 1;
            mPresenter.getConfirmedPreOrderList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    public Context getContext() {
        // The host activity serves as the context, so this returns null while the fragment is
        // detached.
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets getInstance create a new fragment next time. The
        // static query param is kept.
        if(mInstance != null){
            mInstance = null;
        }

        if(mAdapter != null){
            mAdapter.getData().clear();
            mAdapter = null;
        }
    }
}
