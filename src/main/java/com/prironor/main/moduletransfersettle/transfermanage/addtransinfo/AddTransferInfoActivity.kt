/*
 * Shows the details of an order passed in the launch intent and collects its transfer data:
 * transfer order number, fee, payment type, COD handling fee and up to five images. initPresenter
 * reads the OrderHdr and creates the lists, initView fills the labels and pre-fills the inputs,
 * and initEvent wires the text watchers and the confirm button. Adding images runs through a
 * CAMERA permission request, the Matisse picker, Luban compression on an io thread and UploadUtil.
 * Confirm builds an OrderTransferInfoBean from the order, the inputs and the upload ids, returns
 * it with RESULT_OK and finishes.
 */
package com.prironor.main.moduletransfersettle.transfermanage.addtransinfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.CommonUtil
import com.prironor.main.core.util.SpinnerUtil
import com.prironor.main.core.util.file.FileOpenUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.core.view.HintEditText
import com.prironor.main.modulebase.UploadUtil
import com.prironor.main.modulebase.entity.dicts.AmountFreightType
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager
import com.prironor.main.modulebase.transferexception.GridImageAdapter
import com.prironor.main.moduletransfersettle.R
import com.prironor.main.moduletransfersettle.entity.OrderHdr
import com.prironor.main.moduletransfersettle.entity.OrderTransferInfoBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

import top.zibin.luban.Luban

/**
 * The activity is its own TextWatcher, so one instance is attached to both required fields; only
 * onTextChanged does any work.
 */
class AddTransferInfoActivity : BaseActivity<BasePresenter<*>>(), TextWatcher {

    /**
     * Holds only the paths from the latest picker result and is replaced on each result.
     */
    lateinit var selectList: MutableList<String>
    /**
     * All picked local paths in pick order. The grid shows them, and an item click opens the file
     * at the clicked position.
     */
    lateinit var mFilePaths: MutableList<String>
    /**
     * Upload ids appended batch by batch. A batch whose upload returns no ids adds none, so this
     * list can be shorter than mFilePaths.
     */
    lateinit var mUploadedFileId: MutableList<String>
    lateinit var mGridImageAdapter: GridImageAdapter

    /**
     * Read by initView and the confirm handler, so it must be set before either runs.
     */
    private lateinit var mOrderHdr: OrderHdr

    /**
     * Image cap, passed to the adapter and used for the picker's remaining slots, e.g. 5 minus 2
     * shown = 3 selectable.
     */
    private val SELECT_MAX = 5
    //拍照
    private val REQUEST_CODE_CHOOSE = 102

    /**
     * The launch intent must carry the OrderHdr extra keyed by the class name, or the cast fails.
     */
    override fun initPresenter() {
        selectList = mutableListOf()
        mFilePaths = mutableListOf()
        mUploadedFileId = mutableListOf()
        val intent = this@AddTransferInfoActivity.intent
        if (intent != null) {
            mOrderHdr = intent.getSerializableExtra(OrderHdr::class.java.name) as OrderHdr
        }
    }

    override fun initLayout(): Int {
        return R.layout.transfer_settle_activity_add_transfer_info
    }

