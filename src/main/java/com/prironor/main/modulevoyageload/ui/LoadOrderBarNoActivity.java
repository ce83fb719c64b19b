/*
 * Shows the sub-orders of one loading item and returns the one the user long-presses to the
 * activity that opened this screen. initView reads a VoyageLoadingItemBean from the intent extras
 * and shows its item quantity as the total. It then asks the presenter for the sub-order list, and
 * the presenter answers through showLoadOrderBarNoList, which fills the adapter. A long press on a
 * row's root layout puts that row's order bar number into the result and finishes with RESULT_OK.
 * On destroy the adapter is cleared and the presenter reference is dropped.
 */
package com.prironor.main.modulevoyageload.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.adapter.LoadOrderBarNoAdapter;
import com.prironor.main.modulevoyageload.contract.LoadOrderBarNoContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.presenter.LoadOrderBarNoPresenter;

import java.util.List;

/**
 * 子单选择交互类
 *
 */
public class LoadOrderBarNoActivity extends BaseActivity<LoadOrderBarNoPresenter> implements LoadOrderBarNoContract.View{

    private LoadOrderBarNoAdapter mAdapter;

    private CheckBox mSelectAllCbx;
    private TextView mTotalCountTv;
    private TextView mTotalQtyTv;
    private TextView mStockCountTv;
    private TextView mStockQtyTv;
    private TextView mSelectCountTv;
    private TextView mSelectQtyTv;

    private Button mSaveBtn;

    /**
     * Loading item taken from the launching intent; it stays null when the extras lack the entry.
     */
    private VoyageLoadingItemBean mVoyageLoadItemIntent;

    public LoadOrderBarNoActivity(){
    }

    @Override
    protected void initPresenter() {
        // initView calls mPresenter, so this has to have run before it.
        mPresenter = new LoadOrderBarNoPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_load_orderbarno;
    }

    @Override
    protected void initView() {
        setToolbarTitle("子单选择");
        // Rows are stacked vertically, with gray dividers of size 5 from MyDividerDecoration.
        RecyclerView orderBarNoRv = findViewById(R.id.loadOrderBarNo_orderBarNoList_rv);
        orderBarNoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        orderBarNoRv.addItemDecoration(new MyDividerDecoration(getContext(),
                5,
                getResources().getColor(R.color.base_bg_color_gray)));

        mSelectAllCbx = findViewById(R.id.loadOrderBarNo_selectAll_cbx);
        mTotalCountTv = findViewById(R.id.loadOrderBarNo_totalCount_tv);
        mTotalQtyTv = findViewById(R.id.loadOrderBarNo_totalQty_tv);
        mStockCountTv = findViewById(R.id.loadOrderBarNo_stockCount_tv);
        mStockQtyTv = findViewById(R.id.loadOrderBarNo_stockQty_tv);
        mSelectCountTv = findViewById(R.id.loadOrderBarNo_selectCount_tv);
        mSelectQtyTv = findViewById(R.id.loadOrderBarNo_selectQty_tv);

        mSaveBtn = findViewById(R.id.loadOrderBarNo_save_btn);
        mAdapter = new LoadOrderBarNoAdapter(orderBarNoRv);
        orderBarNoRv.setAdapter(mAdapter);
        //根据选择配载商品查找子单
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The key is the fully qualified class name of VoyageLoadingItemBean, so the caller
            // must store the bean under that same key.
            mVoyageLoadItemIntent = (VoyageLoadingItemBean) bundle.getSerializable(VoyageLoadingItemBean.class.
                    getName());
            if (mVoyageLoadItemIntent != null){
                mTotalQtyTv.setText(String.valueOf(mVoyageLoadItemIntent.getItemQty()));
            }
            // The request is sent whenever extras exist; the result comes back through
            // showLoadOrderBarNoList.
            mPresenter.geLoadOrderBarNoList(mVoyageLoadItemIntent);
        }
    }

    @Override
    protected void initEvent() {
        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the number of rows currently held by the adapter, for example 7 rows
            // gives "7"; unchecked resets the text to "0".
            if (isChecked) {
                mSelectQtyTv.setText(String.valueOf(mAdapter.getData().size()));
            } else {
                mSelectQtyTv.setText("0");
            }
        });
        mSaveBtn.setOnClickListener(v -> {

        });
        // Only a long press on the row's root layout id returns a result; other child views fall
        // through.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_load_orderBarNo_root_layout){
                String orderBarNo = mAdapter.getItem(position).getOrderBarNo();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result holds the plain order bar number string under LoadOrderBarNoBean's
                // class name, so the caller must read it with getString and that key.
                bundle.putString(LoadOrderBarNoBean.class.getName(), orderBarNo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
            return false;
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadOrderBarNoList(List<LoadOrderBarNoBean> orderBarNoList) {
        // Replaces the adapter's rows with the list the presenter loaded.
        mAdapter.setData(orderBarNoList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Releases the adapter's data when the screen goes away.
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
