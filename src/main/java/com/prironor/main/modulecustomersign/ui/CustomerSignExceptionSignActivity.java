/*
 * Lets the user attach up to four JPEG or PNG photos to a sign order and, for the exception sign
 * type, also an exception type, quantity and remark, then hands the updated order back to the
 * calling screen. The order and the sign type arrive as intent extras in initView. The sign type
 * decides whether the exception fields are shown and which fields getSignOrderBean fills. Photos
 * are picked with Matisse in choosePic, compressed with Luban off the main thread and uploaded in
 * onActivityResult, whose callback records the returned ids and the paths shown in the grid. The
 * save button filters those ids against the grid's current list and returns the order with
 * RESULT_OK.
 */
package com.prironor.main.modulecustomersign.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.dicts.SignInType;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.modulecustomersign.R;
import com.prironor.main.modulecustomersign.contract.CustomerSignExceptionContract;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.modulecustomersign.presenter.CustomerSignExceptionPresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 运单签收异常签收界面<br/>
 * 描述：运单签收异常签收界面<br/>
 */
public class CustomerSignExceptionSignActivity
        extends BaseActivity<CustomerSignExceptionPresenter>
        implements CustomerSignExceptionContract.View {

    /**
     * Request code passed to Matisse in choosePic and matched in onActivityResult to pick out the
     * photo result.
     */
    private int REQUEST_CODE_CHOOSE = 101;
    /**
     * Cap on photos in the grid; choosePic asks Matisse only for the slots still free, e.g. 4
     * minus 3 already shown leaves 1.
     */
    private final int SELECT_MAX = 4;

    private Button mSaveBtn;
    private Spinner mExceptionTypeSpn;
    private EditText mExceptionOrderCountEt;
    private EditText mExceptionRemark;

    /**
     * Code and name of the exception type last chosen in the spinner; they stay null until a
     * selection event fires, and only the code is written to the order.
     */
    private String mOrderExceptionCode;
    private String mOrderExceptionValue;

    private SignOrderBean mSignOrderBeanIntent;

    /**
     * Ids returned by uploads in upload order; trimmed on save to those whose photo is still in
     * the grid.
     */
    private List<String> mUploadedFileId;
    /**
     * Local paths of picked photos in the order they were added; this list is given to the grid
     * adapter and indexed by item position when a photo is opened.
     */
    private List<String> mFilePaths;
    /** The id each uploaded photo got, so that a photo deleted from the grid is not sent. */
    private final Map<String, String> mFileIdByPath = new HashMap<>();

    /**
     * Paths of the latest Matisse pick.
     */
    List<String> mSelected;
    /**
     * Sign type string from the intent: "13402" shows the exception fields and fills the error
     * fields, "13401" hides them and fills the sign-in image field.
     */
    private String mSignInType;

    @Override
    protected void initPresenter() {
        // The lists are created before the presenter asks for exception types, whose result
        // reaches the spinner through showExceptionTypeData.
        mUploadedFileId = new ArrayList<>();
        mFilePaths = new ArrayList<>();
        mPresenter = new CustomerSignExceptionPresenter(this);
        mPresenter.getExceptionTypeData();
    }

    @Override
    protected int initLayout() {
        return R.layout.customer_sign_activity_customer_sign_exception_sign;
    }

    GridImageAdapter mGridImageAdapter;

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Both extras are keyed by class name; the order is read here as Serializable and returned
        // on save as Parcelable.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSignOrderBeanIntent = (SignOrderBean) bundle.getSerializable(SignOrderBean.class.getName());
            mSignInType = bundle.getString(SignInType.class.getName());
        }

        RelativeLayout exceptionTypeLayout = (RelativeLayout) findViewById(R.id.sign_exception_exceptionQty_layout);
        RelativeLayout exceptionQTypeLayout = (RelativeLayout) findViewById(R.id.sign_exception_type_spn_rel);
        mExceptionOrderCountEt = (EditText) findViewById(R.id.sign_exception_exceptionQty_et);
        mExceptionTypeSpn = (Spinner) findViewById(R.id.sign_exception_type_spn);
        mExceptionRemark = (EditText) findViewById(R.id.sign_exception_remark_edit);
        mSaveBtn = (Button) findViewById(R.id.sign_exception_btn);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.photo_gridView);
        // Four columns per row, the same number as SELECT_MAX.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(CustomerSignExceptionSignActivity.this,
                4, GridLayoutManager.VERTICAL, false));
        mGridImageAdapter = new GridImageAdapter(CustomerSignExceptionSignActivity.this, () -> {
            //添加图片点击事件
            choosePic(); //拍照或从相册选择
        });
        // 点击条目图片事件(打开图片)
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            // The tapped position is used directly as an index into mFilePaths, the list the
            // adapter was given in onActivityResult.
            if (mFilePaths.size() > 0) {
                String mediaPath = mFilePaths.get(position);
                FileOpenUtil.openFile(this, new File(mediaPath));
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        recyclerView.setAdapter(mGridImageAdapter);

        // Any other sign type leaves the title and the visibility from the layout file unchanged.
        if (mSignInType.equals("13402")) {
            setToolbarTitle("异常签收");
            exceptionTypeLayout.setVisibility(View.VISIBLE);
            exceptionQTypeLayout.setVisibility(View.VISIBLE);
        } else if (mSignInType.equals("13401")) {
            setToolbarTitle("上传图片");
            exceptionQTypeLayout.setVisibility(View.GONE);
            exceptionTypeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        // Caches the chosen dictionary entry's code and name for getSignOrderBean.
        mExceptionTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DictionaryBean temp = (DictionaryBean) parent.getSelectedItem();
                mOrderExceptionCode = temp.getDictionaryCode();
                mOrderExceptionValue = temp.getDictionaryName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Saving builds the result from the current inputs and ids and closes the screen; the
        // caller receives the order under the SignOrderBean class name key.
        mSaveBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(SignOrderBean.class.getName(), getSignOrderBean());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void showExceptionTypeData(List<DictionaryBean> list) {
        SpinnerUtil.initObjectSpinnerAdapter(mExceptionTypeSpn, list, this);
    }

    /**
     * Writes the remark onto the order taken from the intent and, by sign type, the image ids and
     * exception fields, then returns that same object.
     */
    private SignOrderBean getSignOrderBean() {
        mSignOrderBeanIntent.setSigninRemark(mExceptionRemark.getText().toString());
        // Maps each path still shown in the grid to its uploaded id; a path whose upload returned
        // no id maps to null.
        List<String> shownIds = new ArrayList<>();
        for (String path : mGridImageAdapter.getList()) {
            shownIds.add(mFileIdByPath.get(path));
        }
        // Drops ids of photos removed from the grid. Example: ids [a, b, c] for paths p1, p2, p3
        // with only p1 and p3 still shown leaves [a, c].
        mUploadedFileId.retainAll(shownIds);

        // Keeps at most the adapter's maximum count, taking the first ids.
        if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax()) {
            mUploadedFileId = mUploadedFileId.subList(0, mGridImageAdapter.getSelectMax());
        }
        switch (mSignInType) {
            case "13401":
                // Shows the joined id string before storing it as the sign-in image value.
                ToastUtil.showToast(CommonUtil.list2String(mUploadedFileId));
                mSignOrderBeanIntent.setSigninType("13401");
                mSignOrderBeanIntent.setSigninImgUrl(CommonUtil.list2String(mUploadedFileId));
                break;
            case "13402":
                mSignOrderBeanIntent.setSigninType("13402");
                mSignOrderBeanIntent.setErrorType(mOrderExceptionCode);
                mSignOrderBeanIntent.setErrorImgUrl(CommonUtil.list2String(mUploadedFileId));
                // The quantity text goes through judgmentCostValue before parseInt, so the string
                // it returns must be a plain integer or parseInt throws NumberFormatException.
                mSignOrderBeanIntent.setErrorQty(Integer.parseInt(CommonUtil.judgmentCostValue(mExceptionOrderCountEt.getText().toString())));
                break;
            default:
                break;
        }
        return mSignOrderBeanIntent;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (null != data) {
                // Held in a final local so the upload callback can pair it by index with the
                // returned ids.
                final List<String> selected = Matisse.obtainPathResult(data);
                mSelected = selected;
                // Compression runs on the io scheduler and results come back on the main thread; a
                // compression error is logged and the stream ends empty, so nothing is uploaded
                // and the grid is not updated.
                Flowable.just(mSelected).observeOn(Schedulers.io())
                        .map((List<String> list) -> Luban.with(CustomerSignExceptionSignActivity.this).setTargetDir(FileOpenUtil.getLubanPath()).load(list).get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                        .onErrorResumeNext(Flowable.empty())
                        .subscribe((list) -> UploadUtil.postMultiFile(list, result -> {
                                    // Ids are matched to paths by index up to the shorter list.
                                    // Example: 3 selected paths and 2 returned ids map only the
                                    // first two paths.
                                    if (result != null && result.size() > 0) {
                                        mUploadedFileId.addAll(result);
                                        for (int i = 0; i < result.size() && i < selected.size(); i++) {
                                            mFileIdByPath.put(selected.get(i), result.get(i));
                                        }
                                    }
                                    // Paths are added even when no ids came back; such photos map
                                    // to no id and add none on save.
                                    mFilePaths.addAll(selected);
                                    mGridImageAdapter.setList(mFilePaths);
                                }
                        ));
            }
        }
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        // 进入相册
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG)) // 只显示 JPEG 和 PNG 图片
                .countable(false) // true:选中后显示数字;false:选中后显示对号
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())
                .capture(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true, getPackageName()))
                .thumbnailScale(0.85f) // 缩略图的比例 0.85f
                .imageEngine(new GlideEngine()) // 使用的图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE); // 设置作为标记的请求码
    }

}
