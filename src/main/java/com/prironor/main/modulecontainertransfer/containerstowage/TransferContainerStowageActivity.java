/*
 * Stowage screen. It holds the box passed in the intent, lets a scan broadcast or the add button
 * submit an order number to the presenter, and redraws from whatever box the server sends back.
 * The presenter shares the activity's ScanManager and receiver; scanning starts in onResume and
 * stops in onPause. initView draws mBox, which initPresenter sets, so initPresenter must run
 * first. loadBox in initEvent then refreshes the box from the server. Each answer replaces mBox,
 * so later stow and lock calls use the latest packageId.
 */
package com.prironor.main.modulecontainertransfer.containerstowage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulecontainertransfer.R;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxOrderBean;
import com.prironor.main.modulecontainertransfer.goodsboxlist.TransferGoodsBoxListActivity;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

/**
 * 装箱: orders go into the box (GoodsBoxListBean under its class name) by scan or typed number;
 * the box's totals follow; 封箱 seals it and returns to the box list.
 */
public class TransferContainerStowageActivity extends BaseActivity<TransferContainerStowagePresenter> {

    /**
     * The box extra is required: initView and initEvent read it without a null check.
     */
    private GoodsBoxListBean mBox;
    private ScanManager mScanManager;
    private EditText mOrderNoEt;
    private TextView mBoxTv;
    private TextView mTotalTv;
    private BGARecyclerViewAdapter<GoodsBoxOrderBean> mAdapter;

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fills in the scanned text and submits it at once, the same path as the add button,
            // so a scan needs no extra tap.
            mOrderNoEt.setText(mScanManager.getScanResult());
            stow();
        }
    };

    @Override
    protected void initPresenter() {
        mBox = (GoodsBoxListBean) getIntent().getSerializableExtra(GoodsBoxListBean.class.getName());
        mScanManager = new ScanManager();
        mPresenter = new TransferContainerStowagePresenter(this, mScanManager, mScanReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.transfer_activity_container_stowage;
    }

    @Override
    protected void initView() {
        setToolbarTitle("装箱");
        mOrderNoEt = findViewById(R.id.stowage_orderNo_et);
        mBoxTv = findViewById(R.id.stowage_box_tv);
        mTotalTv = findViewById(R.id.stowage_total_tv);
        // 货包锁定 权限才能封箱
        boolean canLock = new PermissionAccess(getContext()).hasPermissionByCode(MenuPressionStatus.GOODS_BOX_LOCKED.toString());
        // Without the permission the seal button is gone, so lockBox cannot be reached from this
        // screen.
        findViewById(R.id.stowage_lock_btn).setVisibility(canLock ? View.VISIBLE : View.GONE);
        mAdapter = new BGARecyclerViewAdapter<GoodsBoxOrderBean>((RecyclerView) findViewById(R.id.stowage_order_recycler),
                R.layout.transfer_item_container_stowage_order) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, GoodsBoxOrderBean order) {
                // One row reads description, pieces, kilograms and cubic metres, e.g. "纸箱  3件
                // 12.5kg  0.2方".
                helper.setText(R.id.item_stowage_orderNo_tv, order.getOrderNo())
                        .setText(R.id.item_stowage_goods_tv, order.getItemDesc() + "  " + order.getItemQty() + "件  "
                                + order.getItemKgs() + "kg  " + order.getItemCbm() + "方");
            }
        };
        ((RecyclerView) findViewById(R.id.stowage_order_recycler)).setAdapter(mAdapter);
        // Draws the intent's copy first; its order list may be null, so the list stays empty until
        // loadBox answers.
        showBox(mBox);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.stowage_add_btn).setOnClickListener(v -> stow());
        findViewById(R.id.stowage_lock_btn).setOnClickListener(v -> mPresenter.lockBox(mBox.getPackageId()));
        mPresenter.loadBox(mBox.getPackageId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    private void stow() {
        // Trimmed, so whitespace around a scanned number is dropped and an all-space entry counts
        // as empty.
        String orderNo = mOrderNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.showToast("请输入或扫描运单号");
            return;
        }
        // The field is cleared only when an answer reaches showBox, so after a failed stow the
        // number stays for another try.
        mPresenter.stowOrder(mBox.getPackageId(), orderNo);
    }

    /** The box as the server holds it now: number, destination, totals and its orders. */
    void showBox(GoodsBoxListBean box) {
        mBox = box;
        mBoxTv.setText("货箱 " + box.getPackageNo() + "  下车网点 " + box.getDiscPlaceName());
        mTotalTv.setText("已装 " + box.getOrderCount() + " 票  " + box.getTotalQty() + " 件  "
                + box.getTotalKgs() + " kg  " + box.getTotalCbm() + " 方");
        // Orders and the input field change only when the answer carries orders; the header and
        // totals are redrawn every time.
        if (box.getOrders() != null) {
            mAdapter.setData(box.getOrders());
            mOrderNoEt.setText("");
        }
    }

    /** The list opens again (above it nothing stays), so that it shows the sealed box. */
    void afterLock() {
        startActivity(new Intent(this, TransferGoodsBoxListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // finish() is still needed: if no list is on the stack, CLEAR_TOP has nothing to clear and
        // this screen would stay behind the new list.
        finish();
    }
}
