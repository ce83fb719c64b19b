/*
 * Runs the form for reporting a new no-master goods item (flag "1") or editing an existing one
 * (flag "2", with the item passed as a serializable extra). Photos chosen with Matisse are
 * compressed with Luban off the main thread and uploaded through UploadUtil; the returned ids
 * accumulate in mUploadedFileId while mFilePaths feeds the grid. The package spinner is filled
 * when the presenter calls showPackList, and the submit button hands control to the presenter,
 * which reads the form through getNoMasterReportParam and calls showSuccessDate to close the page.
 */
package com.prironor.main.modulenomastergoods.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.prironor.main.core.Config;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.modulenomastergoods.R;
import com.prironor.main.modulenomastergoods.contract.NoMasterReportContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterReportParam;
import com.prironor.main.modulenomastergoods.presenter.NoMasterReportPresenter;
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
 * 无主货物上报、修改页面
 */
public class NoMasterReportActivity extends BaseActivity<NoMasterReportPresenter>
        implements NoMasterReportContract.View {
    private RecyclerView mGoodsPhotoGrd;
    private EditText mGoodsNameEdt;
    private EditText mGoodsNumEdt;
    private EditText mGoodsWeightEdt;
    private EditText mGoodsVolumeEdt;
    private EditText mGoodsReasonEdt;
    private Spinner mGoodsPackSpan;
    private Button mGoodsSubmitBtn;
    /**
     * Last set of picked paths, kept so the upload callback can compare its id count with the
     * number of photos picked.
     */
    List<String> mSelected;
    private String mUnOwnerId;

    private String mFlag;

    private String mPackCode;
    private String mPackName;
    private NoMasterGoodsBean mNoMasterGoodsBean;
    /**
     * Ids the server returned for uploaded photos; in mode "2" it starts with the ids already
     * stored on the item.
     */
    private List<String> mUploadedFileId;   //已上传的文件路径
    /**
     * Backs the photo grid; in mode "1" it holds local file paths, in mode "2" it is the same list
     * as mUploadedFileId.
     */
    private List<String> mFilePaths;  //全部文件的地址
    GridImageAdapter mGridImageAdapter;
    private int REQUEST_CODE_CHOOSE = 101;  //请求码
    private final int SELECT_MAX = 4; //上传照片最大数量


    @Override
    protected void initPresenter() {
        // Must exist before mFilePaths, whose remove override writes to it.
        mUploadedFileId = new ArrayList<>();     //初始化列表
        mFilePaths = new ArrayList<String>() {
            // The grid's delete badge removes a photo from this list; its uploaded id (same index)
            // goes with it, so a deleted photo is not reported.
            @Override
            public String remove(int index) {
                mUploadedFileId.remove(index);
                return super.remove(index);
            }
        };
        mPresenter = new NoMasterReportPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.nomaster_activity_no_master_report;
    }

    @Override
    protected void initView() {
        // The extras must carry "flag"; later code calls mFlag.equals, so a missing flag would
        // fail there.
        mFlag = getIntent().getExtras().getString("flag");
        mGoodsNameEdt = findViewById(R.id.nomaster_no_master_report_name_edt);
        mGoodsNumEdt = findViewById(R.id.nomaster_no_master_report_num_det);
        mGoodsPackSpan = findViewById(R.id.nomaster_no_master_report_pack_span);
        mGoodsWeightEdt = findViewById(R.id.nomaster_no_master_report_weight_edt);
        mGoodsVolumeEdt = findViewById(R.id.nomaster_no_master_report_volume_edt);
        mGoodsReasonEdt = findViewById(R.id.nomaster_no_master_report_reason_edt);
        mGoodsPhotoGrd = findViewById(R.id.photo_gridView);
        mGoodsSubmitBtn = findViewById(R.id.nomaster_no_master_report_btn);


        // The pack list arrives later through showPackList, which fills the spinner.
        mPresenter.getPackDateList();
        // Four columns, matching the four-photo limit.
        FullyGridLayoutManager recyclerViewLayoutManger = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mGoodsPhotoGrd.setLayoutManager(recyclerViewLayoutManger);
        // The add tile opens the picker.
        mGridImageAdapter = new GridImageAdapter(this, () -> choosePic());
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            // Guards the empty list before indexing by the tapped position.
            if (mFilePaths.size() > 0) {
                String path = mFilePaths.get(position);
                // 预览图片: as in the grid, a path without "/storage" is a photo on the server
                if (path.contains("/storage")) FileOpenUtil.openFile(this, new File(path));
                else startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.getInstance().baseIp + path)));
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);                       //上传图片最大数量
        mGoodsPhotoGrd.setAdapter(mGridImageAdapter);
        // Mode "1" is a new report, so there is no existing id to send.
        if (mFlag.equals("1")) {
            mUnOwnerId = "";  //设置上报的ID为“”
            mToolbarTitle.setText("无主货上报");
        } else if ("2".equals(mFlag)) {   //根据选择的无主货订单进行初始化显示
            mNoMasterGoodsBean = (NoMasterGoodsBean) getIntent().getExtras().getSerializable(NoMasterGoodsBean.class.getName());
            mToolbarTitle.setText("无主货修改");
            mUnOwnerId = mNoMasterGoodsBean.getUnownerId();
            mGoodsNameEdt.setText(mNoMasterGoodsBean.getItemDesc());
            mGoodsNumEdt.setText(mNoMasterGoodsBean.getItemQty());
            mGoodsWeightEdt.setText(String.valueOf(mNoMasterGoodsBean.getItemKgs()));
            mGoodsVolumeEdt.setText(String.valueOf(mNoMasterGoodsBean.getItemCbm()));
            mGoodsReasonEdt.setText(mNoMasterGoodsBean.getReportDesc());
            mGoodsPackSpan.setPrompt(mNoMasterGoodsBean.getItemPkgValue());

            // Takes the whole stored string, splits it on commas and keeps only non-empty parts,
            // e.g. "a,,b," gives [a, b].
            String data = mNoMasterGoodsBean.getReportImgUrl()
                    .substring(0, mNoMasterGoodsBean.getReportImgUrl().length());
            String[] idArr = data.split(",");
            List<String> mUploadedTem = new ArrayList<>();
            for (int i = 0; i < idArr.length; i++) if (!idArr[i].isEmpty()) mUploadedTem.add(idArr[i]);
            Log.e("TAG",mUploadedTem.toString());
            mUploadedFileId = mUploadedTem;
            // From here on both fields point to one plain list, so a delete in the grid removes
            // the id directly, without the remove override set up in initPresenter.
            mFilePaths = mUploadedFileId;
            mGridImageAdapter.setList(mFilePaths);
        }
    }

    @Override
    protected void initEvent() {
        mGoodsPackSpan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //因使用的列表是Object类型，所以此处强行转换成相应的类型（即列表传入的类型）
                DictionaryBean selectedItem = (DictionaryBean) parent.getSelectedItem();
                // Saved for getNoMasterReportParam; only the code is sent.
                mPackCode = selectedItem.getDictionaryCode();
                mPackName = selectedItem.getDictionaryName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mGoodsSubmitBtn.setOnClickListener(v -> {
            mPresenter.submitReport();
        });
    }


    //打开相册
    private void choosePic() {
        Matisse.from(NoMasterReportActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())
                .capture(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true, getPackageName()))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from this picker request that returned data.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            mSelected = Matisse.obtainPathResult(data);
            //压缩后文件
            Flowable.just(mSelected)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(NoMasterReportActivity.this)
                            .setTargetDir(FileOpenUtil.getLubanPath())
                            .load(list)
                            .get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Log.e("Luban", throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list -> {
                        UploadUtil.postMultiFile(list, list1 -> {
                            if (list1 != null && list1.size() > 0
                                    && (mFlag.equals("2") || list1.size() == mSelected.size())) {
                                // Ids are appended only for a non-empty upload result, and in
                                // mode "1" only when every selected photo got an id; the local
                                // paths are shown below only in that case.
                                mUploadedFileId.addAll(list1);
                            }

                            //进行区分显示
                            if (mFlag.equals("1")) {
                                // Shows the picked originals rather than the compressed copies,
                                // and only when each picked photo got an id, e.g. 3 picked and 3
                                // ids.
                                if (list1 != null && list1.size() == mSelected.size()) mFilePaths.addAll(mSelected);
                            } else if (mFlag.equals("2")) {
                                // In mode "2" the grid shows server paths, so all photos open
                                // through the base address when tapped.
                                mFilePaths = mUploadedFileId;
                            }

                            Log.e("TAG", mFilePaths.toString() + "");
                            mGridImageAdapter.setList(mFilePaths);
                        });
                    });
        }
    }

    /**
     * 无主货上报、修改参数
     */
    @Override
    public NoMasterReportParam getNoMasterReportParam() {
        NoMasterReportParam noMasterReportParam = new NoMasterReportParam();

        noMasterReportParam.setItemCbm(mGoodsVolumeEdt.getText().toString());
        noMasterReportParam.setItemKgs(mGoodsWeightEdt.getText().toString());
        noMasterReportParam.setItemQty(mGoodsNumEdt.getText().toString());
        noMasterReportParam.setItemDesc(mGoodsNameEdt.getText().toString());
        noMasterReportParam.setReportDesc(mGoodsReasonEdt.getText().toString());

        // Set by the spinner listener or, in mode "2", by showPackList; null if neither has run.
        noMasterReportParam.setItemPkg(mPackCode);

        if (mFlag.equals("2")) {
            noMasterReportParam.setUnownerId(mUnOwnerId);
            // Keeps only the first four ids, e.g. six ids become the first four.
            if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax())
                mUploadedFileId = mUploadedFileId.subList(0, mGridImageAdapter.getSelectMax());
        }
        // The ids, in grid order, are joined into the single field the server stores.
        noMasterReportParam.setReportImgUrl(CommonUtil.list2String(mUploadedFileId));
        return noMasterReportParam;
    }

    /**
     * 修改上报成功
     */
    @Override
    public void showSuccessDate() {
        // Called by the presenter after a successful submit.
        finishThis();
    }

    /**
     * 初始化包装方式下拉选框
     */
    @Override
    public void showPackList(List<DictionaryBean> packList) {
        //初始化适配器
        SpinnerUtil.initObjectSpinnerAdapter(mGoodsPackSpan, packList, this);

        if (mFlag.equals("2")) {
            for (int i = 0; i < packList.size(); i++) {
                // Selects the first entry whose name equals the item's stored package name and
                // takes its code; with no match the code stays as the listener set it.
                if (mNoMasterGoodsBean.getItemPkgValue().equals(packList.get(i).getDictionaryName())) {
                    mGoodsPackSpan.setSelection(i, true);
                    mPackCode = packList.get(i).getDictionaryCode();
                    break;
                }
            }
        }

    }
}
