/*
 * Builds a new warehouse move: the user types or scans an order number, picks sub-units from a
 * checkable list, and enters a target department and a reason before saving. Each of the three
 * input paths calls mPresenter.getSubunitList: leaving the order field, a camera result for
 * request 1001, and the hardware scan broadcast. The list passed to setViewSubunitList then fills
 * the adapter. The presenter reads the form back through getOrderNo, getSubunitNo,
 * getSelectOrderBarNoList and getMoveWarehouseAddParam. Scanning starts in onResume and ends in
 * onPause, and key presses go to the presenter before default handling.
 */
package com.prironor.main.modulemovewarehouse.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.adapter.MoveOrderBarNoListAdapter;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseAddContract;
import com.prironor.main.modulemovewarehouse.entity.bean.SubnitNoBean;
import com.prironor.main.modulemovewarehouse.entity.param.MoveWarehouseAddParam;
import com.prironor.main.modulemovewarehouse.presenter.MoveWarehouseAddPresenter;

import java.util.List;

/**
 * 功能描述：
 * 移库新增
 */
public class MoveWarehouseAddActivity extends BaseActivity<MoveWarehouseAddPresenter> implements MoveWarehouseAddContract.View {

    private EditText             mOrderNoEt;
    private AutoCompleteTextView mMoveAddDeptmentAut;
    private EditText             mMoveAddMoveReasonEdt;
    private EditText             mMoveAddMoveSearchEdt;
    private ImageView            mMoveAddScanImg;
    private TextView             mMoveAddSelectNumTv;
    private CheckBox             mSelectAllCbx;
    private Button               mMoveAddSaveBtn;
    /**
     * Last scanned value, from either the camera or the hardware scanner. Typing in mOrderNoEt
     * does not change it, so getSubunitNo returns null until a scan arrives.
     */
    private String               mOrderBarNo;

    /**
     * 扫描操作类
     */
    private ScanManager                      mScanManager;
    /**
     * Holds the sub-unit rows and their selection state; getSelectedItemCount and
     * getSelectedItemList read that state, separately from each bean's own select flag.
     */
    private MoveOrderBarNoListAdapter        mAdapter;

