/*
 * Collects either an exception sign-off or a photo-only sign-off for one order and hands it back
 * to the calling screen as an activity result. The caller passes a SignOrderBean and a "flag"
 * extra. The flag picks the toolbar title, whether the count and exception-type rows show, and
 * which fields getAddSignOrderParam fills. Photos are picked with Matisse, compressed with Luban
 * off the main thread and uploaded through UploadUtil. The returned ids build up in
 * mUploadedFileId and the local paths in mFilePaths, which the grid adapter displays. On save, the
 * built AddSignOrderParam and the updated bean go into the result Intent and the screen finishes;
 * the save handler calls no presenter method.
 */
package com.prironor.main.moduletransfersettle.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.moduletransfersettle.R;
import com.prironor.main.moduletransfersettle.contract.TransferSettleExceptionContract;
import com.prironor.main.moduletransfersettle.contract.TransferSettleOrderBarContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.moduletransfersettle.presenter.TransferSettleExceptionPresenter;
import com.prironor.main.moduletransfersettle.presenter.TransferSettleOrderBarPresenter;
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

public class TransferSettleExceptionSignActivity extends BaseActivity<TransferSettleExceptionPresenter> implements TransferSettleExceptionContract.View,
        TransferSettleOrderBarContract.View {
    /**
     * 异常:1
     * 签收:2
     */
    private String mFlag;
    /**
     * Values expected in the "flag" extra; any other value leaves both row groups at their layout
     * defaults and sends neither sign type.
     */
    public static final String EXCEPTION = "1";
    public static final String SING = "2";
    /**
     * Ids returned by successful uploads, in upload order; getAddSignOrderParam trims it to the
     * adapter's select maximum before joining.
     */
    private List<String> mUploadedFileId;
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private int REQUEST_CODE_CHOOSE = 101;
    /**
     * Photo limit for the grid; the picker is opened with this minus the photos already shown,
     * e.g. 1 shown allows 3 more.
     */
    private final int SELECT_MAX = 4;
    /**
     * Filled from the spinner's selected DictionaryBean; the code is what goes out as the error
     * type.
     */
    private String mOrderExceptionValue, mOrderExceptionCode;
    private List<String> mFilePaths;
    private RelativeLayout mOrderCountRel;
    private RelativeLayout mOrderStuasRel;
    private EditText mExceptionOrderCountEt;
    private EditText mExceptionRemark;
    private Spinner mExceptionTypeSpn;
    private Button mSaveBtn;
    private RecyclerView mPhotoRecycler;
    private SignOrderBean mSignOrderBean;
    AddSignOrderParam mAddSignOrderParam;
    List<String> mSelected;
    TransferSettleOrderBarPresenter mSignOrderBarPresenter;
    GridImageAdapter mGridImageAdapter;

    @Override
    protected void initPresenter() {
        mUploadedFileId = new ArrayList<>();
        mFilePaths = new ArrayList<>();
        mPresenter = new TransferSettleExceptionPresenter(this);
        mSignOrderBarPresenter = new TransferSettleOrderBarPresenter(this);
        // The exception types come back asynchronously through showExceptionTypeData, which fills
        // the spinner.
        mPresenter.getExceptionTypeData();
    }

    @Override
    protected int initLayout() {
        return R.layout.transfer_settle_activity_transfer_settle_exception_sign;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bean is read under its class name, the same key the save handler uses in the
            // result bundle.
            mSignOrderBean = (SignOrderBean) bundle.getSerializable(SignOrderBean.class.getName());
            // Callers must supply "flag": initView and getAddSignOrderParam call equals on it
            // directly.
            mFlag = bundle.getString("flag");
        }
        mOrderCountRel = findViewById(R.id.sign_exception_order_count_rel);
        mOrderStuasRel = findViewById(R.id.sign_exception_type_spn_rel);
        mExceptionOrderCountEt = findViewById(R.id.sign_exception_order_count_edit);
        mExceptionTypeSpn = findViewById(R.id.sign_exception_type_spn);
        mExceptionRemark = findViewById(R.id.sign_exception_remark_edit);
        mSaveBtn = findViewById(R.id.sign_exception_btn);
        mPhotoRecycler = findViewById(R.id.photo_gridView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        mPhotoRecycler.setLayoutManager(manager);
        // The adapter's add callback opens the picker.
        mGridImageAdapter = new GridImageAdapter(this, () -> {
            choosePic();
        });
        // Positions index mFilePaths, which is the list handed to the adapter, so a tapped cell
        // opens the local file it shows.
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (mFilePaths.size() > 0) {
                String value = mFilePaths.get(position);
                FileOpenUtil.openFile(TransferSettleExceptionSignActivity.this, new File(value));
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        mPhotoRecycler.setAdapter(mGridImageAdapter);
        // Exception mode shows the count and type rows; sign mode hides both and only collects
        // photos.
        if (mFlag.equals(EXCEPTION)) {
            setToolbarTitle("异常签收");
            mOrderCountRel.setVisibility(View.VISIBLE);
            mOrderStuasRel.setVisibility(View.VISIBLE);
        } else if (mFlag.equals(SING)) {
            setToolbarTitle("上传图片");
            mOrderStuasRel.setVisibility(View.GONE);
            mOrderCountRel.setVisibility(View.GONE);
        }
    }

    /**
     * 打开相册
     */
    private void choosePic() {
        // JPEG/PNG only, camera capture allowed through a file provider named after the package;
        // results return to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(TransferSettleExceptionSignActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())
                .capture(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true, getPackageName()))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())   // Implementation of ImageEngine required
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void initEvent() {
        mExceptionTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because showExceptionTypeData fills the spinner with
                // DictionaryBean items.
                DictionaryBean dictionaryBean = (DictionaryBean) parent.getSelectedItem();
                mOrderExceptionCode = dictionaryBean.getDictionaryCode();
                mOrderExceptionValue = dictionaryBean.getDictionaryName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Save runs in both modes: the count text is normalised by judgmentCostValue and parsed as
        // an int, which throws if the normalised text is not an integer. The param and bean are
        // then returned with RESULT_OK.
        mSaveBtn.setOnClickListener(v -> {
            // 设置异常订单数量
            mSignOrderBean.setErrorQty(
                    Integer.parseInt(CommonUtil.judgmentCostValue(mExceptionOrderCountEt.getText().toString())));// 设置异常数量
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(AddSignOrderParam.class.getName(), getAddSignOrderParam());
            bundle.putParcelable(SignOrderBean.class.getName(), mSignOrderBean);
            i.putExtras(bundle);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
    }

    @Override
    public void showExceptionTypeData(List<DictionaryBean> exceptionTypeData) {
        // Filling the spinner fires onItemSelected for the first entry, which sets the exception
        // code.
        SpinnerUtil.initObjectSpinnerAdapter(mExceptionTypeSpn, exceptionTypeData,
                this);
    }

    @Override
    public void afterSignOption() {

    }

    @Override
    public AddSignOrderParam getAddSignOrderParam() {

        // The signer's name comes from the cached logged-in user.
        UserBean userBean = SharedPreferencesUser.getInstance().getUser(this);
        mAddSignOrderParam = new AddSignOrderParam();
        mAddSignOrderParam.setOrderId(mSignOrderBean.getOrderId());// 设置订单主键
        mAddSignOrderParam.setOrderNo(mSignOrderBean.getOrderNo());// 设置订单号
        // Numeric bean fields are sent as strings by concatenating with "".
        mAddSignOrderParam.setSigninQty(mSignOrderBean.getSigninQty() + "");// 签收件数
        mAddSignOrderParam.setSigninRemark(mExceptionRemark.getText().toString());// 设置备注
        mAddSignOrderParam.setTotalQty(mSignOrderBean.getTotalQty() + "");// 总数量
        mAddSignOrderParam.setPrepayAmount(mSignOrderBean.getPrepayAmount() + "");// 预付总金额
        mAddSignOrderParam.setPaidAmount(mSignOrderBean.getPaidAmount() + "");// 实付总金额
        mAddSignOrderParam.setSigninPic(userBean.getEmpName());// 签收人
        // Keeps only the first SELECT_MAX ids, e.g. 6 uploaded ids with a max of 4 sends the first
        // 4.
        if(mUploadedFileId.size()>mGridImageAdapter.getSelectMax()){
            mUploadedFileId=mUploadedFileId.subList(0, mGridImageAdapter.getSelectMax());
        }
        // Exception mode sends sign type "2" with error type, error images and the raw count text;
        // sign mode sends type "1" with the sign-in images and shows the joined ids in a toast.
        if (mFlag.equals(EXCEPTION)) {
            mAddSignOrderParam.setSigninType("2");
            mAddSignOrderParam.setErrorType(mOrderExceptionCode);
            mAddSignOrderParam.setErrorImgUrl(CommonUtil.list2String(mUploadedFileId));
            mAddSignOrderParam.setErrorQty(mExceptionOrderCountEt.getText().toString());
        } else if (mFlag.equals(SING)) {
            ToastUtil.showToast(CommonUtil.list2String(mUploadedFileId));
            mAddSignOrderParam.setSigninType("1");// 设置签收类型
            mAddSignOrderParam.setSigninImgUrl(CommonUtil.list2String(mUploadedFileId));// 设置图片凭证地址
        }
        return mAddSignOrderParam;
    }

    @Override
    public List<AddSignOrderParam> getListSignOrderParams() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_CHOOSE) && (resultCode == RESULT_OK) && (data != null)) {
            // Chosen paths are held in a field because the upload callback adds these original
            // paths, not the compressed copies, to the grid.
            mSelected = Matisse.obtainPathResult(data);
            // Compression runs on the io scheduler and results return on the main thread; a
            // compression error is logged and swallowed by resuming with an empty stream, so
            // nothing is uploaded or added.
            Flowable.just(mSelected)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(TransferSettleExceptionSignActivity.this)
                            .setTargetDir(FileOpenUtil.getLubanPath())
                            .load(list)
                            .get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list -> {
                        // Uploads the compressed files; the callback receives the server ids.
                        UploadUtil.postMultiFile(list, fileIds -> {
                            // Paths are appended only when ids come back, so the grid shows only
                            // uploaded photos. Only the first SELECT_MAX ids are sent.
                            if (fileIds != null && fileIds.size() > 0) {
                                mUploadedFileId.addAll(fileIds);// 添加上传文件ID
                                mFilePaths.addAll(mSelected); // 添加选中文件路径
                                mGridImageAdapter.setList(mFilePaths);
                            }
                        });
                    });
        }
    }
}
