/*
 * Lists the sub-order barcodes of one sign item and returns the one the user long-presses. The
 * item comes in as a serialized extra under ArriveSignItemBean's class name. The presenter fetches
 * the list, reading the item through getArriveSignItem and answering through
 * showSignOrderBarNoList. The chosen barcode string goes back to the caller with RESULT_OK, and
 * the screen finishes.
 */
package com.prironor.main.modulearrivemanage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.adapter.SignOrderBarNoAdapter;
import com.prironor.main.modulearrivemanage.contract.SignOrderBarNoContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;
import com.prironor.main.modulearrivemanage.presenter.SignOrderBarNoPresenter;

import java.util.List;

public class SignOrderBarNoActivity extends BaseActivity<SignOrderBarNoPresenter>
        implements SignOrderBarNoContract.View {

    private TextView mTotalCountTv;
    private TextView mTotalQtyTv;
    private TextView mArriveCountTv;
    private TextView mArriveQtyTv;
    private TextView mSelectCountTv;
    private TextView mSelectQtyTv;
    private Button mSaveBtn;
    private SignOrderBarNoAdapter mAdapter;
    private ArriveSignItemBean mArriveSignItemIntent;

    @Override
    protected void initPresenter() {
        mPresenter = new SignOrderBarNoPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_sign_orderbarno;
    }

    @Override
    protected void initView() {
        setToolbarTitle("子单选择");
        RecyclerView orderBarNoList = findViewById(R.id.signOrderBarNo_orderBarNoList_rv);
        orderBarNoList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderBarNoList.addItemDecoration(
                new MyDividerDecoration(getContext(), 5, getResources().getColor(R.color.base_bg_color_gray)));
        mTotalCountTv = findViewById(R.id.signOrderBarNo_totalCount_tv);
        mTotalQtyTv = findViewById(R.id.signOrderBarNo_totalQty_tv);
        mArriveCountTv = findViewById(R.id.signOrderBarNo_arriveCount_tv);
        mArriveQtyTv = findViewById(R.id.signOrderBarNo_arriveQty_tv);
        mSelectCountTv = findViewById(R.id.signOrderBarNo_selectCount_tv);
        mSelectQtyTv = findViewById(R.id.signOrderBarNo_selectQty_tv);
        mSaveBtn = findViewById(R.id.signOrderBarNo_save_btn);
        mAdapter = new SignOrderBarNoAdapter(orderBarNoList);
        orderBarNoList.setAdapter(mAdapter);

        // Without extras no request is made and the list stays empty. With extras the request is
        // made even when the item is absent, so getArriveSignItem can then return null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mArriveSignItemIntent = (ArriveSignItemBean) bundle.getSerializable(ArriveSignItemBean.class.getName());
            if (mArriveSignItemIntent != null) {
                // The item's total and arrived quantities.
                mTotalQtyTv.setText(String.valueOf(mArriveSignItemIntent.getItemQty()));
                mArriveQtyTv.setText(String.valueOf(mArriveSignItemIntent.getArrivedQty()));
            }
            // The request comes after the adapter is attached, so the result from
            // showSignOrderBarNoList has somewhere to go.
            mPresenter.getSignOrderBarNoList();
        }

    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View view, int position) {
                int i = view.getId();
                // The adapter item is cast to SignOrderBarNoBean, so the list must hold only that
                // type.
                SignOrderBarNoBean orderBarNoBean = (SignOrderBarNoBean) mAdapter.getItem(position);
                if (i == R.id.item_sign_orderBarNo_root_layout) {
                    String orderBarNo = orderBarNoBean.getOrderBarNo();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The barcode is stored under SignOrderBarNoBean's class name, and the caller
                    // must read the result with this same key.
                    bundle.putString(SignOrderBarNoBean.class.getName(), orderBarNo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public ArriveSignItemBean getArriveSignItem() {
        return mArriveSignItemIntent;
    }

    @Override
    public void showSignOrderBarNoList(List<SignOrderBarNoBean> orderBarNoBeanList) {
        // setData replaces the whole list rather than appending to it.
        mAdapter.setData(orderBarNoBeanList);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which initView uses for the layout manager and the divider.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's data is cleared and the presenter reference is dropped once the activity
        // is destroyed.
        if(mAdapter != null){
            mAdapter.clear();
        }
        if(mPresenter != null){
            mPresenter =null;
        }
    }

}
