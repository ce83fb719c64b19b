/*
 * Screen that shows one dispatch order and lets the user attach and upload signature photos. The
 * order bean arrives in the intent extras, its ids are sent to the presenter, and the presenter's
 * reply fills the text views through setViewDispatchOrder. Photos picked with Matisse come back in
 * onActivityResult, are compressed with Luban off the main thread, and are then uploaded by
 * UploadUtil. The returned file ids build up in mUploadedFileId and the local paths in mFilePaths,
 * which feeds the grid. The upload button sends the joined ids to the presenter.
 */
package com.prironor.main.moduledispatch.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.contract.DispatchOrderContract;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.prironor.main.moduledispatch.presenter.DispatchOrderPresenter;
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
 * 派件详情
 */
public class DispatchOrderActivity extends BaseActivity<DispatchOrderPresenter> implements DispatchOrderContract.View {


    /**
     * Bound in initView; the confirm and refuse buttons get no listener in this class.
     */
    private Button mConfirmSigninBtn , mRefuseBtn , mUploadImageBtn;
    private TextView mBillDeptNameTv , mDiscDeptNameTv , mOrderNoTv , mPrepayAmountTv;
    private TextView mShipperTv , mShipperMobileTv , mConsigneeTv , mConsigneeMobileTv;
    private TextView mItemDescTv , mItemPkgTv , mItemKgAndCbmTv;
    private TextView mAmountCodTv , mTotalFreightTv , mTotalAmountTfTv;

    /**
     * Order bean received from the caller; its delivery and order ids key both presenter requests.
     */
    private DispatchOrderBean mDispatchOrderIntent;

    /**存储签收图片*/
    private List<String>        mSelected = null;
    /**
     * Server ids of every uploaded photo, in upload order; joined by CommonUtil.list2String when
     * the upload button is pressed.
     */
    private List<String>        mUploadedFileId;
    /**
     * Original (uncompressed) paths of uploaded photos, in the same batches as mUploadedFileId;
     * this is the list the grid shows and the item click opens.
     */
    private List<String>        mFilePaths;
    /**
     * Grid capacity. Also caps how many ids are sent and how many more photos the picker allows.
     */
    private final int           SELECT_MAX = 9;
    private GridImageAdapter    mGridImageAdapter;
    private int                 REQUEST_CODE_CHOOSE = 101;

    @Override
    protected void initPresenter() {
        mUploadedFileId     = new ArrayList<>();
        mFilePaths          = new ArrayList<>();
        mPresenter          = new DispatchOrderPresenter(this);
        Bundle bundle       = getIntent().getExtras();
        // The caller must put the bean into the extras under DispatchOrderBean's full class name.
        // getExtras() returns null when the intent has no extras, which would fail here.
        mDispatchOrderIntent = (DispatchOrderBean) bundle.getSerializable(DispatchOrderBean.class.getName());
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_dispatch_order;
    }