    @Override
    protected void initPresenter() {
        // The ScanManager must exist before the presenter is built because it goes into the
        // constructor. mScanFinishReceiver is a field initializer, so it is already set when this
        // runs.
        mScanManager = new ScanManager();
        mPresenter = new MoveWarehouseAddPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.move_warehouse_activity_move_warehouse_add;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新增移库");
        RecyclerView orderNoAddRcy = findViewById(R.id.move_warehouse_add_orderNo_recy);
        mMoveAddSaveBtn = findViewById(R.id.move_warehouse_add_save_btn);
        mAdapter = new MoveOrderBarNoListAdapter(orderNoAddRcy);
        orderNoAddRcy.addItemDecoration(new MyDividerDecoration(getContext(),
                5, getResources().getColor(R.color.base_bg_color_gray)));
        orderNoAddRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderNoEt = findViewById(R.id.move_warehouse_add_orderNo_et);
        mMoveAddDeptmentAut = findViewById(R.id.move_warehouse_add_move_deptment_aut);
        mMoveAddMoveReasonEdt = findViewById(R.id.move_warehouse_add_move_reason_edt);
        mMoveAddMoveSearchEdt = findViewById(R.id.move_warehouse_add_search_edt);
        mMoveAddScanImg = findViewById(R.id.move_warehouse_add_scan_img);
        mSelectAllCbx = findViewById(R.id.move_warehouse_add_selectAll_cbx);
        mMoveAddSelectNumTv = findViewById(R.id.move_warehouse_add_selectNum_tv);
        orderNoAddRcy.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // Loading on focus loss lets a typed order number fetch its sub-units; the presenter gets
        // the text through getOrderNo.
        mOrderNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    mPresenter.getSubunitList();
                }
            }
        });
        mMoveAddDeptmentAut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Queries on every text change; results come back through setViewBillDeptName,
                // which replaces the dropdown adapter each time.
                mPresenter.getDeptNameByQry(mMoveAddDeptmentAut.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mMoveAddMoveSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passes the adapter's live data list with the current search text, so the
                // presenter works on the rows that are shown.
                mPresenter.sortOrderBarNoList(mMoveAddMoveSearchEdt.getText().toString(), mAdapter.getData());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mAdapter.setOnItemChildCheckedChangeListener((group, buttonView, position, isChecked) -> {
            if (buttonView.getId() == R.id.item_move_warehouse_add_select_cbx) {
                // Keeps the bean's flag in step with the row checkbox, then refreshes the
                // selected/total counter.
                mAdapter.getData().get(position).setSelect(isChecked);
                    setSelectReuslt();
            }
        });
        mMoveAddScanImg.setOnClickListener(v -> {
            // Ignores rapid repeat taps so the scanner screen is not opened twice.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Request code 1001 is the one onActivityResult checks for.
            startActivityForResult(new Intent(getContext(), ScanActivity.class), 1001);
        });

        mSelectAllCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates both the adapter's selection state and every bean's flag, so the two
                // stay consistent before the counter is redrawn.
                if (isChecked) {
                    mAdapter.selectAllItems();
                } else {
                    mAdapter.clearSelectedState();
                }
                for (SubnitNoBean subnitNoBean : mAdapter.getData()) {
                    subnitNoBean.setSelect(isChecked);
                }
                setSelectReuslt();
            }
        });
        mMoveAddSaveBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            mPresenter.checkMoveParam();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Stored before the presenter call so getSubunitNo returns this scan.
                mOrderBarNo = bundle.getString("SCAN_RESULT_DATA");
                mOrderNoEt.setText(bundle.getString("SCAN_RESULT_DATA"));
                // A camera result loads the sub-unit list at once.
                mPresenter.getSubunitList();
            }
        }
    }

    @Override
    public void setViewBillDeptName(List<String> deptmentList) {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, deptmentList);
        mMoveAddDeptmentAut.setAdapter(stateAdapter);
        // A threshold of 1 shows suggestions after the first typed character.
        mMoveAddDeptmentAut.setThreshold(1);
    }

    @Override
    public void setViewSubunitList(List<SubnitNoBean> list) {
        // Replaces all rows and redraws the counter for the new list.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        setSelectReuslt();
    }

    private void setSelectReuslt() {
        // Shows selected over total; with 3 of 10 rows selected the label reads "3/10".
        mMoveAddSelectNumTv.setText(String.valueOf(mAdapter.getSelectedItemCount() + "/" + mAdapter.getItemCount()));
    }

    @Override
    public String getOrderNo() {
        // Returns the field text as it stands, which may be typed and differ from mOrderBarNo.
        return mOrderNoEt.getText().toString();
    }

    @Override
    public String getSubunitNo() {
        return mOrderBarNo;
    }

    @Override
    public List<SubnitNoBean> getSelectOrderBarNoList() {
        return mAdapter.getSelectedItemList();
    }

    @Override
    public MoveWarehouseAddParam getMoveWarehouseAddParam() {
        // Joins the selected order bar numbers with commas and no trailing separator: rows A, B, C
        // give "A,B,C".
        StringBuffer orderBarNos = new StringBuffer();
        for (int i = 0; i < getSelectOrderBarNoList().size(); i++) {
            if (i == 0) {
                orderBarNos.append(getSelectOrderBarNoList().get(i).getOrderBarNo());
            } else {
                orderBarNos.append(",");
                orderBarNos.append(getSelectOrderBarNoList().get(i).getOrderBarNo());
            }
        }
        MoveWarehouseAddParam param = new MoveWarehouseAddParam();
        // With nothing selected, the returned param has none of its fields set here.
        if (getSelectOrderBarNoList().size() == 0) {
            ToastUtil.showToast("");
        } else {
            // The department id comes from a local lookup by the exact name in the autocomplete
            // field.
            param.setIntoDeptId(new DepartmentAccess(getContext()).queryByDeptName(mMoveAddDeptmentAut.getText().toString()).getDeptId());
            // The order id is read from the first row of the whole list, whether or not that row
            // is selected.
            param.setOrderId(mAdapter.getItem(0).getOrderId());
            param.setOrderBarNos(orderBarNos.toString());
            param.setMoveReason(mMoveAddMoveReasonEdt.getText().toString());
        }
        return param;

    }

    //region 扫描枪
    /**
     * Description: 扫描完成广播接受者
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the result from the shared ScanManager; the receiver itself was handed to the
            // presenter in initPresenter.
            mOrderBarNo = mScanManager.getScanResult();
            // The hardware scan fills the field and loads the sub-unit list at once, as a camera
            // scan does.
            mOrderNoEt.setText(mOrderBarNo);
            // Same load as a typed or camera order number, so the list follows the latest scan.
            mPresenter.getSubunitList();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endScan in onPause, so scanning is active while this screen is in the
        // foreground.
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    /*  硬件扫描按键交由 presenter 处理，未处理时走默认逻辑 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means the presenter consumed the key, for example a scan trigger, and
        // default handling is skipped.
        boolean onKeyDown = mPresenter.onKeyDown(keyCode, event);
        if (onKeyDown) {
            return onKeyDown;
        }
        return super.onKeyDown(keyCode, event);
    }
    //endregion 扫描枪
}
