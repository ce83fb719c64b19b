/*
 * Runs the loading step for one delivery task: the truck record arrives as a parcelable extra, and
 * its delivery id goes with every list request, while the presenter fills a paged list of waiting
 * orders through showWaitDispatchListData. Ticking rows in the adapter rebuilds mOrderBarNos and
 * the bottom totals, including loaded weight and volume as a share of the truck's totals. The
 * confirm button sends those order bar numbers to loadDeliveryMobile, and afterLoadDeliveryMobile
 * then reloads the first page. A hardware scan broadcast loads one recognised barcode directly,
 * while the camera scan only fills the search box; scanning runs between onResume and onPause.
 */
package com.prironor.main.moduledispatch.dispatchplan.dispatchplanload;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;
import com.prironor.main.moduledispatch.entity.param.WaitDispatchListParam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DispatchPlanLoadActivity extends BaseActivity<DispatchPlanLoadPresenter> implements DispatchPlanLoadContract.View, BGAOnItemChildClickListener, BGAOnItemChildCheckedChangeListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Rows received so far across pages: page 1 resets it, each later page adds to it, and
     * load-more compares it with mTotal.
     */
    private int mDataSize;
    /**
     * Page counter. Search, pull-to-refresh and a finished load set it back to 1, so the next
     * response replaces the list instead of appending.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Snapshot of mDataSize taken each time more rows are requested.
     */
    private int mTotalSize;

    private ImageView mSearchIv, mScanIv;
    private AutoCompleteTextView mSearchOrderNumAutv;
    private TextView mTruckCodeTv, mTruckTypeTv, mStockQtyTv, mStockCountTv, mDispatchedQtyTv, mDispatchedCountTv;
    private TextView mloadedWeightTv, mloadedCubeTv,mDispatchWeightTv, mDispatchCubeTv;
    private CheckBox mAllCheckCbx;
    private Button mConfirmBtn;
    private Intent mIntent;

    private DispatchCarHistoryBean mDispatchCarHistoryBean;

    private String mDeliverid;

    WaitDispatchListParam mWaitDispatchListParam, mSingleWaitDispatchListParam;

    DispatchPlanLoadAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mDispatchRecyclerView;

    private ScanManager mScanManager;

    /**
     * Order bar numbers of every selected row, flattened into one list. It is cleared and rebuilt
     * on each selection change, and it is what the confirm button sends.
     */
    private List<String> mOrderBarNos = new ArrayList<>();
    /**
     * Percent formatter with at least one decimal, so a ratio of 0.25 shows as 25.0%.
     */
    NumberFormat num;

    private int isScan;

    /**
     * Total row count reported with the last page. Load-more stops asking once mDataSize reaches
     * it.
     */
    private int mTotal;

    @Override
    protected void initPresenter() {
        num = NumberFormat.getPercentInstance();
        num.setMinimumFractionDigits(1);
        mWaitDispatchListParam = new WaitDispatchListParam();
        mSingleWaitDispatchListParam = new WaitDispatchListParam();
        mIntent = getIntent();
        // initView and every list request read mDispatchCarHistoryBean and mDeliverid, so both are
        // taken from the intent here.
        if (mIntent != null) {
            mDispatchCarHistoryBean = mIntent.getParcelableExtra(DispatchCarHistoryBean.class.getName());
            mDeliverid = mDispatchCarHistoryBean.getDeliveryId();
        }
        mScanManager = new ScanManager();
        // The presenter is handed the scan manager and mScanFinishReceiver, and the receiver reads
        // its barcode from that same mScanManager.
        mPresenter = new DispatchPlanLoadPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the screen is in front; onPause ends it. The delivery header is
        // requested again each time the screen returns.
        mPresenter.startScan();
        mPresenter.DeliveryHdrByDeliverid(mDeliverid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_plan_load;
    }

    @Override
    protected void initView() {
        setToolbarTitle("派送装车");
        mSearchIv = (ImageView) findViewById(R.id.dispatch_planLoad_query_search_iv);
        mScanIv = (ImageView) findViewById(R.id.dispatch_planLoad_scan_iv);
        mSearchOrderNumAutv = (AutoCompleteTextView) findViewById(R.id.dispatch_planLoad_query_orderNo_autv);
        mTruckCodeTv = (TextView) findViewById(R.id.dispatch_planLoad_truckCode_tv);
        mTruckTypeTv = (TextView) findViewById(R.id.dispatch_planLoad_truckType_tv);
        mStockQtyTv = (TextView) findViewById(R.id.dispatch_planLoad_stockQty_tv);
        mStockCountTv = (TextView) findViewById(R.id.dispatch_planLoad_stockCount_tv);
        mDispatchedQtyTv = (TextView) findViewById(R.id.dispatch_planLoad_dispatchQty_tv);
        mDispatchedCountTv = (TextView) findViewById(R.id.dispatch_planLoad_dispatchCount_tv);
        mloadedWeightTv= (TextView) findViewById(R.id.dispatch_planLoad_loadedWeight_tv);
        mloadedCubeTv = (TextView) findViewById(R.id.dispatch_planLoad_loadedCube_tv);
        mDispatchWeightTv = (TextView) findViewById(R.id.dispatch_planLoad_disptachWeight_tv);
        mDispatchCubeTv = (TextView) findViewById(R.id.dispatch_planLoad_disptachCube_tv);
        mConfirmBtn = (Button) findViewById(R.id.dispatch_planLoad_confirmVoyage_btn);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.base_include_refreshLayout);
        mDispatchRecyclerView = (RecyclerView) findViewById(R.id.base_include_recycler);
        mAllCheckCbx = (CheckBox) findViewById(R.id.dispatch_planLoad_selectAll_cbx);



        mTruckCodeTv.setText(mDispatchCarHistoryBean.getTruckCode());
        mTruckTypeTv.setText(mDispatchCarHistoryBean.getTruckTypeValue());
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new DispatchPlanLoadAdapter(mDispatchRecyclerView);
        mAdapter.setOnItemChildCheckedChangeListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mDispatchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDispatchRecyclerView.setAdapter(mAdapter);


        // First list request for this delivery id, made once the list views and adapter exist.
        mPresenter.selectDeliveryHdrList(mDeliverid);
    }

    @Override
    protected void initEvent() {
        // The dispatched totals start at zero until a row is ticked.
        mDispatchedQtyTv.setText("0");
        mDispatchedCountTv.setText("0");
        mDispatchWeightTv.setText("0.0");
        mDispatchCubeTv.setText("0.0");
        mloadedWeightTv.setText("0.0%");
        mloadedCubeTv.setText("0.0%");
        mSearchIv.setOnClickListener(view -> {
            // Search puts the number into the list param, the one getWaitDispatchListParam hands
            // to the presenter.
            mWaitDispatchListParam.setOrderNo(mSearchOrderNumAutv.getText().toString());
            mSingleWaitDispatchListParam.setModule("deliveryHdrAdd");
            // Page 1 makes the search results replace the current list and its selection.
            mPageNum = 1;
            mPresenter.getWaitDispatchListData();
        });
        mAllCheckCbx.setOnClickListener(view -> {
            // The click has already toggled the box, so isChecked is the new state. Unticking
            // drops every selection and all collected order bar numbers.
            if (!mAllCheckCbx.isChecked()) {
                mAllCheckCbx.setChecked(false);
                mAdapter.clearSelectedState();
                mOrderBarNos.clear();
            } else {
                mAllCheckCbx.setChecked(true);
                // Rows already loaded (isDelivery "1") hide their checkbox and are left out.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (!mAdapter.isSelected(i) && !"1".equals(mAdapter.getItem(i).getIsDelivery())) {
                        mAdapter.switchSelectedState(i);
                    }
                }
                // Redraw all rows so their checkboxes match the adapter's selection.
                mAdapter.notifyDataSetChanged();
            }
            // Totals and order bar numbers are recomputed from whatever is now selected.
            setBottomData();
        });
        mConfirmBtn.setOnClickListener(view -> {
            // Nothing is sent until at least one row is ticked.
            if (mOrderBarNos.isEmpty()) {
                ToastUtil.showToast("请选择要装车的运单！");
            } else {
                // CommonUtil.list2String joins the collected numbers into one argument, sent with
                // the task's delivery id.
                mPresenter.loadDeliveryMobile(mDispatchCarHistoryBean.getDeliveryId(), CommonUtil.list2String(mOrderBarNos));
            }
        });
        mScanIv.setOnClickListener(view -> {
            //  捕获控件点击事件,跳转到扫描界面
            Intent intent = new Intent(getContext(), ScanActivity.class);
            // Request code 1001 is the one onActivityResult accepts.
            startActivityForResult(intent, 1001);
        });
    }

    /**
     * Rebuilds mOrderBarNos and the bottom totals from the adapter's selection. It walks
     * getSelectedItemPosition and reads getSelectedItemList at the same index, so the two lists
     * must stay in step. Example: two selected rows with 3 and 2 pieces and 120 and 80 kg give 2
     * rows, 5 pieces and 200.0 kg.
     */
    private void setBottomData() {
        mOrderBarNos.clear();
        int size = mAdapter.getSelectedItemPosition().size();
        double totalWeight=0;
        double totalCube=0;
        int totalAmount = 0;
        for (int j = 0; j < size; j++) {
            if (mAdapter.isSelected(mAdapter.getSelectedItemPosition().get(j))) {
                totalAmount += mAdapter.getSelectedItemList().get(j).getTotalQty();
                totalWeight += mAdapter.getSelectedItemList().get(j).getLoadedKgs();
                totalCube += mAdapter.getSelectedItemList().get(j).getLoadedCbm();
                for (int i = 0; i < mAdapter.getSelectedItemList().get(j).getOrderBarNos().size(); i++) {
                    mOrderBarNos.add(mAdapter.getSelectedItemList().get(j).getOrderBarNos().get(i).getOrderBarNo());
                }
            }

        }
        int length = 0;
        // The dispatched quantity is the number of selected rows.
        length += mAdapter.getSelectedItemList().size();
        mDispatchedQtyTv.setText(String.valueOf(length));
        mDispatchedCountTv.setText(String.valueOf(totalAmount));
        mDispatchWeightTv.setText(String.valueOf(totalWeight));
        mDispatchCubeTv.setText(String.valueOf(totalCube));
        // A ratio is shown only when the truck total is positive; zero shows 0.0% and avoids a
        // division by zero. Example: 200 kg over 800 kg gives 0.25, shown as 25.0%.
        if (mDispatchCarHistoryBean.getTotalKgs()>0){
            Log.i("test", "weight: "+(totalWeight/ mDispatchCarHistoryBean.getTotalKgs()));
            mloadedWeightTv.setText(num.format(totalWeight/ mDispatchCarHistoryBean.getTotalKgs()));
        }else {
            mloadedWeightTv.setText("0.0%");
        }
        if (mDispatchCarHistoryBean.getTotalCbm()>0){
            Log.i("test", "cube: "+totalCube/mDispatchCarHistoryBean.getTotalCbm());
            mloadedCubeTv.setText(num.format(totalCube/mDispatchCarHistoryBean.getTotalCbm()));
        }else {
            mloadedCubeTv.setText("0.0%");
        }
    }

    @Override
    public WaitDispatchListParam getWaitDispatchListParam() {
        // Module and delivery id are set again on every call. The order number from the search box
        // stays in this shared param between requests.
        mWaitDispatchListParam.setModule("deliveryHdrAdd");
        // The task's own orders are listed with those still waiting.
        mWaitDispatchListParam.setDeliveryId(mDeliverid);
        return mWaitDispatchListParam;
    }

    @Override
    public void showWaitDispatchListData(List<WaitDispatchListBean> waitDispatchListBeans, int total) {
        // Kept for the load-more check.
        mTotal = total;
        // Page 1 replaces the rows and drops the selection; later pages append and keep it.
        if (mPageNum == 1) {
            mDataSize = waitDispatchListBeans.size();
            mRefreshLayout.endRefreshing();
            mAdapter.setData(waitDispatchListBeans);
            mAdapter.clearSelectedState();
            // The old selection's tags and totals go with it.
            setBottomData();
        } else {
            mDataSize += waitDispatchListBeans.size();
            mRefreshLayout.endLoadingMore();
            mAdapter.addMoreData(waitDispatchListBeans);
        }
        // The stock figures cover every loaded row: the row count and the sum of totalQty. For
        // example, rows of 3, 4 and 1 pieces show 3 and 8.
        mStockQtyTv.setText(String.valueOf(mAdapter.getData().size()));
        int totalAmount = 0;
        for (int i=0;i<mAdapter.getData().size();i++){
            totalAmount += mAdapter.getData().get(i).getTotalQty();
        }
        mStockCountTv.setText(String.valueOf(totalAmount));
    }

    @Override
    public void showDispatchConfirmListData(DispatchConfirmListBean dispatchConfirmListBean, int total) {

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton compoundButton, int position, boolean isChecked) {
        // Only the row checkbox counts; checked changes from other views are ignored.
        if (compoundButton.getId() == R.id.dispatch_item_plan_select_cbx) {
            // The numbers are rebuilt from scratch after the toggle, so a row that was just
            // unticked drops out.
            mOrderBarNos.clear();
            mAdapter.switchSelectedState(position);
            int size = mAdapter.getSelectedItemPosition().size();
            double totalWeight=0;
            double totalCube=0;
            int totalAmount = 0;
            for (int j = 0; j < size; j++) {
                if (mAdapter.isSelected(mAdapter.getSelectedItemPosition().get(j))) {
                    totalAmount += mAdapter.getSelectedItemList().get(j).getTotalQty();
                    totalWeight += mAdapter.getSelectedItemList().get(j).getLoadedKgs();
                    totalCube += mAdapter.getSelectedItemList().get(j).getLoadedCbm();
                    for (int i = 0; i < mAdapter.getSelectedItemList().get(j).getOrderBarNos().size(); i++) {
                        mOrderBarNos.add(mAdapter.getSelectedItemList().get(j).getOrderBarNos().get(i).getOrderBarNo());
                    }
                }

            }
            Log.i("mOrderBarNos", "onItemChildCheckedChanged: " + mOrderBarNos.toString());
            // When every row is selected the select-all box is ticked; any unselected row unticks
            // it.
            if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
                mAllCheckCbx.setChecked(true);
                mAdapter.selectAllItems();
            } else {
                mAllCheckCbx.setChecked(false);
            }
            int length = 0;
            length += mAdapter.getSelectedItemList().size();
            mDispatchedQtyTv.setText(String.valueOf(length));
            mDispatchedCountTv.setText(String.valueOf(totalAmount));
            mDispatchWeightTv.setText(String.valueOf(totalWeight));
            mDispatchCubeTv.setText(String.valueOf(totalCube));
            // Same ratio rule as in setBottomData, with a positive truck total required before
            // dividing.
            if (mDispatchCarHistoryBean.getTotalKgs()>0){
                Log.i("test", "cube: "+(totalWeight/ mDispatchCarHistoryBean.getTotalKgs()));
                mloadedWeightTv.setText(num.format(totalWeight/ mDispatchCarHistoryBean.getTotalKgs()));
            }else {
                mloadedWeightTv.setText("0.0%");
            }
            if (mDispatchCarHistoryBean.getTotalCbm()>0){
                Log.i("test", "cube: "+totalCube/mDispatchCarHistoryBean.getTotalCbm());
                mloadedCubeTv.setText(num.format(totalCube/mDispatchCarHistoryBean.getTotalCbm()));
            }else {
                mloadedCubeTv.setText("0.0%");
            }
        }
    }

    @Override
    public void afterLoadDeliveryMobile() {
        // Going back to page 1 makes the reloaded list replace the rows just loaded and clear
        // their selection.
        mPageNum = 1;
        mPresenter.getWaitDispatchListData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the spinner is stopped at once, so the layout does not stay in its
        // refreshing state.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPageNum = 1;
            mPageSize = 10;
            mTotalSize = 0;
            // Refresh calls DeliveryHdrByDeliverid, the same call onResume makes, rather than
            // selectDeliveryHdrList.
            mPresenter.DeliveryHdrByDeliverid(mDeliverid);
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example: with mTotal 23 and 10 rows loaded, more are requested. With 23 loaded, the
            // no-more message is shown.
            mPageNum++;
            mTotalSize = mDataSize;
            if (mTotal>mTotalSize) {
                mPresenter.selectDeliveryHdrList(mDeliverid);
                return true;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
        // Returns true only when a page is requested, so the layout stays in its loading-more
        // state until that page arrives.
        return false;
    }

    /**
     * 处理扫描结果
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while ViewUtil.isFastClick reports true are dropped, so a
            // burst of scans is handled once.
            if (ViewUtil.isFastClick()) {
                return;
            }
            isScan = 1;
            // The search box is cleared first, then filled with the scanned code.
            clearOrderBarNoEt();
            String barcode = mScanManager.getScanResult();
            // BarcodeType.barcodeType gives a type code, and only types 1 and 2 are loaded.
            int result = BarcodeType.barcodeType(mScanManager.getScanResult());
            switch (result) {
                case 1:
                case 2:
                    mSearchOrderNumAutv.setText(barcode);
                    String orderBarNo = mSearchOrderNumAutv.getText().toString();
                    // A recognised scan loads that single code right away, without the selection
                    // or the confirm button.
                    mPresenter.loadDeliveryMobile(mDispatchCarHistoryBean.getDeliveryId(),orderBarNo);
                    break;
                default:
                    ToastUtil.showToast("系统无法识别条码号");
                    break;
            }
        }
    };

    /**
     * 获取扫描回来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is used. The camera scan fills the search box but
        // neither searches nor loads.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                mSearchOrderNumAutv.setText(bundle.getString("SCAN_RESULT_DATA"));
            }
        }
    }

    /**
     * 清空扫描栏中的条形码信息
     */
    @Override
    public void clearOrderBarNoEt() {
        mSearchOrderNumAutv.setText("");
    }

    /**
     * 监听手机键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees key presses first. If it handles one, the activity's default handling
        // is skipped.
        boolean b = mPresenter.onKeyDown(keyCode, event);
        if (b) return b;
        return super.onKeyDown(keyCode, event);
    }
}
