/*
 * Lists pre-orders in TO_ACCEPT status ten at a time, with pull-to-refresh and load-more from
 * BGARefreshLayout. The presenter fetches each page, reading the query from
 * getQueryUnconfirmPreOrderParam, and answers through showUnconfirmPreOrderList. mPageNum, mTotal
 * and mTotalLocal are shared by the refresh and load-more callbacks, and together they decide
 * whether another page exists. Selection is stored on each PreOrderBean. Each selection or data
 * change recomputes the footer through setResult. setQueryPreOrderParam must be called before the
 * first load, because the query object is used without a null check.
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.entity.dicts.PreOrderStatus;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.adapter.PreOrderUnconfirmAdapter;
import com.prironor.main.modulepreorder.contract.PreOrderUnconfirmContract;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.modulepreorder.presenter.PreOrderUnconfirmPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 待确认预下单订单列表页面
 */
public class PreOrderUnconfirmFragment extends BaseFragment<PreOrderUnconfirmPresenter> implements PreOrderUnconfirmContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One shared instance. onDestroy clears it, so the next getInstance call builds a new
     * fragment.
     */
    private static PreOrderUnconfirmFragment mInstance;
    private PreOrderUnconfirmAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private CheckBox mSelectAllCbx;
    private TextView mPreOrderCountTv, mTotalAmountXfTv, mSelectCountTv;
    private Button mConfirmBtn;
    private QueryPreOrderParam mQueryPreOrderParam;
    private int mPageNum = 1;
    private int mTotal = 0, mTotalLocal = 0;     // 从服务器上拿到的总条数，本地条数

    /**
     * Creates the fragment on the first call and returns the same object after that, until
     * onDestroy resets the field.
     */
    public static PreOrderUnconfirmFragment getInstance() {
        if (mInstance == null) {
            synchronized (PreOrderUnconfirmFragment.class) {
                if (mInstance == null) {
                    mInstance = new PreOrderUnconfirmFragment();
                }
            }
        }
        return mInstance;
    }

    /**
     * The object is kept by reference, and later loads write status, page number and page size
     * into it, so the caller's object changes too.
     */
    public void setQueryPreOrderParam(QueryPreOrderParam queryPreOrderParam){
        mQueryPreOrderParam = queryPreOrderParam;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preorder_fragment_preorder_unconfirm, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PreOrderUnconfirmPresenter(this);
    }

    @Override
    protected boolean initView(View v) {
        mRefreshLayout =  v.findViewById(R.id.preOrderUnconfirm_refreshLayout);
        RecyclerView recyclerView =  v.findViewById(R.id.preOrderUnconfirm_recyclerView);
        mSelectAllCbx = v.findViewById(R.id.preOrderUnconfirm_selectAll_cbx);
        mPreOrderCountTv = v.findViewById(R.id.preOrderUnconfirm_preOrderCount_tv);
        mTotalAmountXfTv = v.findViewById(R.id.preOrderUnconfirm_totalAmountXf_tv);
        mSelectCountTv = v.findViewById(R.id.preOrderUnconfirm_selectCount_tv);
        mConfirmBtn = v.findViewById(R.id.preOrderUnconfirm_confirm_btn);

        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(),
                2, R.color.base_divider_color_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");

        mAdapter = new PreOrderUnconfirmAdapter(recyclerView, true);
        recyclerView.setAdapter(mAdapter);

        return true;
    }

    @Override
    protected void initEventAndData() {
        mSelectAllCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Marks every loaded row, then notifies each position so its checkbox redraws with
                // the new state.
                for (int i = 0; i<mAdapter.getData().size(); i++){
                    mAdapter.getItem(i).setSelect(b);
                    mAdapter.notifyItemChanged(i);
                }
                setResult(mAdapter.getData().size(), getSelectPreOrderList());
            }
        });

        mConfirmBtn.setOnClickListener(view -> {
            if (ViewUtil.isFastClick())return;

            // Nothing is sent unless at least one loaded row is selected.
            if (getSelectPreOrderList().size() > 0){
                mPresenter.preOrderTransformOrder();
            } else {
                ToastUtil.showToast("请至少选择一条");
            }
        });

        mAdapter.setOnItemChildClickListener((viewGroup, view, i) -> {
            if (view.getId() == R.id.item_preOrder_unconfirm_update_btn){
                if (ViewUtil.isFastClick())return;

                Intent intent = new Intent(getActivity(), PreOrderEditWebAcitivty.class);
                // Only the pre-order id is passed, stored under the PreOrderBean class name as
                // key.
                intent.putExtra(PreOrderBean.class.getName(), mAdapter.getData().get(i).getPreOrderId());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildCheckedChangeListener((viewGroup, view, i, b) -> {
            if (view.getId() == R.id.item_preOrder_unconfirm_select_cbx){
                // Selection lives on the bean so it survives view recycling and is seen by
                // getSelectPreOrderList.
                mAdapter.getData().get(i).setSelect(b);
                setResult(mAdapter.getData().size(), getSelectPreOrderList());
            }
        });
    }

    @Override
    protected void loadFragment() {
        // Every show starts again from page 1, so the counters match the rows shown.
        onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
    }

    @Override
    public void reloadUnconfirmPreOrderList() {
        loadFragment();
    }

    @Override
    public QueryPreOrderParam getQueryUnconfirmPreOrderParam() {
        // Status and page size are overwritten on every load, and the page number is whatever the
        // refresh or load-more callback last set.
        mQueryPreOrderParam.setPreOrderStatus(PreOrderStatus.TO_ACCEPT.toString());
        mQueryPreOrderParam.setPageNum(mPageNum);
        mQueryPreOrderParam.setPageSize(10);
        return mQueryPreOrderParam;
    }

    @Override
    public void showUnconfirmPreOrderList(List<PreOrderBean> preOrderBeanList, int total) {
        // 设置从服务端拿到的总条目
        if (total != 0 || mPageNum == 1){
            // A later page with total 0 leaves both counters unchanged, so the load-more check
            // keeps using the earlier values.
            mTotal = total;
            // With page size 10 and a total of 23, loads leave mTotalLocal at 10, 20 and then 23.
            mTotalLocal += preOrderBeanList.size();
        }

        // 第一页替换数据，否则追加数据
        if (mPageNum == 1){
            // Page 1 replaces the list, which drops any earlier selections.
            mAdapter.setData(preOrderBeanList);
            mRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(preOrderBeanList);
            mRefreshLayout.endLoadingMore();
        }

        // The count, the amount and the selected count all cover every loaded row.
        setResult(mAdapter.getData().size(), getSelectPreOrderList());
    }

    /**
     * The first figure is the count passed in. The amount adds getTotalAmountXf over the given
     * list only, and the last figure is that list's size. Callers pass the selected rows, so with
     * nothing selected the amount shows "0.0" and the count shows "0".
     */
    private void setResult(int preOrderCount, List<PreOrderBean> preOrderList){
        double totalAmountXf = 0;
        for (int i = 0; i < preOrderList.size(); i ++){
            totalAmountXf +=preOrderList.get(i).getTotalAmountXf();
        }

        mPreOrderCountTv.setText(String.valueOf(preOrderCount));
        mTotalAmountXfTv.setText(String.valueOf(totalAmountXf));
        mSelectCountTv.setText(String.valueOf(preOrderList.size()));
    }

    @Override
    public List<PreOrderBean> getSelectPreOrderList() {
        // Builds a new list on each call, in adapter order, so callers never hold the adapter's
        // own list.
        List<PreOrderBean>preOrderList = new ArrayList<>();

        for (PreOrderBean preOrderBean :mAdapter.getData()){
            if (preOrderBean.isSelect()){
                preOrderList.add(preOrderBean);
            }
        }

        return preOrderList;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Both counters are reset before the fetch, so the answer for page 1 takes the replace
        // branch and rebuilds mTotalLocal from zero.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getUnconfirmPreOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With 23 in total, more pages load while mTotalLocal is 10 or 20. Once it reaches 23 this
        // branch is skipped and the toast shows.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getUnconfirmPreOrderList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        // Returning false tells the refresh layout that no load-more has started.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null){
            mInstance = null;
        }

        if (mAdapter != null) {
            // Empties the adapter's data list before dropping the adapter.
            mAdapter.getData().clear();
            mAdapter = null;
        }
    }

}
