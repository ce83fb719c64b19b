/*
 * Shows and edits the goods loaded onto one departing voyage: pick a voyage, list its orders page
 * by page, load or unload orders, then confirm departure. The presenter does the work and calls
 * back through the contract's View methods; it reads the chosen voyage, the bar-number field, the
 * scan flag and the selected rows from this screen. Scans reach the presenter through
 * mScanFinishReceiver, and scanning runs only between onResume and onPause. Choosing a voyage in
 * setViewVoyage resets paging and fetches page 1. Every change to the list ends in setResult,
 * which recomputes the stock and loaded totals shown at the bottom.
 */
package com.prironor.main.modulevoyageload.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.libdialog.BaseDialog;
import com.prironor.libdialog.DensityUtils;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.media.Sound;
import com.prironor.main.core.util.media.VibratorUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadingAdapter;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadingDialogAdapter;
import com.prironor.main.modulevoyageload.contract.VoyageLoadingContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.entity.param.OrderAndPackageForLoadParam;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.prironor.main.modulevoyageload.entity.param.VoyageLoadingParam;
import com.prironor.main.modulevoyageload.presenter.VoyageLoadingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发车装货
 */
public class VoyageLoadingActivity extends BaseActivity<VoyageLoadingPresenter> implements VoyageLoadingContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Pull-to-refresh reloads page 1, and pull-up load-more requests the next page while
     * mTotalLocal is below mTotal.
     */
    private BGARefreshLayout mVoyageLoadItemRefreshLayout;
    private TextView mVoyageTv, mStockCountTv, mStockQtyTv, mLoadedCountTv, mLoadedQtyTv, mLoadedKgsTv, mLoadedCbmTv;
    private EditText mOrderBarNoEt;
    private Button mLoadBtn, mConfirmVoyageBtn;
    private CheckBox mSelectAllCbx;
    private VoyageLoadingAdapter mAdapter;
    /**
     * Shared with the presenter, which starts and stops it; the receiver reads the last scanned
     * code from it.
     */
    private ScanManager mScanManager;

    /**
     * One-based page sent with a page size of 100; reset to 1 whenever a voyage is chosen or the
     * list is refreshed.
     */
    private int mPageNum = 1;
    /**
     * Row count reported by the server for the whole voyage list; only replaced by a non-zero
     * total.
     */
    private int mTotal = 0;
    /**
     * Rows received so far across pages; compared with mTotal to decide if another page exists.
     */
    private int mTotalLocal = 0;
    /** 服务器返回的车次信息 */
    private VoyageLoadBean mVoyageSelect;
    /** 用于区分是手动输入还是扫描，手动传0，扫描传1 */
    private int isScan;
    /** 接收发车确认Activity传的部门简称 */
    private String mDiscDeptNameIntent;
    //部门选择
    private BaseDialog mDialogVoyage;
    /**
     * Null until the first time the voyage dialog is needed; it then marks that the dialog and its
     * adapter are already built.
     */
    private View mDialogVoyageView;
    private VoyageLoadingDialogAdapter mDialogVoyageAdapter;

    @Override
    protected void initPresenter() {
        // Created before the presenter because the presenter is given this scanner and the
        // receiver together.
        mScanManager = new ScanManager();
        mPresenter = new VoyageLoadingPresenter(this, mScanManager,mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_loading;
    }

    @Override
    protected void initView() {
        setToolbarTitle("发车确认");
        mVoyageTv = findViewById(R.id.voyageLoading_voyage_tv);
        mOrderBarNoEt = findViewById(R.id.voyageLoading_orderBarNo_et);
        mLoadBtn = findViewById(R.id.voyageLoading_load_btn);
        mSelectAllCbx = findViewById(R.id.voyageLoading_selectAll_cbx);
        mStockCountTv = findViewById(R.id.voyageLoading_stockCount_tv);
        mStockQtyTv = findViewById(R.id.voyageLoading_stockQty_tv);
        mLoadedCountTv = findViewById(R.id.voyageLoading_loadedCount_tv);
        mLoadedQtyTv = findViewById(R.id.voyageLoading_loadedQty_tv);
        mLoadedKgsTv = findViewById(R.id.voyageLoading_loadedKgs_tv);
        mLoadedCbmTv = findViewById(R.id.voyageLoading_loadedCbm_tv);
        mConfirmVoyageBtn = findViewById(R.id.voyageLoading_confirmVoyage_btn);

        RecyclerView mRecyclerView = findViewById(R.id.voyageLoading_voyageLoadItem_rv);
        mRecyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 2, getResources().getColor(R.color.base_divider_color_gray)));
        mVoyageLoadItemRefreshLayout = findViewById(R.id.voyageLoading_voyageLoadItem_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mVoyageLoadItemRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mVoyageLoadItemRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        mAdapter = new VoyageLoadingAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        //接收发车确认Activity传的部门简称
        Bundle bundle = getIntent().getExtras();
        // A voyage passed in by the calling screen is shown at once and its list is loaded;
        // without one the user taps the voyage text to choose.
        mDiscDeptNameIntent = bundle.getString(SelectVoyageByConditions.class.getName());
        mVoyageSelect = (VoyageLoadBean) (bundle.getSerializable(VoyageLoadBean.class.getName()));
        if (mVoyageSelect != null) {
            setViewVoyage(mVoyageSelect);
        }

        //判断系统参数是否允许手动输入参数
        int InputParam= new ConfigSystemAccess(X.app()).queryParamValue("addManully");
        //根据权限来判断是否显示全选按钮
        if (new PermissionAccess(getContext()).hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_SELECT.toString())) {
            // Rows with nothing left to load are still skipped by the select-all handler, so this
            // box never selects every row blindly.
            mSelectAllCbx.setVisibility(View.VISIBLE);
        } else {
            mSelectAllCbx.setVisibility(View.GONE);
        }
        //条码库框不能修改
        if (InputParam == 1){
            // Only the values 1 and 0 change the field; any other value leaves the layout's own
            // enabled state.
            mOrderBarNoEt.setEnabled(true);
        } else if (InputParam  == 0){
            mOrderBarNoEt.setEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        VoyageLoadingActivity activity = this;
        // The presenter fetches the voyages for the passed department and answers through
        // setViewVoyage(List).
        mVoyageTv.setOnClickListener(v -> mPresenter.getVoyageLoadList(mDiscDeptNameIntent));
        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Any bar number in the field is cleared so a load acts on the checked rows instead of
            // a typed or scanned code.
            mOrderBarNoEt.setText("");
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                VoyageLoadingItemBean item = mAdapter.getItem(i);
                item.setSelect(isChecked);
                // Rows with no local stock, or already fully loaded, are forced back to unselected
                // whatever the box says.
                if (item.getLocalQty() == 0 || item.getSelectQty() == item.getItemQty()) {
                    //当前分页无库存数量为0或者装车数量已经等于货物数量时取消选择
                    item.setSelect(false);
                }
                activity.mAdapter.notifyItemChanged(i);
            }
        });
        // Marks the request as manual input, which getVoyageLoadingParam sends with the bar
        // number.
        mLoadBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            isScan = 0;
            mPresenter.loadOrderToVoyage();
        });
        mConfirmVoyageBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Departure is only sent after the user confirms; cancelling does nothing.
            DialogUtil.createMessageDialog(activity, "请确认是否发车",
                    "确认", "取消",
                    new BaseDialog.ClickCallback() {
                        @Override
                        public void ok(Dialog dialog) {
                            mPresenter.confirmVoyage();
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                        }
                    });
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // A negative position means the row is no longer bound, so the click is ignored.
            if (position < 0) {
                return;
            }
            int id = view.getId();
            VoyageLoadingItemBean item = activity.mAdapter.getItem(position);
            if (id == R.id.item_voyage_loading_unload_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mPresenter.unloadOrderFromVoyage(item);
            } else if (id == R.id.item_voyage_loading_detail_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Request code 10; onActivityResult puts the bar number chosen there into the
                // field, and the user then loads it.
                Intent intent = new Intent(activity.getContext(), LoadOrderBarNoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(VoyageLoadingItemBean.class.getName(), item);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 10);
            } else if (id == R.id.item_voyage_loading_uploadException_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // 根据获取的订单条码号判断有没有订单条码号,有则允许进入上传异常
                List<String> orderBarNo = mAdapter.getData().get(position).getOrderBarNos();
                // Orders with no bar numbers cannot open the exception screen, so the tap does
                // nothing.
                if (orderBarNo == null || orderBarNo.size() == 0) {
                    return;
                }
                // The order's bar numbers are joined into one string for the exception screen.
                ARouter.getInstance().build("/base/BaseExceptionActivity")
                        .withString("orderId", mAdapter.getData().get(position).getOrderId())
                        .withString("orderNo", mAdapter.getData().get(position).getOrderNo())
                        .withString("orderBarNo", CommonUtil.list2String(orderBarNo))
                        .navigation(activity);

            } else if (id == R.id.item_voyage_loading_manualConfirm_btn) {
                //手动确认
                if (ViewUtil.isFastClick()) {
                    return;
                }
                isScan = 0;
                // The row is marked selected before loading so that getSelectLoadingItemList
                // includes it; the next list load clears the mark again. The bar number field is
                // emptied, as for the checkboxes, or a code left there would be loaded instead.
                activity.mOrderBarNoEt.setText("");
                activity.mAdapter.getData().get(position).setSelect(true);
                activity.mAdapter.notifyItemChanged(position);
                mPresenter.loadOrderToVoyage();
            }
        });
        mAdapter.setOnItemChildCheckedChangeListener((baseQuickAdapter, compoundButton, position, isChecked) -> {
            int id = compoundButton.getId();
            // Only the row's own select box changes the mark; the field is emptied for the same
            // reason as with select-all.
            if (id == R.id.item_voyage_loading_select_cbx) {
                activity.mOrderBarNoEt.setText("");
                activity.mAdapter.getItem(position).setSelect(isChecked);
            }
        });
    }

    @Override
    public VoyageLoadingParam getVoyageLoadingParam() {
        // The voyage must already be chosen, as mVoyageSelect is read directly. isScan holds
        // whichever of button, row confirm or scan last started a load.
        VoyageLoadingParam param = new VoyageLoadingParam();
        param.setVoyageId(mVoyageSelect.getVoyageId());
        param.setLoadType("2");
        param.setOrderBarNo(mOrderBarNoEt.getText().toString());
        param.setIsScan(isScan);
        return param;
    }

    @Override
    public OrderAndPackageForLoadParam getOrderAndPackageForLoadParam() {
        // Page size is fixed at 100, matching the paging example: with a total of 250, pages 1 to
        // 3 bring mTotalLocal to 100, 200 and 250, after which load-more stops.
        OrderAndPackageForLoadParam param = new OrderAndPackageForLoadParam();
        param.setVoyageId(mVoyageSelect.getVoyageId());
        param.setPageNum(mPageNum);
        param.setPageSize(100);
        return param;
    }

    @Override
    public void showVoyageLoadingItemList(List<VoyageLoadingItemBean> data, int total) {
        // A total of 0 (the list rebuilt after a load) keeps the previous mTotal and received count.
        if (total != 0) {
            mTotal = total;
            mTotalLocal += data.size();
        }
        // Page 1, or the adapter's own list handed back after a load, replaces the list and ends
        // the pull-refresh; later pages append and end load-more.
        if (mPageNum == 1 || data == mAdapter.getData()) {
            mAdapter.setData(data);
            mVoyageLoadItemRefreshLayout.endRefreshing();
        } else {
            mAdapter.addMoreData(data);
            mVoyageLoadItemRefreshLayout.endLoadingMore();
        }
        // Selections never survive a reload. Unchecking select-all when it was checked also runs
        // its listener, which unselects every row and empties the bar-number field.
        mAdapter.clearAllSelect();
        mSelectAllCbx.setChecked(false);

        // Totals are recomputed over the whole adapter list, not only the page just received.
        setResult(mAdapter.getData());
    }

    @Override
    public List<VoyageLoadingItemBean> getLoadingItemList() {
        return mAdapter.getData();
    }

    @Override
    public List<VoyageLoadingItemBean> getSelectLoadingItemList() {
        // Returns a new list of the marked rows in list order; it is empty when nothing is
        // selected.
        List<VoyageLoadingItemBean> selectLoadingItemBeans = new ArrayList<>();
        for (VoyageLoadingItemBean voyageLoadingItemBean : mAdapter.getData()) {
            if (voyageLoadingItemBean.isSelect()) {
                selectLoadingItemBeans.add(voyageLoadingItemBean);
            }
        }
        return selectLoadingItemBeans;
    }

    @Override
    public void remove(VoyageLoadingItemBean Item) {
        // The totals are recomputed so the footer matches the shortened list.
        mAdapter.removeItem(Item);
        setResult(mAdapter.getData());
    }

    @Override
    public VoyageLoadBean getVoyageLoadBean() {
        return this.mVoyageSelect;
    }

    @Override
    public void playErrorSound() {
        new Sound(getContext()).playSoundError();
        // Vibrates for 1000 milliseconds alongside the error sound.
        VibratorUtil.Vibrate(this, 1000);
    }

    @Override
    public void playSuccess() {
        new Sound(getContext()).playSoundSuccess();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clearOrderBarNoEt() {
        mOrderBarNoEt.setText("");
    }

    @Override
    public void setViewVoyage(List<VoyageLoadBean> list) {
        // Exactly one voyage is taken directly; none or several open the choice dialog.
        if (list.size() == 1) {
            this.setViewVoyage(list.get(0));
        } else {
            //选择到港配送部门
            setDiscDialog(list);
        }
    }
    //选择车次弹框
    private void setDiscDialog(List<VoyageLoadBean> list) {
        // The dialog, its list and click handler are built once and reused; later calls only swap
        // the data and show it again.
        if (mDialogVoyageView == null) {
            mDialogVoyageView = View.inflate(this, R.layout.voyage_load_dialog_selectdept, null);
            mDialogVoyage = new BaseDialog.Builder(this)
                    .setWy(DensityUtils.dp2px(this,45)).setMargin(60, 60, 60, 60)
                    .setGravity(Gravity.CENTER).setFillWidth(true)
                    .setContentView(mDialogVoyageView).create();
            RecyclerView mRecyclerView = mDialogVoyageView.findViewById(R.id.voyageLoadDialog_selectdept_rcv);
            mDialogVoyageAdapter = new VoyageLoadingDialogAdapter(mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mDialogVoyageAdapter);
            mDialogVoyageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                int id = view.getId();
                if (id == R.id.item_voyage_load_dialog_root_ll) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    // Dismissing before choosing means the list load started by setViewVoyage runs
                    // with the dialog closed.
                    mDialogVoyage.dismiss();
                    setViewVoyage(mDialogVoyageAdapter.getItem(i));
                }
            });
        }
        if (mDialogVoyageAdapter != null && mDialogVoyage != null) {
            mDialogVoyageAdapter.setData(list);
            mDialogVoyage.show();
        }
    }

    /**
     * Stock counts rows with local quantity above zero; loaded counts rows with a selected
     * quantity above zero. For rows (local 3, selected 0) and (local 0, selected 2, 10.5 kg, 0.2
     * m³) the footer shows stock 1 and 3, loaded 1 and 2, "10.5Kg" and "0.2M³".
     */
    private void setResult(List<VoyageLoadingItemBean> datas) {
        int stockCountInt = 0;
        int stockQtyInt = 0;

        int loadedCountInt = 0;
        int loadedQtyInt = 0;
        double loadKgsDouble = 0;
        double loadCbmDouble = 0;

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getLocalQty() > 0) {
                stockCountInt++;
                stockQtyInt += datas.get(i).getLocalQty();
            }
            if (datas.get(i).getSelectQty() > 0) {
                loadedCountInt++;
                loadedQtyInt += datas.get(i).getSelectQty();
                // Each loaded row adds its whole weight and volume, not a share scaled by the
                // selected quantity.
                loadKgsDouble += datas.get(i).getItemKgs();
                loadCbmDouble += datas.get(i).getItemCbm();
            }
        }
        mStockCountTv.setText(String.valueOf(stockCountInt));
        mStockQtyTv.setText(String.valueOf(stockQtyInt));
        mLoadedCountTv.setText(String.valueOf(loadedCountInt));
        mLoadedQtyTv.setText(String.valueOf(loadedQtyInt));
        mLoadedKgsTv.setText(String.format("%sKg", loadKgsDouble));
        mLoadedCbmTv.setText(String.format("%sM³", loadCbmDouble));

    }

    private void setViewVoyage(VoyageLoadBean bean) {
        // The chosen voyage is the one the list, loading, unloading and departure act on; its
        // list starts again from page 1.
        mVoyageSelect = bean;
        mPageNum = 1;
        mTotalLocal = 0;
        // Shows place, truck, voyage number and transport number separated by spaces; the
        // transport number goes through judgmentTxtValue before display.
        mVoyageTv.setText(String.format("%s     %s     %s  %s"
                , bean.getDiscPlaceName()
                , bean.getTruckCode()
                , bean.getVoyageNo()
                , CommonUtil.judgmentTxtValue(bean.getTransportNo())));
        // mTotal is not reset here; the first non-zero total from this load replaces it.
        mPresenter.getOrderAndPackageForLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while this screen is in front, so scans aimed at another screen never
        // load goods here.
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // mTotalLocal must restart with the page, or the load-more check would count old rows
        // twice.
        mTotalLocal = 0;
        mPageNum = 1;
        //重新主单信息刷新界面
        mPresenter.getOrderAndPackageForLoad();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more indicator until showVoyageLoadingItemList ends it;
        // false ends it at once.
        if (mTotalLocal < mTotal) {
            mPageNum += 1;
            mPresenter.getOrderAndPackageForLoad();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any OK result carrying extras sets the field, and a
        // missing bar number clears it.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String barNo = extras.getString(LoadOrderBarNoBean.class.getName());
                if (barNo == null) {
                    barNo = "";
                }
                mOrderBarNoEt.setText(barNo);
            }
        }
    }

    @Override
    public void finishThis() {
        // Called by the presenter to close the screen.
        finish();
    }

    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same quick-repeat guard as the buttons also drops a second scan arriving too
            // soon.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Marks the coming request as a scan, and clears the field so a code from an earlier
            // scan is not reused.
            isScan = 1;
            // 更新界面上的信息
            clearOrderBarNoEt();
            String barcode = mScanManager.getScanResult();
            switch (BarcodeType.barcodeType(mScanManager.getScanResult())) {
                case 1:
                case 2:
                    //订单条码/包码 绑定到发货
                    mOrderBarNoEt.setText(barcode);
                    mPresenter.loadOrderToVoyage();
                    break;
                case 3:
                    //运单条码
                    mPresenter.selectVoyageByTransportNo(barcode);
                    break;
                case 4:
                    //车辆条码
                    mPresenter.selectTruckByUniqueMark(barcode);
                    break;
                default:
                    ToastUtil.showToast("系统无法识别条码号");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Clears the list on destroy, and the presenter reference is dropped.
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
