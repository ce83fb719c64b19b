/*
 * Shows a paged list of move records, each with a confirm button, using the same refresh and
 * load-more paging as the plan list. Pages are fetched with getMoveWarehouseInto, and
 * showMoveWarehouseList replaces or appends depending on mPageNum. A confirm tap stores the row's
 * order-move id, which the presenter reads through getOrderMoveId before moveWarehuseSure.
 * afterMoveWarehouse then resets to page one and reloads. There is no reload on resume, so the
 * list changes only through refresh, load-more or a confirmation.
 */
package com.prironor.main.modulemovewarehouse.ui.fragment;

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
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.adapter.MoveWarehouseAdapter;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseContract;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;
import com.prironor.main.modulemovewarehouse.entity.param.MoveWarehouseParam;
import com.prironor.main.modulemovewarehouse.presenter.MoveWarehousePresenter;

import java.util.List;

public class MoveWarehouseSureFragment extends BaseFragment<MoveWarehousePresenter>
        implements MoveWarehouseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    private BGARefreshLayout mMoveWarehouseRefrsh;
    private int mPageSize = 20;
    private int mPageNum  = 1;
    private MoveWarehouseAdapter mMoveWarehouseAdapter;
    /**
     * Set from the tapped row just before moveWarehuseSure; it stays null until the first tap.
     */
    private String mMoveOrderId;
    //分页总条数
    private int mTotal;
    //每页条数
    private int mDataSize = 20;
    //已加载条数
    private int mTotalSize;

    public static MoveWarehouseSureFragment getInstance(){
        MoveWarehouseSureFragment fragment = new MoveWarehouseSureFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.move_warehouse_fragment_move_warehouse_sure, container, false);
        return view;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new  MoveWarehousePresenter(this);
    }

    @Override
    protected boolean initView(View view) {
        mMoveWarehouseRefrsh = view.findViewById(R.id.move_warehouse_refresh_layout);
        RecyclerView moveWarehouseRcv = view.findViewById(R.id.move_warehouse_recycle_view);
        moveWarehouseRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //配置下拉刷新控件
        mMoveWarehouseRefrsh.setDelegate(this);
        BGARefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mMoveWarehouseRefrsh.setRefreshViewHolder(mRefreshViewHolder);
        mRefreshViewHolder.setLoadingMoreText("加载中....");
        // The first page is requested here, once per view creation, rather than on each resume.
        mPresenter.getMoveWarehouseInto();
        mMoveWarehouseAdapter = new MoveWarehouseAdapter(moveWarehouseRcv, "2");
        moveWarehouseRcv.setAdapter(mMoveWarehouseAdapter);
        return true;
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    protected void initEventAndData() {
        mMoveWarehouseAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if (view.getId() == R.id.move_warehouse_sure_into_btn) {
                // The id must be stored before the presenter call, because the presenter reads it
                // back through getOrderMoveId.
                mMoveOrderId = mMoveWarehouseAdapter.getItem(position).getOrderMoveId();
                mPresenter.moveWarehuseSure();
            }
        });

    }



    @Override
    public void showMoveWarehouseList(List<MoveWarehouseByMoveUserBean> list, int total) {
        mTotal = total;
        // Page one replaces the rows and ends the pull-refresh; later pages append and end the
        // load-more indicator.
        if (mPageNum == 1) {
            mMoveWarehouseAdapter.setData(list);
            mMoveWarehouseRefrsh.endRefreshing();
        } else {
            mMoveWarehouseAdapter.addMoreData(list);
            mMoveWarehouseRefrsh.endLoadingMore();
        }
    }
    @Override
    public MoveWarehouseParam getMoveWarehouseParam(){
        MoveWarehouseParam  param = new MoveWarehouseParam();
        // Module name comes from the cached permission entry for the move-warehouse manager menu
        // code.
        param.setModule(new PermissionAccess(getActivity()).getPermissionByCode(MenuPressionStatus.MOVE_WAREHOUSE_MANAGER.toString()).getName());
        param.setPageNum(mPageNum);
        param.setPageSize(mPageSize);
        return param;
    }
    @Override
    public String getOrderMoveId() {
        return mMoveOrderId;
    }
    @Override
    public void afterMoveWarehouse() {
        // Starts paging again from page one after a confirmation so the list reflects the change.
        mPageNum =1;
        mDataSize = 20;
        mTotalSize = 0;
        mPresenter.getMoveWarehouseInto();

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNum =1;
        mDataSize = 20;
        mTotalSize = 0;
        mPresenter.getMoveWarehouseInto();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example with mTotal 30: the first load-more moves to page 2 with mTotalSize 20 and
        // requests; the next moves to page 3 with 40, fails 30 > 40 and shows the toast. The page
        // number stays advanced until a refresh or confirmation resets it.
        mPageNum ++;
        mPageSize = 20;
        mTotalSize = mTotalSize + mDataSize;
        if (mTotal > mTotalSize) {
            mPresenter.getMoveWarehouseInto();
            return true;
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
        // Returning false keeps the layout out of its loading-more state when no page is
        // requested. showMoveWarehouseList ends it when a later page arrives.
        return false;
    }
}
