/*
 * Shows a paged list of move records with pull-to-refresh and load-more, plus a button that opens
 * the add screen. The paging fields are shared between the refresh callbacks and
 * showMoveWarehouseList. A refresh resets to page one, and load-more advances the page and asks
 * for it only while the running count is below the server total. The presenter reads the page
 * through getMoveWarehouseParam and returns rows to showMoveWarehouseList, which replaces or
 * appends depending on mPageNum. onResume reloads page one, so the list refreshes after returning
 * from the add screen.
 */
package com.prironor.main.modulemovewarehouse.ui.fragment;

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
import com.prironor.main.modulemovewarehouse.ui.MoveWarehouseAddActivity;

import java.util.List;

public class MoveWarehousePlanFragment extends BaseFragment<MoveWarehousePresenter>
        implements MoveWarehouseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    private BGARefreshLayout mMoveWarehouseRefrsh;
    /**
     * Page size sent with each request; load-more sets it back to 20.
     */
    private int mPageSize = 20;
    private int mPageNum  = 1;
    private MoveWarehouseAdapter mMoveWarehouseAdapter;
    private Button mAddMoveWarehouseBtn;
    //分页总条数
    private int mTotal;
    //每页条数
    private int mDataSize;
    //已加载条数
    private int mTotalSize;

    public static MoveWarehousePlanFragment getInstance(){
        MoveWarehousePlanFragment fragment = new MoveWarehousePlanFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.move_warehouse_fragment_move_warehouse_plan, container, false);
        return view;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new  MoveWarehousePresenter(this);
    }

    @Override
    protected boolean initView(View view) {
        mAddMoveWarehouseBtn = view.findViewById(R.id.move_warehouse_create_btn);
        mMoveWarehouseRefrsh = view.findViewById(R.id.move_warehouse_refresh_layout);
        RecyclerView moveWarehouseRcv = view.findViewById(R.id.move_warehouse_recycle_view);
        moveWarehouseRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        //配置下拉刷新控件
        mMoveWarehouseRefrsh.setDelegate(this);
        BGARefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mMoveWarehouseRefrsh.setRefreshViewHolder(mRefreshViewHolder);
        mRefreshViewHolder.setLoadingMoreText("加载中....");

        // The other list fragment builds the same adapter with "2".
        mMoveWarehouseAdapter = new MoveWarehouseAdapter(moveWarehouseRcv, "1");
        moveWarehouseRcv.setAdapter(mMoveWarehouseAdapter);
        return true;
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    protected void initEventAndData() {
        mAddMoveWarehouseBtn.setOnClickListener( v-> {
            startActivity(new Intent(getActivity(), MoveWarehouseAddActivity.class));
        });

    }


    @Override
    public void afterMoveWarehouse() {

    }

    @Override
    public String getOrderMoveId() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        //初始化页面请求参数
        mPageNum =1;
        mDataSize = 20;
        mTotalSize = 0;
        // Resets paging and reloads page one whenever the fragment resumes.
        mPresenter.getMoveWarehouse();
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNum =1;
        mDataSize = 20;
        mTotalSize = 0;
        mPresenter.getMoveWarehouse();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Example with mTotal 45: the first load-more moves to page 2 with mTotalSize 20 and
        // requests; the next moves to page 3 with 40 and requests; the third moves to page 4 with
        // 60, fails 45 > 60 and shows the toast. mPageNum stays advanced until a refresh resets
        // it.
        mPageNum ++;
        mPageSize = 20;
        mTotalSize = mTotalSize + mDataSize;
        if (mTotal > mTotalSize) {
            mPresenter.getMoveWarehouse();
            return true;
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
        // Returning false keeps the layout out of its loading-more state when no page is
        // requested. showMoveWarehouseList calls endLoadingMore when a later page arrives.
        return false;
    }


}
