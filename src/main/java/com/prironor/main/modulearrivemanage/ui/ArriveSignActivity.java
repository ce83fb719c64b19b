/*
 * Runs the arrival sign-in screen. It shows a paged list of order rows, filtered by a voyage when
 * one is passed in the intent or picked later, and totals the rows and their quantities. Rows are
 * signed from a scanned barcode, a typed barcode or selected rows. The presenter reads its request
 * through getArriveSignParam and getArriveSignItemList and answers through showArriveSignItemList,
 * setViewVoyage and the sound methods. Paging state in mPageNum, mTotal and mTotalLocal is shared
 * by the refresh callbacks and the list callback. Scanning runs only between onResume and onPause,
 * and each resume reloads page 1.
 */
package com.prironor.main.modulearrivemanage.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DensityUtils;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.media.Sound;
import com.prironor.main.core.util.media.VibratorUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.adapter.ArriveSignAdapter;
import com.prironor.main.modulearrivemanage.adapter.ArriveSignDialogAdapter;
import com.prironor.main.modulearrivemanage.contract.ArriveSignContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveSignParam;
import com.prironor.main.modulearrivemanage.presenter.ArriveSignPresenter;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;

import java.util.List;

public class ArriveSignActivity extends BaseActivity<ArriveSignPresenter> implements ArriveSignContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TextView mVoyageTv;
    private EditText mOrderBarNoEt;


    private CheckBox mSelectAllCbx;
    private TextView mArriveCountTv;
    private TextView mArriveQtyTv;
    private TextView mSignCountTv;
    private TextView mSignQtyTv;
    private Button mArriveSignBtn;

    private ScanManager mScanManager;
    private ArriveSignAdapter mAdapter;
    private BGARefreshLayout mVoyageLoadItemRefreshLayout;

    private Button mArriveFinishBtn;

    //对话框Start
    private View mDialogVoyageView;
    private BaseDialog mDialogVoyage;
    private ArriveSignDialogAdapter mDialogVoyageAdapter;
    //对话框End

    private int mPageNum = 1;
    /**
     * Row count the server reports for the whole query; load-more compares mTotalLocal against it.
     */
    private int mTotal = 0;
    /**
     * Rows received so far across the pages loaded since the last page 1.
     */
    private int mTotalLocal = 0;
    /**
     * Sent with each sign request: 1 when the barcode came from the scanner broadcast, 0 for the
     * sign button or a row's manual-confirm button.
     */
    private int isScan;


    /**
     * Voyage the list is filtered by; while null, requests carry no voyage id.
     */
    private ArriveVoyageBean mArriveVoyageIntent;

    @Override
    protected void initPresenter() {
        mScanManager = new ScanManager();
        // The receiver is handed to the presenter, which starts and stops the scanner through
        // startScan and endScan.
        mPresenter = new ArriveSignPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_arrive_sign;
    }

    @Override
    protected void initView() {
        setToolbarTitle("到货入库");
        mVoyageTv = findViewById(R.id.arriveSign_voyage_tv);
        mOrderBarNoEt = findViewById(R.id.arriveSign_orderBarNo_et);
        mSelectAllCbx = findViewById(R.id.arriveSign_selectAll_cbx);
        mArriveCountTv = findViewById(R.id.arriveSign_arriveCount_tv);
        mArriveQtyTv = findViewById(R.id.arriveSign_arriveQty_tv);
        mSignCountTv = findViewById(R.id.arriveSign_signCount_tv);
        mSignQtyTv = findViewById(R.id.arriveSign_signQtv_tv);
        mArriveSignBtn = findViewById(R.id.arriveSign_arriveSign_btn);
        mArriveFinishBtn = findViewById(R.id.arriveSign_arriveFinish_btn);
        RecyclerView recyclerView = findViewById(R.id.arriveSign_arriveSignItem_rv);
        recyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 2
                , getResources().getColor(R.color.base_divider_color_gray)));
        mVoyageLoadItemRefreshLayout = findViewById(R.id.arriveSign_arriveSignItem_refreshLayout);

        // 为BGARefreshLayout 设置代理
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mVoyageLoadItemRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mVoyageLoadItemRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");

        mAdapter = new ArriveSignAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);

        PermissionAccess permissionAccess = new PermissionAccess(getContext());
        Bundle bundle = getIntent().getExtras();
        // Extras in the launch intent switch the screen to voyage mode. Without them there is no
        // voyage line, no finish button and no select-all box.
        if (bundle != null) {
            mAdapter.setOnVoyage(true);
            mArriveVoyageIntent = (ArriveVoyageBean) bundle.getSerializable(ArriveVoyageBean.class.getName());
            if (mArriveVoyageIntent != null) {
                setViewVoyage(mArriveVoyageIntent);
                mVoyageTv.setVisibility(View.VISIBLE);
            }

            //到货卸车结束
            if (permissionAccess.hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_FINISH.toString())) {
                mArriveFinishBtn.setVisibility(View.VISIBLE);
            } else {
                mArriveFinishBtn.setVisibility(View.GONE);
            }
        } else {
            //到货入库
            mArriveFinishBtn.setVisibility(View.GONE);
            mAdapter.setOnVoyage(false);
            mVoyageTv.setVisibility(View.GONE);
        }
        //到货签收
        if (permissionAccess.hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_SCANNING.toString())) {
            mArriveSignBtn.setVisibility(View.VISIBLE);
        } else {
            mArriveSignBtn.setVisibility(View.GONE);
        }

        // Select-all needs both the permission and voyage mode.
        if (permissionAccess.hasPermissionByCode(MenuPressionStatus.ARRIVE_VOYAGE_SELECT.toString()) && bundle != null) {
            mSelectAllCbx.setVisibility(View.VISIBLE);
        } else {
            mSelectAllCbx.setVisibility(View.GONE);
        }


        ConfigSystemAccess configSystemAccess = new ConfigSystemAccess(getContext());
        // A config value of 1 allows typing a barcode and 0 blocks it; any other value leaves the
        // field as the layout set it.
        int queryParamValue = configSystemAccess.queryParamValue("addManully");
        if (queryParamValue == 1) {
            mOrderBarNoEt.setEnabled(true);
        } else if (queryParamValue == 0) {
            mOrderBarNoEt.setEnabled(false);
        }

    }

    @Override
    protected void initEvent() {
        // Checking or unchecking select-all empties the barcode field first, so a sign request
        // works from the selected rows and not a leftover code.
        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOrderBarNoEt.setText("");
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ArriveSignItemBean itemBean = mAdapter.getItem(i);
                itemBean.setSelect(isChecked);
                // Rows whose arrived quantity already equals their item quantity are never
                // selected, even when select-all is checked.
                if (itemBean.getArrivedQty() == itemBean.getItemQty()) {
                    itemBean.setSelect(false);
                }
                mAdapter.notifyItemChanged(i);
            }
        });

        mArriveSignBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Reset so the request is marked as not scanned, even if the last barcode came from
            // the scanner.
            isScan = 0;
            mPresenter.arriveSign();
        });

        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            int id = childView.getId();
            ArriveSignItemBean itemBean = mAdapter.getItem(position);
            if (id == R.id.item_arrive_sign_detail_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SignOrderBarNoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ArriveSignItemBean.class.getName(), itemBean);
                intent.putExtras(bundle);
                // Request code 10 is not checked in onActivityResult; any OK result carrying a
                // barcode fills the field.
                startActivityForResult(intent, 10);
            } else if (id == R.id.item_arrive_sign_uploadException_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Opens the exception screen through the router, passing the tapped row's order id
                // and order number.
                ARouter.getInstance().build("/base/BaseExceptionActivity")
                        .withString("orderId", mAdapter.getData().get(position).getOrderId())
                        .withString("orderNo", mAdapter.getData().get(position).getOrderNo())
                        .navigation(ArriveSignActivity.this);
            } else if (id == R.id.item_arrive_sign_manualConfirm_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                isScan = 0;
                // The row stays selected until the next list load, because showArriveSignItemList
                // clears every selection. The barcode field is emptied, as for the checkboxes, or a
                // code left there would be signed instead of the row.
                mOrderBarNoEt.setText("");
                mAdapter.getData().get(position).setSelect(true);
                mAdapter.notifyItemChanged(position);
                mPresenter.arriveSign();
            }
        });

        // A row checkbox also empties the barcode field, as select-all does, so that selected rows
        // drive the next sign.
        mAdapter.setOnItemChildCheckedChangeListener((parent, childView, position, isChecked) -> {
            int id = childView.getId();
            if (id == R.id.item_arrive_sign_select_cbx) {
                mOrderBarNoEt.setText("");
                mAdapter.getData().get(position).setSelect(isChecked);
            }
        });

        // 到货卸车结束
        mArriveFinishBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // The finish request is sent only on confirm; cancel just closes the dialog.
            DialogUtil.createMessageDialog(getContext(), "请注意！\n此操作不会把运单到货入库，只结束当前车次,结束后不可再次操作车次，如有未入库运单，请直接点击【入库扫描】输入标签号到货入库！\n" +
                            "请确认是否结束本车次?", "确认", "取消",
                    new CallbackMsg() {
                        @Override
                        public void confirmClick() {
                            DialogUtil.dismissDialog();
                            mPresenter.arriveFinish();
                        }

                        @Override
                        public void cancelClick() {
                            DialogUtil.dismissDialog();
                        }
                    });

        });
    }

    @Override
    public ArriveSignParam getArriveSignParam() {
        ArriveSignParam arriveSignParam = new ArriveSignParam();
        // Without a voyage, the request carries only the barcode, scan flag and paging.
        if (mArriveVoyageIntent != null) {
            arriveSignParam.setVoyageId(mArriveVoyageIntent.getVoyageId());
        }
        arriveSignParam.setOrderBarNo(mOrderBarNoEt.getText().toString());
        arriveSignParam.setIsScan(isScan);
        arriveSignParam.setPageNum(mPageNum);
        // Page size 100 fixes the load-more arithmetic: with a total of 250, pages of 100, 100 and
        // 50 bring mTotalLocal to 250, and the next pull is refused.
        arriveSignParam.setPageSize(100);
        return arriveSignParam;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startScan();
        // Back from another screen the list is loaded again from page 1.
        mPageNum = 1;
        // mTotalLocal needs no reset here, because showArriveSignItemList restarts its count
        // whenever mPageNum is 1.
        mPresenter.getOrderSignList();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops while the screen is hidden, so another screen does not receive its scans.
        mPresenter.endScan();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down refresh restarts paging from the first page with no rows counted.
        mPageNum = 1;
        mTotalLocal = 0;
        mPresenter.getOrderSignList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Another page is requested only while fewer rows are held than the server total.
        // Returning false tells the refresh layout that no load is in progress.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getOrderSignList();
            return true;
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    public void showArriveSignItemList(List<ArriveSignItemBean> arriveSignItemBeans, int total) {
        // A reply with total 0 (the list merged after a sign) leaves mTotal and mTotalLocal
        // unchanged; page 1 starts the count of received rows again.
        if (total != 0) {
            mTotal = total;
            mTotalLocal = (mPageNum == 1 ? 0 : mTotalLocal) + arriveSignItemBeans.size();
        }
        // Page 1, or the adapter's own list handed back after a sign, replaces the list.
        if (mPageNum == 1 || arriveSignItemBeans == mAdapter.getData()) {
            // 向RecyclerView设置数据集合
            mAdapter.setData(arriveSignItemBeans);
            mVoyageLoadItemRefreshLayout.endRefreshing();
        } else {
            // 把数据集合追加到adapter中
            mAdapter.addMoreData(arriveSignItemBeans);
            mVoyageLoadItemRefreshLayout.endLoadingMore();
        }
        // Each list load drops every selection. setChecked(false) calls the select-all listener
        // only when the box was checked, which also empties the barcode field.
        mAdapter.clearAllSelect();
        mSelectAllCbx.setChecked(false);
        // Totals are always recomputed over the whole adapter list, not just the page that
        // arrived.
        setResult(mAdapter.getData());
    }

    @Override
    public List<ArriveSignItemBean> getArriveSignItemList() {
        return mAdapter.getData();
    }

    @Override
    public void playErrorSound() {
        Sound sound = new Sound(getContext());
        sound.playSoundError();
        VibratorUtil.Vibrate(ArriveSignActivity.this, 1000);
    }

    @Override
    public void playSuccess(String flag) {
        // The flag picks the success sound: "success" and unknown flags use 0, "series" uses 4 and
        // adds a 3000 vibration, and "more" uses 2.
        int voiceType = 0;
        switch (flag) {
            case "success":
                voiceType = 0;
                break;
            case "series":
                voiceType = 4;
                VibratorUtil.Vibrate(ArriveSignActivity.this, 3000);
                break;
            case "more":
                voiceType = 2;
                break;
            default:
                break;
        }
        Sound sound = new Sound(getContext());
        sound.playSoundSuccess(voiceType);
    }

    @Override
    public void clearOrderBarNoEt() {
        mOrderBarNoEt.setText("");
    }

    @Override
    public void setViewVoyage(List<ArriveVoyageBean> arriveVoyageBeans) {
        // A single match is taken as the voyage at once. Zero or several matches open the picker
        // dialog, even an empty one.
        if (arriveVoyageBeans.size() == 1) {
            mArriveVoyageIntent = arriveVoyageBeans.get(0);
            setViewVoyage(arriveVoyageBeans.get(0));
            mPresenter.getOrderSignList();
        } else {
            setDiscDialog(arriveVoyageBeans);
        }
    }

    private void setDiscDialog(List<ArriveVoyageBean> arriveVoyageBeans) {
        // The dialog, its view and its adapter are built on the first call only. Later calls reuse
        // them and just swap the list.
        if (mDialogVoyageView == null) {
            mDialogVoyageView = View.inflate(this, R.layout.arrive_voyage_dialog_arrive_sign, null);
            mDialogVoyage = new BaseDialog.Builder(this)
                    .setWy(DensityUtils.dp2px(this, 45))
                    .setMargin(60, 60, 60, 60)
                    .setGravity(Gravity.CENTER)
                    .setFillWidth(true)
                    .setContentView(mDialogVoyageView)
                    .create();
            RecyclerView mDialogVoyageRcv = mDialogVoyageView.findViewById(R.id.arriveSignDialog_voyage_rcv);
            mDialogVoyageAdapter = new ArriveSignDialogAdapter(mDialogVoyageRcv);
            mDialogVoyageRcv.setLayoutManager(new LinearLayoutManager(this));
            mDialogVoyageRcv.setAdapter(mDialogVoyageAdapter);
            mDialogVoyageAdapter.setOnItemChildClickListener((parent, childView, position) -> {
                if (childView.getId() == R.id.item_arrive_sign_dialog_root_ll) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    mDialogVoyage.dismiss();
                    // 取当前显示的列表项，而不是首次创建对话框时的列表
                    mArriveVoyageIntent = mDialogVoyageAdapter.getItem(position);
                    setViewVoyage(mArriveVoyageIntent);
                }
            });
        }
        // Each call replaces the dialog's rows and shows it again, so a click reads the row list
        // shown at that moment.
        if (mDialogVoyageAdapter != null && mDialogVoyage != null) {
            mDialogVoyageAdapter.setData(arriveVoyageBeans);
            mDialogVoyage.show();
        }
    }

    /**
     * 设置数量
     */
    private void setResult(List<ArriveSignItemBean> arriveSignItemBeans) {
        //总件数
        int allLoadQty = 0;
        //已到货单数
        int arriveCount = 0;
        //已到货件数
        int arriveQty = 0;

        // Example with two rows of load quantity 5 and 3 and arrived quantity 5 and 0: the fields
        // show 2 rows, 8 pieces, 1 arrived row and 5 arrived pieces.
        for (int i = 0; i < arriveSignItemBeans.size(); i++) {
            allLoadQty += arriveSignItemBeans.get(i).getLoadQty();
            if (arriveSignItemBeans.get(i).getArrivedQty() > 0) {
                arriveCount += 1;
                arriveQty += arriveSignItemBeans.get(i).getArrivedQty();
            }
        }
        // The first count field shows all rows, not only arrived ones; the arrived count goes to
        // mSignCountTv.
        mArriveCountTv.setText(String.valueOf(arriveSignItemBeans.size()));
        mArriveQtyTv.setText(String.valueOf(allLoadQty));

        mSignCountTv.setText(String.valueOf(arriveCount));
        mSignQtyTv.setText(String.valueOf(arriveQty));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes the field, and a result without a barcode empties it.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String orderBarNo = bundle.getString(SignOrderBarNoBean.class.getName());
                if (orderBarNo == null) {
                    orderBarNo = "";
                }
                mOrderBarNoEt.setText(orderBarNo);
            }
        }
    }

    private void setViewVoyage(ArriveVoyageBean arriveVoyageIntent) {
        // The chosen voyage's list starts again from page 1.
        mPageNum = 1;
        // Shows load place, truck code, voyage number and the transport number passed through
        // CommonUtil.judgmentTxtValue, then reloads the list for this voyage.
        mVoyageTv.setText(String.format("%s     %s     %s  %s",
                arriveVoyageIntent.getLoadPlaceName(),
                arriveVoyageIntent.getTruckCode(),
                arriveVoyageIntent.getVoyageNo(),
                CommonUtil.judgmentTxtValue(arriveVoyageIntent.getTransportNo())));
        mPresenter.getOrderSignList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees every key first; when it consumes one, the activity's default
        // handling is skipped.
        boolean handler = mPresenter.onKeyDown(keyCode, event);
        if (handler) {
            return handler;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's data and drops the presenter reference when the screen is
        // destroyed.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scan broadcasts arriving too close together are ignored by the same fast-click check
            // as the buttons.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // The barcode field is emptied before the new result is read, so a failed or unknown
            // scan leaves no earlier code behind.
            isScan = 1;
            clearOrderBarNoEt();
            String data = mScanManager.getScanResult();
            // The barcode type picks the action: types 1 and 2 are put in the field and signed, 3
            // looks up a voyage by transport number, and 4 looks up a truck by its mark. Any other
            // type only shows a toast.
            int barcodeType = BarcodeType.barcodeType(mScanManager.getScanResult());
            switch (barcodeType) {
                case 1:
                case 2:
                    mOrderBarNoEt.setText(data);
                    mPresenter.arriveSign();
                    break;
                case 3:
                    mPresenter.selectVoyageByTransportNo(data);
                    break;
                case 4:
                    mPresenter.selectTruckByUniqueMark(data);
                    break;
                default:
                    ToastUtil.showToast("系统无法识别条码号");
                    break;
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

}
