/*
 * Collects an order-change request: a waybill number (typed or scanned), a fee, a reason, a lock
 * flag and up to SELECT_MAX photos. Picked photos are compressed with Luban on an IO thread and
 * uploaded with UploadUtil. The server IDs go into mUploadedFileId, while the local original paths
 * go into mFilePaths, which feeds the grid. On Next, the fields and the joined IDs are copied into
 * one OrderAddNewModiyfApplyParam, saved as JSON in PreManager, passed to OrderInputWebAcitivty,
 * and this screen finishes.
 */
package com.prironor.main.moduleorder.ui.modifyorderappply.modify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.PreManager;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.moduleorder.R;
import com.prironor.main.moduleorder.entity.param.OrderAddNewModiyfApplyParam;
import com.prironor.main.moduleorder.ui.activity.OrderInputWebAcitivty;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * @description 改单申请，可设置加锁并上传图片。
 */
@Route(path = "/order/OrderModifyApplyActivity")
public class OrderModifyApplyActivity extends BaseActivity {
    private ImageView mOrderNoScanIv;
    private EditText mOrderNoEt;
    private EditText mModifyOrderFeeEt;
    private EditText mOrderModifyReasonEt;
    private Switch mOrderLockSwitch;
    private RecyclerView mPhotoGridView;
    private Button mNextBtn;
    /**
     * Grid of picked photos; its add callback opens the picker and its item clicks open the
     * photo's local file.
     */
    GridImageAdapter mGridImageAdapter;
    /**
     * Paths returned by the most recent picker result only.
     */
    private List<String> selectList;
    /**
     * IDs returned by the upload callback, appended in upload order and later joined into
     * applyImgUrl.
     */
    private List<String> mUploadedFileId;
    OrderAddNewModiyfApplyParam mOrderAddNewModiyfApplyParam;
    /**
     * Local paths of the picked originals, not the compressed copies; the grid shows this list and
     * item clicks index into it by position.
     */
    private List<String> mFilePaths;
    /**
     * Request code matched in onActivityResult for picker results; the scanner uses 1001 instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 102;
    /**
     * Total photo cap shared by the adapter and the picker.
     */
    private final int SELECT_MAX = 5;

    @Override
    protected void initPresenter() {
        // Lists and the request param are created here and live for the whole screen.
        mUploadedFileId = new ArrayList<>();
        mFilePaths = new ArrayList<>();
        mOrderAddNewModiyfApplyParam = new OrderAddNewModiyfApplyParam();
    }

    @Override
    protected int initLayout() {
        return R.layout.order_activity_order_modify_apply;
    }

