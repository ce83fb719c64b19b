/*
 * Lists pre-orders that match a shipper mobile number the user types, and lets the user edit one
 * or extract it. The presenter reads the number through getShipperMobile and returns rows through
 * showUnconfirmPreOrderList, which replaces the whole list each time. A search runs on resume, on
 * pull-to-refresh, on a tap of the search icon, and on each text change once the field holds six
 * or more characters. Load-more is switched off, because its delegate method returns false.
 */
package com.prironor.main.modulepreorder.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulepreorder.R;
import com.prironor.main.modulepreorder.adapter.PreOrderUnconfirmAdapter;
import com.prironor.main.modulepreorder.contract.PreOrderExtractListContract;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.prironor.main.modulepreorder.presenter.PreOrderExtractListPresenter;

import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/preorder/PreOrderExtractListActivity")
public class PreOrderExtractListActivity extends BaseActivity<PreOrderExtractListPresenter> implements
        PreOrderExtractListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private EditText mShipperMobileEt;
    private ImageView mSearchIv;
    private PreOrderUnconfirmAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;

    @Override
    protected void initPresenter() {
        mPresenter = new PreOrderExtractListPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.preorder_activity_pre_order_extract_list;
    }

    @Override
    protected void initView() {

        setToolbarTitle("订单提取");
        mShipperMobileEt = findViewById(R.id.preorderExtractList_shipperMobile_et);
        mSearchIv = findViewById(R.id.preorderExtractList_search_iv);
        mRefreshLayout = findViewById(R.id.preorderExtractList_refreshLayout);

        RecyclerView recyclerView = findViewById(R.id.preorderExtractList_recyclerView);
        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 2, R.color.base_divider_color_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The footer is enabled here, but onBGARefreshLayoutBeginLoadingMore refuses every
        // load-more request.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new PreOrderUnconfirmAdapter(recyclerView, false);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Searches again each time the screen returns to the front, including after the edit page
        // closes, so edits show up in the list.
        mPresenter.selectPreOrderByShipperMobile();
    }

    @Override
    protected void initEvent() {

        // From here on, pull-to-refresh calls onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.setDelegate(this);

        mShipperMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Short prefixes never search. Typing 13800 does nothing, the sixth digit starts a
                // search, and each later edit starts another, including deletions that leave six
                // or more characters.
                if (mShipperMobileEt.getText().toString().length() >= 6){
                    mPresenter.selectPreOrderByShipperMobile();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The icon searches with whatever text is present, even fewer than six characters or none.
        mSearchIv.setOnClickListener((view) -> mPresenter.selectPreOrderByShipperMobile());

        mAdapter.setOnItemChildClickListener((parent, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.item_preOrder_unconfirm_update_btn) {
                if (ViewUtil.isFastClick()) return;
                Intent intent = new Intent(getContext(), PreOrderEditWebAcitivty.class);
                // Same key and value as in the confirmed list: the pre-order id under the
                // PreOrderBean class name.
                intent.putExtra(PreOrderBean.class.getName(),  mAdapter.getData().get(position).getPreOrderId());
                startActivity(intent);
            } else if (viewId == R.id.item_preOrder_unconfirm_extract_btn) {
                if (ViewUtil.isFastClick()) return;
                // Only the row's pre-order id is passed to the presenter.
                mPresenter.selectPreOrder(mAdapter.getItem(position).getPreOrderId());
            }
        });
    }

    @Override
    public String getShipperMobile() {
        return mShipperMobileEt.getText().toString();
    }

    @Override
    public void showUnconfirmPreOrderList(List<PreOrderBean> unconfirmedList, int total) {
        mAdapter.setData(unconfirmedList);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.selectPreOrderByShipperMobile();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no more pages will load.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mAdapter != null){
            // Clears the adapter's data list before dropping the adapter.
            mAdapter.getData().clear();
            mAdapter = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
