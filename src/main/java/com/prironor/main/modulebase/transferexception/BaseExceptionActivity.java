/*
 * Screen for reporting an order exception: the user enters or sees the order number, picks an
 * exception type, quantity and remark, and attaches up to five photos. Photos picked in the
 * gallery are compressed and uploaded right away, and only the ids the server returns go into the
 * report, while the grid shows the local paths. The presenter loads the type list on creation and,
 * on confirm, pulls the finished request back through getAddOrderErrorParam and submits it.
 * mFilePaths and mUploadedFileId are kept in step by index, and the grid adapter is handed
 * mFilePaths as its own list.
 */
package com.prironor.main.modulebase.transferexception;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.R;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulebase.entity.param.AddOrderErrorParam;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

@Route(path = "/base/BaseExceptionActivity")
public class BaseExceptionActivity extends BaseActivity<BaseExceptionPresenter> implements BaseExceptionContract.View{

    /**
     * Request code that ties the picker result in onActivityResult back to choosePic.
     */
    private static final int REQUEST_CODE_CHOOSE = 102;
    /**
     * Photo cap, passed to the adapter. At this count the adapter hides its add tile and truncates
     * its list, and each picker session is sized from it.
     */
    private final int SELECT_MAX = 5;

    private EditText mOrderNoEt;
    private RecyclerView mPhotoGridView;
    private Spinner mExceptionTypeSpn;
    private EditText mExceptionRemarkEt;
    private EditText mExceptionQtyEt;
    private Button mConfirmBtn;

    private String mOrderId;
    private String mOrderNo;
    private String mOrderBarNo;
    /**
     * Local paths shown in the grid; entry i matches entry i of mUploadedFileId, which the remove
     * override below relies on.
     */
    private List<String> mFilePaths;
    /**
     * Server ids from photo uploads, sent joined as the error image list and trimmed to the
     * adapter's cap before sending.
     */
    private List<String> mUploadedFileId;
    private List<String> selectList;
    /**
     * Dictionary code of the selected exception type, sent as errorType; null until the spinner
     * reports a selection.
     */
    private String mOrderExceptionCode;
    private String mOrderExceptionValue;

    private GridImageAdapter mGridImageAdapter;

    AddOrderErrorParam mAddOrderErrorParam;

    @Override
    protected void initPresenter() {
        mUploadedFileId = new ArrayList<>();
        mFilePaths = new ArrayList<String>() {
            // The grid's delete badge removes a photo from this list; its uploaded id (same index)
            // goes with it, so a deleted photo is not reported.
            @Override
            public String remove(int index) {
                mUploadedFileId.remove(index);
                return super.remove(index);
            }
        };
        mPresenter = new BaseExceptionPresenter(this);
        // Starts loading the exception types; the result comes back through setExceptionTypeData,
        // which fills the spinner.
        mPresenter.getExceptionType("ErrorType");
    }