    override fun initView() {
        mToolbarTitle.text = "添加转货信息"
        // Four columns, scrolling vertically.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        val recyclerView = findViewById<RecyclerView>(R.id.transferAdd_recyclerView)
        recyclerView.layoutManager = manager
        // The add tile asks for CAMERA first because the picker offers capture; a denial only
        // shows a toast. The subscription is added to compositeDisposable.
        mGridImageAdapter = GridImageAdapter(this, object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                val rxPermissions = RxPermissions(this@AddTransferInfoActivity)
                compositeDisposable.add(rxPermissions.request(Manifest.permission.CAMERA).subscribe {
                    if (it) {
                        choosePic()
                    } else {
                        ToastUtil.showToast("未授权")
                    }
                })
            }
        })
        mGridImageAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // Position indexes mFilePaths, and nothing opens while that list is empty.
                if (mFilePaths.size > 0) {
                    val file = File(mFilePaths[position])
                    //选择查看
                    FileOpenUtil.openFile(this@AddTransferInfoActivity, file)
                }
            }
        })
        mGridImageAdapter.setSelectMax(SELECT_MAX)
        findViewById<RecyclerView>(R.id.transferAdd_recyclerView).adapter = mGridImageAdapter

        findViewById<TextView>(R.id.add_transfer_info_orderNum_tv).text = mOrderHdr.orderNo

        findViewById<TextView>(R.id.add_transfer_info_arriveAddr_tv).text = mOrderHdr.discCity

        // e.g. itemDesc "Box", itemQty 3, itemPkgValue "pcs" gives "Box(3pcs)".
        findViewById<TextView>(R.id.add_transfer_info_goodsInfo_tv).text =
                String.format("%s(%s%s)", mOrderHdr.itemDesc, mOrderHdr.itemQty, mOrderHdr.itemPkgValue)

        findViewById<TextView>(R.id.add_transfer_info_goalAddr_tv).text = mOrderHdr.destDeptName

        // e.g. itemKgs 12.5 and itemCbm 0.3 give "12.5 Kg/0.3 m³".
        findViewById<TextView>(R.id.add_transfer_info_weight_tv).text = String.format("%s Kg/%s m³", mOrderHdr.itemKgs, mOrderHdr.itemCbm)

        findViewById<TextView>(R.id.add_transfer_info_amountFright_tv).text =
                String.format("%s %s", mOrderHdr.amountFreight, mOrderHdr.amountFreightPtValue)

        findViewById<TextView>(R.id.add_transfer_info_dsk_tv).text = mOrderHdr.amountCod.toString()
        findViewById<TextView>(R.id.add_transfer_info_dssxf_tv).text = mOrderHdr.amountCodStuff.toString()

        // For an order that already has transfer info, this pre-fills the inputs and sets the
        // button with the same rule as onTextChanged, so the button reflects the filled values
        // here.
        if (mOrderHdr.addTansInfoStatus) {
            val orderTransferBean = mOrderHdr.orderTransferBean
            findViewById<HintEditText>(R.id.transfer_transOrderNo_et).setText(orderTransferBean.transOrderNo)
            findViewById<HintEditText>(R.id.trans_fee_et).setText(orderTransferBean.amountTransfer)
            // The stored payment type code is turned into its display value to select the spinner
            // item; confirm does the reverse with getAmountFreightTypeCode.
            SpinnerUtil.setSpinnerItemSelectedByValue(findViewById(R.id.transfee_payType_spn),
                    AmountFreightType.amountFreightTypeByCode(orderTransferBean.amountTransferPt))
            findViewById<HintEditText>(R.id.trans_dssxf_et).setText(orderTransferBean.transferCodStuff)
            findViewById<Button>(R.id.trans_confirm_btn).isEnabled =
                    !TextUtils.isEmpty(findViewById<HintEditText>(R.id.transfer_transOrderNo_et).text.toString()) &&
                            !TextUtils.isEmpty(findViewById<HintEditText>(R.id.trans_fee_et).text.toString())
        }


    }

    override fun initEvent() {
        findViewById<HintEditText>(R.id.transfer_transOrderNo_et).addTextChangedListener(this)
        findViewById<HintEditText>(R.id.trans_fee_et).addTextChangedListener(this)
        findViewById<Button>(R.id.trans_confirm_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Charges are copied from the order, the Dbf, Slf and Zxf amounts are zeroed, and
                // the transfer fields come from the inputs.
                val bean = OrderTransferInfoBean()
                bean.amountBzf = mOrderHdr.amountBzf
                bean.amountCcf = mOrderHdr.amountCcf
                bean.amountCod = mOrderHdr.amountCod
                bean.amountCodStuff = mOrderHdr.amountCodStuff
                bean.amountDbf = 0.0
                bean.amountFreight = mOrderHdr.amountFreight
                bean.amountFreightPt = mOrderHdr.amountFreightPt
                bean.amountShf = mOrderHdr.amountShf
                bean.amountSlf = 0.0

                // Fee text is converted by judgmentCostValue before storing.
                bean.amountTransfer = CommonUtil.judgmentCostValue(findViewById<HintEditText>(R.id.trans_fee_et).text.toString())
                // Converts the spinner's displayed text back to its code.
                bean.amountTransferPt = AmountFreightType.getAmountFreightTypeCode(findViewById<Spinner>(R.id.transfee_payType_spn).selectedItem.toString())

                bean.amountZxf = 0.0
                bean.orderNo = mOrderHdr.orderNo
                bean.orderId = mOrderHdr.orderId
                bean.transOrderNo = findViewById<HintEditText>(R.id.transfer_transOrderNo_et).text.toString()
                bean.transferCodStuff = CommonUtil.judgmentCostValue(findViewById<HintEditText>(R.id.trans_dssxf_et).text.toString())
                bean.transRemark = ""
                bean.transOutId = ""

                // Keeps the first selectMax ids, e.g. 7 ids with max 5 keep the first 5. subList
                // returns a view backed by the old list.
                if (mUploadedFileId.size > mGridImageAdapter.selectMax) {
                    mUploadedFileId = mUploadedFileId.subList(0, mGridImageAdapter.selectMax)
                }
                // The ids go into the bean as one string built by list2String.
                bean.transImgUrl = CommonUtil.list2String(mUploadedFileId)

                val intent = Intent()
                intent.putExtra(OrderTransferInfoBean::class.java.name, bean)
                // The caller reads the bean under the OrderTransferInfoBean class name key.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Confirm is enabled only when both the transfer order number and the fee are non-empty; the
     * COD handling fee is optional.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        findViewById<Button>(R.id.trans_confirm_btn).isEnabled =
                !TextUtils.isEmpty(findViewById<HintEditText>(R.id.transfer_transOrderNo_et).text.toString()) &&
                        !TextUtils.isEmpty(findViewById<HintEditText>(R.id.trans_fee_et).text.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }


    /**
     * Opens the picker for JPEG and PNG with a camera capture entry; CaptureStrategy uses the
     * package name as its authority. maxSelectable is the cap minus the adapter's reported size.
     */
    fun choosePic() {
        // 进入相册
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .maxSelectable(SELECT_MAX - mGridImageAdapter.size)
                .capture(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .captureStrategy(CaptureStrategy(true, packageName))
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * The lint check is suppressed because the returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> if (resultCode == RESULT_OK && null != data) {
                selectList = Matisse.obtainPathResult(data)
                // Captures this batch's paths so the upload callback adds exactly them, even if
                // selectList is replaced by a later result.
                val pickedPaths = selectList
                // Compression runs on the io scheduler and results return to the main thread. An
                // error is logged and replaced by an empty Flowable, so a failed batch uploads
                // nothing and adds no paths.
                Flowable.just(selectList)
                        .observeOn(Schedulers.io())
                        .map(Function<List<String>, List<File>> { list ->
                            //压缩 耗时操作
                            Luban.with(this@AddTransferInfoActivity)
                                    .setTargetDir(FileOpenUtil.getLubanPath())
                                    .load(list)
                                    .get()
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { throwable -> Log.e("Luban", throwable.message) }
                        .onErrorResumeNext(Flowable.empty<List<File>>())
                        .subscribe { files ->
                            UploadUtil.postMultiFile(files, object : UploadUtil.GetUploadId {
                                // Ids are appended only when the list is non-null and non-empty,
                                // but the batch's paths are always added, so images appear even
                                // when no ids came back.
                                override fun returnUploadId(list: MutableList<String>?) {
                                    if (list != null && list.size > 0) {
                                        mUploadedFileId.addAll(list)
                                    }
                                    mFilePaths.addAll(pickedPaths)
                                    // The adapter gets the same mFilePaths list each time, and
                                    // notifyDataSetChanged redraws the grid.
                                    mGridImageAdapter.setList(mFilePaths)
                                    mGridImageAdapter.notifyDataSetChanged()
                                }
                            })
                        }
            }
            else -> {
            }
        }
    }
}
