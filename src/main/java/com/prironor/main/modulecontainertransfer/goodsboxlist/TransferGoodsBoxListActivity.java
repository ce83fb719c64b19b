/*
 * Shows a paged, pull-to-refresh list of goods boxes filtered by an unloading department name,
 * with sealing, delete and unlock buttons on each row. The activity owns one GetGoodsBoxListParam,
 * and the presenter reads it through getGoodsBoxListParam whenever it queries. Page number, page
 * size and the last searched name all travel through that shared object. Results arrive in
 * showGoodsBoxList, which replaces the list on page 1 and appends on later pages. Delete and
 * unlock results come back through reloadGoodsBoxList, and name suggestions for the search field
 * arrive in setViewDiscDeptName.
 */
package com.prironor.main.modulecontainertransfer.goodsboxlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.PackageStatus;
import com.prironor.main.modulecontainertransfer.R;
import com.prironor.main.modulecontainertransfer.containerstowage.TransferContainerStowageActivity;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;
import com.prironor.main.modulecontainertransfer.entity.param.GetGoodsBoxListParam;
import com.prironor.main.modulecontainertransfer.newgoodsbox.TransferNewPackageBatchActivity;

import java.util.List;

/**
 * 中转 创建组包及货箱
 */

@Route(path = "/transfer/TransferGoodsBoxListActivity")
public class TransferGoodsBoxListActivity extends BaseActivity<TransferGoodsBoxListPresenter> implements
        BGAOnItemChildClickListener, TransferGoodsBoxListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate{

    private AutoCompleteTextView mDiscDeptNameAutv;
    private ImageView mSearchIv;
    private Button mCreateGoodBoxBatchBtn;

    GetGoodsBoxListParam mGetGoodsBoxListParam;
    private RecyclerView mGoodBoxRecycle;
    private BGARefreshLayout mRefreshLayout;
    BGARecyclerViewAdapter<GoodsBoxListBean> mAdapter;

    /**
     * Total row count the server reported for the current query; it is compared with mTotalSize to
     * decide whether another page exists.
     */
    private int mTotal;
    /**
     * Page that will be requested next, starting at 1; page 1 makes showGoodsBoxList replace the
     * adapter data instead of appending to it.
     */
    private int mPageNum = 1;
    /**
     * Rows per page: 20 for the first load, and 10 once a pull-to-refresh has run.
     */
    private int mPageSize = 20;
    /**
     * Size of the most recently received page; it is added to mTotalSize when the next page is
     * requested.
     */
    private int mDataSize;
    /**
     * Rows already shown before the page now being loaded; reset to 0 whenever the list restarts
     * from page 1.
     */
    private int mTotalSize;


    @Override
    protected void initPresenter() {
        // The param must exist before the presenter's first query below, because the presenter
        // calls getGoodsBoxListParam, which writes paging values into this object.
        mGetGoodsBoxListParam = new GetGoodsBoxListParam();
        mPresenter = new TransferGoodsBoxListPresenter(this);
        mPresenter.getGoodsBoxList();
    }

    @Override
    protected int initLayout() {
        return R.layout.transfer_activity_goods_box_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("货箱列表");
        mSearchIv = findViewById(R.id.goods_box_search_iv);
        mDiscDeptNameAutv = findViewById(R.id.goods_box_discDeptName_autv);
        mCreateGoodBoxBatchBtn = findViewById(R.id.goods_box_create_btn);

        // Checked once while the view is set up, so the create button stays hidden for the life of
        // the screen if the user lacks NEW_GOODS_BOX.
        PermissionAccess access = new PermissionAccess(getContext());
        // 没有权限就隐藏
        if (access.hasPermissionByCode(MenuPressionStatus.NEW_GOODS_BOX.toString())) {
            mCreateGoodBoxBatchBtn.setVisibility(View.VISIBLE);
        } else {
            mCreateGoodBoxBatchBtn.setVisibility(View.GONE);
        }

        mGoodBoxRecycle = findViewById(R.id.goods_box_list_recycler);
        mRefreshLayout = findViewById(R.id.goods_box_list_refreshLayout);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
    }

    @Override
    protected void initEvent() {
        initRecycler();

        TransferGoodsBoxListActivity activity = this;

        // 创建组包
        mCreateGoodBoxBatchBtn.setOnClickListener(v -> {
            // 跳转至创建组包批量生成界面
            Intent intent = new Intent();
            intent.setClass(activity, TransferNewPackageBatchActivity.class);
            activity.startActivity(intent);
        });

        // 搜索 请求数据: the typed dept, from page 1
        mSearchIv.setOnClickListener(v -> {
            // The name is stored in the shared param, so it stays in effect for later refreshes
            // and load-more pages until the next search replaces it.
            mGetGoodsBoxListParam.setDiscPlaceName(mDiscDeptNameAutv.getText().toString());
            reloadGoodsBoxList();
        });

        // 下车网点名称联想
        mDiscDeptNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; the presenter ignores empty text and sends back only
                // non-empty suggestion lists.
                mPresenter.getDiscDeptNameByQry(mDiscDeptNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 数据适配器回调
     */
    private void initRecycler() {

        TransferGoodsBoxListActivity activity = this;
        // 权限
        PermissionAccess permissionAccess = new PermissionAccess(getContext());
        // The three permissions are read once here and captured by the adapter below, so every row
        // uses these values for as long as this adapter lives.
        boolean isGoodsBoxSealing = permissionAccess.hasPermissionByCode(MenuPressionStatus.GOODS_BOX_SEALING.toString());
        boolean isGoodsBoxDelete = permissionAccess.hasPermissionByCode(MenuPressionStatus.GOODS_BOX_DELETE.toString());
        boolean isGoodsBoxUnLocked = permissionAccess.hasPermissionByCode(MenuPressionStatus.GOODS_BOX_UNLOCKED.toString());

        mAdapter = new BGARecyclerViewAdapter<GoodsBoxListBean>(mGoodBoxRecycle, R.layout.transfer_item_goodsbox_list) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, GoodsBoxListBean loadTaskBodyBean) {

                // 全部设置显示
                helper.setVisibility(R.id.item_goodbox_delete_btn, View.VISIBLE);
                // Rows are recycled, so every button and the divider are made visible again first;
                // otherwise a view hidden for one row would stay hidden when reused for another.
                helper.setVisibility(R.id.item_goodbox_sealing_btn, View.VISIBLE);
                helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.VISIBLE);
                helper.setVisibility(R.id.divider2, View.VISIBLE);

                // 根据权限判断按钮是否显示
                if (!isGoodsBoxSealing) {
                     helper.setVisibility(R.id.item_goodbox_sealing_btn, View.GONE);
                }
                if (!isGoodsBoxDelete) {
                     helper.setVisibility(R.id.item_goodbox_delete_btn, View.GONE);
                }
                if (!isGoodsBoxUnLocked) {
                    helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.GONE);
                }
                // Status rules only hide buttons, on top of the permission rules. Example for a
                // user with all three permissions: PLANN keeps sealing and delete, STOWAGE and
                // UNLOCKED keep only sealing, LOCKED keeps only unlock, and FINISH hides all three
                // buttons and divider2.
                if (PackageStatus.PLANN.toString().equals(loadTaskBodyBean.getPackageStatus())) {
                    helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.GONE);
                }
                if (PackageStatus.STOWAGE.toString().equals(loadTaskBodyBean.getPackageStatus())) {
                    helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.GONE);
                    helper.setVisibility(R.id.item_goodbox_delete_btn, View.GONE);
                }
                if (PackageStatus.LOCKED.toString().equals(loadTaskBodyBean.getPackageStatus())) {
                    helper.setVisibility(R.id.item_goodbox_sealing_btn, View.GONE);
                    helper.setVisibility(R.id.item_goodbox_delete_btn, View.GONE);
                }
                if (PackageStatus.UNLOCKED.toString().equals(loadTaskBodyBean.getPackageStatus())) {
                    helper.setVisibility(R.id.item_goodbox_delete_btn, View.GONE);
                    helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.GONE);
                }
                if (PackageStatus.FINISH.toString().equals(loadTaskBodyBean.getPackageStatus())) {
                    helper.setVisibility(R.id.item_goodbox_delete_btn, View.GONE);
                    helper.setVisibility(R.id.item_goodbox_unLocked_btn, View.GONE);
                    helper.setVisibility(R.id.item_goodbox_sealing_btn, View.GONE);
                    helper.setVisibility(R.id.divider2, View.GONE);
                }

                helper.setText(R.id.item_goodbox_num_tv, ""+loadTaskBodyBean.getPackageNo()) // 组包编号
                        .setText(R.id.item_goodbox_yizhuangONum_tv, "" + loadTaskBodyBean.getOrderCount()) // 已装运单数量
                        .setText(R.id.item_goodbox_yizhuangWeight_tv, "" + loadTaskBodyBean.getTotalKgs()) // 已装重量
                        .setText(R.id.item_goodbox_yizhuangQty_tv, "" + loadTaskBodyBean.getTotalQty()) // 已装件数
                        .setText(R.id.item_goodbox_yizhuangVolume_tv, "" + loadTaskBodyBean.getTotalCbm()); // 已装体积
                helper.setText(R.id.item_goodbox_discDeptName_tv, loadTaskBodyBean.getDiscPlaceName()); // 下车网点

                // 删除
                helper.getView(R.id.item_goodbox_delete_btn).setOnClickListener(v -> ((TransferGoodsBoxListPresenter) ((TransferGoodsBoxListActivity) activity).mPresenter).deleteGoodsBox(mAdapter.getData().get(position).getPackageId()));

                // 装箱跳转的界面
                helper.getView(R.id.item_goodbox_sealing_btn).setOnClickListener(v -> {
                    // The whole row bean is passed to the stowage screen as a Serializable extra,
                    // keyed by the class name of GoodsBoxListBean.
                    Intent intent = new Intent();
                    intent.setClass(activity, TransferContainerStowageActivity.class);
                    Bundle bundle = new Bundle(); // 打包传值的bean
                    bundle.putSerializable(GoodsBoxListBean.class.getName(), loadTaskBodyBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                });

                // 解锁
                helper.getView(R.id.item_goodbox_unLocked_btn).setOnClickListener(v ->
                        ((TransferGoodsBoxListPresenter) ((TransferGoodsBoxListActivity) activity).mPresenter)
                                .unLockedPackage(mAdapter.getData().get(position).getPackageId()));

            }
        };

        mGoodBoxRecycle.setAdapter(mAdapter);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        childView.getId();
    }

    @Override
    public void showGoodsBoxList(List<GoodsBoxListBean> goodsBoxList, int total) {
        // mDataSize and mTotal feed the check in onBGARefreshLayoutBeginLoadingMore that decides
        // whether another page is fetched.
        mDataSize = goodsBoxList.size();
        mTotal = total;

        // mPageNum alone decides replace versus append, so every reload must reset it to 1 before
        // querying; each branch ends the indicator that matches its kind of load.
        if (mPageNum == 1) {
            mRefreshLayout.endRefreshing();
            mAdapter.setData(goodsBoxList);
        } else {
            mRefreshLayout.endLoadingMore();
            mAdapter.addMoreData(goodsBoxList);
        }
    }

    @Override
    public void afterDeleteOption() {
        reloadGoodsBoxList();
    }

    @Override
    public void afterLockedPackageOption() {
        reloadGoodsBoxList();
    }

    /** A reload starts again from page 1, so that the rows replace the list instead of adding to it. */
    private void reloadGoodsBoxList() {
        mPageNum = 1;
        // mTotalSize goes back to 0 so that the load-more count restarts with the new first page.
        mTotalSize = 0;
        mPresenter.getGoodsBoxList();
    }

    @Override
    public GetGoodsBoxListParam getGoodsBoxListParam() {
        // Paging is written in at query time, so the presenter always sends the page and size that
        // are current when it asks.
        mGetGoodsBoxListParam.setPageNum(mPageNum);
        mGetGoodsBoxListParam.setPageSize(mPageSize);

        return mGetGoodsBoxListParam;
    }

    /**
     * 模糊匹配
     * @param names
     */
    @Override
    public void setViewDiscDeptName(List<String> names) {
        mDiscDeptNameAutv.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, names));
        // A threshold of 1 lets the dropdown open after a single typed character.
        mDiscDeptNameAutv.setThreshold(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mPageSize = 10;
            mTotalSize = 0;

            mPresenter.getGoodsBoxList();
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
            // No query is sent in this branch, so the header is closed here; otherwise it would
            // stay in its refreshing state.
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Trace with a total of 45 and pages of 20: after page 1, mTotalSize becomes 20, which
            // is below 45, so page 2 is fetched. After page 2 it becomes 40, still below 45, so
            // page 3 is fetched. Page 3 brings 5 rows, so the next attempt makes mTotalSize 45 and
            // shows the toast instead of fetching.
            mPageNum++; // 刷新页数
            mTotalSize += mDataSize;
            /**
             * 如果数据总条数大于 已刷新的条数加上本次刷新的条数 则继续调用加载数据
             */
            if (mTotal > mTotalSize) {
                mPresenter.getGoodsBoxList();
                // Returning true tells the layout that a load has started; showGoodsBoxList closes
                // it with endLoadingMore.
                return true;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

}