    @Override
    protected int initLayout() {
        return R.layout.base_activity_base_exception;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("异常上报");

        mOrderNoEt = findViewById(R.id.base_exception_orderNo_et);
        mPhotoGridView = findViewById(R.id.photo_gridView);
        mExceptionTypeSpn = findViewById(R.id.base_exception_type_spn);
        mExceptionRemarkEt = findViewById(R.id.base_exception_remark_edit);
        mExceptionQtyEt = findViewById(R.id.base_exception_order_count_edit);
        mConfirmBtn = findViewById(R.id.base_exception_btn);

        // Four photo columns per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mPhotoGridView.setLayoutManager(manager);
        // The add tile asks for camera permission first, since the picker offers in-app capture; a
        // refusal only shows a toast.
        mGridImageAdapter = new GridImageAdapter(this, () -> {
            RxPermissions rxPermissions = new RxPermissions(BaseExceptionActivity.this);
            compositeDisposable.add(rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            choosePic();
                        } else {
                            ToastUtil.showToast("未授权");
                        }
                    }));
        });
        // Tapping a photo opens its local file; the position indexes mFilePaths because the
        // adapter was handed that list.
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (mFilePaths.size() > 0) {
                String pathS = mFilePaths.get(position);
                File pathF = new File(pathS);
                FileOpenUtil.openFile(BaseExceptionActivity.this,pathF);
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        mPhotoGridView.setAdapter(mGridImageAdapter);

        // An order number passed in by the caller is shown and locked, and without one the user
        // types it. orderId and orderBarNo are only sent when present.
        Intent intent = getIntent();
        if (intent != null){
            mOrderId = intent.getStringExtra("orderId");
            mOrderNo = intent.getStringExtra("orderNo");
            if (!TextUtils.isEmpty(mOrderNo)) {
                mOrderNoEt.setText(mOrderNo);
                mOrderNoEt.setEnabled(false);
            }
            mOrderBarNo = intent.getStringExtra("orderBarNo");
        }
    }

    @Override
    protected void initEvent() {
        mExceptionTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner items are DictionaryBean objects, so the selection gives both the code
                // sent to the server and its display name.
                DictionaryBean bean = (DictionaryBean) parent.getSelectedItem();
                mOrderExceptionCode = bean.getDictionaryCode();
                mOrderExceptionValue = bean.getDictionaryName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The presenter calls back into getAddOrderErrorParam, so the request reflects the form as
        // it is at the moment of the tap.
        mConfirmBtn.setOnClickListener(v -> mPresenter.addOrderError());
    }

    @Override
    public AddOrderErrorParam getAddOrderErrorParam() {
        // Builds a new request from the form, the stored user and that user's department record;
        // the department is looked up by name only to get its type code.
        UserBean userBean = SharedPreferencesUser.getInstance().getUser(this);
        DepartmentAccess departmentAccess = new DepartmentAccess(this);
        DepartmentBean departmentBean = departmentAccess.queryByDeptName(userBean.getDeptName());
        mAddOrderErrorParam = new AddOrderErrorParam();
        if (!TextUtils.isEmpty(mOrderId))
            mAddOrderErrorParam.setOrderId(mOrderId);
        mAddOrderErrorParam.setOrderNo(mOrderNoEt.getText().toString());
        if (!TextUtils.isEmpty(mOrderBarNo))
            mAddOrderErrorParam.setOrderBarNo(mOrderBarNo);
        mAddOrderErrorParam.setCreateUser(userBean.getEmpName());
        mAddOrderErrorParam.setNeedReply("0");
        mAddOrderErrorParam.setErrorQty(CommonUtil.judgmentCostValue(mExceptionQtyEt.getText().toString()));
        mAddOrderErrorParam.setErrorType(mOrderExceptionCode);
        mAddOrderErrorParam.setErrorRemark(mExceptionRemarkEt.getText().toString());
        // Ids beyond the adapter's cap are dropped, e.g. seven ids with a cap of five keep the
        // first five.
        if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax())
            mUploadedFileId = mUploadedFileId.subList(0,mGridImageAdapter.getSelectMax());
        mAddOrderErrorParam.setErrorImgUrl(CommonUtil.list2String(mUploadedFileId));
        // Creation time is sent as the string form of DateUtil's Unix time.
        mAddOrderErrorParam.setCreateTime(DateUtil.getCurrentTimeUnix()+"");
        mAddOrderErrorParam.setCreateDeptId(userBean.getDeptId());
        mAddOrderErrorParam.setCreateDeptName(userBean.getDeptName());
        mAddOrderErrorParam.setCreateDeptType(departmentBean.getDeptTypeCode());
        return mAddOrderErrorParam;
    }

    @Override
    public void setExceptionTypeData(List<DictionaryBean> exceptionTypeData) {
        SpinnerUtil.initObjectSpinnerAdapter(mExceptionTypeSpn,exceptionTypeData,this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data == null)
                return;
            List<String> pickedList = Matisse.obtainPathResult(data);
            selectList = pickedList;
            // The whole pick is compressed as one batch on the io scheduler into FileOpenUtil's
            // Luban directory, then uploaded from the main thread. A compression error is logged
            // and becomes an empty stream, so nothing is uploaded and the grid is not refreshed.
            compositeDisposable.add(Flowable.just(pickedList)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(BaseExceptionActivity.this)
                            .setTargetDir(FileOpenUtil.getLubanPath())
                            .load(list)
                            .get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Log.e("Luban",throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(file -> UploadUtil.postMultiFile(file, s -> {
                        if (s != null && s.size() > 0) {
                            mUploadedFileId.addAll(s);
                            LogUtils.i("imgUrl:" + GsonUtil.GsonString(s));
                            // The grid gets the original picker paths, not the compressed files,
                            // and only when the upload returned their ids (one per path).
                            mFilePaths.addAll(pickedList);
                        }
                        // Runs even when the upload returned nothing, so the grid is redrawn from
                        // mFilePaths either way.
                        mGridImageAdapter.setList(mFilePaths);
                        mGridImageAdapter.notifyDataSetChanged();
                    })));

        }
    }
    
    /**
     * Opens the gallery; the slots left are SELECT_MAX minus the photos already shown, e.g. 5 − 2
     * = 3.
     */
    private void choosePic(){
        // 进入相册
        Matisse.from(BaseExceptionActivity.this)
                .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))// JPEG和PNG
                .countable(false)// true:选中后显示数字;false:选中后显示对号
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())// 剩余可选数量
                .capture(true)// 选择照片时，是否显示拍照
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制相机方向
                .captureStrategy(new CaptureStrategy(true,getPackageName()))// 拍照的图片路径
                .thumbnailScale(0.85f)// 缩放比例
                .imageEngine(new GlideEngine())// 使用的图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);// 设置作为标记的请求码
    }
}