    @Override
    protected void initView() {
        setToolbarTitle("改单申请");
        mOrderNoEt = findViewById(R.id.order_modify_apply_orderNo_et);
        mOrderNoScanIv = findViewById(R.id.order_modify_apply_scan_iv);
        mModifyOrderFeeEt = findViewById(R.id.order_modify_apply_modifyFee_et);
        mOrderLockSwitch = findViewById(R.id.order_modify_apply_lockOrder_switch);
        mOrderModifyReasonEt = findViewById(R.id.order_modify_apply_reason_et);
        mPhotoGridView = findViewById(R.id.photo_gridView);
        mNextBtn = findViewById(R.id.order_modify_apply_next_btn);

        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mPhotoGridView.setLayoutManager(manager);
        mGridImageAdapter = new GridImageAdapter(this, () -> choosePic());

        // Guarded on a non-empty path list so taps with no photos open nothing.
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (mFilePaths.size() > 0) {
                String key = mFilePaths.get(position);
                FileOpenUtil.openFile(OrderModifyApplyActivity.this, new File(key));
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        mPhotoGridView.setAdapter(mGridImageAdapter);
    }

    @Override
    protected void initEvent() {
        mOrderNoScanIv.setOnClickListener(view ->{
            // Repeated taps caught by the fast-click check start no second scanner.
            if (ViewUtil.isFastClick()){
                return;
            }
            Intent intent = new Intent(getContext(), ScanActivity.class);
            startActivityForResult(intent, 1001);
        });

        mNextBtn.setOnClickListener(view -> {
            if (ViewUtil.isFastClick()){
                return;
            }
            // The order number is the only required field; an empty fee or reason is still sent as
            // an empty string.
            if (TextUtils.isEmpty(mOrderNoEt.getText().toString())) {
                ToastUtil.showToast("请输入运单号");
                return;
            }
            mOrderAddNewModiyfApplyParam.setAmountGpf(mModifyOrderFeeEt.getText().toString());
            mOrderAddNewModiyfApplyParam.setApplyReason(mOrderModifyReasonEt.getText().toString());
            // The switch is sent as the string "1" when on and "0" when off.
            mOrderAddNewModiyfApplyParam.setIsLocked(mOrderLockSwitch.isChecked() ? "1" : "0");
            mOrderAddNewModiyfApplyParam.setOrderNo(mOrderNoEt.getText().toString());
            // Order ID and header are cleared, so only the order number identifies the order in
            // this request.
            mOrderAddNewModiyfApplyParam.setOrderId(null);
            // Keeps at most the adapter's max: with 6 IDs and a max of 5, only the first 5 are
            // sent.
            if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax()){
                mUploadedFileId = mUploadedFileId.subList(0, mGridImageAdapter.getSelectMax());
            }
            mOrderAddNewModiyfApplyParam.setApplyImgUrl(CommonUtil.list2String(mUploadedFileId));
            mOrderAddNewModiyfApplyParam.setOrderHdr(null);
            // The class name is the key for both the saved JSON and the intent extra, so either
            // can be read back with it.
            PreManager.instance().saveString(OrderAddNewModiyfApplyParam.class.getName(), GsonUtil.GsonString(mOrderAddNewModiyfApplyParam));

            Intent intent = new Intent();
            intent.setClass(OrderModifyApplyActivity.this, OrderInputWebAcitivty.class);
            intent.putExtra(OrderAddNewModiyfApplyParam.class.getName(), mOrderAddNewModiyfApplyParam);
            OrderModifyApplyActivity.this.startActivity(intent);
            // Finishing removes this form, so going back from the next screen does not return
            // here.
            OrderModifyApplyActivity.this.finish();
        });
    }


    /**
     * Opens Matisse for JPEG or PNG, with a camera option, allowing only the remaining slots: if
     * getSize reports 2, maxSelectable is 5 - 2 = 3.
     */
    private void choosePic(){
        Matisse.from(OrderModifyApplyActivity.this)
                //选择图片
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                //是否显示数量
                .countable(false)
                //最大选择数量
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())
                // 是否提供拍照
                .capture(true)
                //图像选择和预览活动所需的方向。
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //设置拍照路径
                .captureStrategy(new CaptureStrategy(true, getPackageName()))
                //缩放系数
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                //设置结果请求码
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectList = Matisse.obtainPathResult(data);
                // Captured so the async callback appends exactly this batch, even if a later pick
                // replaces selectList.
                final List<String> selected = selectList;
                // Compression runs on the IO scheduler and the upload call is made on the main
                // thread. An error is logged and swallowed via an empty Flowable, so nothing is
                // uploaded and the grid stays unchanged. Uploaded IDs are added only when the
                // callback returns some, but the picked paths are appended and the grid refreshed
                // either way.
                Flowable.just(selectList).observeOn(Schedulers.io())
                        .map(list -> Luban.with(OrderModifyApplyActivity.this).setTargetDir(FileOpenUtil.getLubanPath()).load(list).get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                        .onErrorResumeNext(Flowable.empty())
                        .subscribe(list -> UploadUtil.postMultiFile(list, resultData -> {
                            if (resultData != null && resultData.size() > 0) {
                                mUploadedFileId.addAll(resultData);
                            }
                            mFilePaths.addAll(selected);
                            mGridImageAdapter.setList(mFilePaths);
                        }));
            }
        }
        // 1001 is the scan request.
        if (requestCode == 1001 && resultCode == RESULT_OK){
            // The scanner returns the code under "SCAN_RESULT_DATA", which replaces the order
            // number text.
            Bundle bundle = data.getExtras();
            if (bundle != null){
                mOrderNoEt.setText(bundle.getString("SCAN_RESULT_DATA"));
            }
        }
    }
}