    @Override
    protected void initView() {
        setToolbarTitle("派送运单详情");
        mOrderNoTv          = findViewById(R.id.discpatchOrder_orderNo_tv);
        mPrepayAmountTv     = findViewById(R.id.discpatchOrder_prepayAmount_tv);
        mBillDeptNameTv     = findViewById(R.id.renounceOrder_billDeptName_tv);
        mDiscDeptNameTv     = findViewById(R.id.renounceOrder_discDeptName_tv);
        mShipperTv          = findViewById(R.id.discpatchOrder_shipper_tv);
        mShipperMobileTv    = findViewById(R.id.discpatchOrder_shipperMobile_tv);
        mConsigneeTv        = findViewById(R.id.discpatchOrder_consignee_tv);
        mConsigneeMobileTv  = findViewById(R.id.discpatchOrder_consigneeMobile_tv);
        mItemDescTv         = findViewById(R.id.discpatchOrder_itemDesc_tv);
        mItemPkgTv          = findViewById(R.id.discpatchOrder_itemPkg_tv);
        mItemKgAndCbmTv     = findViewById(R.id.discpatchOrder_itemKgAndCbm_tv);
        mAmountCodTv        = findViewById(R.id.discpatchOrder_amountCod_tv);
        mTotalFreightTv     = findViewById(R.id.discpatchOrder_totalFreight_tv);
        mTotalAmountTfTv    = findViewById(R.id.discpatchOrder_totalAmountTf_tv);
        mUploadImageBtn     = findViewById(R.id.discpatchOrder_uploadImage_btn);
        mRefuseBtn          = findViewById(R.id.discpatchOrder_refuse_btn);
        mConfirmSigninBtn   = findViewById(R.id.discpatchOrder_confirmSignin_btn);

        //图片选择
        RecyclerView recyclerView = findViewById(R.id.discpatchOrder_photo_rcv);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this , 4, GridLayoutManager.VERTICAL, false));
        // The adapter's add action opens the picker through choosePic.
        mGridImageAdapter = new GridImageAdapter(this, () -> choosePic());
        mGridImageAdapter.setOnItemClickListener((position , view) -> {
            // The position indexes mFilePaths, so the grid must be showing that same list. The
            // size check only skips clicks while no photo has been uploaded.
            if (mFilePaths.size() > 0) {
                String pictureLocalPath = mFilePaths.get(position);
                FileOpenUtil.openFile(this , new File(pictureLocalPath));
            }
        });
        // Keeps the grid's limit equal to SELECT_MAX, which choosePic and the upload trim read
        // back through getSelectMax/getSize.
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        recyclerView.setAdapter(mGridImageAdapter);

        // Runs after every view is bound, so setViewDispatchOrder finds its TextViews ready when
        // the reply arrives.
        mPresenter.selectDispatchOrder(mDispatchOrderIntent.getDeliveryId() , mDispatchOrderIntent.getOrderId());
    }

    @Override
    protected void initEvent() {
        mUploadImageBtn.setOnClickListener(view -> {
            //上传电子签收图片
            if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax()) {
                // Keeps only the first nine ids. For example, 11 ids become indices 0–8. subList
                // returns a view backed by the previous list.
                mUploadedFileId = mUploadedFileId.subList(0 , mGridImageAdapter.getSelectMax());
            }
           mPresenter.uploadImage(mDispatchOrderIntent.getDeliveryId() , mDispatchOrderIntent.getOrderId() , CommonUtil.list2String(mUploadedFileId));
        });
    }

    @Override
    public void setViewDispatchOrder(DispatchOrderBean bean) {
        // Amounts are inserted with %s, so a null getter value shows as the text "null".
        mPrepayAmountTv.setText(String.format("应收:%s元" , bean.getPrepayAmount()));
        mOrderNoTv.setText(bean.getOrderNo());
        mBillDeptNameTv.setText(bean.getBillDeptName());
        mDiscDeptNameTv.setText(bean.getDiscDeptName());
        mShipperTv.setText(bean.getShipper());
        mShipperMobileTv.setText(bean.getShipperMobile());
        mConsigneeTv.setText(bean.getConsignee());
        mConsigneeMobileTv.setText(bean.getConsigneeMobile());
        mItemDescTv.setText(bean.getItemDesc());
        mItemPkgTv.setText(bean.getItemPkgValue());
        // For example, 12.5 kg and 0.3 m³ render as "12.5Kg    0.3m³" with four spaces between
        // them.
        mItemKgAndCbmTv.setText(String.format("%s%s    %s%s" ,
                bean.getLoadedKgs(), "Kg" ,
                bean.getLoadedCbm(), "m\u00B3"
        ));
        // The yen sign follows the number, e.g. "30¥".
        mAmountCodTv.setText(String.format("%s%s" , bean.getAmountCod() , "\u00A5"));
        mTotalFreightTv.setText(String.format("%s%s" , bean.getAmountFreight() , "\u00A5"));
        mTotalAmountTfTv.setText(String.format("%s\u00A5" , bean.getTotalAmountTf()));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code with a successful result and non-null data; a
        // cancelled pick changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            mSelected = Matisse.obtainPathResult(data);
            // The uncompressed paths are kept here so the grid can show and open the originals,
            // while the compressed copies are the ones uploaded.
            final List<String> selected = mSelected;
            //压缩图片
            Flowable.just(selected)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(getContext()).setTargetDir(FileOpenUtil.getLubanPath()).load(list).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Log.e("Luban" , throwable.getMessage()))
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list -> {
                        //上传附件
                        UploadUtil.postMultiFile(list , ids -> {
                            //上传成功后，所有文件id
                            if (ids != null && ids.size() > 0) {
                                // Ids and this batch's paths are added only when some ids came back.
                                mUploadedFileId.addAll(ids);
                                mFilePaths.addAll(selected);
                            }
                            // Logs every id gathered so far, not just this batch.
                            for (String s : mUploadedFileId) {
                                LogUtils.i("---s:" + s);
                            }
                            //显示文件列表
                            mGridImageAdapter.setList(mFilePaths);
                        });
                    });
        }
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//仅显示JPEG和PNG图片
                .countable(false)//不显示选择序号
                .maxSelectable(SELECT_MAX - mGridImageAdapter.getSize())//最大选择数量
                .capture(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(new CaptureStrategy(true , this.getPackageName()))
                .thumbnailScale(0.85f)//缩略图的比例
                .imageEngine(new GlideEngine())//使用的图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);//设置作为标记的请求码
    }

    @Override
    public Context getContext() {
        // The activity itself is the context used for Luban and the contract's getContext.
        return this;
    }
}
