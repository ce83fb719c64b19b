/*
 * Shows one stock check's order list, lets the user submit an order bar number by typing it or by
 * hardware scan, and ends the check after a confirm dialog. Each resume starts the scanner and
 * reloads page 1 in pages of 100, and pause stops the scanner. List replies and scan replies both
 * come back through showStockOrderList, which chooses to replace or append, counts loaded rows
 * against the server total, and recomputes the four summary figures. mPageNum, mTotal and
 * mTotalLocal are shared by resume, pull-refresh, load-more and that callback. Tapping a row opens
 * StockOrderBarNoActivity, and the bar number it returns is put into the input field.
 */
package com.prironor.main.modulestock.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulestock.R;
import com.prironor.main.modulestock.adapter.StockCheckScanAdapter;
import com.prironor.main.modulestock.contract.StockCheckScanContract;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;
import com.prironor.main.modulestock.entity.StockOrderBean;
import com.prironor.main.modulestock.entity.param.StockCheckScanParam;
import com.prironor.main.modulestock.presenter.StockCheckScanPresenter;

import java.util.List;

/**
 * 库存盘点扫描页面
 */
public class StockCheckScanActivity extends BaseActivity<StockCheckScanPresenter> implements StockCheckScanContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    private TextView mStockNoTv;
    private TextView mStockDateTv;
    private EditText mOrderBarNoEt;
    private ImageView mSearchIv;
    private TextView mStockCountTv;
    private TextView mRealCountTv;
    private TextView mStockQtyTv;
    private TextView mRealQtyTv;
    private Button mFinishBtn;
    private RecyclerView mStockOrderListRv;

    private BGARefreshLayout mStockOrderListRefreshLayout;
    private StockCheckScanAdapter mAdapter;
    private StockCheckBean mStockCheckIntent;
    /**
     * Page last requested: set to 1 on resume and on pull-refresh, raised by load-more, and read
     * by showStockOrderList to choose between replacing and appending.
     */
    private int mPageNum = 1;
    private int mPageSize = 100;
    /**
     * Server-side row count; a reply reporting zero leaves the last known value in place.
     */
    private int mTotal = 0;
    /**
     * Rows received since the last reset to page 1; load-more asks for another page only while
     * this is below mTotal. Example: total 250 with pages of 100 gives 100, 200, 250, so a fourth
     * load-more only shows the toast.
     */
    private int mTotalLocal = 0;
    /**
     * 0 when the search icon starts the request, 1 when the scan broadcast does; getStockScanParam
     * sends it with the bar number.
     */
    private int isScan;

    private ScanManager mScanManager;

    @Override
    protected void initPresenter() {
        // The presenter gets this same ScanManager and the receiver, and the receiver later reads
        // the scanned text from it.
        mScanManager = new ScanManager();
        mPresenter = new StockCheckScanPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.stock_activity_stock_check_scan;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launching intent must carry a StockCheckBean under its class name, because the
            // lines below and every request use it without a null check.
            mStockCheckIntent = (StockCheckBean) bundle.getSerializable(StockCheckBean.class.getName());
        }
        setToolbarTitle("库存盘点");
        mStockNoTv = findViewById(R.id.stockCheckScan_stockNo_tv);
        mStockDateTv = findViewById(R.id.stockCheckScan_stockDate_tv);
        mOrderBarNoEt = findViewById(R.id.stockCheckScan_orderBarNo_et);
        mSearchIv = findViewById(R.id.stockCheckScan_search_iv);
        mStockOrderListRefreshLayout = findViewById(R.id.stockCheckScan_stockOrderList_refreshLayout);
        mStockCountTv = findViewById(R.id.stockCheckScan_stockCount_tv);
        mRealCountTv = findViewById(R.id.stockCheckScan_scanCount_tv);
        mStockQtyTv = findViewById(R.id.stockCheckScan_stockQty_tv);
        mRealQtyTv = findViewById(R.id.stockCheckScan_scanQtv_tv);
        mFinishBtn = findViewById(R.id.stockCheckScan_finish_btn);

        mStockOrderListRv = findViewById(R.id.stockCheckScan_stockOrderList_rv);
        //配置RecyclerView基本信息
        mStockOrderListRv.addItemDecoration(new MyDividerDecoration(getContext(), 10, getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mStockOrderListRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 初始化 下拉刷新和加载更多控件
        BGARefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mStockOrderListRefreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        bgaRefreshViewHolder.setLoadingMoreText("加载中....");
        //初始化RecyclerView 加载adapter
        mAdapter = new StockCheckScanAdapter(mStockOrderListRv);
        mStockOrderListRv.setAdapter(mAdapter);
        mStockNoTv.setText(mStockCheckIntent.getStockNo());
        mStockDateTv.setText(DateUtil.formatLongDate(mStockCheckIntent.getStockDate()));
    }


    @Override
    protected void initEvent() {

        mSearchIv.setOnClickListener(v -> {
            // Drops repeated taps so one search sends one request.
            if (ViewUtil.isFastClick()) return;
            isScan = 0;
            mPresenter.stockCheckScan();
        });
        mStockOrderListRefreshLayout.setDelegate(this);
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            int viewId = childView.getId();
            StockOrderBean item = mAdapter.getItem(position);
            if (viewId == R.id.item_stock_check_scan_root_layout){
                Intent intent = new Intent(getContext(), StockOrderBarNoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(StockOrderBean.class.getName(),item);
                intent.putExtras(bundle);
                // Request code 10; onActivityResult checks only the result code, not this code.
                startActivityForResult(intent,10);
            }
        });
        mFinishBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder
                    .setTitle("盘点结束提示")
                    .setMessage("请确认是否结束当前盘点?");
            builder
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        // The stock id comes from the bean passed in at launch.
                        mPresenter.stockFinish(mStockCheckIntent.getStockId());
                    });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        });
    }

    @Override
    public void showStockOrderList(List<StockOrderBean> stockOrderList, int total) {
        // Keeps the previous total when a reply reports zero.
        if (total != 0) mTotal = total;
        // A scan hands back the shown list itself, reordered: it is shown again, not counted or
        // appended a second time.
        boolean shown = stockOrderList == mAdapter.getData();
        if (!shown) mTotalLocal += stockOrderList.size();
        // Page 1 or a re-shown list replaces the adapter data and ends the pull-refresh animation,
        // and later pages are appended and end the load-more animation.
        if (mPageNum == 1 || shown) {
            //清空数据
            mAdapter.setData(stockOrderList);
            //结束刷新动画
            mStockOrderListRefreshLayout.endRefreshing();
        } else {
            //追加数据
            mAdapter.addMoreData(stockOrderList);
            //结束刷新动画
            mStockOrderListRefreshLayout.endLoadingMore();
        }
        // Totals are taken over the whole adapter list, not only the rows just received.
        setResult(mAdapter.getData());
    }

    /**
     * Only fills the summary views and sets no activity result. Rows with realQty 0 or less add to
     * the stock quantity but not to the counted rows. Example: (stock 5, real 3) and (stock 2,
     * real 0) give count 2, counted 1, stock quantity 7, real quantity 3.
     */
    private void setResult(List<StockOrderBean> data) {
        int realCount = 0;
        int stockQty = 0;
        int realQty = 0;
        for (StockOrderBean item : data) {
            stockQty += item.getStockQty();
            if (item.getRealQty() > 0) {
                ++realCount;
                realQty += item.getRealQty();
            }
        }
        mStockCountTv.setText(String.valueOf(data.size()));
        mRealCountTv.setText(String.valueOf(realCount));
        mStockQtyTv.setText(String.valueOf(stockQty));
        mRealQtyTv.setText(String.valueOf(realQty));

    }

    @Override
    public StockCheckScanParam getStockScanParam() {
        StockCheckScanParam param = new StockCheckScanParam();
        param.setIsScan(isScan);
        param.setStockId(mStockCheckIntent.getStockId());
        // Upper-casing makes typed and scanned bar numbers match whatever their letter case.
        param.setOrderBarNo(mOrderBarNoEt.getText().toString().toUpperCase());
        return param;
    }

    @Override
    public List<StockOrderBean> getStockOrderList() {
        // The presenter gets the adapter's own list, so a scan reply can hand back this same
        // object for showStockOrderList to spot.
        return mAdapter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume also refreshes the rows after a return from the
        // detail page.
        mPresenter.startScan();
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockOrderList(mStockCheckIntent.getStockId(), mPageNum, mPageSize);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startScan in onResume so the scanner is active only while this page is in
        // front.
        mPresenter.endScan();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getStockOrderList(mStockCheckIntent.getStockId(), mPageNum, mPageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when another page was requested; its animation is ended in
        // showStockOrderList.
        if (mTotalLocal < mTotal) {
            ++mPageNum;
            mPresenter.getStockOrderList(mStockCheckIntent.getStockId(), mPageNum, mPageSize);
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String orderBarNo = bundle.getString(StockOrderBarNoBean.class.getName());
                // A missing extra clears the field instead of passing null to setText.
                orderBarNo = orderBarNo == null ? "" : orderBarNo;
                mOrderBarNoEt.setText(orderBarNo);
            }
        }
    }
    /**
     * Handed to the presenter in initPresenter; on each scan it marks the request as a scan, shows
     * the scanned text and submits it like a manual search.
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isScan = 1;
            mOrderBarNoEt.setText(mScanManager.getScanResult());
            mPresenter.stockCheckScan();
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //有未处理的事件时继续传递
        boolean keyDown = mPresenter.onKeyDown(keyCode, event);
        if (keyDown) {
            return keyDown;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
